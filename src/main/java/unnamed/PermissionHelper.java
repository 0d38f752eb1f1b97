/*
 * Wraps a per-platform PermissionChecker, chosen once when the class loads, and exposes static
 * helpers over it. Single-permission queries, settings intents and rationale checks delegate to
 * that checker, and the list helpers loop over them. The grant-result helpers pair a permission
 * list with its result codes by index.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class PermissionHelper {

    /**
     * Assigned in the static block before any helper can run. The first DeviceRomUtils check that
     * returns true decides the implementation, and PermissionImplBase is used when none does.
     * Being public and non-final, it can be reassigned later.
     */
    @NonNull
    public static PermissionChecker impl;

    static {
        if (DeviceRomUtils.isApi31()) {
            impl = new PermissionImplApi31();
        } else if (DeviceRomUtils.isApi29()) {
            impl = new PermissionImplApi29();
        } else if (DeviceRomUtils.isApi26()) {
            impl = new PermissionImplApi26();
        } else if (DeviceRomUtils.isApi24()) {
            impl = new ScopedStoragePermissionHandler();
        } else if (DeviceRomUtils.isApi23()) {
            impl = new PermissionImplApi23();
        } else if (DeviceRomUtils.isApi21()) {
            impl = new PermissionImplApi21();
        } else if (DeviceRomUtils.isApi19()) {
            impl = new PermissionImplApi19();
        } else {
            impl = new PermissionImplBase();
        }
    }

    /**
     * Returns false for null or empty input. Returns true as soon as one entry counts as special
     * by SpecialPermissionChecker.
     */
    public static boolean hasSpecialPermission(List<String> permissions) {
        if (permissions == null || permissions.isEmpty()) {
            return false;
        }
        for (String permission : permissions) {
            if (isSpecialPermission(permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Pairs grantResults[i] with permissions.get(i). The loop runs over grantResults, so
     * permissions must have at least that many entries. Codes other than PERMISSION_DENIED are
     * skipped.
     */
    public static List<String> getDeniedPermissions(@NonNull List<String> permissions, @NonNull int[] grantResults) {
        List<String> deniedList = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                deniedList.add(permissions.get(i));
            }
        }
        return deniedList;
    }

    /**
     * Mirror of getDeniedPermissions. A permission lands in at most one of the two lists, and a
     * code that is neither value lands in neither.
     */
    public static List<String> getGrantedPermissions(@NonNull List<String> permissions, @NonNull int[] grantResults) {
        List<String> grantedList = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                grantedList.add(permissions.get(i));
            }
        }
        return grantedList;
    }

    public static Intent getPermissionIntent(@NonNull Context context, @NonNull String permission) {
        return impl.getSettingsIntent(context, permission);
    }

    public static boolean isPermissionGranted(@NonNull Context context, @NonNull String permission) {
        return impl.hasPermission(context, permission);
    }

    public static boolean isAllPermissionsGranted(@NonNull Context context, @NonNull List<String> permissions) {
        // An empty list counts as not all granted, so an empty request is never treated as
        // satisfied.
        if (permissions.isEmpty()) return false;
        for (String permission : permissions) {
            if (!isPermissionGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public static boolean shouldShowRationale(@NonNull Activity activity, @NonNull String permission) {
        return impl.shouldShowRationale(activity, permission);
    }

    /**
     * Returns true if any permission needs a rationale. An empty list gives false.
     */
    public static boolean anyShouldShowRationale(@NonNull Activity activity, @NonNull List<String> permissions) {
        for (String permission : permissions) {
            if (shouldShowRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isSpecialPermission(@NonNull String permission) {
        return SpecialPermissionChecker.isSpecial(permission);
    }
}
