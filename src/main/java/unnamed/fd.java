/*
 * Decodes an ImageDecoder.Source into a Bitmap on API 28 and later and wraps the result for the
 * caller. a returns true for every source and options. b passes the requested width, height and
 * options to ImageDecoder.decodeBitmap through an lz instance, then wraps the bitmap together with
 * the ld field in an od.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.io.IOException;

/**
 * 使用 ImageDecoder 将 Source 解码为位图
 */
@RequiresApi(api = 28)
public final class fd implements f23<ImageDecoder.Source, Bitmap> {

    public final ld a = new md();

    @Override
    public a23<Bitmap> b(@NonNull ImageDecoder.Source source,
                         int width, int height,
                         @NonNull gl2 options) throws IOException {
        Bitmap bitmap = ImageDecoder.decodeBitmap(source, new lz(width, height, options));
        if (Log.isLoggable("BitmapImageDecoder", Log.VERBOSE)) {
            new StringBuilder()
                    .append("Decoded [").append(bitmap.getWidth()).append("x").append(bitmap.getHeight()).append("]")
                    .append(" for [").append(width).append("x").append(height).append("]");
        }
        return new od(bitmap, a);
    }

    @Override
    public boolean a(@NonNull ImageDecoder.Source source, @NonNull gl2 options) throws IOException {
        return true;
    }
}
