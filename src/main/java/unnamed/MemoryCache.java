/*
 * Interface for a cache keyed by CacheKey that holds Resource values. It has calls to put, remove,
 * clear and trim, plus a listener type that receives a Resource.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface MemoryCache {

    public interface ResourceRemovedListener {
        void onResourceRemoved(@NonNull Resource<?> resource);
    }

    void clearMemory();

    @Nullable
    Resource<?> put(@NonNull CacheKey cacheKey, @Nullable Resource<?> resource);

    @Nullable
    Resource<?> remove(@NonNull CacheKey cacheKey);

    void setResourceRemovedListener(@NonNull ResourceRemovedListener resourceRemovedListener);

    void trimMemory(int i);
}
