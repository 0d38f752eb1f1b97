/*
 * Callback that receives a ready signal and each non-null Event.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface Listener {
    void onReady();

    void onEvent(@NonNull Event event);
}
