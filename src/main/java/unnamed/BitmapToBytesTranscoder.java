/*
 * Compresses the bitmap held by a resource into an in-memory byte stream, using a fixed format and
 * quality, and returns the bytes as a new resource.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;

/**
 * A simple {@link ResourceTransformer} that converts {@link Bitmap}s to byte arrays using {@link Bitmap#compress}.
 */
public class BitmapToBytesTranscoder implements ResourceTransformer<Bitmap, byte[]> {

    public final Bitmap.CompressFormat format;
    public final int quality;

    public BitmapToBytesTranscoder() {
        this(Bitmap.CompressFormat.JPEG, 100);
    }

    public BitmapToBytesTranscoder(@NonNull Bitmap.CompressFormat format, int quality) {
        this.format = format;
        this.quality = quality;
    }

    @Nullable
	@Override
	public Resource<byte[]> transform(@NonNull Resource<Bitmap> resource,
			@NonNull EncoderOptions encoderOptions) {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		resource.get().compress(format, quality, os);
		// The source resource is recycled only after its pixels have been written to the stream,
		// because the returned bytes no longer depend on it.
		resource.recycle();
		return new BytesResource(os.toByteArray());
	}
}
