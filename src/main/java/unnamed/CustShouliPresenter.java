package unnamed;

import com.google.gson.Gson;
import com.drarotec.hmapp.bean.AddGuest;

import java.util.List;

/**
 * 受理: the acceptance form of the current triage (ReceptionRequest.queryReception). The raw
 * answer goes to showToast (it stops the refresh); the fields of the first form are bound after
 * the view is cleared. The form's record id and its customer id are kept for the save of new
 * servers.
 */
public class CustShouliPresenter extends GuestFormPresenter<ReceptionRequest> {

    public String ctmicallId;
    public String customerId;

    @Override
    public ReceptionRequest createModel() {
        return new ReceptionRequest();
    }

    public void requestData() {
        if (!isAttached()) {
            return;
        }
        getModel().queryReception(getContext(), new RequestCallback() {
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
                AddGuest.DataBean form = guest.data.get(0);
                List<AddGuest.DataBean.ObjBean> fields = form.obj;
                ctmicallId = form.id;
                customerId = findParValue("ctm_id", fields);
                if (fields == null || fields.isEmpty()) {
                    return;
                }
                getView().clearView();
                for (AddGuest.DataBean.ObjBean field : fields) {
                    dispatchField(field, -1);
                }
            }

            @Override
            public void onFailure() {
                if (!isAttached()) {
                    return;
                }
                getView().onLoadError();
            }
        });
    }
}
