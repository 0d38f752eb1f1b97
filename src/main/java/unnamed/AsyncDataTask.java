/*
 * Runs a request's lifecycle so that every callback reaches the main thread. start stores the
 * callback, reports onStart and builds the raw call. It then either answers at once from a
 * supplied responder or enqueues the call. onSuccess and onFailure later forward the result, and
 * every path shown calls onFinish right after its result callback.
 */
package unnamed;

public class AsyncDataTask<T> extends AbstractCall<T> {

    public AsyncDataTask(RequestSpec<T, ? extends RequestSpec> request) {
        super(request);
    }

    @Override
    public void onFailure(final AsyncResult<T> result) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(result);
                callback.onFinish();
            }
        });
    }

    @Override
    public void onSuccess(final AsyncResult<T> result) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
                callback.onFinish();
            }
        });
    }

    @Override
    public void start(final Supplier<T> responder, final Callback<T> callback) {
        // Set before posting the runnable because onSuccess and onFailure read this field when the
        // enqueued call completes.
        this.callback = callback;
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AsyncDataTask.this.callback.onStart(request);
                try {
                    createRawCall();
                } catch(Throwable error) {
                    // This path reports onFailure and onFinish, then returns.
                    AsyncResult<T> result = AsyncResult.failure(false, call, null, error);
                    AsyncDataTask.this.callback.onFailure(result);
                    AsyncDataTask.this.callback.onFinish();
                    return;
                }
                // A non-null responder skips enqueueCall entirely. Its value is reported as a
                // success through onResult rather than onSuccess.
                if (responder != null) {
                    AsyncResult<T> result = AsyncResult.success(true, responder.get(), call, null);
                    AsyncDataTask.this.callback.onResult(result);
                    AsyncDataTask.this.callback.onFinish();
                    return;
                }
                enqueueCall();
            }
        });
    }
}
