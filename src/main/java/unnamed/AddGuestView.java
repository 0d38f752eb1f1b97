/*
 * Contract for a screen that lists guests and acts on them. The per-row callbacks each take the
 * guest's ObjBean and its position in the list. The display methods push guest lists, sources and
 * link groups into the view, and clearView and hideLoading reset its state.
 */
package unnamed;

import com.drarotec.hmapp.bean.AddGuest;
import com.drarotec.hmapp.bean.CtmSource;
import com.drarotec.hmapp.bean.LinkBean;

import java.util.List;
import java.util.Map;

public interface AddGuestView extends BaseView
{

    void onGuestDetail(AddGuest.DataBean.ObjBean data, int position);

    void onGuestReport(AddGuest.DataBean.ObjBean data, int position);

    void onGuestSelect(AddGuest.DataBean.ObjBean data, int position);

    /**
     * The remark string comes alongside the row data, so an implementation need not read it back
     * from the ObjBean.
     */
    void onGuestRemark(AddGuest.DataBean.ObjBean data, int position, String remark);

    void onEditGuest(AddGuest.DataBean.ObjBean data, int position);

    void onCheckGuest(AddGuest.DataBean.ObjBean data, int position);

    void onCopyGuest(AddGuest.DataBean.ObjBean data, int position);

    void onGuestTransfer(AddGuest.DataBean.ObjBean data, int position);

    void onMoveGuest(AddGuest.DataBean.ObjBean data, int position);

    void onDeleteGuest(AddGuest.DataBean.ObjBean data, int position);

    /**
     * The action string picks the kind of save, and the remark travels with it as on
     * onGuestRemark.
     */
    void onSaveGuest(AddGuest.DataBean.ObjBean data, int position, String action, String remark);

    void showGuestList(List<AddGuest.DataBean> result, List<LinkBean> links);

    void clearView();

    void showSources(AddGuest.DataBean.ObjBean data, List<CtmSource.DataBean> result);

    /**
     * The two maps group links by an Integer key and by a String key respectively.
     */
    void showLinkMenu(String type, List<LinkBean> links, Map<Integer, List<LinkBean>> printerPointMap, Map<String, List<LinkBean>> lastPrinterPoint);

    void showLinkGroups(String status, List<LinkBean> links, Map<Integer, List<LinkBean>> printerPointMap);

    void showGuestsAndLinks(List<AddGuest.DataBean> datas, List<LinkBean> statusList);

    void hideLoading();
}
