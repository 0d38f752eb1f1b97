/*
 * Single-method callback that delivers a result tied to a request code and two strings.
 */
package unnamed;

public interface ResultCallback2 {
    void onResult(int requestCode, String remoteId, String secretCode);
}
