package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

/**
 * Permission queries behind one interface; each call takes a single permission name as a string.
 */
public interface PermissionChecker {

    /**
     * Return true if we should show request permission rationale dialog.
     * Otherwise return false.
     */
    boolean shouldShowRationale(@NonNull Activity context, @NonNull String permission);

    /**
     * Returns the settings intent for use to redirect users to the app settings page.
     */
    Intent getSettingsIntent(@NonNull Context context, @NonNull String permission);

    /**
     * Return true if the permission is granted. Otherwise return false.
     */
    boolean hasPermission(@NonNull Context context, @NonNull String permission);
}
