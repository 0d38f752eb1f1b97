/*
 * Copies a raw resource into the app's private file storage in 8048-byte chunks. One method copies
 * unconditionally and overwrites. The other checks a path first and copies only when no file
 * exists there.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ResourceCopier {
    public static void copyRawResourceToFile(Context context, int resId,
                                             String filePath) throws IOException {

        // openFileOutput takes a file name inside the app's files directory, not a path, and
        // MODE_PRIVATE truncates an existing file.
        try (FileOutputStream fileOutputStream = context.openFileOutput(filePath, Context.MODE_PRIVATE);
             InputStream dataInputStream = context.getResources().openRawResource(resId)) {
            int readCount = 0;
            byte[] buffer = new byte[8048];
            // read returns -1 only at end of stream; a short read writes only readCount bytes from
            // the buffer.
            while ((readCount = dataInputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, readCount);
            }
            fileOutputStream.flush();
        }
    }

    public static void copyRawResourceIfMissing(Context context, int resId,
                                                String fileAbsPath) throws IOException {
        File file = new File(fileAbsPath);
        // An existing file is left untouched, even if its content differs from the resource.
        if (!file.exists()) {
            copyRawResourceToFile(context, resId, file.getName());
        }
    }
}
