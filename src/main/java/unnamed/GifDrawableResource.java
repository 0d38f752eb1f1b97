/*
 * Adapts a Glide GifDrawable to the DrawableResource base and reports GifDrawable as the resource
 * class. initialize calls prepareToDraw on what e() returns, and recycle stops the animation
 * before calling k().
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public class GifDrawableResource extends DrawableResource<GifDrawable> {
    public GifDrawableResource(GifDrawable drawable) {
        super(drawable);
    }

    @NonNull
    @Override
    public Class<GifDrawable> getResourceClass() {
        return GifDrawable.class;
    }

    @Override
    public int getSize() {
        return drawable.i();
    }

    @Override
    public void initialize() {
        drawable.e().prepareToDraw();
    }

    @Override
    public void recycle() {
        drawable.stop();
        drawable.k();
    }
}
