/*
 * Two no-argument hooks: one for an action's start, one for its finish.
 */
package unnamed;

public interface ActionCallback2 {
    void onActionStart();
    void onActionFinish();
}
