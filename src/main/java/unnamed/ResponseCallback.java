package unnamed;

/**
 * A JsonCallback that also hands each answer to onResponse. The flag says whether the caller
 * wanted a loading indicator; the screens that pass it show their own.
 */
public abstract class ResponseCallback extends JsonCallback {
    public final boolean showLoading;

    public ResponseCallback() {
        this(false);
    }

    public ResponseCallback(boolean showLoading) {
        this.showLoading = showLoading;
    }

    @Override
    public void onFinish(String result) {
        super.onFinish(result);
        onResponse(AsyncResult.success(true, result, null, null));
    }

    public void onResponse(AsyncResult<String> result) {
    }
}
