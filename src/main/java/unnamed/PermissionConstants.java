package unnamed;

import android.Manifest;

/**
 * Runtime permission groups that the screens request through PermissionUtils3.
 */
public final class PermissionConstants {

    public static final class Group {
        public static final String[] STORAGE = PermissionGroups.Storage.PERMISSIONS;
    }

    public static final class PermissionGroup {
        public static final String[] STORAGE = PermissionGroups.Storage.PERMISSIONS;
        public static final String[] WRITE_EXTERNAL_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }
}
