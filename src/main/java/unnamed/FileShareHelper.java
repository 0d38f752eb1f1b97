/*
 * Static entry points that start a file share, each through a newly created FileSender, plus
 * callback interfaces for errors and ready files.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public abstract class FileShareHelper {

    public interface PathStore {

        String[] list();

        void remove(String name);

        void setValue(String name);

        String contains(String name);

        String getValue(String name);
    }

    public static void shareFile(Context context, String remoteUrl) {
        // Passes null for both the customer id and the error callback.
        shareFileWithCallback(context, remoteUrl, null, null);
    }

    public static void shareFileWithCallback(Context context, String remoteUrl, String customerId, ErrorCallback errorCallback) {
        // A new FileSender per call, so no sender state is shared between shares.
        FileSender sender = new FileSender();
        sender.send(context, remoteUrl, customerId, errorCallback);
    }

    /**
     * Error callback.
     */
    public interface ErrorCallback {
        void onError(Throwable error);
    }

    public interface FileReadyCallback {
        void onFileReady(Context context, String[] wxIds, String fileName, File file, FileSender fileSender);
    }
}
