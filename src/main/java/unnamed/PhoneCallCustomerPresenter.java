/*
 * Drives a phone-call customer form: it searches customers through CustomerModel, shows either one
 * result's fields or a pick list of several, and saves the form back. The fields of the displayed
 * customer are kept in guests, which findValue reads so that a save carries that customer's ctm_id
 * and ctm_code; until showGuests has run both are null. Every network callback checks isAttached
 * before touching the view, because a response can arrive after the view has gone.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drarotec.hmapp.bean.AddGuest;
import com.drarotec.hmapp.bean.CommonCode;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.tablemodule.PhoneCallAddActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PhoneCallCustomerPresenter extends GuestFormPresenter<CustomerModel> {

    /**
     * Parameter entries of the customer last shown; replaced wholesale by each showGuests call,
     * and null before that or when the response had no obj.
     */
    public List<AddGuest.DataBean.ObjBean> guests;

    public void showGuests(boolean isSearch, AddGuest.DataBean data) {
        // A fresh load clears the view first while a search keeps it; each entry is then
        // dispatched with its index when searching or -1 otherwise.
        if (!isSearch) {
            getView().clearView();
        }
        new StringBuilder().append("===7===============").append(isSearch);
        guests = data.obj;
        if (guests != null) {
            for (int i = 0; i < guests.size(); i++) {
                dispatchField(guests.get(i), isSearch ? i : -1);
            }
        }
    }

    public void saveCustomer(HashMap<String, Object> map) {
        if (isAttached()) {
            // Both are null when no customer was shown or the entry is absent; the caller's map is
            // modified in place.
            map.put("ctm_id", findValue("ctm_id"));
            map.put("ctm_code", findValue("ctm_code"));
            HashMap<String, Object> params = new HashMap<>();
            if (CallConfig.isNewHmc(getContext())) {
                // This back end gets the whole map as one JSON string under jsonData;
                // serializeNulls keeps null ids as explicit null members instead of dropping them.
                params.put("jsonData", new GsonBuilder().serializeNulls().create().toJson(map));
                getModel().saveByJson(getContext(), params, new RequestCallback() {
                    @Override
                    public void onError() {
                        if (!isAttached()) {
                            return;
                        }
                        getView().onLoadError();
                    }

                    @Override
                    public void onSuccess(String value) {
                        if (!isAttached()) {
                            return;
                        }
                        CommonCode commonCode = JsonUtils.fromJson(value, CommonCode.class);
                        // Only a parsed response whose error code is 1 counts as success; an
                        // unparsable body, a missing error object or any other code reports a load
                        // error.
                        if (commonCode != null && commonCode.error != null && commonCode.error.code == 1) {
                            getView().hideLoading();
                        } else {
                            getView().onLoadError();
                        }
                    }

                });
            } else {
                // Otherwise the map itself goes to the model's save, with identical response
                // handling.
                getModel().save(getContext(), map, new RequestCallback() {
                    @Override
                    public void onError() {
                        if (!isAttached()) {
                            return;
                        }
                        getView().onLoadError();
                    }

                    @Override
                    public void onSuccess(String value) {
                        if (!isAttached()) {
                            return;
                        }
                        CommonCode commonCode = JsonUtils.fromJson(value, CommonCode.class);
                        if (commonCode != null && commonCode.error != null && commonCode.error.code == 1) {
                            getView().hideLoading();
                        } else {
                            getView().onLoadError();
                        }
                    }

                });
            }

        }
    }

    @Override
    public void onSelectArea(String area, String fieldName) {
        super.onSelectArea(area, fieldName);
        // Choosing ctm_givtype also forwards that field and the zsbCustomer/queryByCondition path
        // to the activity's onViewClicked; the cast requires the view to be a
        // PhoneCallAddActivity.
        if (TextUtils.equals(fieldName, "ctm_givtype")) {
            ((PhoneCallAddActivity) getView()).onViewClicked("ctm_givtype", "zsbCustomer/queryByCondition");
        }
    }

    @Override
    public List<LinkBean> buildGuestLinks(List<AddGuest.DataBean> data) {
        List<LinkBean> linkBeans = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            AddGuest.DataBean dataBean = data.get(i);
            // The label joins name, mobile and company with two spaces, e.g. values A, B and C
            // give "A  B  C"; the link itself carries ctm_id.
            String leftText = findParValue("ctm_name", dataBean.obj) + "  " + findParValue("ctm_mobile", dataBean.obj) + "  " + findParValue("ctm_company", dataBean.obj);
            LinkBean linkBean = createLink(leftText, findParValue("ctm_id", dataBean.obj));
            linkBeans.add(linkBean);
        }
        return linkBeans;
    }

    @Override
    public CustomerModel createModel() {
        return new CustomerModel();
    }


    /**
     * Linear scan returning the value of the first entry whose parName equals name; null when
     * guests is unset or nothing matches.
     */
    public String findValue(String name) {
        if (guests == null) {
            return null;
        }
        for (int i = 0; i < guests.size(); i++) {
            AddGuest.DataBean.ObjBean objBean = guests.get(i);
            if (TextUtils.equals(name, objBean.parName)) {
                return objBean.parVal;
            }
        }
        return null;
    }

    public void search(boolean isSearch, String searchType, String target, String value) {
        if (!isAttached()) {
            return;
        }
        getModel().searchCustomer(getContext(), new RequestCallback() {
            // Errors are ignored, so a failed search leaves the view unchanged.
            @Override
            public void onError() {

            }

            @Override
            public void onSuccess(String s) {
                if (!isAttached()) {
                    return;
                }
                LogUtil.logDebug("Phonecall", s);
                // The raw response is logged and also shown as a toast before it is parsed.
                getView().showToast(s);
                AddGuest addGuest = new Gson().fromJson(s, AddGuest.class);
                List<AddGuest.DataBean> data = addGuest.data;
                if (data != null && !data.isEmpty()) {
                    // Several results in search mode give a pick list; otherwise only the first
                    // result is shown, e.g. a non-search load returning three customers shows the
                    // first.
                    if (isSearch && data.size() > 1) {
                        getView().showGuestsAndLinks(data, buildGuestLinks(data));
                    } else {
                        showGuests(isSearch, data.get(0));
                    }
                } else {
                    // A missing or empty data list gets a toast and leaves the form as it was.
                    ToastUtils.show("无搜索结果");
                }
            }
        }, searchType, target, value);
    }
}
