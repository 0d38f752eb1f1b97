package unnamed;

import java.util.Map;

/**
 * A request callback that takes the body as it comes. onFinish hands it to onSuccess in both
 * forms and to onFinish as an AsyncResult, onStart passes the address on the same way, and
 * onError hands the failure on as an AsyncResult as well; override the ones needed. Requests go
 * with the edition's headers and token, as ApiResultHandler's do.
 */
public abstract class JsonCallback implements ResultListener2 {
    /**
     * Whether the caller wanted a loading indicator for this request; the screens show their own.
     */
    public final boolean showLoading;

    public JsonCallback() {
        this(false);
    }

    public JsonCallback(boolean showLoading) {
        this.showLoading = showLoading;
    }

    @Override
    public void onStart(String url) {
        onStart(AsyncResult.success(true, url, null, null));
    }

    @Override
    public void onPrepareHeaders(Map<String, String> headers, Map<String, Object> params, boolean addToken) {
        ApiResultHandler.putHeaders(headers, params, addToken);
    }

    @Override
    public boolean interceptResult(String result) {
        return true;
    }

    @Override
    public void onFinish(String result) {
        onSuccess(result);
        onSuccess(AsyncResult.success(true, result, null, null));
        onFinish(AsyncResult.success(true, result, null, null));
    }

    @Override
    public void onError(Exception e) {
        onError(AsyncResult.<String>failure(false, null, null, e));
    }

    public void onSuccess(String result) {
    }

    public void onSuccess(AsyncResult<String> result) {
    }

    public void onError(AsyncResult<String> result) {
    }

    public void onStart(AsyncResult<String> request) {
    }

    public void onFinish(AsyncResult<String> result) {
    }
}
