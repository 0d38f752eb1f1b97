/* Stand-in for linchaolong ImagePicker 1.5 (com.linchaolong.android.imagepicker, not served by a registry): only the members the app calls; there is no crop screen, a picked image is handed on as it is. */
package com.linchaolong.android.imagepicker.cropper;

import android.net.Uri;

public final class CropImage {
    private CropImage() {
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /** The crop settings for one image. */
    public static final class ActivityBuilder {
        public final Uri source;
        public boolean multiTouchEnabled = true;
        public CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON_TOUCH;
        public CropImageView.CropShape cropShape = CropImageView.CropShape.RECTANGLE;
        public int requestedWidth;
        public int requestedHeight;
        public int aspectRatioX = 1;
        public int aspectRatioY = 1;
        public boolean fixAspectRatio;

        ActivityBuilder(Uri source) {
            this.source = source;
        }

        public ActivityBuilder setMultiTouchEnabled(boolean enabled) {
            multiTouchEnabled = enabled;
            return this;
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines value) {
            guidelines = value;
            return this;
        }

        public ActivityBuilder setCropShape(CropImageView.CropShape value) {
            cropShape = value;
            return this;
        }

        public ActivityBuilder setRequestedSize(int width, int height) {
            requestedWidth = width;
            requestedHeight = height;
            return this;
        }

        public ActivityBuilder setAspectRatio(int x, int y) {
            aspectRatioX = x;
            aspectRatioY = y;
            fixAspectRatio = true;
            return this;
        }
    }
}
