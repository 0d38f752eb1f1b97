/*
 * Sets each drawable Glide delivers as the background of the listener's view.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public class PlainBackgroundTarget extends BitmapTarget<Drawable> {
    public final PlainBackgroundListener owner;

    public PlainBackgroundTarget(PlainBackgroundListener owner) {
        this.owner = owner;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onResourceReady(@NonNull Drawable resource, @Nullable FilterCallback<? super Drawable> transition) {
        owner.view.setBackground(resource);
    }


    /**
     * The drawable passed on clear is ignored; the view keeps whatever background was set last.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable errorDrawable) {

    }
}
