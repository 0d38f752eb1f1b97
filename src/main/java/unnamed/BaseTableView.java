package unnamed;

import android.content.Context;

import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.BaseTableBean;
import com.drarotec.hmapp.refactor.bean.NewCustDialogBean;

import java.util.List;
import java.util.Map;

/**
 * A cloud form screen as FormOptionPresenter and its kinds fill it: one bind call per kind of
 * field, the pickers, and the answers of the form's requests.
 */
public interface BaseTableView {

    Context getContext();

    void bindTextItem(BaseTableBean bean, int index);

    void bindNameItem(BaseTableBean bean, int index);

    void bindPhoneItem(BaseTableBean bean, int index);

    void bindWeixinItem(BaseTableBean bean, int index);

    void bindIdCardItem(BaseTableBean bean, int index);

    void bindAgeItem(BaseTableBean bean, int index);

    void bindContentItem(BaseTableBean bean, int index);

    void bindImageItem(BaseTableBean bean, int index);

    void bindSelectItem(BaseTableBean bean, int index, String text);

    void showMultiSelect(BaseTableBean bean, List<BaseLevelBean> data);

    /**
     * Up to three picker levels: the first, the second by the first's index, the third by the
     * first and second index.
     */
    void showLinkSelect(String name, List<LinkBean> options, Map<Integer, List<LinkBean>> childData, Map<String, List<LinkBean>> grandChildData);

    /** A field that is picked on its own search page (ctm_givtype). */
    void openSearchPage(BaseTableBean bean);

    void clearView();

    /** The customers found by a search of the given type. */
    void onCustomersFound(int type, List<NewCustDialogBean.DataBean> customers);

    /** The raw answer of a form request, before or after the presenter parsed it. */
    void showContent(String result);

    /** The raw answer of the customer's declaration request. */
    void onDeclarationLoaded(String result);

    /** The first declaration request failed or ended. */
    void onLoadFailed();

    /** The free time slots of an employee, for the field named type. */
    void onTimeListResult(String type, String result);
}
