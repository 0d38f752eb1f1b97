package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The model of the visit form (VisitPresenter): the blank or the saved form, and its save.
 */
public class VisitModel extends MvcRequestSender {

    /**
     * The blank form of the given kind.
     */
    public void fetchDetail(Context context, int type, RequestCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("ini_flag", type);
        post(context, "/hosp_interface/mvc/zsbRvinfo/query", params, true, callback);
    }

    /**
     * A saved visit, by its code, with the call recording's address and the sign.
     */
    public void fetchDetailByIds(Context context, String rviCode, String recordUrl, String sign, RequestCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("rvi_code", rviCode);
        params.put("record_url", recordUrl);
        params.put("sign", sign);
        post(context, "/hosp_interface/mvc/zsbRvinfo/query", params, true, callback);
    }

    public void submitForm(Context context, HashMap<String, Object> params, RequestCallback callback) {
        post(context, "/hosp_interface/mvc/zsbRvinfo/update", params, true, callback);
    }

    public void saveForm(Context context, HashMap<String, Object> params, RequestCallback callback) {
        post(context, "/hosp_interface/mvc/zsbRvinfo/insert", params, true, callback);
    }
}
