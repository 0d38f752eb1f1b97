package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A size-bounded cache backed by an access-ordered {@link LinkedHashMap};
 * the least recently used items are evicted first.
 *
 * @param <T> The type of the unique identifier for the item.
 * @param <Y> The type of the item.
 */
public class LruCache<T, Y> {

    /**
     * Called when an item is evicted from (or replaced in) the cache.
     */
    public void onItemEvicted(@NonNull T key, @Nullable Y item) {
        //empty block
    }

    /**
     * accessOrder true makes get and put move an entry to the tail. The head is therefore always
     * the least recently used entry, and trimToSize removes it first.
     */
    private final Map<T, Entry<Y>> map = new LinkedHashMap<>(100, 0.75f /* loading factor */, true);
    private final long initialMaxSize;
    private long size;
    private long maxSize;

    public LruCache(long size) {
        initialMaxSize = size;
        this.maxSize = size;
    }

    /**
     * Returns the maximum sum of the sizes of the items in the cache before eviction.
     */
    public synchronized long getMaxSize() {
        return maxSize;
    }

    /**
     * Removes all items from the cache.
     */
    public void clearMemory() {
        // Evicts every entry, calling onItemEvicted for each.
        trimToSize(0);
    }

    /**
     * Returns the size of the given item; 1 by default.
     */
    public int getItemSize(@Nullable Y item) {
        return 1;
    }

    /**
     * Trims the cache to the current {@link #maxSize}.
     */
    public final void trimToMaxSize() {
        trimToSize(maxSize);
    }

    /**
     * @return the corresponding value
     */
    @Nullable
    public synchronized Y get(@NonNull T key) {
        final Entry<Y> entry = map.get(key);
        return entry != null ? entry.value : null;
    }

    /**
     * @return the previous (to be replaced) value
     */
    @Nullable
    public synchronized Y put(@NonNull T key, @Nullable Y item) {
        // An item whose size is >= maxSize is never stored. It is reported as evicted, returns
        // null and leaves any existing entry alone. With the default size of 1, a maxSize of 1
        // stores nothing.
        int itemSize = getItemSize(item);
        long fullItemSize = itemSize;
        if (fullItemSize >= maxSize) {
            onItemEvicted(key, item);
            return null;
        }
        // A null item adds no size and is stored as a null entry.
        if (item != null) {
            size += fullItemSize;
        }

        final Entry<Y> entry = map.put(key, (item != null ? new Entry<>(item, itemSize) : null));
        if (entry != null) {
            size -= entry.size;

            // Replacing a key with an equal item does not trigger the eviction callback.
            if (!entry.value.equals(item)) {
                onItemEvicted(key, entry.value);
            }
        }

        // Trimming removes the oldest entries. The new entry sits at the tail.
        trimToMaxSize();
        return entry != null ? entry.value : null;
    }

    /**
     * @return the removed value (or null, if the key wasn't found)
     */
    @Nullable
    public synchronized Y remove(@NonNull T key) {
        final Entry<Y> entry = map.remove(key);
        if (entry == null) {
            return null;
        }
        size -= entry.size;
        return entry.value;
    }

    /**
     * Removes every item from the cache until
     * it's under the given size.
     *
     * @param size The maximum allowed size this cache's items.
     */
    public synchronized void trimToSize(long size) {
        Map.Entry<T, Entry<Y>> last;
        Entry<Y> toRemove;
        T key;

        // Each pass takes a fresh iterator and removes the head entry. Size drops before the
        // callback runs.
        while (this.size > size) {
            Iterator<Map.Entry<T, Entry<Y>>> iterator = map.entrySet().iterator();
            last = iterator.next();
            toRemove = last.getValue();
            if (toRemove != null) {
                this.size -= toRemove.size;
            }
            key = last.getKey();
            iterator.remove();
            onItemEvicted(key, toRemove != null ? toRemove.value : null);
        }
    }

    public static final class Entry<Y> {
        /**
         * The item associated to the unique identifier.
         */
        public final Y value;

        /**
         * The size of the entry.
         */
        public final int size;

        public Entry(Y value, int size) {
            this.value = value;
            this.size = size;
        }
    }
}
