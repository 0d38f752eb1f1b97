/*
 * Caches one directory path per media type in a static map, filled lazily from the app's external
 * files folders with the cache directory as fallback.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.HashMap;

public final class StoragePathCache {
    public static final int PICTURE = 1;
    public static final int MOVIE = 2;
    public static final int MUSIC = 3;

    public static final HashMap<Integer, String> pathCache = new HashMap<>();

    public static void clearCache() {
        pathCache.clear();
    }

    public static String getPath2(Context context, int subPathType) {
        // A miss fills all missing entries at once; the result is still null for a type other than
        // PICTURE, MOVIE or MUSIC, or when the context is not alive.
        String path = pathCache.get(subPathType);
        if (path == null) {
            initPaths(context);
            path = pathCache.get(subPathType);
        }
        return path;
    }

    public static void initPaths(Context context) {
        if (!ActivityUtil.isContextAlive(context)) {
            return;
        }

        if (pathCache.get(PICTURE) == null) {
            File file = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            // The external folder is used only if it is non-null and exists; otherwise the
            // internal cache directory path is stored for this type.
            pathCache.put(PICTURE, file != null && file.exists() ? file.getPath() : context.getCacheDir().getPath());
        }
        if (pathCache.get(MOVIE) == null) {
            File file = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
            pathCache.put(MOVIE, file != null && file.exists() ? file.getPath() : context.getCacheDir().getPath());
        }
        if (pathCache.get(MUSIC) == null) {
            File file = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
            pathCache.put(MUSIC, file != null && file.exists() ? file.getPath() : context.getCacheDir().getPath());
        }
    }
}
