/*
 * Finds the model loaders for an object by its runtime class. Registrations go into the factory,
 * and each one empties the per-class cache so that lists built earlier cannot go stale. Lookup
 * builds the loader list for a class once and caches it as an unmodifiable list. getModelLoaders
 * then keeps only the loaders whose handles check accepts the given instance, and throws when none
 * are registered or none accept it.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModelLoaderRegistry {
    /**
     * Guarded by this registry's lock, because every read and write happens inside the
     * synchronized methods.
     */
    public final LoaderCache cache = new LoaderCache();
    public final MultiModelLoaderFactory factory;

    public ModelLoaderRegistry(@NonNull Pools.Pool<List<Throwable>> throwableListPool) {
        this(new MultiModelLoaderFactory(throwableListPool));
    }

    public ModelLoaderRegistry(@NonNull MultiModelLoaderFactory modelLoaderFactory) {
        this.factory = modelLoaderFactory;
    }


    public synchronized <Model, Data> void register(
            @NonNull Class<Model> modelClass,
            @NonNull Class<Data> dataClass,
            @NonNull Converter<? extends Model, ? extends Data> factory) {
        this.factory.add(modelClass, dataClass, factory);
        // Clears every cached list, since a new registration may add loaders to classes whose
        // lists were already built.
        this.cache.clear();
    }

    @NonNull
    public synchronized List<Class<?>> getDataClasses(@NonNull Class<?> modelClass) {
        return this.factory.getDataClasses(modelClass);
    }

    @NonNull
    public <A> List<ModelLoader<A, ?>> getModelLoaders(@NonNull A model) {
        // getModelLoaders is not synchronized itself, but getOrCreateLoaders is, so cache access
        // stays under the lock.
        List<ModelLoader<A, ?>> modelLoaders = getOrCreateLoaders(getClassOf(model));
        if (modelLoaders.isEmpty()) {
            // A class with no loaders at all is reported without a candidate list.
            throw new ComponentRegistry.NoModelLoaderException(model);
        } else {
            int size = modelLoaders.size();
            // Stays the shared empty list until the first accepting loader is found, so no list is
            // allocated when nothing matches.
            List<ModelLoader<A, ?>> filteredLoaders = Collections.emptyList();
            boolean isEmptyList = true;
            for (int i = 0; i < size; ++i) {
                ModelLoader<A, ?> loader = modelLoaders.get(i);
                if (loader.handles(model)) {
                    if (isEmptyList) {
                        // Capacity size - i is the most loaders that can still match, for example
                        // size 5 with the first match at i = 2 gives room for 3.
                        filteredLoaders = new ArrayList(size - i);
                        isEmptyList = false;
                    }
                    filteredLoaders.add(loader);
                }
            }
            if (filteredLoaders.isEmpty()) {
                // The exception carries every loader for the class, none of which handled this
                // particular instance.
                throw new ComponentRegistry.NoModelLoaderException(model, modelLoaders);
            } else {
                return filteredLoaders;
            }
        }
    }

    @NonNull
    public final synchronized <A> List<ModelLoader<A, ?>> getOrCreateLoaders(@NonNull Class<A> modelClass) {
        List<ModelLoader<A, ?>> loaders = this.cache.get(modelClass);
        if (loaders == null) {
            // The list is wrapped as unmodifiable because one cached instance is shared by every
            // caller for that class.
            loaders = Collections.unmodifiableList(this.factory.build(modelClass));
            // Safe from the duplicate check in put, because this runs only after a miss and under
            // the same lock.
            this.cache.put(modelClass, loaders);
        }

        return loaders;
    }

    @NonNull
    public static <A> Class<A> getClassOf(@NonNull A a) {
        // getClass returns Class of a wildcard type, so an unchecked cast is needed to keep the
        // type parameter A.
        return (Class<A>) a.getClass();
    }

    public static class LoaderCache {
        public final Map<Class<?>, CacheEntry<?>> entries = new HashMap();

        public void clear() {
            this.entries.clear();
        }

        @Nullable
        public <Model> List<ModelLoader<Model, ?>> get(Class<Model> modelClass) {
            CacheEntry<Model> entry = (CacheEntry<Model>) this.entries.get(modelClass);
            return entry == null ? null : entry.loaders;
        }

        public <Model> void put(Class<Model> modelClass, List<ModelLoader<Model, ?>> loaders) {
            // put stores the entry before checking, so on a duplicate the new list has already
            // replaced the old one when the exception is thrown.
            CacheEntry<?> previous = this.entries.put(modelClass, new CacheEntry(loaders));
            if (previous != null) {
                throw new IllegalStateException("Already cached loaders for model: " + modelClass);
            }
        }

        public static class CacheEntry<Model> {
            public final List<ModelLoader<Model, ?>> loaders;

            public CacheEntry(List<ModelLoader<Model, ?>> loaders) {
                this.loaders = loaders;
            }
        }
    }
}
