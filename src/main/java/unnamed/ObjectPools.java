package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility methods for creating object pools.
 */
public final class ObjectPools {

    public interface Poolable {
        @NonNull
        PoolState getPoolState();
    }

    /**
     * A factory responsible for creating new instances of the given type.
     *
     * @param <T> The type of the new object to be created.
     */
    public interface ObjectFactory<T> {
        /**
         * Create a new instance.
         */
        T create();
    }

    /**
     * One shared instance serves every type, because it never touches its argument.
     */
    public static final ObjectResetter<Object> EMPTY_RESETTER = new ObjectResetter<Object>() {
        @Override
        public void reset(@NonNull Object object) {
            // Do nothing.
        }
    };

    /**
     * Creates a {@link Pools.Pool} that marks pooled objects as acquired or released and does not
     * reset them.
     */
    @NonNull
    public static <T extends Poolable> Pools.Pool<T> createPool(
            @NonNull Pools.Pool<T> pool, @NonNull ObjectFactory<T> factory) {
        // Poolable objects are marked acquired and released but never reset.
        return createPool(pool, factory, ObjectPools.<T>emptyResetter());
    }

    /**
     * Creates a {@link Pools.Pool} that will perform the given reset action on released objects.
     */
    @NonNull
    public static <T> Pools.Pool<T> createPool(
            @NonNull Pools.Pool<T> pool,
            @NonNull ObjectFactory<T> factory,
            @NonNull ObjectResetter<T> resetter) {
        return new PoolWrapper<>(pool, factory, resetter);
    }

    /**
     * Creates a {@link Pools.Pool} that is backed by a thread safe
     * {@link Pools.SynchronizedPool} of maximum size {@code size}.
     */
    @NonNull
    public static <T extends Poolable> Pools.Pool<T> createSynchronizedPool(
            int size, @NonNull ObjectFactory<T> factory) {
        // SynchronizedPool lets several threads acquire and release. size caps how many idle
        // objects are kept.
        return ObjectPools.createPool(new Pools.SynchronizedPool<T>(size), factory);
    }

    /**
     * Creates a synchronized pool of limited size of lists that reset the size via
     * {@link List#clear()} before being returned.
     *
     * @param <T> The type to store in the list.
     */
    @NonNull
    public static <T> Pools.Pool<List<T>> createListPool() {
        // Keeps at most 20 idle lists.
        return createListPool(/*size=*/ 20);
    }

    /**
     * Creates a synchronized pool of limited size of lists that reset the size via
     * {@link List#clear()} before being returned.
     *
     * @param <T> The type to store in the list.
     * @param size The maximum number of lists to hold in the pool.
     */
    @NonNull
    public static <T> Pools.Pool<List<T>> createListPool(int size) {
        return createPool(
                new Pools.SynchronizedPool<List<T>>(size),
                new ObjectFactory<List<T>>() {
                    @Override
                    @NonNull
                    public List<T> create() {
                        return new ArrayList<T>();
                    }
                },
                new ObjectResetter<List<T>>() {
                    @Override
                    public void reset(@NonNull List<T> object) {
                        // Lists are emptied on release, so acquire always returns an empty list.
                        object.clear();
                    }
                });
    }

    public interface ObjectResetter<T> {
        /**
         * Reset the given object before it is returned from the pool.
         *
         * @param object The object to reset.
         */
        void reset(@NonNull T object);
    }

    /**
     * Adds three things to the backing pool: it creates objects when the pool is empty, updates
     * the release flag of Poolable objects, and resets objects on release.
     */
    public static final class PoolWrapper<T> implements Pools.Pool<T> {
        public final Pools.Pool<T> pool;
        public final ObjectFactory<T> factory;
        public final ObjectResetter<T> resetter;

        public PoolWrapper(
                @NonNull Pools.Pool<T> pool,
                @NonNull ObjectFactory<T> factory,
                @NonNull ObjectResetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // acquire() returns null when the pool is empty, and the factory then supplies a new
            // object.
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    new StringBuilder().append("Created new ").append(result.getClass());
                }
            }
            // The flag is cleared on every acquire, for new and reused objects alike.
            if (result instanceof Poolable) {
                ((Poolable) result).getPoolState().setReleased(false /*isReleased*/);
            }
            return result;
        }

        @Override
        public boolean release(@NonNull T object) {
            // The object is flagged and reset before it is handed back, even if the pool rejects
            // it for being full. The pool's answer is returned as is.
            if (object instanceof Poolable) {
                ((Poolable) object).getPoolState().setReleased(true /*isReleased*/);
            }
            resetter.reset(object);
            return pool.release(object);
        }
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static <T> ObjectResetter<T> emptyResetter() {
        // The cast holds because the shared resetter never touches its argument.
        return (ObjectResetter<T>)EMPTY_RESETTER;
    }
}
