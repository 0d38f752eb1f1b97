/*
 * Sends two requests about the current triage, both carrying its ctf_id from App.triageRows and
 * the ncovh value from UserDbHelper. submitReception builds the full URL from the configured
 * server address and uses HttpRequest3, while queryReception passes only a path to the inherited
 * post method.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

import com.drarotec.hmapp.App;

public class ReceptionRequest extends MvcRequestSender {

    /**
     * 受理接口。
     *
     * @param context
     * @param callback
     */
    public void submitReception(Context context, final RequestCallback callback) {
        String url = CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbCtmicall/shouli";
        HttpRequest3.with(context)
                .url(url)
                .param("ctf_id", App.triageRows.ctfId)
                .param("ncovh", UserDbHelper.getInstance(context).getNcovh())
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        // The raw response text is handed on unparsed, after the base handler's
                        // onFinish has run.
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        // The exception itself is not forwarded; the callback only learns that the
                        // call failed.
                        callback.onFailure();
                    }
                });
    }

    /**
     * The acceptance form of the current triage (App.triageRows): the edit form on new servers,
     * the acceptance details on old ones.
     */
    public void queryReception(Context context, final RequestCallback callback) {
        String path = CallConfig.isNewHmc(context) ? "/hosp_interface/mvc/zsbCtmicall/queryAppEditForm"
                : "/hosp_interface/mvc/zsbCtmicall/queryShouli";
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctf_id", App.triageRows.ctfId);
        params.put("ncovh", UserDbHelper.getInstance(context).getNcovh());
        post(context, path, params, true, callback);
    }
}
