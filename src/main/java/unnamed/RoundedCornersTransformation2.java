/*
 * Glide bitmap transformation that rounds an image's corners with a fixed radius. Its disk cache
 * key, equals and hashCode are all derived from that radius, so transformations with equal radii
 * share cached results.
 */
package unnamed;

import com.bumptech.glide.util.Util;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/** Simple transformation that adds rounded corners to images. */
public final class RoundedCornersTransformation2 extends BitmapTransformation {

  public static final byte[] ID_BYTES =
      "com.bumptech.glide.load.resource.bitmap.RoundedCorners".getBytes(CacheKey.CHARSET);

  public final int roundingRadius;

  public RoundedCornersTransformation2(int roundingRadius) {
    // A radius of 0 or less is rejected here, so every instance has a positive radius.
    Preconditions2.checkArgument(roundingRadius > 0, "roundingRadius must be greater than 0.");
    this.roundingRadius = roundingRadius;
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    messageDigest.update(ID_BYTES);
    // The radius is appended as four big-endian bytes after ID_BYTES, so radius 8 adds 00 00 00 08
    // and a different radius gives a different key.
    messageDigest.update(ByteBuffer.allocate(4).putInt(roundingRadius).array());
  }

  @Override
  public Bitmap transform(
      @NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
    return BitmapTransforms.roundCorners(pool, toTransform, roundingRadius);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof RoundedCornersTransformation2 && roundingRadius ==
        ((RoundedCornersTransformation2) o).roundingRadius;
  }

  @Override
  public int hashCode() {
    return Util.hashCode(-569625254, Util.hashCode(roundingRadius));
  }
}
