package unnamed;

import android.content.Context;

import com.drarotec.hmapp.App;

import java.util.HashMap;
import java.util.Map;

/**
 * 分诊情况: the triage form of the current triage (App.triageRows), as ZxqkApi loads the consult
 * one.
 */
public class FzqkApi extends MvcRequestSender {

    public void loadFzqkData(Context context, RequestCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("ctf_id", App.triageRows.ctfId);
        params.put("ncovh", UserDbHelper.getInstance(context).getNcovh());
        post(context, "/hosp_interface/mvc/zsbCtmcallinfo/queryFzqk", params, true, callback);
    }
}
