/*
 * Memory cache of resources that weighs each entry by its own size and tells an optional listener
 * about evicted entries.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.ComponentCallbacks2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A MemoryCache implementation that uses an LruCache internally to store resources and uses size of resource as its
 * size.
 */
public class LruResourceCache extends LruCache<CacheKey, Resource<?>> implements MemoryCache {
  public ResourceRemovedListener listener;

  public LruResourceCache(long size) {
    super(size);
  }

  @Override
  public void setResourceRemovedListener(@NonNull ResourceRemovedListener listener) {
    this.listener = listener;
  }

  @Override
  public int getItemSize(@Nullable Resource<?> item) {
    // A null item gets the base class's size.
    if (item == null) {
      return super.getItemSize(null);
    }
    return item.getSize();
  }

  @Override
  public void onItemEvicted(@NonNull CacheKey key, @Nullable Resource<?> item) {
    // Nothing is reported when no listener is set or the item is null.
    if (listener != null && item != null) {
      listener.onResourceRemoved(item);
    }
  }

  @SuppressLint("InlinedApi")
  @Override
  public void trimMemory(int level) {
    // Background or higher clears everything. UI hidden, or running critical (which is a lower
    // level), halves the cache, e.g. a max of 100 trims to 50. Other running levels leave it
    // unchanged.
    if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
      clearMemory();
    } else if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
        || level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
      trimToSize(getMaxSize() / 2);
    }
  }
}
