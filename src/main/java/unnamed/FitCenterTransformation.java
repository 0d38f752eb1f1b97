/*
 * Scales bitmaps to fit centered within the target size. Its cache identity is fixed: every
 * instance is equal, hashes the same and feeds the same ID bytes into the digest.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public class FitCenterTransformation extends BaseTransformation {
    public static final byte[] ID_BYTES =
            "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(CacheKey.CHARSET);

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform,
                               int outWidth, int outHeight) {
        return TransformUtils.fitCenter(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public void updateDigest(@NonNull MessageDigest messageDigest) {
        // Constant bytes, so cache keys built from any instance of this transformation match.
        messageDigest.update(ID_BYTES);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FitCenterTransformation;
    }

    @Override
    public int hashCode() {
        return 1572326941;
    }
}
