/*
 * Wraps another Resource so it can be held locked while in use, reusing wrapper objects from a
 * pool created with size 20. obtain takes a wrapper and locks it; recycle only marks it while
 * locked, and the real recycle of the wrapped resource plus the return to the pool happen once the
 * wrapper is both unlocked and recycled, in whichever order those two calls arrive.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

@SuppressWarnings("rawtypes")
public final class PooledResource<Z> implements Resource<Z>, ObjectPools.Poolable {

    public static final Pools.Pool<PooledResource<?>> POOL =
            ObjectPools.createSynchronizedPool(20, new ObjectPools.ObjectFactory<PooledResource<?>>() {
                @Override
                public PooledResource<?> create() {
                    return new PooledResource();
                }
            });

    public Resource<Z> resource;
    public boolean isLocked;
    public boolean isRecycled;
    public final StateChecker stateVerifier = StateChecker.newInstance();

    @NonNull
    @SuppressWarnings("unchecked")
    public static <Z> PooledResource<Z> obtain(Resource<Z> resource) {
        PooledResource<Z> result = (PooledResource<Z>) Preconditions2.checkNotNull(POOL.acquire());
        result.init(resource);
        return result;
    }

    private void resetForPool() {
        // Clears the wrapped resource before pooling, so a pooled wrapper holds no reference to
        // it.
        resource = null;
        POOL.release(this);
    }

    @Override
    @NonNull
    public Class<Z> getResourceClass() {
        return resource.getResourceClass();
    }

    public final void init(Resource<Z> resource) {
        this.isRecycled = false;
        // Starts locked, so a recycle before unlock is held back until unlock.
        this.isLocked = true;
        this.resource = resource;
    }

    @NonNull
    @Override
    public StateChecker getVerifier() {
        return stateVerifier;
    }

    /**
     * A second unlock throws; if recycle already ran while locked, the held-back recycle happens
     * here.
     */
    public synchronized void unlock() {
        stateVerifier.throwIfRecycled();
        if (!isLocked) {
            throw new IllegalStateException("Already unlocked");
        }
        isLocked = false;
        if (isRecycled) {
            recycle();
        }
    }

    @NonNull
    @Override
    public Z get() {
        return resource.get();
    }

    @Override
    public int getSize() {
        return resource.getSize();
    }

    @Override
    public synchronized void recycle() {
        stateVerifier.throwIfRecycled();
        // Both recycle and unlock synchronize on this, so the isLocked and isRecycled checks
        // cannot interleave.
        isRecycled = true;
        if (!isLocked) {
            resource.recycle();
            resetForPool();
        }
    }
}
