/*
 * Callback handed a result object together with the Subscription given as its source.
 */
package unnamed;

public interface ResultCallback3 {

    void onResult(Subscription source, Object result);
}
