/*
 * Callback taking a single key and value, both strings.
 */
package unnamed;

@FunctionalInterface
public interface PairCallback {

    void onResult(String key, String value);
}
