/*
 * Decodes a Bitmap from an InputStream on API 28 and above. It copies the whole stream into a
 * ByteBuffer, wraps that as an ImageDecoder.Source, and hands it with the size and options to
 * SourceBitmapDecoder.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.io.InputStream;

@RequiresApi(api = 28)
public final class StreamBitmapDecoder implements ResourceDecoder<InputStream, Bitmap> {
  public final SourceBitmapDecoder decoder = new SourceBitmapDecoder();

  @Override
  public Resource<Bitmap> decode(
      @NonNull InputStream is, int width, int height, @NonNull DecodeOptions options)
      throws IOException {
    ImageDecoder.Source source = ImageDecoder.createSource(StreamUtils.toByteBuffer(is));
    return decoder.decode(source, width, height, options);
  }

  @Override
  public boolean handles(@NonNull InputStream source, @NonNull DecodeOptions options)
      throws IOException {
    // Claims every stream without reading it, so this decoder accepts any input it is offered.
    return true;
  }
}
