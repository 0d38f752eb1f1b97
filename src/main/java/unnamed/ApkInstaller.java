package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Installs a downloaded apk: from Android 8 on, an app that may not install packages yet first
 * sends the user to the "install unknown apps" setting (INSTALL_REQUEST_CODE); the screen calls
 * install (or handleActivityResult) again when it comes back.
 */
public class ApkInstaller {

    public static final int INSTALL_REQUEST_CODE = 10086;
    public static final int REQUEST_CODE_INSTALL = INSTALL_REQUEST_CODE;
    public static final int SETTINGS_REQUEST_CODE = 10087;

    public final Activity activity;
    public final String apkPath;

    public ApkInstaller(Activity activity, String apkPath) {
        this.activity = activity;
        this.apkPath = apkPath;
    }

    public void install() {
        File apk = new File(apkPath);
        if (!apk.exists()) {
            ToastUtils.show("安装包不存在");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && !activity.getPackageManager().canRequestPackageInstalls()) {
            Intent settings = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                    Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(settings, INSTALL_REQUEST_CODE);
            return;
        }
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }

    /**
     * Back from the setting: installs if the permission was given, else says why nothing happens.
     */
    public void handleActivityResult() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && !activity.getPackageManager().canRequestPackageInstalls()) {
            ToastUtils.show("未允许安装未知来源应用，无法安装");
            return;
        }
        install();
    }
}
