/*
 * Defines a file-backed cache keyed by string: it looks up files, saves streams with progress
 * reporting, and saves bitmaps.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public interface DiskCache {
    File get(String key);

    // 保存字节流
    boolean save(String key, InputStream source, StreamUtils.ProgressCallback callback) throws IOException;

    boolean saveBitmap(String key, Bitmap bitmap) throws IOException;
}
