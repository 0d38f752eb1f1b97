/*
 * Gives app-specific Pictures and Movies directories on external storage, each marked with an
 * empty .nomedia file. It falls back to internal app storage when external storage is unavailable.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public class MediaDirectoryProvider {
    public String appName;
    public Context context;

    public MediaDirectoryProvider(Context context) {
        this.context = context;
        this.appName = this.context.getPackageName();
        // Keeps only the last dot-separated part of the package name; for example "a.b.c" becomes
        // "c".
        this.appName = this.appName.substring(this.appName.lastIndexOf(".") + 1);
    }

    public final void createNoMediaFile(String directoryPath) {
        File noMediaFile = new File(directoryPath, ".nomedia");
        // An existing marker is left alone, and a failure to create it is only logged, so the
        // directory path is still returned.
        if (!noMediaFile.exists()) {
            try {
                noMediaFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public String getPicturesDir() {
        File picturesDir = this.context.getExternalFilesDir("Pictures");
        // getExternalFilesDir returns null when external storage is unavailable. The internal
        // files directory is then used, and no .nomedia file is written there.
        if (picturesDir != null) {
            createNoMediaFile(picturesDir.getAbsolutePath());
            return picturesDir.getAbsolutePath();
        } else {
            return this.context.getFilesDir().getAbsolutePath();
        }
    }

    public String getMoviesDir() {
        File moviesDir = this.context.getExternalFilesDir("Movies");
        if (moviesDir != null) {
            createNoMediaFile(moviesDir.getAbsolutePath());
            return moviesDir.getAbsolutePath();
        } else {
            return this.context.getFilesDir().getAbsolutePath();
        }
    }
}
