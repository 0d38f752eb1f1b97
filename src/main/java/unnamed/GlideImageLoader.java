/*
 * Implements ImageEngine with Glide. Full images load as given, while grid and sized images are
 * resized and center-cropped. Each of the three loading methods skips the load when
 * ActivityCompatHelper rejects the context. One shared instance is created lazily by getInstance.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

/**
 * glide图片加载
 */
public class GlideImageLoader implements ImageEngine {

    public static GlideImageLoader instance;

    /**
     * Double-checked: the lock is taken only while the instance is still null, so later calls
     * return without synchronizing.
     */
    public static GlideImageLoader getInstance() {
        if (instance == null) {
            synchronized (GlideImageLoader.class) {
                if (instance == null) {
                    instance = new GlideImageLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Pausing and resuming are no-ops here.
     */
    @Override
    public void pauseRequests(Context context) {
    }

    @Override
    public void resumeRequests(Context context) {
    }

    /**
     * Album covers are not loaded; the view keeps its current image.
     */
    @Override
    public void loadAlbumCover(Context context, String path, ImageView imageView) {

    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String path, @NonNull ImageView imageView) {
        // Nothing is loaded when ActivityCompatHelper rejects the context; the image view is left as it
        // was.
        if (!ActivityCompatHelper.assertValidRequest(context))
            return;
        Glide.with(context).load(path).into(imageView);
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String path, @NonNull ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context))
            return;
        // Grid thumbnails are decoded at 200 by 200 and center-cropped to fill the cell.
        Glide.with(context).load(path).override(200, 200).centerCrop().into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String path, int width, int height) {
        if (!ActivityCompatHelper.assertValidRequest(context))
            return;
        // Builds the same request as loadGridImage, sized to the requested width and height.
        Glide.with(context).load(path).override(width, height).centerCrop().into(imageView);
    }

}
