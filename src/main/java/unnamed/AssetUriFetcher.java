/*
 * Opens files bundled in the app's assets. canHandle accepts a file-scheme uri whose first path
 * segment is android_asset. load strips the fixed prefix from the uri, opens the rest of the path
 * through the AssetManager, and returns the stream tagged as a disk source. The AssetManager is
 * fetched lazily on the first load.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;

/**
 * Fetches a stream source from a local asset path.
 */
public class AssetUriFetcher extends UriLoader {

    /**
     * The prefix is 22 characters long.
     */
    public static final int ASSET_PREFIX_LENGTH = "file:///android_asset/".length();

    public final Object lock = new Object();
    public final Context context;
    public AssetManager assetManager;

    public AssetUriFetcher(Context context) {
        this.context = context;
    }

    public static String getAssetPath(DataRequest request) {
        return request.uri.toString().substring(ASSET_PREFIX_LENGTH);
    }

    @Override
    public boolean canHandle(DataRequest request) {
        Uri uri = request.uri;
        return "file".equals(uri.getScheme())
                && !uri.getPathSegments().isEmpty()
                && "android_asset".equals(uri.getPathSegments().get(0));
    }

    @Override
    public LoadData load(DataRequest request, int priority) throws IOException {
        if (assetManager == null) {
            synchronized (lock) {
                // The second null check stops a caller that waited on the lock from fetching the
                // manager again.
                if (assetManager == null) {
                    assetManager = context.getAssets();
                }
            }
        }

        StreamSource source = IoSinksKt.streamSource(assetManager.open(getAssetPath(request)));
        return new LoadData(source, ImageRequestBuilder.DataSource.DISK);
    }

}
