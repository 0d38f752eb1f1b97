package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The model of the schedule screen (CustomerSchedulePresenter): a customer's orders and the
 * staff schedule of a day.
 */
public class CustomerScheduleModel extends MvcRequestSender {

    /**
     * params: the customer code, the wechat id and whether the account fee is wanted.
     */
    public void loadCustomerOrder(Context context, RequestCallback callback, String... params) {
        Map<String, Object> map = new HashMap<>();
        map.put("ctm_code", params[0]);
        map.put("wechat_id", params[1]);
        map.put("need_account_fee", params[2]);
        post(context, "/hosp_interface/mvc/scheduler/queryCustomerOrder", map, true, callback);
    }

    /**
     * params: the day, the store, the staff member and the kind of selection.
     */
    public void loadScheduler(Context context, RequestCallback callback, boolean isCustomer, String... params) {
        Map<String, Object> map = new HashMap<>();
        map.put("is_customer", isCustomer ? "Y" : "N");
        map.put("shift_date", params[0]);
        map.put("cur_store", params[1]);
        map.put("cur_staff", params[2]);
        map.put("select_type", params[3]);
        post(context, "/hosp_interface/mvc/scheduler/queryScheduler", map, true, callback);
    }
}
