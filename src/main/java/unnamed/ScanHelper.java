package unnamed;

import android.Manifest;
import android.content.Context;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import com.journeyapps.barcodescanner.ScanOptions;

import java.util.List;

/**
 * Starts the QR scanner (zxing-android-embedded's capture screen through ScanContract) for one
 * kind of scan; the prompt names the kind. The result comes back to the caller's launcher.
 */
public class ScanHelper {

    public static ScanOptions buildOptions(ScanType type) {
        ScanOptions options = new ScanOptions();
        options.setDesiredBarcodeFormats(ScanOptions.QR_CODE);
        options.setPrompt(type.label);
        options.setBeepEnabled(true);
        options.setOrientationLocked(true);
        options.addExtra("notice", Integer.parseInt(type.code));
        return options;
    }

    public static void startScan(ActivityResultLauncher<ScanOptions> launcher, ScanType type) {
        launcher.launch(buildOptions(type));
    }

    public static void launchScan(ActivityResultLauncher<ScanOptions> launcher, ScanType type) {
        startScan(launcher, type);
    }

    public static void launch(ActivityResultLauncher<ScanOptions> launcher, ScanType type) {
        startScan(launcher, type);
    }

    public static void scan(ActivityResultLauncher<ScanOptions> launcher, ScanType type) {
        startScan(launcher, type);
    }

    /** Asks for the camera first; scans once it is granted. */
    public static void requestPermissionAndScan(final Context context, final ActivityResultLauncher<ScanOptions> launcher, final ScanType type) {
        PermissionUtils3.request(context, Manifest.permission.CAMERA, new PermissionUtils3.PermissionCallback() {
            @Override
            public void onGranted(List<String> granted) {
                startScan(launcher, type);
            }

            @Override
            public void deny() {
                Toast.makeText(context, "请赋予相机权限，否则无法扫码", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void launchWithPermission(Context context, ActivityResultLauncher<ScanOptions> launcher, ScanType type) {
        requestPermissionAndScan(context, launcher, type);
    }

    public static void requestAndScan(Context context, ActivityResultLauncher<ScanOptions> launcher, ScanType type) {
        requestPermissionAndScan(context, launcher, type);
    }

    /**
     * Called when a result arrives. The capture screen has already finished by then (ScanContract
     * returns only after it closes), so nothing is left open.
     */
    public static void finishScan(Context context) {
    }

    public static void afterScan(Context context) {
        finishScan(context);
    }
}
