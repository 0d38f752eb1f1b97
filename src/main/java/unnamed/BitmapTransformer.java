/*
 * Contract for one bitmap-to-bitmap conversion, paired with a key naming it.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 *   用于定义对原始位图的转换操作。
 */

public interface BitmapTransformer {
    Bitmap transform(Bitmap sourceBitmap);
    String getKey();
}
