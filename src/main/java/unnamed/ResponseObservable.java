package unnamed;

import rx.Observable;

/** The answer of an HttpRequests call: an Observable that runs the call on each subscription. */
public class ResponseObservable<T> extends Observable<T> {
    public ResponseObservable(OnSubscribe<T> onSubscribe) {
        super(onSubscribe);
    }
}
