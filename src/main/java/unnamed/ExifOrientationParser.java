/*
 * Plugs into Glide as an ImageHeaderParser that reports UNKNOWN for every image type and reads
 * only the EXIF orientation, using the AndroidX ExifInterface. The ByteBuffer form converts the
 * buffer to a stream through ByteBufferStreams and reuses the stream form. The class needs API
 * level 27.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

@RequiresApi(27)
public final class ExifOrientationParser implements ImageHeaderParser {
  @NonNull
  @Override
  public ImageType getType(@NonNull ByteBuffer byteBuffer) {
    return ImageType.UNKNOWN;
  }

  @NonNull
  @Override
  public ImageType getType(@NonNull InputStream inputStream) {
    return ImageType.UNKNOWN;
  }

  @Override
  public int getOrientation(@NonNull InputStream inputStream, @NonNull ArrayPool arrayPool) throws IOException {
    ExifInterface exif = new ExifInterface(inputStream);
    // A missing orientation tag defaults to ORIENTATION_NORMAL, so only an explicit 0 turns into
    // UNKNOWN_ORIENTATION.
    int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
    // an undefined orientation (0) is reported as unknown
    return orientation == 0 ? UNKNOWN_ORIENTATION : orientation;
  }

  @Override
  public int getOrientation(@NonNull ByteBuffer byteBuffer, @NonNull ArrayPool arrayPool) throws IOException {
    return getOrientation(ByteBufferStreams.toInputStream(byteBuffer), arrayPool);
  }
}
