package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Plain permission steps for the checkers: name comparison, the runtime grant and rationale, and
 * which permissions are special (granted on a settings page, not by the request dialog).
 */
public final class SpecialPermissionChecker {

    public static boolean equalsPermission(String permission, String other) {
        return permission != null && permission.equals(other);
    }

    public static boolean isPermissionGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean shouldShowRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    public static boolean isSpecial(String permission) {
        return equalsPermission(permission, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                || equalsPermission(permission, Manifest.permission.REQUEST_INSTALL_PACKAGES)
                || equalsPermission(permission, Manifest.permission.SYSTEM_ALERT_WINDOW)
                || equalsPermission(permission, Manifest.permission.WRITE_SETTINGS)
                || equalsPermission(permission, Manifest.permission.PACKAGE_USAGE_STATS)
                || equalsPermission(permission, Manifest.permission.SCHEDULE_EXACT_ALARM);
    }
}
