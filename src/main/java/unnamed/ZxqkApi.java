/*
 * Sends two requests to the server address from CallConfig. updateStatus posts the caller's map
 * plus ctf_id and shows a toast when the request finishes. queryStatus sends ctf_id and the stored
 * ncovh and passes the response to the caller.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.drarotec.hmapp.App;

import java.util.HashMap;

public class ZxqkApi extends MvcRequestSender {
    public void updateStatus(Context context, HashMap<String, Object> map) {
        // ctf_id comes from App.triageRows, which must be non-null when this runs.
        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbCtmcallinfo/updateZxqk").params(map).param("ctf_id", App.triageRows.ctfId).execute(new ApiResultHandler() {
            @Override
            public void onFinish(String response) {
                super.onFinish(response);
                // The toast runs after the base onFinish each time a request finishes.
                Toast.makeText(context, "数据更新成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void queryStatus(Context context, RequestCallback callback, String... ctmId) {
        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbCtmcallinfo/queryZxqk").param("ctf_id", App.triageRows.ctfId).param("ncovh", UserDbHelper.getInstance(context).getNcovh())
                .execute(new ApiResultHandler(){
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        // The raw response string is passed to the caller unparsed.
                        callback.onSuccess(response);
                    }
                });
    }
}
