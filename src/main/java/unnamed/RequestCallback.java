package unnamed;

/**
 * What a presenter or repository hands back to its screen: the body on success, and the other
 * steps for the screens that want them.
 */
public interface RequestCallback {
    void onSuccess(String result);

    default void onStart() {
    }

    default void onFailure() {
    }

    default void onError() {
    }

    default void onFinish() {
    }

    default void onComplete() {
    }
}
