/*
 * Sends appointment requests for the customer-call screens. Each method builds a URL from
 * CallConfig.getServerIp plus a fixed path and adds form parameters through HttpRequest3. It then
 * hands the raw response string to the RequestCallback. queryAppointment also reads the shared
 * App.triageRows and a UserDbHelper value at call time, so both must be ready before it runs.
 * updateStatus and saveAppointment report network errors through callback.onFailure, while
 * queryAppointment overrides only onFinish, so its callback hears only of success.
 */
package unnamed;

import android.content.Context;

import com.drarotec.hmapp.App;

import java.util.HashMap;

public class AppointmentApi extends MvcRequestSender {
    /**
     * 接听预处理 对预约需要先做判断
     */
    public void updateStatus(Context context, String eardId, String ctfCode, RequestCallback callback) {
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbCtmfucH/updateStatus")
                .param("earId", eardId)
                .param("ctfCode", ctfCode)
                .execute(new ApiResultHandler() {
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
     * 查询预约的客户信息
     *
     * @param values   ctmCode, ctmName, ctmMobile, ctfCode
     */
    public void queryAppointment(Context context, int type, RequestCallback callback, String... values) {
        String url;
        // Types 0, 1 and 3 share the iniDwYuyue endpoint; every other value, for example 2, goes
        // to querySsYuYueDet.
        if (type == 0 || type == 1 || type == 3) {
            url = CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbCtmfucH/iniDwYuyue";
        } else {
            url = CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbCtmfucH/querySsYuYueDet";
        }

        // values must hold at least four entries in the order ctmCode, ctmName, ctmMobile,
        // ctfCode; with fewer, an ArrayIndexOutOfBoundsException is thrown while the parameters
        // are built, before anything is sent. App.triageRows is dereferenced only when type is 0,
        // so it may be null for the other types.
        HttpRequest3.with(context).url(url)
                .param("ctm_id", type == 0 ? App.triageRows.id : "")// 只有type为0时才带上客户id
                .param("ctm_code", values[0])
                .param("ctm_name", values[1])
                .param("ctm_mobile", values[2])
                .param("ctf_code", values[3])
                .param("pass_iflmtel", UserDbHelper.getInstance(context).getIflmtel())
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String s) {
                        super.onFinish(s);
                        callback.onSuccess(s);
                    }
                });
    }

    /**
     * 保存预约信息
     *
     * @param type     为2时更新，否则新增
     * @param map      预约参数
     */
    public void saveAppointment(Context context, int type, HashMap<String, Object> map, RequestCallback callback) {
        String url = CallConfig.getServerIp(context);
        if (type == 2) {
            url += "/hosp_interface/mvc/zsbCtmfucH/update";
        } else {
            url += "/hosp_interface/mvc/zsbCtmfucH/insert";
        }

        // The map entries go out unchanged as request parameters, so their keys must already match
        // what the chosen insert or update endpoint reads.
        HttpRequest3.with(context).url(url).params(map)
                .execute(new ApiResultHandler() {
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
}
