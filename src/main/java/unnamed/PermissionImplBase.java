package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;

/**
 * The permission checker of the oldest Android levels: every declared permission is granted at
 * install, none needs a rationale or is denied for good, and the settings page is the app's
 * details page. Each later level (PermissionImplApi19 ...) overrides what its Android changed.
 */
public class PermissionImplBase implements PermissionChecker {

    public boolean isGranted(@NonNull Context context, @NonNull String permission) {
        return true;
    }

    public boolean isPermanentlyDenied(@NonNull Activity activity, @NonNull String permission) {
        return false;
    }

    @Override
    public boolean hasPermission(@NonNull Context context, @NonNull String permission) {
        return isGranted(context, permission);
    }

    @Override
    public boolean shouldShowRationale(@NonNull Activity activity, @NonNull String permission) {
        return false;
    }

    @Override
    public Intent getSettingsIntent(@NonNull Context context, @NonNull String permission) {
        return appDetails(context);
    }

    public static Intent appDetails(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        return intent;
    }
}
