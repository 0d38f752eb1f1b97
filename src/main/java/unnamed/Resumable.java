package unnamed;

/**
 * Implemented by components that are notified when they are resumed.
 */
public interface Resumable {
    /**
     * No state is passed. Implementers read whatever they need themselves.
     */
    void onResume();
}
