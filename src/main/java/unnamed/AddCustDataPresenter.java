package unnamed;

import com.google.gson.Gson;
import com.drarotec.hmapp.bean.RepeatTriage;

import java.util.HashMap;

/**
 * The second page of a new guest: the save (insert for type 0, else update) through
 * CustomerRepository, whose answer goes to showToast; and, when the status is set to check-in, the
 * check for a triage the guest already has today (then onLoadError asks for the department).
 */
public class AddCustDataPresenter extends GuestFormPresenter<CustomerRepository> {

    @Override
    public CustomerRepository createModel() {
        return new CustomerRepository();
    }

    public void addRecord(int type, HashMap<String, Object> params) {
        if (!isAttached()) {
            return;
        }
        getModel().saveCustomer(getContext(), type, params, new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                if (isAttached()) {
                    getView().showToast(result);
                }
            }
        });
    }

    public void checkRepeatTriage(String ctmCode) {
        if (!isAttached()) {
            return;
        }
        getModel().requestRepeatTriage(getContext(), ctmCode, new RequestCallback() {
            @Override
            public void onSuccess(String response) {
                RepeatTriage repeatTriage = new Gson().fromJson(response, RepeatTriage.class);
                if (repeatTriage != null && repeatTriage.data == 1 && isAttached()) {
                    getView().onLoadError();
                }
            }
        });
    }
}
