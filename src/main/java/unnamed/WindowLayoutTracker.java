package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.window.java.layout.WindowInfoTrackerCallbackAdapter;
import androidx.window.layout.WindowLayoutInfo;

import java.util.concurrent.Executor;

/**
 * Thin wrapper over WindowInfoTrackerCallbackAdapter that adds no state of its own. To unregister,
 * pass removeLayoutListener the same consumer instance that was registered, because the adapter
 * identifies listeners by that object.
 */
public class WindowLayoutTracker {
    @NonNull
    public final WindowInfoTrackerCallbackAdapter windowInfoTracker;

    public WindowLayoutTracker(@NonNull WindowInfoTrackerCallbackAdapter windowInfoTracker) {
        this.windowInfoTracker = windowInfoTracker;
    }

    /**
     * Registers a callback to be notified when the window layout info changes.
     *
     * @param activity The Activity where the layout info listener is attached.
     * @param executor The executor on which to run the listener.
     * @param consumer The listener callback.
     */
    public void addLayoutListener(@NonNull Activity activity, @NonNull Executor executor, @NonNull Consumer<WindowLayoutInfo> consumer) {
        windowInfoTracker.addWindowLayoutInfoListener(activity, executor, consumer);
    }

    /**
     * Unregisters a callback to be notified when the window layout info changes.
     *
     * @param consumer The listener callback.
     */
    public void removeLayoutListener(@NonNull Consumer<WindowLayoutInfo> consumer) {
        windowInfoTracker.removeWindowLayoutInfoListener(consumer);
    }
}
