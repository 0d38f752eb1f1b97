/*
 * Receives the cropped, rounded drawable from Glide and sets it as the background of the view held
 * by its RoundedBackgroundListener.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public class RoundedBackgroundTarget extends BitmapTarget<Drawable> {
    public final RoundedBackgroundListener owner;

    public RoundedBackgroundTarget(RoundedBackgroundListener owner) {
        this.owner = owner;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onResourceReady(@NonNull Drawable resource, @Nullable FilterCallback<? super Drawable> transition) {
        owner.view.setBackground(resource);
    }

    /**
     * Does nothing on clear, so the view keeps its last background.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }
}
