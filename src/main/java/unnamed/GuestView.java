package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The model of the first page of a new guest (GuestPresenter2): the duplicate check by phone, the
 * guest search; the check for a triage already open for the guest is MvcRequestSender's.
 */
public class GuestView extends MvcRequestSender {

    /**
     * The guests that already have the mobile (args[0]) or the telephone number (args[1]).
     */
    public void requestGuestList(Context context, RequestCallback callback, String... args) {
        Map<String, Object> params = new HashMap<>();
        params.put("ctm_mobile", args[0]);
        params.put("ctm_tel", args[1]);
        post(context, "/hosp_interface/mvc/zsbCustomer/queryByMobile", params, true, callback);
    }

    /**
     * args: the mode (0 the blank form, 1 by the criteria, 2 by the code), name, mobile, scanned
     * code, card number, ncovh and the wechat request.
     */
    public void requestSearch(Context context, RequestCallback callback, String... args) {
        Map<String, Object> params = new HashMap<>();
        params.put("ini_flag", args[0]);
        params.put("ctm_name", args[1]);
        params.put("ctm_mobile", args[2]);
        params.put("ctm_code", args[3]);
        params.put("ctm_cardno", args[4]);
        params.put("ncovh", args[5]);
        params.put("wx_request", args[6]);
        params.put("pass_iflmtel", UserDbHelper.getInstance(context).getPassIflmtel());
        post(context, "/hosp_interface/mvc/zsbCustomer/query", params, true, callback);
    }
}
