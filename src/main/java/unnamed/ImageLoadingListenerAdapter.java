/*
 * Implements each ImageLoadListener callback with an empty body, so a subclass can override just
 * the events it cares about.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

public class ImageLoadingListenerAdapter implements ImageLoadListener {

    @Override
    public void onLoadingFailed(String imageUri, View view, ImageLoadError failReason) {

    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }
}
