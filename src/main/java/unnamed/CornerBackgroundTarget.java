/*
 * Glide target that sets the loaded drawable as the background of the view held by its
 * CornerBackgroundListener.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public class CornerBackgroundTarget extends BitmapTarget<Drawable> {
    public final CornerBackgroundListener owner;

    public CornerBackgroundTarget(CornerBackgroundListener owner) {
        this.owner = owner;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onResourceReady(@NonNull Drawable resource, @Nullable FilterCallback<? super Drawable> transition) {
        owner.view.setBackground(resource);
    }

    /**
     * Does nothing on clear; the background set in onResourceReady stays on the view.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }
}
