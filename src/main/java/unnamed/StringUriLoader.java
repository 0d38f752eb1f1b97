package unnamed;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.InputStream;

/**
 * A {@link ModelLoader} for translating {@link String} files for local device uris using a wrapped
 * {@link Uri} {@link ModelLoader}.
 */
public class StringUriLoader<Data> implements ModelLoader<String, Data> {
    /**
     * Wrapped loader that does the real work once the string has become a Uri.
     */
    public final ModelLoader<Uri, Data> uriLoader;

    public StringUriLoader(ModelLoader<Uri, Data> uriLoader) {
        this.uriLoader = uriLoader;
    }


    /**
     * Tries to parse a {@link android.net.Uri} from the file path, using
     * {@link Uri#fromFile(java.io.File)} if the path is absolute or has no scheme, or
     * {@link Uri#parse(String)} otherwise.
     *
     * @param model A file path.
     */
    @Nullable
    public static Uri parseUri(String model) {
        // Null or empty strings give no Uri, and buildLoadData then returns null.
        if (TextUtils.isEmpty(model)) {
            return null;
        }
        Uri uri;
        if (model.charAt(0) == '/') {
            uri = toFileUri(model);
        } else {
            Uri parsedUri = Uri.parse(model);
            // Strings without a scheme are treated as file paths
            uri = parsedUri.getScheme() == null ? toFileUri(model) : parsedUri;
        }
        return uri;
    }

    public static Uri toFileUri(String model) {
        return Uri.fromFile(new File(model));
    }

    @Override
    public LoadData<Data> buildLoadData(@NonNull String model, int width, int height,
                                        @NonNull DecodeOptions options) {
        Uri uri = parseUri(model);
        // Returns null when there is no Uri or the wrapped loader refuses it, so handles() can
        // accept every string.
        return uri == null || !uriLoader.handles(uri)
                ? null : uriLoader.buildLoadData(uri, width, height, options);
    }

    @Override
    public boolean handles(@NonNull String model) {
        // Always true; the real check is left to buildLoadData.
        return true;
    }

    /**
     * Factory for loading {@link InputStream}s from {@link String}.
     */
    public static class InputStreamFactory implements Converter<String, InputStream> {

        @NonNull
        @Override
        public ModelLoader<String, InputStream> convert(@NonNull MultiModelLoaderFactory multiFactory) {
            return new StringUriLoader<>(multiFactory.build(Uri.class, InputStream.class));
        }
    }

    /**
     * Factory for loading {@link ParcelFileDescriptor}s from {@link String}s.
     */
    public static class ParcelFileDescriptorFactory implements Converter<String, ParcelFileDescriptor> {

        @NonNull
        @Override
        public ModelLoader<String, ParcelFileDescriptor> convert(@NonNull MultiModelLoaderFactory multiFactory) {
            return new StringUriLoader<>(multiFactory.build(Uri.class, ParcelFileDescriptor.class));
        }
    }

    /**
     * Factory for loading {@link AssetFileDescriptor}s from {@link String}s.
     */
    public static final class AssetFileDescriptorFactory implements Converter<String, AssetFileDescriptor> {

        @Override
        public ModelLoader<String, AssetFileDescriptor> convert(
                @NonNull MultiModelLoaderFactory multiFactory) {
            return new StringUriLoader<>(multiFactory.build(Uri.class, AssetFileDescriptor.class));
        }
    }
}
