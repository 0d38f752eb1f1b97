package unnamed;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sends the three editions' login requests for LoginPresenter and hands the reply body to the
 * callback (onFailure when the request fails). uri is what LoginPresenter passes on: the full
 * login URL, the account and the password (the cloud and new editions add the server address).
 * - cloud (/HmcCloud.UserService.Api/User/AppLogin) and new (/api/Login/AppLoginNew): JSON body
 * - classic (/hosp_interface/mvc/zsbLogin/queryOperatorByCodeAndPass): form fields
 */
public class LoginModel {

    public void cloudLogin(Context context, RequestCallback callback, String... uri) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("userName", uri[1]);
        body.put("password", uri[2]);
        HttpRequest3.create(context, 60).url(uri[0]).jsonBody(body).postJson(listener(callback));
    }

    public void refactorLogin(Context context, RequestCallback callback, String... uri) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("userCode", uri[1]);
        body.put("password", uri[2]);
        HttpRequest3.create(context, 60).url(uri[0]).jsonBody(body).postJson(listener(callback));
    }

    public void oldHmcLogin(Context context, RequestCallback callback, String... uri) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("pass_operator", uri[1]);
        params.put("pass_password", uri[2]);
        HttpRequest3.create(context, 60).url(uri[0]).params(params).post(listener(callback));
    }

    private static ResultListener2 listener(final RequestCallback callback) {
        return new ResultListener2() {
            @Override
            public void onStart(String url) {
                callback.onStart();
            }

            @Override
            public void onPrepareHeaders(Map<String, String> headers, Map<String, Object> params, boolean addToken) {
            }

            @Override
            public boolean interceptResult(String result) {
                return true;
            }

            @Override
            public void onFinish(String result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(Exception e) {
                callback.onFailure();
            }
        };
    }
}
