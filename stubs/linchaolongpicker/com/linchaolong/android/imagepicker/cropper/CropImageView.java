/* Stand-in for linchaolong ImagePicker 1.5 (com.linchaolong.android.imagepicker, not served by a registry): only the members the app calls; there is no crop screen, a picked image is handed on as it is. */
package com.linchaolong.android.imagepicker.cropper;

public class CropImageView {
    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }

    public enum CropShape {
        RECTANGLE, OVAL
    }
}
