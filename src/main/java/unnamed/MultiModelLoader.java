/*
 * Combines several model loaders into one. handles is true if any inner loader handles the model,
 * and buildLoadData gathers a fetcher from each inner loader that handles it into one
 * MultiFetcher. MultiFetcher runs those fetchers one at a time in list order and moves to the next
 * when one returns null data or fails, recording each failure in a list taken from the shared
 * pool. When the last fetcher gives nothing, the caller's callback gets a LoadException holding a
 * copy of the failures. cleanup gives the list back to the pool and cleans up every fetcher.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class MultiModelLoader<Model, Data> implements ModelLoader<Model, Data> {
    public final Pools.Pool<List<Throwable>> exceptionListPool;
    public final List<ModelLoader<Model, Data>> modelLoaders;

    public MultiModelLoader(@NonNull List<ModelLoader<Model, Data>> list, @NonNull Pools.Pool<List<Throwable>> pool) {
        this.modelLoaders = list;
        this.exceptionListPool = pool;
    }

    @Override
    public boolean handles(@NonNull Model model) {
        Iterator<ModelLoader<Model, Data>> it = this.modelLoaders.iterator();
        while (it.hasNext()) {
            if (it.next().handles(model)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public ModelLoader.LoadData<Data> buildLoadData(@NonNull Model model, int i, int i2, @NonNull EncoderOptions encoderOptions) {
        int size = this.modelLoaders.size();
        ArrayList arrayList = new ArrayList(size);
        CacheKey cacheKey = null;
        for (int i3 = 0; i3 < size; i3++) {
            ModelLoader<Model, Data> modelLoader = this.modelLoaders.get(i3);
            if (modelLoader.handles(model)) {
                ModelLoader.LoadData<Data> loadDataBuildLoadData = modelLoader.buildLoadData(model, i, i2, encoderOptions);
                if (loadDataBuildLoadData != null) {
                    // Each hit overwrites cacheKey, while the fetchers keep list order. For
                    // example, if loaders A and C yield data, the fetchers are [A, C] and the key
                    // is C's source key.
                    cacheKey = loadDataBuildLoadData.sourceKey;
                    arrayList.add(loadDataBuildLoadData.fetcher);
                }
            }
        }
        // Returns null when no fetcher was gathered or when the last gathered source key is null.
        return (arrayList.isEmpty() || cacheKey == null) ? null : new ModelLoader.LoadData<>(cacheKey, new MultiFetcher(arrayList, this.exceptionListPool));
    }

    @Override
    public String toString() {
        return "MultiModelLoader{modelLoaders=" + Arrays.toString(this.modelLoaders.toArray()) + '}';
    }

    public static class MultiFetcher<Data> implements DataFetcher<Data>, DataFetcher.DataCallback<Data> {
        public DataFetcher.DataCallback<? super Data> callback;
        public int currentIndex;

        @Nullable
        public List<Throwable> exceptions;
        public boolean isCancelled;
        public Priority priority;
        public final Pools.Pool<List<Throwable>> pool;
        public final List<DataFetcher<Data>> fetchers;

        public MultiFetcher(@NonNull List<DataFetcher<Data>> list, @NonNull Pools.Pool<List<Throwable>> pool) {
            this.pool = pool;
            // getDataClass and getDataSource read index 0, so they rely on the list holding at
            // least one fetcher.
            Preconditions2.checkNotEmpty(list);
            this.fetchers = list;
            this.currentIndex = 0;
        }

        @Override
        @NonNull
        public Class<Data> getDataClass() {
            // Only the first fetcher is asked, so every fetcher in the list is expected to produce
            // the same data class.
            return this.fetchers.get(0).getDataClass();
        }

        @Override
        public void cleanup() {
            List<Throwable> list = this.exceptions;
            if (list != null) {
                this.pool.release(list);
            }
            // Clearing the field after release stops a second cleanup from releasing the same list
            // again.
            this.exceptions = null;
            Iterator<DataFetcher<Data>> it = this.fetchers.iterator();
            while (it.hasNext()) {
                it.next().cleanup();
            }
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super Data> dataCallback) {
            // priority and callback are stored so that startNextOrFail can restart the chain on
            // the next fetcher with the same arguments.
            this.priority = priority;
            this.callback = dataCallback;
            this.exceptions = this.pool.acquire();
            // This instance is passed as the callback, so the inner fetcher's result comes back
            // through onDataReady or onLoadFailed here before it reaches the caller.
            this.fetchers.get(this.currentIndex).loadData(priority, this);
            // If cancel arrived while the fetcher was starting, cancel runs again now that the
            // current fetcher has begun.
            if (this.isCancelled) {
                cancel();
            }
        }

        @Override
        public void cancel() {
            this.isCancelled = true;
            Iterator<DataFetcher<Data>> it = this.fetchers.iterator();
            while (it.hasNext()) {
                it.next().cancel();
            }
        }

        @Override
        public void onDataReady(@Nullable Data data) {
            if (data != null) {
                // Non-null data ends the chain. Null data is handled like a failure but adds no
                // exception.
                this.callback.onDataReady(data);
            } else {
                startNextOrFail();
            }
        }

        @Override
        public void onLoadFailed(@NonNull Exception exc) {
            // Each failure is appended before moving on, so the final LoadException lists failures
            // in fetcher order.
            Preconditions2.checkNotNull(this.exceptions).add(exc);
            startNextOrFail();
        }

        @Override
        @NonNull
        public DataSource2 getDataSource() {
            // Like getDataClass, this reports the first fetcher's source even when a later fetcher
            // supplied the data.
            return this.fetchers.get(0).getDataSource();
        }

        public final void startNextOrFail() {
            // Once cancelled, no further fetcher is started and the callback receives nothing.
            if (this.isCancelled) {
                return;
            }
            // With three fetchers, a failure at index 0 starts index 1 and a failure at index 1
            // starts index 2. A failure at index 2 reaches size - 1 and is reported.
            if (this.currentIndex < this.fetchers.size() - 1) {
                this.currentIndex++;
                loadData(this.priority, this.callback);
            } else {
                Preconditions2.checkNotNull(this.exceptions);
                // The failures are copied into a new ArrayList because the pooled list can be
                // released by cleanup and then reused.
                this.callback.onLoadFailed(new LoadException("Fetch failed", new ArrayList(this.exceptions)));
            }
        }
    }
}
