/*
 * Converts a file Uri into a content Uri from the app's FileProvider, whose authority is the
 * package name plus ".imagePicker.provider".
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class UriUtils {
    /**
     * 将文件uri转成provider uri
     *
     * @param uri     文件uri
     */
    public static Uri getProviderUri(Context context, Uri uri) {
        // uri.getPath() must lie inside a path this provider exposes; otherwise
        // FileProvider.getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(
                context,
                context.getApplicationContext().getPackageName() + ".imagePicker.provider",
                new File(uri.getPath()));
    }

    /**
     * Delegates to getProviderUri and returns the same result.
     */
    public static Uri getContentUri(Context context, Uri uri) {
        return getProviderUri(context, uri);
    }
}
