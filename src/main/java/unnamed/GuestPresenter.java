/*
 * Loads one guest's details through a CustomerApi model, parses the JSON with Gson and uses only
 * the first record: it keeps the mobile number and, when CallConfig.isNewHmc is true, the record's
 * Id, then clears the view and passes every field to dispatchField. saveGuest sends the caller's
 * edited parameters back and, under the same configuration, adds the stored Id, which stays null
 * until loadGuest has succeeded.
 */
package unnamed;

import com.google.gson.Gson;
import com.drarotec.hmapp.bean.AddGuest;

import java.util.HashMap;
import java.util.List;

public class GuestPresenter extends GuestFormPresenter<CustomerApi> {
    public String mobile;
    public String id;

    @Override
    public CustomerApi createModel() {
        return new CustomerApi();
    }

    public void loadGuest(int code) {
        if (!isAttached()) {
            return;
        }
        getModel().queryDetails(getContext(), code, new RequestCallback() {

            @Override
            public void onSuccess(String data) {
                if (!isAttached()) {
                    return;
                }
                Gson gson = new Gson();
                AddGuest addGuest = gson.fromJson(data, AddGuest.class);
                List<AddGuest.DataBean> dataBeans = addGuest.data;
                if (dataBeans == null || dataBeans.isEmpty()) {
                    return;
                }
                // Only the first record is used; any further records are ignored.
                AddGuest.DataBean dataBean = addGuest.data.get(0);
                List<AddGuest.DataBean.ObjBean> objBeans = dataBean.obj;
                mobile = findParValue("ctm_mobile", objBeans);
                if (CallConfig.isNewHmc(getContext())) {
                    id = findParValue("Id", objBeans);
                }

                // The stored values above are taken before this check, so an empty field list
                // still updates them but leaves the view untouched.
                if (objBeans == null || objBeans.isEmpty()) {
                    return;
                }
                getView().clearView();
                for (int i = 0; i < objBeans.size(); i++) {
                    AddGuest.DataBean.ObjBean objBean = objBeans.get(i);
                    if ("客服人员".equals(objBean.parCNNam)) {

                    }
                    dispatchField(objBean, -1);
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void saveGuest(HashMap<String, Object> params) {

        if (!isAttached()) {
            return;
        }
        if (CallConfig.isNewHmc(getContext())) {
            // The parameter map passed in is modified in place.
            params.put("Id", id);
        }
        getModel().saveEditForm(getContext(), params, new RequestCallback() {
            @Override
            public void onSuccess(String data) {
                if (!isAttached()) {
                    return;
                }
                getView().onLoadError();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
