package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;

/**
 * Android 6: runtime permissions (granted, rationale, denied for good once no rationale is asked
 * for), and the overlay and system-settings pages.
 */
public class PermissionImplApi23 extends PermissionImplApi21 {

    @Override
    public boolean isGranted(@NonNull Context context, @NonNull String permission) {
        if (SpecialPermissionChecker.equalsPermission(permission, Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            return Settings.canDrawOverlays(context);
        }
        if (SpecialPermissionChecker.equalsPermission(permission, Manifest.permission.WRITE_SETTINGS)) {
            return Settings.System.canWrite(context);
        }
        if (SpecialPermissionChecker.isSpecial(permission)
                || SpecialPermissionChecker.equalsPermission(permission, Manifest.permission.POST_NOTIFICATIONS)) {
            return super.isGranted(context, permission);
        }
        return SpecialPermissionChecker.isPermissionGranted(context, permission);
    }

    @Override
    public boolean isPermanentlyDenied(@NonNull Activity activity, @NonNull String permission) {
        if (SpecialPermissionChecker.isSpecial(permission)) {
            return false;
        }
        return !SpecialPermissionChecker.isPermissionGranted(activity, permission)
                && !SpecialPermissionChecker.shouldShowRationale(activity, permission);
    }

    @Override
    public boolean shouldShowRationale(@NonNull Activity activity, @NonNull String permission) {
        return !SpecialPermissionChecker.isSpecial(permission)
                && SpecialPermissionChecker.shouldShowRationale(activity, permission);
    }

    @Override
    public Intent getSettingsIntent(@NonNull Context context, @NonNull String permission) {
        Uri app = Uri.parse("package:" + context.getPackageName());
        if (SpecialPermissionChecker.equalsPermission(permission, Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, app);
        }
        if (SpecialPermissionChecker.equalsPermission(permission, Manifest.permission.WRITE_SETTINGS)) {
            return new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, app);
        }
        return super.getSettingsIntent(context, permission);
    }
}
