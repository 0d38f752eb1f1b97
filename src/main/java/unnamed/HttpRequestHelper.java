/*
 * Wraps server calls behind a shared loading dialog. Each request method calls ensureDialog,
 * builds an HttpRequest3 with 60 passed to create, adds the user's token from UserDbHelper as a
 * header, and puts the server address from CallConfig in front of the path. On completion each one
 * hides the dialog through onRequestDone and then reports to the RequestCallback, except
 * postMapQuiet, which reports first. Map-based calls use JsonCallback; body-based calls use
 * StringCallback and also toast the error. Because the dialog is shared, completing any request
 * hides it.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

public class HttpRequestHelper extends BaseApi {
    /**
     * Created on the first ensureDialog call with that call's context, then reused by every later
     * request on this helper.
     */
    public LoadingDialog dialog;

    /**
     * Static hook that the anonymous callbacks call with HttpRequestHelper.this to hide the shared
     * dialog.
     */
    public static void onRequestDone(HttpRequestHelper self) {
        self.dismissDialog();
    }

    public void postMap(
            Context context,
            String requestURI,
            Map<String, Object> params,
            final RequestCallback callback)
    {
        // The dialog is shown before the request is built, so it is already visible when execute
        // starts.
        ensureDialog(context);

        // POST with params; requestURI is appended to the server address exactly as given, with no
        // separator added.
        HttpRequest3.create(context, 60)
                .post()
                .params(params)
                .addHeader("ExampleSoft_10000000000", UserDbHelper.getInstance(context).getToken())
                .url(CallConfig.getServerIp(context) + requestURI)
                .execute(new JsonCallback() {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        // The dialog is hidden before callback.onSuccess runs, so the caller's
                        // handler sees it gone; callback is used without a null check.
                        onRequestDone(HttpRequestHelper.this);
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        // Errors also hide the dialog, then report only onFailure, without passing
                        // on the exception.
                        onRequestDone(HttpRequestHelper.this);
                        callback.onFailure();
                    }
                });
    }

    public final void dismissDialog() {
        // Null until the first request, so dismissing before any call does nothing.
        if (dialog != null) {
            dialog.dismissDialog();
        }
    }

    public void getMap(
            Context context,
            String requestURI,
            Map<String, Object> params,
            final RequestCallback callback)
    {
        ensureDialog(context);

        // Same flow as postMap, but built with get() and params attached through params().
        HttpRequest3
                .create(context, 60)
                .get()
                .params(params)
                .addHeader("ExampleSoft_10000000000", UserDbHelper.getInstance(context).getToken())
                .url(CallConfig.getServerIp(context) + requestURI)
                .execute(new JsonCallback() {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        onRequestDone(HttpRequestHelper.this);
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        onRequestDone(HttpRequestHelper.this);
                        callback.onFailure();
                    }
                });
    }

    public void postRawBody(Context context, String requestURI, String body, final RequestCallback callback) {
        ensureDialog(context);

        // The body string goes to executeWithBody instead of params, and the response arrives
        // through StringCallback's onSuccess.
        HttpRequest3
                .create(context, 60)
                .get()
                .addHeader("ExampleSoft_10000000000", UserDbHelper.getInstance(context).getToken())
                .url(CallConfig.getServerIp(context) + requestURI)
                .executeWithBody(new StringCallback() {
                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        onRequestDone(HttpRequestHelper.this);
                        // TextUtils.isEmpty treats a null message as empty, so an exception
                        // without a message shows the generic retry text.
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            ToastUtils.show(e.getMessage());
                        } else {
                            ToastUtils.show("服务异常,请重试!");
                        }
                        callback.onFailure();
                    }

                    @Override
                    public void onSuccess(String response) {
                        // Only the dialog is hidden and the response forwarded; super.onSuccess is
                        // not called.
                        onRequestDone(HttpRequestHelper.this);
                        callback.onSuccess(response);
                    }
                }, body);
    }

    public void postRawData(Context context, String requestURI, String json, final RequestCallback callback) {
        ensureDialog(context);

        // Same flow as postRawBody, with the JSON string as the body.
        HttpRequest3.create(context, 60)
                .get()
                .addHeader("ExampleSoft_10000000000", UserDbHelper.getInstance(context).getToken())
                .url(CallConfig.getServerIp(context) + requestURI)
                .executeWithBody(new StringCallback() {
                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        onRequestDone(HttpRequestHelper.this);
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            ToastUtils.show(e.getMessage());
                        } else {
                            ToastUtils.show("服务异常,请重试!");
                        }
                        callback.onFailure();
                    }

                    @Override
                    public void onSuccess(String response) {
                        onRequestDone(HttpRequestHelper.this);
                        callback.onSuccess(response);
                    }
                }, json);
    }

    public void postPath(Context context, String path, final RequestCallback callback) {
        ensureDialog(context);

        // The path is joined to the server address with an added slash, so a path of audit/list
        // becomes the address followed by /audit/list; no params or body are sent.
        HttpRequest3
                .create(context, 60)
                .post()
                .addHeader("ExampleSoft_10000000000", UserDbHelper.getInstance(context).getToken())
                .url(CallConfig.getServerIp(context) + "/" + path)
                .execute(new JsonCallback() {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        onRequestDone(HttpRequestHelper.this);
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        onRequestDone(HttpRequestHelper.this);
                        callback.onFailure();
                    }
                });
    }

    public void postMapQuiet(
            Context context,
            String requestURI,
            Map<String, Object> params,
            final RequestCallback callback) {

        ensureDialog(context);

        HttpRequest3
                .create(context, 60)
                .post()
                .params(params)
                .addHeader("ExampleSoft_10000000000", UserDbHelper.getInstance(context).getToken())
                .url(CallConfig.getServerIp(context) + requestURI)
                .execute(new JsonCallback() {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        // Here the callback runs before the dialog is hidden, so it is still
                        // visible while the caller handles the response.
                        callback.onSuccess(response);
                        onRequestDone(HttpRequestHelper.this);
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        onRequestDone(HttpRequestHelper.this);
                        callback.onFailure();
                    }
                });
    }

    public final void ensureDialog(Context context) {
        // Created lazily with an empty message; showWithTimeout runs on every call, whether or not
        // the dialog is already showing.
        if (dialog == null) {
            dialog = new LoadingDialog(context, "");
        }
        dialog.showWithTimeout();
    }

    public void postRawText(Context context, String requestURI, String json, final RequestCallback callback) {
        ensureDialog(context);

        // Same as postRawData: the JSON string is sent through executeWithBody with the token
        // header.
        HttpRequest3
                .create(context, 60)
                .get()
                .addHeader("ExampleSoft_10000000000", UserDbHelper.getInstance(context).getToken())
                .url(CallConfig.getServerIp(context) + requestURI)
                .executeWithBody(new StringCallback() {
                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        onRequestDone(HttpRequestHelper.this);
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            ToastUtils.show(e.getMessage());
                        } else {
                            ToastUtils.show("服务异常,请重试!");
                        }
                        callback.onFailure();
                    }

                    @Override
                    public void onSuccess(String response) {
                        onRequestDone(HttpRequestHelper.this);
                        callback.onSuccess(response);
                    }
                }, json);
    }

}
