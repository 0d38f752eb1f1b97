/*
 * Wraps the system DownloadManager. enqueueDownload starts a download into the public Downloads
 * folder and returns its id. The query methods take that id to look up the local file URI, the
 * status code, or the content URI of the finished file. One shared instance is created lazily by
 * getInstance.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

public class DownloadHelper {
    public static DownloadHelper instance;
    public Context appContext;
    public DownloadManager downloadManager;

    public DownloadHelper(Context context) {
        this.downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        this.appContext = context.getApplicationContext();
    }

    /**
     * The context given on the first call decides which DownloadManager is kept; contexts passed
     * on later calls are ignored.
     */
    public static DownloadHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadHelper(context);
        }
        return instance;
    }

    public DownloadManager getDownloadManager() {
        return this.downloadManager;
    }

    public String getLocalUri(long downloadId) {
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(new long[]{downloadId});
        // The filter limits the query to the single row for this id; the cursor is closed in
        // finally, even when the column lookup throws.
        Cursor cursor = this.downloadManager.query(query);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getString(cursor.getColumnIndexOrThrow("local_uri"));
                }
            } finally {
                cursor.close();
            }
        }
        // Null when the query yields no cursor or no row for the id.
        return null;
    }

    public int getDownloadStatus(long downloadId) {
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(new long[]{downloadId});
        Cursor cursor = this.downloadManager.query(query);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                }
            } finally {
                cursor.close();
            }
        }
        // -1 means no row exists for the id; it matches none of DownloadManager's STATUS_
        // constants.
        return -1;
    }

    public Uri getDownloadedUri(long downloadId) {
        return this.downloadManager.getUriForDownloadedFile(downloadId);
    }

    public long enqueueDownload(String url, String title, String description, String fileName) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // The notification shows during the download and stays after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file is saved in the shared Downloads directory under fileName, so two downloads
        // given the same fileName target the same path.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        request.setTitle(title);
        request.setDescription(description);
        return this.downloadManager.enqueue(request);
    }
}
