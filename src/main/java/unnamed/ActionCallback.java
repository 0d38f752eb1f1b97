/*
 * Callback pair: onDone signals completion, and onAction receives each non-null Action.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ActionCallback {
    void onDone();

    void onAction(@NonNull Action action);
}
