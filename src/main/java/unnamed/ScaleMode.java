/*
 * Maps an ImageView scale type to one of two modes. The fitting types give FIT_INSIDE; MATRIX,
 * CENTER, CENTER_CROP and any other type give CROP.
 */
package unnamed;

import android.widget.ImageView;

public enum ScaleMode {
    FIT_INSIDE,
    CROP;

    public static ScaleMode fromView(ImageView view) {
        switch (view.getScaleType()) {
            case FIT_CENTER:
            case FIT_XY:
            case FIT_START:
            case FIT_END:
            case CENTER_INSIDE:
                return ScaleMode.FIT_INSIDE;

            case MATRIX:
            case CENTER:
            case CENTER_CROP:
            default:
                return ScaleMode.CROP;
        }
    }
}
