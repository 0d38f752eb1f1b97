package unnamed;

/**
 * Lifecycle listener whose callbacks all do nothing; use where one is required.
 */
public class NoOpLifecycleListener implements LifecycleListener {
    @Override
    public void onStart() {
        // Do nothing.
    }

    @Override
    public void onStop() {
        // Do nothing.
    }

    @Override
    public void onDestroy() {
        // Do nothing.
    }
}
