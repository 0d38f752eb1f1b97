package unnamed;

import com.google.gson.Gson;
import com.drarotec.hmapp.bean.AddGuest;

import java.util.HashMap;
import java.util.List;

/**
 * 咨询情况: the consult form of the current triage, loaded and saved through ZxqkApi. The raw
 * answer goes to showToast (it stops the refresh); the fields of the first form are bound after
 * the view is cleared.
 */
public class CustSoughtPresenter extends GuestFormPresenter<ZxqkApi> {

    @Override
    public ZxqkApi createModel() {
        return new ZxqkApi();
    }

    public void requestData() {
        if (!isAttached()) {
            return;
        }
        getModel().queryStatus(getContext(), new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                if (!isAttached()) {
                    return;
                }
                getView().showToast(result);
                AddGuest guest = new Gson().fromJson(result, AddGuest.class);
                if (guest == null || guest.data == null || guest.data.isEmpty()) {
                    return;
                }
                List<AddGuest.DataBean.ObjBean> fields = guest.data.get(0).obj;
                if (fields == null || fields.isEmpty()) {
                    return;
                }
                getView().clearView();
                for (AddGuest.DataBean.ObjBean field : fields) {
                    dispatchField(field, -1);
                }
            }
        });
    }

    public void saveData(HashMap<String, Object> params) {
        if (isAttached()) {
            getModel().updateStatus(getContext(), params);
        }
    }
}
