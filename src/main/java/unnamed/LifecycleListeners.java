package unnamed;

import com.bumptech.glide.util.Util;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.HashSet;
import java.util.Set;

/**
 * A {@link ListenerRegistry} that requires an underlying {@link Lifecycle} in order to construct
 * an instance and then automatically calls through to registered listeners when appropriate lifecycle
 * methods are called.
 *
 */
public final class LifecycleListeners implements ListenerRegistry, LifecycleObserver {
    @NonNull
    public final Lifecycle lifecycle;
    @NonNull
    public final Set<LifecycleListener> listeners = new HashSet<>();

    /**
     * Construct a new ListenerRegistry that uses a {@link Lifecycle} to automatically forward appropriate
     * lifecycle events to registered listeners.
     *
     * @param lifecycle The lifecycle to proxy events on to listeners.
     */
    public LifecycleListeners(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        lifecycle.addObserver(this);
    }

    /**
     * Stop listening for lifecycle events on the given {@link LifecycleListener}.
     *
     * @param listener The listener to stop listening for lifecycle events on.
     */
    @Override
    public void removeListener(@NonNull LifecycleListener listener) {
        listeners.remove(listener);
    }

    /**
     * Start listening for lifecycle events on the given {@link LifecycleListener}.
     *
     * @param listener The listener to start listening for lifecycle events on.
     */
    @Override
    public void addListener(@NonNull LifecycleListener listener) {
        listeners.add(listener);

        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            listener.onDestroy();
        } else if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            listener.onStart();
        } else {
            listener.onStop();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(@NonNull LifecycleOwner owner) {
        for (LifecycleListener lifecycleListener : Util.getSnapshot(listeners)) {
            lifecycleListener.onDestroy();
        }
        owner.getLifecycle().removeObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(@NonNull LifecycleOwner owner) {
        for (LifecycleListener lifecycleListener : Util.getSnapshot(listeners)) {
            lifecycleListener.onStart();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop(@NonNull LifecycleOwner owner) {
        for (LifecycleListener lifecycleListener : Util.getSnapshot(listeners)) {
            lifecycleListener.onStop();
        }
    }
}
