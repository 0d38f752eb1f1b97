/*
 * Forwards each integer result from a notifier listener straight to a channel result as a success
 * value.
 */
package unnamed;

public final class IntCallbackAdapter implements ResultNotifier.OnResultListener {
    public final PluginChannel.Result callback;

    public IntCallbackAdapter(PluginChannel.Result callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(int value) {
        this.callback.success(value);
    }
}
