/*
 * Turns PermissionUtils3 results for the camera request into AppConfigManager.PermissionCallback
 * calls. A grant forwards the permission list to the wrapped callback when one is given. Rationale
 * and permanent denial show string-resource toasts, and cancel does nothing.
 */
package unnamed;

import android.content.Context;

import com.drarotec.hmapp.R;

import java.util.List;

/**
 * 相机权限请求回调
 */
public class CameraPermissionCallback implements PermissionUtils3.PermissionCallback {

    private final AppConfigManager appConfigManager;
    private final AppConfigManager.PermissionCallback callback;
    /**
     * Used only to look up the toast strings.
     */
    private final Context context;

    public CameraPermissionCallback(AppConfigManager appConfigManager, AppConfigManager.PermissionCallback callback, Context context) {
        this.appConfigManager = appConfigManager;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onGranted(List<String> permissions) {

        // With a null callback, a grant produces no visible effect.
        if (callback != null) {
            callback.onPermissionGranted(permissions);
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onRationale() {
        ToastUtils.show(context.getString(R.string.camera_permission_notice));
    }

    @Override
    public void deny() {


        // Shows the shared denial notice; no retry is started from here.
        ToastUtils.show(context.getString(R.string.deny_permission_notice));

    }
}
