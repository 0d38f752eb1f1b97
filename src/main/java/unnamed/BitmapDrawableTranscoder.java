/*
 * Converts a Bitmap resource into a BitmapDrawable resource using the Resources given at
 * construction.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BitmapDrawableTranscoder implements ResourceTransformer<Bitmap, BitmapDrawable> {
  public final Resources resources;

  public BitmapDrawableTranscoder(@NonNull Resources resources) {
    this.resources = Preconditions2.checkNotNull(resources);
  }

  @Nullable
  @Override
  public Resource<BitmapDrawable> transform(@NonNull Resource<Bitmap> toTranscode, @NonNull EncoderOptions options) {
    // The options argument is ignored; the result comes wholly from BitmapDrawableResource.wrap
    // with the stored Resources.
    return BitmapDrawableResource.wrap(resources, toTranscode);
  }
}
