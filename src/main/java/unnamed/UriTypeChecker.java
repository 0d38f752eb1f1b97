package unnamed;

import android.text.TextUtils;

/**
 * Tells the kinds of path that the photo and video screens get: content URIs, file URIs and
 * network addresses, from their scheme.
 */
public class UriTypeChecker {

    public static boolean isContentUri(String path) {
        return !TextUtils.isEmpty(path) && path.startsWith("content://");
    }

    public static boolean isNetworkUrl(String path) {
        return !TextUtils.isEmpty(path) && (path.startsWith("http://") || path.startsWith("https://"));
    }

    /** A path that is not on this device is never copied. */
    public static boolean isRemotePath(String path) {
        return isNetworkUrl(path);
    }

    /** A URI that the resolver can turn into a file path: content:// or file://. */
    public static boolean isValidUri(String path) {
        return isContentUri(path) || (!TextUtils.isEmpty(path) && path.startsWith("file://"));
    }
}
