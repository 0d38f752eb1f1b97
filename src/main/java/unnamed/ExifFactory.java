/*
 * Builds a platform ExifInterface for a file path, throwing NullPointerException with a message
 * when the path is null.
 */
package unnamed;

import android.media.ExifInterface;

import java.io.IOException;

public final class ExifFactory {

    public static ExifInterface create(String path) throws IOException {
        if (path != null) {
            return new ExifInterface(path);
        }

        throw new NullPointerException("filename should not be null");
    }
}
