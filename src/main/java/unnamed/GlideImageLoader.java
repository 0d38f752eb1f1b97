package unnamed;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * glide图片加载
 */
public class GlideImageLoader implements ImageEngine {

    /**
     * Created on first getInstance call; the second null check inside the lock stops two racing
     * threads from both constructing one.
     */
    public static GlideImageLoader instance;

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

    @Override
    public void clearMemoryCache(Context context) {
    }

    @Override
    public void clearDiskCache(Context context) {
    }

    @Override
    public void loadGifImage(Context context, String path, ImageView imageView) {

    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String path, @NonNull ImageView imageView) {
        // Nothing is loaded when ContextUtils rejects the context; the image view is left as it
        // was.
        if (!ContextUtils.isValid(context))
            return;
        com.bumptech.glide.a.u(context).w(path).C0(imageView);
    }

    @Override
    public void loadThumbnail(@NonNull Context context, @NonNull String path, @NonNull ImageView imageView) {
        if (!ContextUtils.isValid(context))
            return;
        com.bumptech.glide.a.u(context).w(path).Y(200, 200).c().C0(imageView);
    }

    @Override
    public void loadResizedImage(Context context, ImageView imageView, String path, int width, int height) {
        if (!ContextUtils.isValid(context))
            return;
        // Builds the same request as loadThumbnail.
        com.bumptech.glide.a.u(context).w(path).Y(200, 200).c().C0(imageView);
    }

}
