/*
 * Presenter for a return-visit form. It loads details by position or by card, link and lead ids.
 * It parses the JSON into fields and hands each field to the inherited dispatchField, and it
 * submits or saves the form. Each request and callback checks that the view is attached; failure
 * callbacks do nothing. It also supplies option lists for the call status and loss type pickers,
 * and it answers rvi_type with a single link item.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.drarotec.hmapp.bean.AddGuest;
import com.drarotec.hmapp.bean.Area;
import com.drarotec.hmapp.bean.LinkBean;

import java.util.HashMap;
import java.util.List;

/**
 * 回访
 */
public class VisitPresenter extends GuestFormPresenter<VisitModel> {

    @Override
    public VisitModel createModel() {
        return new VisitModel();
    }

    /**
     * 获取详情数据
     */
    public void loadDetail(int position) {
        if (isAttached()) {
            getModel().fetchDetail(getContext(), position, new RequestCallback() {
                @Override
                public void onFailure() {
                }

                @Override
                public void onSuccess(String result) {
                    // The view may have detached while the request was in flight, so the result is
                    // dropped in that case.
                    if (!isAttached()) {
                        return;
                    }
                    parseResponse(result);
                }
            });
        }
    }

    /**
     * 获取详情数据
     */
    public void loadDetailByIds(String cardId, String linkCode, String leadId) {
        if (isAttached()) {
            getModel().fetchDetailByIds(getContext(), cardId, linkCode, leadId, new RequestCallback() {
                @Override
                public void onFailure() {
                }

                @Override
                public void onSuccess(String result) {
                    if (!isAttached()) {
                        return;
                    }
                    parseResponse(result);
                }
            });
        }
    }

    public final void parseResponse(String response) {
        Gson gson = new Gson();
        AddGuest addGuest = gson.fromJson(response, AddGuest.class);
        List<AddGuest.DataBean> dataBeanList = addGuest.data;
        // Only a non-empty data list is dispatched; an empty one leaves the form unchanged.
        if (dataBeanList != null && dataBeanList.size() > 0) {
            dispatchFields(dataBeanList);
        }
    }

    public final void dispatchFields(List<AddGuest.DataBean> dataBeanList) {
        // Only the first data entry is used. Each of its obj fields is dispatched in order with -1
        // as the second argument.
        AddGuest.DataBean dataBean = dataBeanList.get(0);
        List<AddGuest.DataBean.ObjBean> fields = dataBean.obj;
        //批量填充获取的数据
        for (int i = 0; i < fields.size(); i++) {
            AddGuest.DataBean.ObjBean objBean = fields.get(i);
            dispatchField(objBean, -1);
        }
    }

    /**
     * 提交数据
     */
    public void submitForm(HashMap<String, Object> params) {
        if (isAttached()) {
            getModel().submitForm(getContext(), params, new RequestCallback() {
                @Override
                public void onFailure() {
                }

                @Override
                public void onSuccess(String result) {
                    if (!isAttached()) {
                        return;
                    }
                    // The raw result string is shown as a toast.
                    getView().showToast(result);
                }
            });
        }
    }


    @SuppressWarnings("Duplicates")
    @Override
    public void onSelectArea(String title, String tag) {
        super.onSelectArea(title, tag);
        // Titles pair with codes by index, so the third title maps to NON. Both arrays must keep
        // the same length and order.
        if (TextUtils.equals(tag, "rvi_status")) {//通话状态
            String[] titles = new String[]{"接通", "关机", "无人接听", "停机/无法接通", "重打", "拒接", "错号/空号"};
            String[] keys = new String[]{"USE", "STP", "NON", "BUS", "DOU", "OTH", "ERR"};
            showSexOptions(tag, titles, keys);
        } else if (TextUtils.equals(tag, "rvi_faltype")) {//流失类型
            String[] titles = new String[]{"考虑", "时间", "转医院做", "价格", "安全", "不考虑", "对比", "预约", "不接电话", "其它"};
            // For loss type the keys are the same strings as the titles, so the label itself is
            // stored.
            String[] keysFix = new String[]{"考虑", "时间", "转医院做", "价格", "安全", "不考虑", "对比", "预约", "不接电话", "其它"};
            showSexOptions(tag, titles, keysFix);
        }
    }


    @Override
    public boolean shouldSkipArea(String tag, List<LinkBean> dataList, Area.DataBean dataBean) {
        // For rvi_type, one link is built with rvt_type as both values and added, then true is
        // returned. Every other tag returns false.
        if (TextUtils.equals(tag, "rvi_type")) {
            String rvtType = dataBean.rvt_type;
            LinkBean linkBean = createLink(rvtType, rvtType);
            dataList.add(linkBean);
            return true;
        }
        return false;
    }


    /**
     * 保存数据
     */
    public void saveForm(HashMap<String, Object> params) {
        if (isAttached()) {
            getModel().saveForm(getContext(), params, new RequestCallback() {
                @Override
                public void onFailure() {

                }

                @Override
                public void onSuccess(String result) {
                    if (!isAttached()) {
                        return;
                    }
                    // A successful save calls the view's onLoadError.
                    getView().onLoadError();
                }
            });
        }
    }
}
