package unnamed;

import android.Manifest;

/**
 * Runtime permission groups that the screens request through PermissionUtils3.
 */
public final class PermissionGroups {

    public static final class Storage {
        public static final String[] PERMISSIONS = {
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }
}
