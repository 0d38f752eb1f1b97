/*
 * Loads a URL as a bitmap with Glide, fits it inside the target with FitCenter and delivers it to
 * the given ImageCallback. The logo drawable shows while loading and on failure.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.drarotec.hmapp.R;

public class ImageLoadHelper {

    public static void loadImage(Context context, String imgUrl, ImageCallback callback) {
        Glide.with(context)
                .asBitmap()
                .load(imgUrl)
                .placeholder(R.mipmap.hmc_logo)
                .error(R.mipmap.hmc_logo)
                .transform(new FitCenter())
                .into(callback);
    }
}
