package unnamed;

import android.Manifest;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;

/**
 * Android 4.4: notifications can be switched off per app, so the notification permission follows
 * that switch.
 */
public class PermissionImplApi19 extends PermissionImplBase {

    @Override
    public boolean isGranted(@NonNull Context context, @NonNull String permission) {
        if (SpecialPermissionChecker.equalsPermission(permission, Manifest.permission.POST_NOTIFICATIONS)) {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
        return super.isGranted(context, permission);
    }
}
