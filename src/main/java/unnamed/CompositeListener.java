/*
 * Passes one result to every listener in the array, in the order they were given. An empty array
 * makes onResult do nothing.
 */
package unnamed;

public class CompositeListener implements ResultCallback2 {
    public ResultCallback2[] listeners;

    public CompositeListener(ResultCallback2... listeners) {
        this.listeners = listeners;
    }

    @Override
    public void onResult(int code, String post, String getResult) {
        for (ResultCallback2 listener : listeners) {
            listener.onResult(code, post, getResult);
        }
    }
}
