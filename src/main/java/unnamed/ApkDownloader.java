/*
 * Downloads an APK over HTTP into a directory and then hands it to the installer, showing a
 * blocking progress dialog while it runs. downloadAndInstall sets the shared storageDir, shows the
 * dialog and runs downloadFile on an AsyncTask background thread; onPostExecute dismisses the
 * dialog and installs only when the download finished without an exception. fetchApk, reached
 * through downloadFile, streams the response to storageDir + newName + ".apk" and advances the
 * dialog by bytes written. The install path is rebuilt from the same storageDir and name, so both
 * must stay unchanged between download and install.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ApkDownloader {
    public static final String tag = ApkDownloader.class.getSimpleName();
    /**
     * Static and mutable: downloadAndInstall overwrites it before each download, and fetchApk and
     * the install step both read it; it is joined straight onto the file name, so it needs a
     * trailing separator.
     */
    public static String storageDir = Environment.getExternalStorageDirectory() + "/";

    public static File downloadFile(String url, String newName,ProgressDialog dialog, Activity context) throws Exception {
        return fetchApk(url, newName,dialog, context);
    }

    public static void downloadAndInstall(final Activity context, final String url, final String newName) {
        storageDir = DeviceIds.getLogDirectory(context);
        final ProgressDialog dialog = new ProgressDialog(context);
        // The user cannot close the dialog; it goes away only in onPostExecute, which runs after
        // success and failure alike.
        dialog.setCancelable(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMessage("正在下载安装包，请稍后");
        dialog.setTitle("版本升级");
        dialog.show();
        new AsyncTask<Integer, Integer, String>() {
            @Override
            public String doInBackground(final Integer... params) {
                try {
                    ApkDownloader.downloadFile(url, newName, dialog, context);
                    // Returning the name marks success; the null from the catch path tells
                    // onPostExecute to skip the install.
                    return newName;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onPostExecute(String s) {
                super.onPostExecute(s);
                dialog.dismiss();

                if (s != null) {
                    new ApkInstaller(context, storageDir + newName+".apk").install();
                }
            }
        }.execute();
    }

    public static File fetchApk(String url, String newName, ProgressDialog dialog, Activity context) throws Exception {
        String sdcardState = Environment.getExternalStorageState();
        // Stops before any network work when external storage is not mounted; the exception
        // reaches doInBackground's catch, so nothing is installed.
        if (!Environment.MEDIA_MOUNTED.equals(sdcardState)) {
            throw new IOException("未发现有SD卡");
        }
        HttpURLConnection urlConnection = (HttpURLConnection) new URL(url).openConnection();
        urlConnection.setConnectTimeout(5 * 1000);
        // The byte length becomes the bar's maximum so setProgress can take the running byte count
        // directly; it is -1 when the server sends no length.
        dialog.setMax(urlConnection.getContentLength());
        InputStream inputStream = urlConnection.getInputStream();
        FileOutputStream fileOutputStream = null;
        try {
            //重命名后的名字
            String newFileName = storageDir+newName+".apk";

            File file = new File(newFileName);
            // The mkdirs result is not checked, so a failure to create the folder shows up as the
            // exception from the FileOutputStream constructor.
            if (!file.getParentFile().exists()) {//判断父文件夹是否存在
                file.getParentFile().mkdirs();
            }

            fileOutputStream = new FileOutputStream(file);
            BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
            byte[] buffer = new byte[1024];
            int progress = 0;
            int length;
            // Copies in chunks of up to 1024 bytes; for a 3,500-byte file read in full chunks the
            // bar moves to 1024, 2048, 3072, then 3500.
            while ((length = bufferedInputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, length);
                progress += length;
                dialog.setProgress(progress);
            }
            // The file stream is closed again in finally; closing an already closed stream has no
            // effect.
            fileOutputStream.close();
            bufferedInputStream.close();
            return file;
        } finally {
            // The nested finally closes the network stream and drops the connection even if
            // closing the file throws.
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } finally {
                inputStream.close();
                urlConnection.disconnect();
            }
        }
    }
}
