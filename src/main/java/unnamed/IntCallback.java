/*
 * Callback that receives a single int, named as an index.
 */
package unnamed;

public interface IntCallback {
    void onValue(int index);
}
