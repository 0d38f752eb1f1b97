/*
 * Glide calls handles first, and only the Uris it accepts reach buildLoadData. That method wraps
 * the full Uri string and passes the size and options through unchanged. The nested factory plugs
 * in whichever GlideUrl-to-InputStream loader is registered.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Handles {@link Uri}s with the scheme http or https by passing them as {@link GlideUrl}s
 * to another loader.
 */
public class HttpUriLoader<Data> implements ModelLoader<Uri, Data> {
    /**
     * Matching is exact and case-sensitive. A Uri with no scheme gives null, which is not in the
     * set, so it is rejected.
     */
    public static final Set<String> SCHEMES =
            Collections.unmodifiableSet(new HashSet<>(Arrays.asList("http", "https")));

    public final ModelLoader<GlideUrl, Data> dataLoader;

    public HttpUriLoader(ModelLoader<GlideUrl, Data> dataLoader) {
        this.dataLoader = dataLoader;
    }

    @Override
    public ModelLoader.LoadData<Data> buildLoadData(@NonNull Uri model, int width, int height,
                                               @NonNull Options options) {
        GlideUrl url = new GlideUrl(model.toString());
        return dataLoader.buildLoadData(url, width, height, options);
    }

    @Override
    public boolean handles(@NonNull Uri model) {
        return SCHEMES.contains(model.getScheme());
    }

    public static class HttpUriFactory
            implements ModelLoaderFactory<Uri, InputStream> {

        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new HttpUriLoader<>(multiFactory.build(GlideUrl.class, InputStream.class));
        }

    }
}
