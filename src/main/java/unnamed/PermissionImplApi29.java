package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;

import androidx.annotation.NonNull;

/**
 * Android 10 and on: from Android 11 all-files access is granted on its own settings page.
 */
public class PermissionImplApi29 extends PermissionImplApi26 {

    @Override
    public boolean isGranted(@NonNull Context context, @NonNull String permission) {
        if (DeviceRomUtils.isAndroid11()
                && SpecialPermissionChecker.equalsPermission(permission, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            return Environment.isExternalStorageManager();
        }
        return super.isGranted(context, permission);
    }

    @Override
    public Intent getSettingsIntent(@NonNull Context context, @NonNull String permission) {
        if (DeviceRomUtils.isAndroid11()
                && SpecialPermissionChecker.equalsPermission(permission, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            return new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + context.getPackageName()));
        }
        return super.getSettingsIntent(context, permission);
    }
}
