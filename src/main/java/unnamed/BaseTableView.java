package unnamed;

import android.content.Context;

import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.BaseTableBean;
import com.drarotec.hmapp.refactor.bean.NewCustDialogBean;

import java.util.List;
import java.util.Map;

/**
 * The form screen that FormOptionPresenter and its subclasses drive: one bind call per form field
 * (position -1 appends a row, any other position rebinds that row) and the load callbacks of the
 * presenters. The field rows every form has are abstract; a callback that only some screens use
 * does nothing unless the screen overrides it.
 */
public interface BaseTableView {

    Context getContext();

    void bindTextItem(BaseTableBean bean, int position);

    void bindContentItem(BaseTableBean bean, int position);

    void bindIdCardItem(BaseTableBean bean, int position);

    void bindSelectItem(BaseTableBean bean, int position, String text);

    /**
     * Three picker levels: the top links, the second level keyed by the top index and the third
     * keyed by the second level's code.
     */
    void showLinkSelect(String name, List<LinkBean> links, Map<Integer, List<LinkBean>> secondLinks, Map<String, List<LinkBean>> thirdLinks);

    void showMultiSelect(BaseTableBean bean, List<BaseLevelBean> list);

    default void bindPhoneItem(BaseTableBean bean, int position) {
    }

    default void bindWeixinItem(BaseTableBean bean, int position) {
    }

    default void bindNameItem(BaseTableBean bean, int position) {
    }

    default void bindAgeItem(BaseTableBean bean, int position) {
    }

    default void bindImageItem(BaseTableBean bean, int position) {
    }

    /**
     * A field that opens its own search or selection screen instead of a picker.
     */
    default void showGiveTypeSelect(BaseTableBean bean) {
    }

    /**
     * Called before a fresh form is bound.
     */
    default void clearView() {
    }

    default void onColumnConfigLoaded(String json) {
    }

    default void onFormConfigLoaded(String json) {
    }

    default void onFormDataLoaded(String json) {
    }

    default void showFormData(String json) {
    }

    default void onDeclarationLoaded(String json) {
    }

    default void onDataLoaded(String json) {
    }

    default void onLoadComplete() {
    }

    default void dismissLoading() {
    }

    default void onCustomersLoaded(int type, List<NewCustDialogBean.DataBean> customers) {
    }

    default void onTimeSlotsLoaded(String tag, String json) {
    }
}
