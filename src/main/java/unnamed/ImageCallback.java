package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;

/**
 * A Glide bitmap target whose failure callback also names the exception (Glide hands none to a
 * target, so it is null).
 */
public abstract class ImageCallback extends CustomTarget<Bitmap> {

    public abstract void onLoadFailed(Exception e, Drawable errorDrawable);

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        onLoadFailed(null, errorDrawable);
    }
}
