package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MvcRequestSender implements BaseModel {
    /**
     * Posts to the mvc endpoint for the given controller, passing stage as sce_stype.
     */
    public void postMvcWithType(Context context, String controller, String stage, RequestCallback callback) {
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/" + controller)
                .addParam("sce_stype", stage)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String s) {
                        // The base handling runs before the callback gets the raw response string.
                        super.onFinish(s);
                        callback.onSuccess(s);
                    }
                });
    }

    /**
     * Same as postMvcWithType but without the sce_stype parameter.
     */
    public void postMvc(Context context, String controller, RequestCallback callback) {
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/" + controller)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String s) {
                        super.onFinish(s);
                        callback.onSuccess(s);
                    }
                });
    }

    /**
     * Posts params to path (under the server address) for the models of the form presenters. The
     * loading dialog shows when loading is true. The raw answer goes to onSuccess; a failure to
     * onFailure (which reaches onError when the presenter listens there).
     */
    public void post(Context context, String path, Map<String, ?> params, boolean loading, RequestCallback callback) {
        HttpRequest3 request = HttpRequest3.with(context).url(CallConfig.getServerIp(context) + path);
        if (params != null) {
            request.params(params);
        }
        request.execute(new ApiResultHandler(loading) {
            @Override
            public void onFinish(String s) {
                super.onFinish(s);
                callback.onSuccess(s);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                callback.onFailure();
            }
        });
    }

    /**
     * data 1 when the guest already has a triage today.
     */
    public void requestRepeatTriage(Context context, String ctmCode, RequestCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("ctm_code", ctmCode);
        params.put("ear_id", UserDbHelper.getInstance(context).getEarId());
        post(context, "/hosp_interface/mvc/zsbCtmcallinfo/queryRepeat", params, true, callback);
    }
}
