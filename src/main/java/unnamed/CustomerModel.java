package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The model of the phone call form (PhoneCallCustomerPresenter): the guest search and the save,
 * as a JSON form on new servers and as flat params on old ones.
 */
public class CustomerModel extends MvcRequestSender {

    public void saveByJson(Context context, HashMap<String, Object> params, RequestCallback callback) {
        post(context, "/hosp_interface/mvc/zsbCtmicall/saveAppEditForm", params, true, callback);
    }

    public void save(Context context, HashMap<String, Object> params, RequestCallback callback) {
        post(context, "/hosp_interface/mvc/zsbCtmicall/insert", params, true, callback);
    }

    /**
     * params: name, mobile and telephone number; any may be null.
     */
    public void searchCustomer(Context context, RequestCallback callback, String... params) {
        Map<String, Object> map = new HashMap<>();
        map.put("ctm_name", params[0]);
        map.put("ctm_mobile", params[1]);
        map.put("ctm_tel", params[2]);
        map.put("pass_iflmtel", UserDbHelper.getInstance(context).getPassIflmtel());
        post(context, "/hosp_interface/mvc/zsbCtmicall/iniCtmicall", map, true, callback);
    }
}
