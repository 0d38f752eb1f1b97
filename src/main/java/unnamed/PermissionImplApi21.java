package unnamed;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;

import androidx.annotation.NonNull;

/**
 * Android 5: the usage-stats access is granted on its own settings page (an app op).
 */
public class PermissionImplApi21 extends PermissionImplApi19 {

    @Override
    public boolean isGranted(@NonNull Context context, @NonNull String permission) {
        if (SpecialPermissionChecker.equalsPermission(permission, Manifest.permission.PACKAGE_USAGE_STATS)) {
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            return appOps != null && appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
        }
        return super.isGranted(context, permission);
    }

    @Override
    public Intent getSettingsIntent(@NonNull Context context, @NonNull String permission) {
        if (SpecialPermissionChecker.equalsPermission(permission, Manifest.permission.PACKAGE_USAGE_STATS)) {
            return new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        }
        return super.getSettingsIntent(context, permission);
    }
}
