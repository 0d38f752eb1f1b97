/*
 * Holds a lazily created list of Identifiable items and disposes all of them when the container
 * itself is disposed. canStart adds an item, canCancel removes one without disposing it, and
 * canPause removes one and then disposes it. The volatile disposed flag is read first without a
 * lock and checked again inside synchronized(this). dispose sets the flag and detaches the list
 * under the lock, then disposes the items outside it. Any later canStart disposes its item at once
 * instead of adding it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * A disposable container that can hold onto multiple other disposables.
 */
public final class CompositeDisposable implements Identifiable, RequestController {
    /**
     * Created by the first canStart and set to null by dispose; this class reads and writes it
     * only inside synchronized(this).
     */
    public List<Identifiable> disposables;

    public volatile boolean disposed;

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        List<Identifiable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            set = disposables;
            disposables = null;
        }

        // Items are disposed after the lock is released, so their dispose calls never run while
        // this container is held.
        disposeAll(set);
    }

    public void disposeAll(List<Identifiable> set) {
        if (set == null) {
            return;
        }
        List<Throwable> errors = null;
        for (Identifiable o : set) {
            try {
                o.dispose();
            } catch (Throwable ex) {
                // Every item is disposed even if earlier ones throw. An error that
                // FatalErrors.throwIfFatal rethrows leaves the loop at once.
                FatalErrors.throwIfFatal(ex);
                if (errors == null) {
                    errors = new ArrayList<>();
                }
                errors.add(ex);
            }
        }
        // One collected error is rethrown through ErrorWrapper.wrap, and two or more are bundled
        // into a single MultipleErrorsException.
        if (errors != null) {
            if (errors.size() == 1) {
                throw ErrorWrapper.wrap(errors.get(0));
            }
            throw new MultipleErrorsException(errors);
        }
    }

    @Override
    public boolean canStart(Identifiable d) {
        NullChecks.requireNonNull(d, "d is null");
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    List<Identifiable> set = disposables;
                    if (set == null) {
                        set = new LinkedList<>();
                        this.disposables = set;
                    }
                    set.add(d);
                    return true;
                }
            }
        }
        // Reached only when the container is already disposed: the item is disposed right away,
        // and false tells the caller it was not kept.
        d.dispose();
        return false;
    }

    @Override
    public boolean canPause(Identifiable d) {
        if (canCancel(d)) {
            d.dispose();
            return true;
        }
        return false;
    }

    @Override
    public boolean canCancel(Identifiable d) {
        NullChecks.requireNonNull(d, "Disposable item is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            List<Identifiable> set = disposables;
            // Returns false if the item was never added or was already removed. List.remove drops
            // only the first equal entry, so an item added twice stays in the list once.
            if (set == null || !set.remove(d)) {
                return false;
            }
        }
        return true;
    }
}
