/* Stand-in for linchaolong ImagePicker 1.5 (com.linchaolong.android.imagepicker, not served by a registry): only the members the app calls; there is no crop screen, a picked image is handed on as it is. */
package com.linchaolong.android.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.linchaolong.android.imagepicker.cropper.CropImage;

/**
 * Lets the user pick an image with the system chooser and hands it to the callback: to onPickImage,
 * and, when cropping is on, through cropConfig to onCropImage (uncropped here).
 */
public class ImagePicker {
    public static final int PICK_IMAGE_REQUEST_CODE = 200;
    private String title = "";
    private boolean cropImage;
    private Callback callback;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCropImage(boolean cropImage) {
        this.cropImage = cropImage;
    }

    public void startChooser(Activity activity, Callback callback) {
        this.callback = callback;
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(Intent.createChooser(pick, title), PICK_IMAGE_REQUEST_CODE);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_IMAGE_REQUEST_CODE || resultCode != Activity.RESULT_OK || callback == null
                || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        callback.onPickImage(uri);
        if (cropImage) {
            CropImage.ActivityBuilder builder = CropImage.activity(uri);
            callback.cropConfig(builder);
            callback.onCropImage(uri);
        }
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (callback == null) {
            return;
        }
        for (int result : grantResults) {
            if (result != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                callback.onPermissionDenied(requestCode, permissions, grantResults);
                return;
            }
        }
    }

    public abstract static class Callback {
        public abstract void onPickImage(Uri imageUri);

        public void onCropImage(Uri imageUri) {
        }

        public void cropConfig(CropImage.ActivityBuilder builder) {
        }

        public void onPermissionDenied(int requestCode, String[] permissions, int[] grantResults) {
        }
    }
}
