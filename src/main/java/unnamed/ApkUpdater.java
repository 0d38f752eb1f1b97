package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * An optional update: the new version's notes, and the download (ApkDownloader) only if the user
 * agrees.
 */
public class ApkUpdater {

    public static void download(Activity activity, String apkUrl, String updateContent, String apkName) {
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage(updateContent)
                .setPositiveButton("立即更新", (dialog, which) -> ApkDownloader.downloadAndInstall(activity, apkUrl, apkName))
                .setNegativeButton("以后再说", null)
                .show();
    }
}
