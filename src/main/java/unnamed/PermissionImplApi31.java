package unnamed;

import android.Manifest;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;

/**
 * Android 12: exact alarms are allowed per app on their own settings page.
 */
public class PermissionImplApi31 extends PermissionImplApi29 {

    @Override
    public boolean isGranted(@NonNull Context context, @NonNull String permission) {
        if (SpecialPermissionChecker.equalsPermission(permission, Manifest.permission.SCHEDULE_EXACT_ALARM)) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            return alarmManager != null && alarmManager.canScheduleExactAlarms();
        }
        return super.isGranted(context, permission);
    }

    @Override
    public Intent getSettingsIntent(@NonNull Context context, @NonNull String permission) {
        if (SpecialPermissionChecker.equalsPermission(permission, Manifest.permission.SCHEDULE_EXACT_ALARM)) {
            return new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, Uri.parse("package:" + context.getPackageName()));
        }
        return super.getSettingsIntent(context, permission);
    }
}
