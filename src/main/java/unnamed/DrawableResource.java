/*
 * Wraps a drawable as a resource. get hands out a new drawable from the wrapped one's
 * ConstantState when there is one, so callers do not share one instance's mutable state, and
 * otherwise returns the wrapped drawable itself. initialize calls prepareToDraw on the bitmap, or
 * on a GIF's first frame, before first use.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public abstract class DrawableResource<T extends Drawable> implements Resource<T>, Initializable {
    public final T drawable;

    public DrawableResource(T drawable2) {
        // The constructor argument is passed through Preconditions2.checkNotNull before it is
        // stored.
        drawable = (T) Preconditions2.checkNotNull(drawable2);
    }

    @Override
    @NonNull
    public final T get() {
        Drawable.ConstantState constantState = drawable.getConstantState();
        if (constantState == null)
            return drawable;
        return (T) constantState.newDrawable();
    }

    @Override
    public void initialize() {
        if (drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
        } else if (drawable instanceof GifDrawable) {
            ((GifDrawable) drawable).getFirstFrame().prepareToDraw();
        }
    }

}
