/*
 * Glide model loader that turns a GlideUrl into an InputStream fetch. buildLoadData canonicalizes
 * the url through an optional ModelCache and pairs it with an HttpUrlFetcher that uses the TIMEOUT
 * option. The nested factory hands the same cache, sized 500, to every loader it builds.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.InputStream;

public class HttpGlideUrlLoader implements ModelLoader<GlideUrl, InputStream> {
    /**
     * Timeout in milliseconds passed to HttpUrlFetcher; it stays 2500 unless the request options
     * set it.
     */
    public static final Option<Integer> TIMEOUT =
            Option.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);

    @Nullable
    public final ModelCache<GlideUrl, GlideUrl> modelCache;

    public HttpGlideUrlLoader(@Nullable ModelCache<GlideUrl, GlideUrl> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public LoadData<InputStream> buildLoadData(
            @NonNull GlideUrl model, int width, int height, @NonNull Options options) {
        // Reuse the cached instance of an equal url, caching the model on a miss.
        GlideUrl url = model;
        if (modelCache != null) {
            // Width and height are fixed at 0 in both get and put, so cache entries depend on the
            // url alone.
            url = modelCache.get(model, 0, 0);
            if (url == null) {
                modelCache.put(model, 0, 0, model);
                url = model;
            }
        }
        int timeout = options.get(TIMEOUT);
        return new LoadData<>(url, new HttpUrlFetcher(url, timeout));
    }

    @Override
    public boolean handles(@NonNull GlideUrl url) {
        // Accepts every GlideUrl; no url is rejected.
        return true;
    }

    /**
     * Factory for {@link HttpGlideUrlLoader}s sharing one model cache.
     */
    public static class HttpGlideUrlLoaderFactory
            implements ModelLoaderFactory<GlideUrl, InputStream> {
        public final ModelCache<GlideUrl, GlideUrl> modelCache = new ModelCache<>(500L);

        @NonNull @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new HttpGlideUrlLoader(modelCache);
        }
    }
}
