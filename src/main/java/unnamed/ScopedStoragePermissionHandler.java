/*
 * Permission checks for API 29 and up. It answers for background location, media location,
 * activity recognition and all-files access itself, and passes every other permission to
 * PermissionImplApi23. Media location depends on read-storage access, which hasReadStorageAccess
 * works out from the device and target SDK checks. When isAndroid11() is false and the app is not
 * in legacy external-storage mode, all-files access reads as not granted and as permanently
 * denied.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.Q)
public class ScopedStoragePermissionHandler extends PermissionImplApi23 {

    @Override
    public boolean isPermanentlyDenied(@NonNull Activity activity, @NonNull String permission) {
        if (SpecialPermissionChecker.equalsPermission(permission, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            // Background location needs fine location first. While fine location is missing, the
            // answer follows fine location's rationale flag, not this permission's.
            if (!SpecialPermissionChecker.isPermissionGranted(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                return !SpecialPermissionChecker.shouldShowRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION);
            }

            // A permission that is not granted and has no rationale to show is read as permanently
            // denied.
            return !SpecialPermissionChecker.isPermissionGranted(activity, permission) && !SpecialPermissionChecker.shouldShowRationale(activity, permission);
        }

        if (SpecialPermissionChecker.equalsPermission(permission, Manifest.permission.ACCESS_MEDIA_LOCATION)) {
            // Without read-storage access this returns false, so media location is not reported as
            // permanently denied before storage access is held.
            return hasReadStorageAccess(activity) && !SpecialPermissionChecker.isPermissionGranted(activity, permission) && !SpecialPermissionChecker.shouldShowRationale(activity, permission);
        }

        if (SpecialPermissionChecker.equalsPermission(permission, Manifest.permission.ACTIVITY_RECOGNITION)) {
            return !SpecialPermissionChecker.isPermissionGranted(activity, permission) && !SpecialPermissionChecker.shouldShowRationale(activity, permission);
        }

        if (!DeviceRomUtils.isAndroid11() && SpecialPermissionChecker.equalsPermission(permission, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                && !isExternalStorageLegacy()) {
            return true;
        }

        return super.isPermanentlyDenied(activity, permission);
    }

    @Override
    public boolean isGranted(@NonNull Context context, @NonNull String permission) {
        if (SpecialPermissionChecker.equalsPermission(permission, Manifest.permission.ACCESS_MEDIA_LOCATION)) {
            // Granted only if read-storage access is also held, even when the permission itself is
            // granted.
            return hasReadStorageAccess(context) && SpecialPermissionChecker.isPermissionGranted(context, Manifest.permission.ACCESS_MEDIA_LOCATION);
        }

        if (SpecialPermissionChecker.equalsPermission(permission, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                || SpecialPermissionChecker.equalsPermission(permission, Manifest.permission.ACTIVITY_RECOGNITION)) {
            // These two are answered from the runtime grant alone, without calling super.
            return SpecialPermissionChecker.isPermissionGranted(context, permission);
        }

        if (!DeviceRomUtils.isAndroid11() && SpecialPermissionChecker.equalsPermission(permission, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                && !isExternalStorageLegacy()) {
            return false;
        }

        return super.isGranted(context, permission);
    }

    public static boolean isExternalStorageLegacy() {
        // Platform check, available from API 29, of whether the app sees the legacy shared-storage
        // view.
        return Environment.isExternalStorageLegacy();
    }

    /**
     * isAndroid13() and target sdk 33 or higher:
     * has READ_MEDIA_IMAGES or MANAGE_EXTERNAL_STORAGE -> true
     *
     * isAndroid11() and target sdk 30 or higher:
     * has READ_EXTERNAL_STORAGE or MANAGE_EXTERNAL_STORAGE -> true
     *
     * otherwise:
     * has READ_EXTERNAL_STORAGE -> true
     */
    public final boolean hasReadStorageAccess(@NonNull Context context) {
        if (DeviceRomUtils.isAndroid13() &&
                DeviceRomUtils.getTargetSdkVersion(context) >= Build.VERSION_CODES.TIRAMISU) {
            boolean hasReadMediaImages = SpecialPermissionChecker.isPermissionGranted(context, Manifest.permission.READ_MEDIA_IMAGES);
            return hasReadMediaImages || isGranted(context, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        }

        if (DeviceRomUtils.isAndroid11() &&
                DeviceRomUtils.getTargetSdkVersion(context) >= Build.VERSION_CODES.R) {
            boolean hasReadExternalStorage = SpecialPermissionChecker.isPermissionGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE);
            // Here isAndroid11() is true, so isGranted on MANAGE_EXTERNAL_STORAGE skips the
            // override above and reaches the parent's check.
            return hasReadExternalStorage || isGranted(context, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        }

        // For example, a target SDK of 29 fails both target checks (33 and 30) and ends here
        // whatever the device, so only READ_EXTERNAL_STORAGE counts.
        return SpecialPermissionChecker.isPermissionGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    }
}
