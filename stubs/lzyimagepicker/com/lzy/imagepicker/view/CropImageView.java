/* Stand-in for lzy ImagePicker 0.6 (com.lzy.imagepicker, not served by a registry): only the members the app calls. */
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style {
        RECTANGLE, CIRCLE
    }
}
