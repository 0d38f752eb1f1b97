package unnamed;

import com.het.http.exception.ApiException;

import rx.Subscriber;

/**
 * Subscriber of a homing SDK call: the answer arrives in onNext, a failure in onError as an
 * ApiException (other errors are wrapped with code -1).
 */
public abstract class ApiSubscriber<T> extends Subscriber<T> {
    public abstract void onError(ApiException e);

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public final void onError(Throwable e) {
        onError(e instanceof ApiException ? (ApiException) e : new ApiException(-1L, String.valueOf(e.getMessage())));
    }
}
