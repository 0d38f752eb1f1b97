/*
 * Accepts every Drawable, since a always returns true, and in b hands the drawable to uf2.c while
 * ignoring the requested width, height and options.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DrawableDecoder implements f23<Drawable, Drawable> {
    @Override
    public boolean a(@NonNull Drawable drawable, @NonNull gl2 options) {
        return true;
    }

    @Override
    @Nullable
    public a23<Drawable> b(@NonNull Drawable drawable, int width, int height, @NonNull gl2 options) {
        return uf2.c(drawable);
    }
}
