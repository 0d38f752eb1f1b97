/*
 * Handles image requests whose URI has the file scheme. It opens the request's stream through the
 * inherited getInputStream and reports the image as loaded from disk. It also reports the EXIF
 * orientation read from the URI's path.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;

public class FileOrientationLoader extends StreamRequestHandler {

    public FileOrientationLoader(Context ctx) {
        super(ctx);
    }

    /**
     * Reads the orientation tag from the file at the URI's path and defaults to normal when the
     * tag is absent; an unreadable file throws IOException.
     */
    public static int getOrientation(Uri uri) throws IOException {
        ExifInterface exif = new ExifInterface(uri.getPath());
        return exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
    }

    @Override
    public boolean canHandle(DataRequest request) {
        return "file".equals(request.uri.getScheme());
    }

    @Override
    public BaseRequestHandler.Result load(DataRequest request, int maxSize) throws IOException {
        StreamSource source = IoSinksKt.streamSource(getInputStream(request));
        return new BaseRequestHandler.Result(null, source,
                ImageRequestBuilder.LoadedFrom.DISK,
                getOrientation(request.uri));
    }

}
