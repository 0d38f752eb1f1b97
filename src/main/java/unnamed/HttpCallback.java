package unnamed;

/**
 * A JsonCallback whose callers read the body in onResponse.
 */
public abstract class HttpCallback extends JsonCallback {

    public HttpCallback() {
    }

    public HttpCallback(boolean showLoading) {
        super(showLoading);
    }

    @Override
    public void onFinish(String result) {
        super.onFinish(result);
        onResponse(result);
    }

    public void onResponse(String result) {
    }
}
