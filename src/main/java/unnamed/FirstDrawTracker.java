/*
 * Reports the first time any tracked activity's window draws. Each activity passed in gets a draw
 * listener on its decor view, unless a frame has already been drawn or the activity is already in
 * the set. The set holds activities weakly, so they can still be collected. On the first frame, a
 * runnable posted through UiThreadUtils notifies StartupMonitor, sets the volatile flag, removes
 * that listener and clears the set.
 */
package unnamed;

import android.app.Activity;
import android.os.Build.VERSION_CODES;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.RequiresApi;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

@RequiresApi(VERSION_CODES.O)
public final class FirstDrawTracker implements ActivityLifecycleCallback {

    public volatile boolean drawn;

    public final Set<Activity> activities = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());

    @Override
    public void trackActivity(Activity activity) {
        // Once a frame has been drawn, no more listeners are attached.
        if (drawn) {
            return;
        }
        // add returns false for an activity that is already tracked, so each activity gets at most
        // one listener.
        if (!activities.add(activity)) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        final ViewTreeObserver.OnDrawListener listener = new ViewTreeObserver.OnDrawListener() {
            @Override
            public void onDraw() {
                // Post a runnable to remove the listener and change state.
                final ViewTreeObserver.OnDrawListener listener = this;
                // Removal is deferred by posting because ViewTreeObserver does not allow an
                // OnDrawListener to be removed from inside onDraw.
                UiThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        StartupMonitor.getInstance().onFirstDraw();
                        drawn = true;
                        removeDrawListener(decorView, listener);
                        // Clear the tracked activities; none are added after the first draw.
                        activities.clear();
                    }
                });
            }
        };
        decorView.getViewTreeObserver().addOnDrawListener(listener);
    }

    public static void removeDrawListener(View decorView, ViewTreeObserver.OnDrawListener listener) {
        decorView.getViewTreeObserver().removeOnDrawListener(listener);
    }
}
