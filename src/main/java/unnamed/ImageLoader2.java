package unnamed;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.utils.ActivityCompatHelper;

/**
 * Loads an image Uri into a view with Glide; nothing is loaded for a finished activity.
 */
public class ImageLoader2 {

    public static void load(Context context, Uri uri, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).load(uri).into(imageView);
    }
}
