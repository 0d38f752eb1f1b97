package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;

/**
 * Android 8: installing packages is allowed per app on its own settings page.
 */
public class PermissionImplApi26 extends ScopedStoragePermissionHandler {

    @Override
    public boolean isGranted(@NonNull Context context, @NonNull String permission) {
        if (SpecialPermissionChecker.equalsPermission(permission, Manifest.permission.REQUEST_INSTALL_PACKAGES)) {
            return context.getPackageManager().canRequestPackageInstalls();
        }
        return super.isGranted(context, permission);
    }

    @Override
    public Intent getSettingsIntent(@NonNull Context context, @NonNull String permission) {
        if (SpecialPermissionChecker.equalsPermission(permission, Manifest.permission.REQUEST_INSTALL_PACKAGES)) {
            return new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + context.getPackageName()));
        }
        return super.getSettingsIntent(context, permission);
    }
}
