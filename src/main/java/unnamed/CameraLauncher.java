/*
 * Prepares a camera capture for a host held by weak reference. hasCamera checks the device
 * feature. dispatchTakePictureIntent checks that some app handles the capture intent, gets a
 * target file from createImageFile and records its absolute path. Getters expose that path and
 * imageUri.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 相机
 *
 */
public class CameraLauncher {
    public Uri imageUri;
    public String currentPhotoPath;
    /**
     * Weak references keep the launcher from holding the host alive.
     */
    public final WeakReference<Activity> activityRef;
    public final WeakReference<Fragment> fragmentRef;

    public CameraLauncher(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        // The activity constructor leaves fragmentRef null.
        this.fragmentRef = null;
    }

    public static boolean hasCamera(Context context) {
        return context.getApplicationContext()
                .getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    public final File createImageFile() throws IOException {
        // 创建一个唯一的图像文件名称
        String.format("JPEG_%s.jpg", new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()));
        throw null;
    }

    public void dispatchTakePictureIntent(Context context, int requestCode) {

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // resolveActivity returns null when no installed app handles image capture, and then the
        // method does nothing.
        if (takePictureIntent.resolveActivity(context.getPackageManager()) != null) {
           File photoFile = null;

            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            if (photoFile != null) {
                currentPhotoPath = photoFile.getAbsolutePath();
                Context hostContext = activityRef.get();
                throw null;
            }
        }
    }

    public String getCurrentPhotoPath() {
        return currentPhotoPath;
    }

    public Uri getImageUri() {
        return imageUri;
    }
}
