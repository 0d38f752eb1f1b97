/*
 * Sends customer-detail requests for the customer held in App.triageRows, adds operator values
 * from UserDbHelper, and passes the response string to the RequestCallback. saveEditForm picks one
 * of two endpoints by CallConfig.isNewHmc. The new endpoint takes the whole form as one JSON
 * string, and the older one takes the form fields as separate parameters plus the customer id.
 * Neither method overrides onError, so callers receive only successful responses.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drarotec.hmapp.App;

import java.util.HashMap;

public class CustomerApi extends MvcRequestSender {
    /**
     * 获取用户接待信息的历史记录和预约记录、客户的基本信息
     *
     * @param type     0，历史记录；1，预约记录；2，基本信息
     */
    public void queryDetails(Context context, int type, RequestCallback callback) {
        // App.triageRows must be set; its id and ctfStatus are read when the method runs, so the
        // request targets whichever customer is current at that moment.
        HashMap<String, Object> map = new HashMap<>();
        map.put("ctm_id", App.triageRows.id);
        map.put("ctf_status", App.triageRows.ctfStatus);
        map.put("pass_iflmtel", UserDbHelper.getInstance(context).getIflmtel());
        map.put("pass_operator_level", UserDbHelper.getInstance(context).getOperatorLevel());

        // A type outside 0–2, for example 5, sends no type key at all rather than the out-of-range
        // number.
        if (type == 0 || type == 1 || type == 2)
            map.put("type", type);
        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbCustomer/queryDetails")
                .params(map).execute(new ApiResultHandler() {
            @Override
            public void onFinish(String s) {
                super.onFinish(s);
                callback.onSuccess(s);
            }
        });
    }

    /**
     * 保存编辑信息
     */
    public void saveEditForm(Context context, HashMap<String, Object> map, RequestCallback callback) {
        if (CallConfig.isNewHmc(context)) {
            HashMap<String, Object> requestMap = new HashMap<>();

            // serializeNulls keeps keys whose values are null in the JSON, for example
            // {"ctm_name":null}, instead of dropping them, so the server still receives those
            // keys.
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.serializeNulls();
            Gson gson = gsonBuilder.create();
            requestMap.put("jsonData", gson.toJson(map));

            HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbCustomer/saveAppEditForm").params(requestMap).execute(new ApiResultHandler() {
                @Override
                public void onFinish(String s) {
                    super.onFinish(s);
                    callback.onSuccess(s);
                }
            });
        } else {
            // The older endpoint takes ctm_id from App.triageRows rather than from the map, then
            // each map entry as its own parameter.
            HttpRequest3.with(context)
                    .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbCustomer/updateCtm")
                    .param("ctm_id", App.triageRows.id)
                    .params(map).execute(new ApiResultHandler() {
                @Override
                public void onFinish(String s) {
                    super.onFinish(s);
                    callback.onSuccess(s);
                }
            });
        }
    }
}
