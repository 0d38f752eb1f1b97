package unnamed;

import android.graphics.Bitmap;

/**
 * This receives a loaded bitmap, along with its source and which cache supplied it.
 */
public interface BitmapCallback {
    /**
     * 图片回调
     * @param result 图片
     * @param from 图片来源
     * @param cacheFrom 图片缓存源
     */
    void onBitmapLoaded(Bitmap result, ImageSource from, CacheSource cacheFrom);
}
