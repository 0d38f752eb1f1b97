/*
 * Caches values by model, width and height in an LruCache, and draws its ModelKey objects from a
 * shared pool so a lookup does not need a new key each time. get borrows a key, queries, and
 * returns the key at once; put hands its key to the cache, which sends it back to the pool when
 * the entry is evicted.
 */
package unnamed;

import com.bumptech.glide.util.Util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.Queue;

public class ModelCache<A, B> {
    public final LruCache<ModelKey<A>, B> cache;

    public ModelCache(long size) {
        cache = new LruCache<ModelKey<A>, B>(size) {
            @Override
            public void onItemEvicted(@NonNull ModelKey<A> key, @Nullable B item) {
                // Sends the evicted entry's key back to the pool so obtain can reuse it.
                key.release();
            }
        };
    }

    @Nullable
    public B get(A model, int width, int height) {
        ModelKey<A> key = ModelKey.obtain(model, width, height);
        B result = cache.get(key);
        // The lookup key only serves this query, so it is released at once; the stored entry keeps
        // the key it got in put.
        key.release();
        return result;
    }

    public void put(A model, int width, int height, B resource) {
        ModelKey<A> key = ModelKey.obtain(model, width, height);
        // Not released here: the cache keeps this key as the entry's key until eviction.
        cache.put(key, resource);
    }

    @VisibleForTesting
    public static final class ModelKey<A> {
        /**
         * Shared by every ModelCache; obtain and release both synchronize on the queue before
         * touching it.
         */
        public static final Queue<ModelKey<?>> POOL = Util.createQueue(0);
        public int width;
        public int height;
        public A model;

        @SuppressWarnings("unchecked")
        public static <A> ModelKey<A> obtain(A model, int width, int height) {
            ModelKey<A> key;
            synchronized (POOL) {
                key = (ModelKey<A>) POOL.poll();
            }
            if (key == null) {
                key = new ModelKey<>();
            }
            // A reused key still holds its old fields until init overwrites all three.
            key.init(model, width, height);
            return key;
        }

        public final void init(A model, int width, int height) {
            this.model = model;
            this.width = width;
            this.height = height;
        }

        public void release() {
            synchronized (POOL) {
                POOL.offer(this);
            }
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof ModelKey) {
                ModelKey<?> other = (ModelKey<?>) o;
                return width == other.width
                        && height == other.height
                        && model.equals(other.model);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // For height 2 and width 3: 31 * 2 + 3 = 65, then 31 * 65 + model.hashCode().
            int result = height;
            result = 31 * result + width;
            result = 31 * result + model.hashCode();
            return result;
        }
    }
}
