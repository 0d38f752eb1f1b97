package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * Loads the images of rich text shown by ImagePreviewer and sizes them. loadImage fetches one
 * image and reports it to the controller. The screens name the optional settings in two ways
 * (fitWidth or isAutoFix, getPlaceholderDrawable or getPlaceholder, getErrorDrawable or
 * getErrorImage, getMaxWidth or getImageWidth), so both names are read.
 */
public abstract class ImagePreviewCallback {

    public abstract void loadImage(String url, PreviewController controller);

    /** true: every image is scaled to the full width; false: only wider images are scaled down. */
    public boolean fitWidth() {
        return false;
    }

    public boolean isAutoFix() {
        return false;
    }

    public Drawable getPlaceholderDrawable() {
        return null;
    }

    public Drawable getPlaceholder() {
        return null;
    }

    public Drawable getErrorDrawable() {
        return null;
    }

    public Drawable getErrorImage() {
        return null;
    }

    /** The width images are fitted to, in pixels; 0 for the text view's own width. */
    public int getMaxWidth() {
        return 0;
    }

    public int getImageWidth() {
        return 0;
    }

    boolean stretches() {
        return fitWidth() || isAutoFix();
    }

    Drawable placeholder() {
        return getPlaceholderDrawable() != null ? getPlaceholderDrawable() : getPlaceholder();
    }

    Drawable error() {
        return getErrorDrawable() != null ? getErrorDrawable() : getErrorImage();
    }

    int width() {
        return Math.max(getMaxWidth(), getImageWidth());
    }

    /**
     * Puts the outcome of one image load into its place in the text: the bitmap, sized to the
     * width, or the error image.
     */
    public static class PreviewController {
        private final TextView textView;
        private final UrlDrawable drawable;
        private final ImagePreviewCallback callback;

        PreviewController(TextView textView, UrlDrawable drawable, ImagePreviewCallback callback) {
            this.textView = textView;
            this.drawable = drawable;
            this.callback = callback;
        }

        public void onLoaded(Bitmap bitmap) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int maxWidth = callback.width() > 0 ? callback.width()
                    : textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
            if (maxWidth > 0 && width > 0 && (callback.stretches() || width > maxWidth)) {
                height = height * maxWidth / width;
                width = maxWidth;
            }
            BitmapDrawable image = new BitmapDrawable(textView.getResources(), bitmap);
            image.setBounds(0, 0, width, height);
            drawable.setBounds(0, 0, width, height);
            drawable.setDrawable(image);
            // Setting the text again lays the spans out with the new image size.
            textView.setText(textView.getText());
        }

        public void onSuccess(Bitmap bitmap) {
            onLoaded(bitmap);
        }

        public void onFailed() {
            ImagePreviewer.show(drawable, callback.error());
            textView.setText(textView.getText());
        }

        public void onFailure() {
            onFailed();
        }

        public void onLoadFailed() {
            onFailed();
        }
    }
}
