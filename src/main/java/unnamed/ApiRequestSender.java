/*
 * Sends a request to the address from CallConfig.getServerIp joined with a caller-given path and
 * parameter map, then reports the outcome to a RequestCallback: the raw result string on finish,
 * or a bare failure on error. Both public methods build and handle the request the same way. Each
 * call creates its own handler, so requests share no state.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public class ApiRequestSender implements SatisfactionCallbacks {
    public void postRequest(Context context, final RequestCallback callback, HashMap<String, Object> params, String url) {
        // The path is appended with no separator, so the caller supplies any slash needed between
        // address and path.
        HttpRequest3.create(context, 60)
                .url(CallConfig.getServerIp(context) + url)
                .params(params)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        // The exception goes only to the base handler; the callback gets no detail
                        // about the failure.
                        callback.onFailure();
                    }
                });
    }

    public void postRequestRetry(Context context, final RequestCallback callback, HashMap<String, Object> params, String url) {
        HttpRequest3.create(context, 60)
                .url(CallConfig.getServerIp(context) + url)
                .params(params)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        callback.onFailure();
                    }
                });
    }
}
