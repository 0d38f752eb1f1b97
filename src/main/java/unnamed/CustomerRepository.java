/*
 * Sends two customer requests to the configured server, a lookup of undeducted items and an insert
 * or update. Each request uses an ApiResultHandler subclass that closes the loading dialog before
 * forwarding the string onFinish receives to the caller's RequestCallback.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class CustomerRepository extends MvcRequestSender {
    /**
     * 按客户编号查询未抵扣数据
     */
    public void queryUnDeduction(Context context, String ctm_code, RequestCallback callback) {
        String url = CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbCtmzpt/queryUnDeduction";
        HttpRequest3.with(context)
                .url(url)
                .addParam("ctm_code", ctm_code)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String url) {
                        // super.onFinish closes the loading dialog and calls onSuccess before the
                        // caller's callback sees the string.
                        super.onFinish(url);
                        callback.onSuccess(url);
                    }
                });
    }


    /**
     * 保存客户信息
     */
    public void saveCustomer(Context context, int type, HashMap<String, Object> params, RequestCallback callback) {
        // Any ctm_addr value is saved locally under "ADRESS" before the request is sent. A
        // non-String value here throws ClassCastException and no request is made.
        for (Map.Entry<String, Object> item : params.entrySet()) {
            if ("ctm_addr".equals(item.getKey())) {
                SpUtils.putString(context, "ADRESS", (String) item.getValue());
                break;
            }
        }
        String url = CallConfig.getServerIp(context);
        // Type 0 selects insert; every other value, including negatives, selects update.
        if (type == 0) {
            url = url + "/hosp_interface/mvc/zsbCustomer/insert";
        } else {
            url = url + "/hosp_interface/mvc/zsbCustomer/update";
        }

        HttpRequest3.with(context)
                .url(url)
                .addParams(params)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String url) {
                        super.onFinish(url);
                        callback.onSuccess(url);
                    }
                });
    }

}
