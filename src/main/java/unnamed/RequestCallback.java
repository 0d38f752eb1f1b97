package unnamed;

/**
 * What a presenter or repository hands back to its screen: the body on success, and the other
 * steps for the screens that want them.
 */
public interface RequestCallback {
    void onSuccess(String result);

    default void onStart() {
    }

    /**
     * The senders report a failure here; a presenter that listens to onError hears it there.
     */
    default void onFailure() {
        onError();
    }

    default void onError() {
    }

    default void onFinish() {
    }

    default void onComplete() {
    }
}
