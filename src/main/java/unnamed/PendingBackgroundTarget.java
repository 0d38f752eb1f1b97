/*
 * Glide target that sets the loaded drawable as the background of its owning listener's view.
 * Clearing does nothing, so the last background set stays.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PendingBackgroundTarget extends BitmapTarget<Drawable> {
    public final PendingBackgroundListener owner;

    public PendingBackgroundTarget(PendingBackgroundListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable FilterCallback<? super Drawable> transition) {
        owner.view.setBackground(resource);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }
}
