/*
 * Fetches appointment records through an AppointmentApi model, parses the JSON reply with Gson and
 * either applies a single record to the form or hands several to the view as a pick list.
 * applyData clears the view, keeps the record's field list and copies selected parameters (status,
 * ear id, the two employees' codes and names, type, follow-up date and time) into public fields,
 * then passes every field to dispatchField. cancelBooking later reads earId from those fields, so
 * it works on whatever record was applied last. reserve saves a caller-built parameter map. Each
 * request checks isAttached before it starts, and callbacks check it again before touching the
 * view.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.drarotec.hmapp.bean.AddGuest;
import com.drarotec.hmapp.bean.LinkBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppointmentPresenter extends GuestFormPresenter<AppointmentApi> {

    public String ctfStatus, ctfType, fucDate, fucTime, empCode1, empCode2, earId, empName1, empName2;
    public List<AddGuest.DataBean.ObjBean> items;

    /**
     * Returns the code of the first entry in the field's nested list, or null when the list is
     * null or empty or its first entry is null; objBean itself must not be null.
     */
    public final String getFirstLevelCode(AddGuest.DataBean.ObjBean objBean) {
        List<AddGuest.DataBean.ObjBean.TwoLevel> list = objBean.list;
        if (list != null && list.size() > 0) {
            AddGuest.DataBean.ObjBean.TwoLevel twoLevel = list.get(0);
            if (twoLevel != null) {
                return twoLevel.code;
            }
        }
        return null;
    }

    /**
     * Same lookup as getFirstLevelCode, but returns the first entry's name.
     */
    public final String getFirstLevelName(AddGuest.DataBean.ObjBean objBean) {
        List<AddGuest.DataBean.ObjBean.TwoLevel> list = objBean.list;
        if (list != null && list.size() > 0) {
            AddGuest.DataBean.ObjBean.TwoLevel twoLevel = list.get(0);
            if (twoLevel != null) {
                return twoLevel.name;
            }
        }
        return null;
    }

    public String getEmpCode1() {
        return empCode1;
    }

    public String getEmpCode2() {
        return empCode2;
    }

    public String getEarId() {
        return earId;
    }

    public List<AddGuest.DataBean.ObjBean> getItems() {
        return items;
    }

    public String getCtfStatus() {
        new StringBuilder().append("====6=============").append(ctfStatus);
        return ctfStatus;
    }

    @Override
    public AppointmentApi createModel() {
        return new AppointmentApi();
    }

    /**
     * The codes varargs are passed unchanged to queryAppointment; docType selects the query kind
     * on the model side.
     */
    public void search(int docType, String... codes) {

        if (!isAttached()) {
            return;
        }

        getModel().queryAppointment(getContext(), docType, new RequestCallback() {
            @Override
            public void onSuccess(String data) {
                // The view may have detached while the request was in flight, so attachment is
                // checked again before the view is used.
                if (!isAttached()) {
                    return;
                }
                Gson gson = new Gson();
                AddGuest addGuest = gson.fromJson(data, AddGuest.class);
                List<AddGuest.DataBean> dataBeans = addGuest.data;
                if (dataBeans == null || dataBeans.isEmpty()) {
                    ToastUtils.show("无搜索结果");

                } else {
                    // Exactly one record is applied at once; two or more are shown so the user can
                    // choose, each with a link built by buildGuestLinks.
                    if (dataBeans.size() == 1) {
                        // 直接应用
                        applyData(dataBeans.get(0));
                    } else {
                        // 多个，弹出选择
                        getView().showGuestsAndLinks(dataBeans, buildGuestLinks(dataBeans));
                    }
                }
                // Runs in every branch, including the empty one, passing the raw response text to
                // the view.
                getView().showToast(data);
            }

            @Override
            public void onComplete() {

            }
        }, codes);
    }

    public void applyData(AddGuest.DataBean dataBean) {
        if (!isAttached()) {
            return;
        }
        getView().clearView();

        // Replaced on every call, even with null, so getItems always reflects the most recently
        // applied record.
        items = dataBean.obj;

        if (items != null && items.size() > 0) {
            getView().showToast(null);

            for (int i = 0; i < items.size(); i++) {
                AddGuest.DataBean.ObjBean objBean = items.get(i);

                // Checked on its own rather than in the else-if chain below; TextUtils.equals
                // accepts a null parName.
                if (TextUtils.equals("ctf_status", objBean.parName)) {
                    {
                        ctfStatus = objBean.parVal;
                        getView().onLoadError();
                    }
                }
                // The constant sits on the left, so a null parName simply fails to match.
                if ("ear_id".equals(objBean.parName)) {
                    setEarId(earId = getFirstLevelCode(objBean));
                } else if ("ctf_empcode1".equals(objBean.parName)) {
                    empCode1 =  getFirstLevelCode(objBean);
                    empName1 = getFirstLevelName(objBean);
                } else if ("ctf_empcode2".equals(objBean.parName)) {
                    empCode2 = getFirstLevelCode(objBean);
                    empName2 = getFirstLevelName(objBean);
                } else if ("ctf_type".equals(objBean.parName)) {
                    ctfType = objBean.parVal;
                } else if ("ctf_fucdate".equals(objBean.parName)) {
                    fucDate = objBean.parVal;
                } else if ("ctf_fuctime".equals(objBean.parName)) {
                    fucTime = objBean.parVal;
                }
                // Every field, matched above or not, is also handed to dispatchField with -1.
                dispatchField(objBean, -1);
            }
        }
    }

    public void setEarId(String earId) {
        this.earId = earId;
    }

    public void reserve(int isMore, HashMap<String, Object> params) {
        if (!isAttached()) {
            return;
        }
        // The success toast is shown whether or not the view is still attached; only hideLoading
        // depends on attachment.
        getModel().saveAppointment(getContext(), isMore, params, new RequestCallback() {
            @Override
            public void onSuccess(String data) {
                ToastUtils.show("预约成功");
                if (isAttached()) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }
    @Override
    public List<LinkBean> buildGuestLinks(List<AddGuest.DataBean> dataBeans) {
        List<LinkBean> guestList = new ArrayList<>();
        for (int i = 0; i < dataBeans.size(); i++) {
            AddGuest.DataBean dataBean = dataBeans.get(i);
            List<AddGuest.DataBean.ObjBean> objBeans = dataBean.obj;
            String name = findParValue("ctf_name", objBeans);
            String mobile = findParValue("ctm_mobile", objBeans);
            String organ = findParValue("ctm_company", objBeans);
            String display = name + " " + mobile + " " + organ;
            guestList.add(createLink(display, dataBean.code));
        }
        return guestList;
    }

    /**
     * Does nothing when no login name is stored or the view is detached.
     */
    public void cancelBooking(String status) {

        String name = UserDbHelper.getInstance(getContext()).getLgnName();
        if (name == null) {
            return;
        }
        if (!isAttached()) {
            return;
        }
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("earId", earId);
        headers.put("ctfCode", status);
        headers.put("doctor", empName2);
        headers.put("consult", empName1);
        headers.put("yyName", ctfType);
        headers.put("fucTime", fucDate + " " + fucTime);
        // Sends the earId taken from the last applied record together with the given status.
        getModel().updateStatus(getContext(), earId, status, new RequestCallback() {
            @Override
            public void onSuccess(String data) {
                ToastUtils.show("取消预约成功");
                // On success the Flutter side is notified before the loading indicator is hidden.
                FlutterMessageRouter.notifyAddOrderSuccess();
                if (isAttached()) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
