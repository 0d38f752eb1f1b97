package com.sytenix.janussdk.watch;

import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.AsyncHttpPost;
import com.koushikdutta.async.http.body.JSONObjectBody;
import com.sytenix.janussdk.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述:
 * 呼叫平台的 HTTP 接口（JSON 请求体，JSON 应答 {"result":"0","description":"...","data":{...}}）。
 * 路径挂在登录时传入的平台 URL 下。
 */
public class WatchHttpApi {

    private static final String AUTHENTICATE = "/sdk/agent/authenticate";
    private static final String VERIFICATION = "/sdk/agent/verification";
    private static final String CONFIRMED = "/sdk/agent/verification/confirm";
    private static final String LOGOUT = "/sdk/agent/logout";
    private static final String X_NUMBER = "/sdk/agent/axb";
    private static final String OPERATION_LOG = "/sdk/log/operation";
    private static final String WEBRTC_LOG = "/sdk/log/webrtc";

    /** 坐席鉴权 */
    public static void authenticate(String platformUrl, String enterpriseId, String crmId, String password,
                                    String bindTel, AsyncHttpClient.JSONObjectCallback callback) {
        JSONObject body = agent(enterpriseId, crmId, password);
        put(body, "bindTel", bindTel);
        post(platformUrl + AUTHENTICATE, body, callback);
    }

    /** 申请语音验证码 */
    public static void verification(String platformUrl, String enterpriseId, String crmId, String password,
                                    String cno, String bindTel, AsyncHttpClient.JSONObjectCallback callback) {
        JSONObject body = agent(enterpriseId, crmId, password);
        put(body, "cno", cno);
        put(body, "bindTel", bindTel);
        post(platformUrl + VERIFICATION, body, callback);
    }

    /** 提交语音验证码，成功时应答同鉴权 */
    public static void confirmed(String platformUrl, String enterpriseId, String crmId, String password,
                                 String cno, String bindTel, String verificationCode,
                                 AsyncHttpClient.JSONObjectCallback callback) {
        JSONObject body = agent(enterpriseId, crmId, password);
        put(body, "cno", cno);
        put(body, "bindTel", bindTel);
        put(body, "verificationCode", verificationCode);
        post(platformUrl + CONFIRMED, body, callback);
    }

    /** 坐席登出 */
    public static void logoutAgent(String platformUrl, String enterpriseId, String crmId, String password,
                                   String cno, int logoutMode, int removeBinding, int unpause,
                                   AsyncHttpClient.JSONObjectCallback callback) {
        JSONObject body = agent(enterpriseId, crmId, password);
        put(body, "cno", cno);
        put(body, "logoutMode", logoutMode);
        put(body, "removeBinding", removeBinding);
        put(body, "unpause", unpause);
        post(platformUrl + LOGOUT, body, callback);
    }

    /** 隐私模式下为被叫取小号，应答 data 含 telA、telX */
    public static void getXPhoneNumber(String platformUrl, String callee, String enterpriseId, String crmId,
                                       String password, AsyncHttpClient.JSONObjectCallback callback) {
        JSONObject body = agent(enterpriseId, crmId, password);
        put(body, "callee", callee);
        post(platformUrl + X_NUMBER, body, callback);
    }

    /** 上报通话操作日志 */
    public static void reportOperationLog(String platformUrl, String json, AsyncHttpClient.JSONObjectCallback callback) {
        post(platformUrl + OPERATION_LOG, parse(json), callback);
    }

    /** 上报媒体统计 */
    public static void reportWebrtcLog(String platformUrl, String json, AsyncHttpClient.JSONObjectCallback callback) {
        post(platformUrl + WEBRTC_LOG, parse(json), callback);
    }

    private static JSONObject agent(String enterpriseId, String crmId, String password) {
        JSONObject body = new JSONObject();
        put(body, "enterpriseId", enterpriseId);
        put(body, "crmId", crmId);
        put(body, "password", password);
        return body;
    }

    private static void put(JSONObject body, String key, Object value) {
        try {
            body.put(key, value);
        } catch (JSONException e) {
            LogUtils.e(e);
        }
    }

    private static JSONObject parse(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private static void post(String url, JSONObject body, AsyncHttpClient.JSONObjectCallback callback) {
        AsyncHttpPost post = new AsyncHttpPost(url);
        post.setBody(new JSONObjectBody(body));
        AsyncHttpClient.getDefaultInstance().executeJSONObject(post, callback);
    }
}
