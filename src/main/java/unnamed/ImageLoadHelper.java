package unnamed;

import android.content.Context;

import com.drarotec.hmapp.R;

public class ImageLoadHelper {

    /**
     * Loads with caching enabled. The app logo is shown while loading and on failure, then the
     * result goes to callback.
     */
    public static void loadImage(Context context, String imgUrl, ImageCallback callback) {
        ImageRequestBuilder builder = new ImageRequestBuilder.Builder(context)
                .setCacheEnabled(true)
                .build();
        builder.load(imgUrl)
                .placeholder(R.mipmap.hmc_logo)
                .error(R.mipmap.hmc_logo)
                .transform(new ImageTransformation())
                .into(callback);
    }
}
