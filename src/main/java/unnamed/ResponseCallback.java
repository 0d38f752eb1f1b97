package unnamed;

/**
 * A JsonCallback that also hands each answer to onResponse.
 */
public abstract class ResponseCallback extends JsonCallback {
    public ResponseCallback() {
    }

    public ResponseCallback(boolean showLoading) {
        super(showLoading);
    }

    @Override
    public void onFinish(String result) {
        super.onFinish(result);
        onResponse(AsyncResult.success(true, result, null, null));
    }

    public void onResponse(AsyncResult<String> result) {
    }
}
