/*
 * Callback with one method for a success string and one for an exception.
 */
package unnamed;

public interface ResultCallback {
    void onSuccess(String result);

    void onError(Exception e);

}
