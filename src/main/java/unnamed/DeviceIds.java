/*
 * Produces and keeps a device identifier string. getDeviceId takes the secure Android ID, falls
 * back to the telephony ID, and falls back again to a random hex string. getOrCreateDeviceId
 * caches that result in shared preferences under "DEVICE_ID". getStoredDeviceId does the same, but
 * it first checks a hidden ".DEVICES" file located by getDeviceIdFile and writes any newly made ID
 * there. resolveDeviceId picks between the two paths by a permission check. getLogDirectory builds
 * a separate log path.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.drarotec.hmapp.App;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.util.Random;

/**
 * 设备id工具类
 */
public class DeviceIds {
    /**
     * An empty Android ID and the two fixed strings below are handled alike. Because the random
     * fallback differs on every call, the result is stable only once a caller stores it.
     */
    public static String getDeviceId() {
        String deviceID = getAndroidId();
        if (TextUtils.isEmpty(deviceID) ||
                "9774d56d682e549c".equals(deviceID) ||
                "056a968f03990455".equals(deviceID)) {
            //低系统板号获取
            TelephonyManager telephonyManager = (TelephonyManager) App.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
            // The null test always calls getDeviceId, even on API 26 and above, where getImei then
            // supplies the value.
            if (telephonyManager.getDeviceId() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    deviceID = telephonyManager.getImei();
                } else {
                    deviceID = telephonyManager.getDeviceId();
                }
            } else {
                // Reached when telephony returns null, so the Android ID is read again.
                deviceID = Settings.Secure.getString(App.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            }
            // Three random ints are converted to hex, each 1 to 8 characters, and concatenated.
            // For example, "1a2b" + "ff00ff00" + "7" gives "1a2bff00ff007".
            if (TextUtils.isEmpty(deviceID) || "056a968f03990455".equals(deviceID)) {
                //随机编号
                Random random = new Random();
                deviceID = Integer.toHexString(random.nextInt())
                        + Integer.toHexString(random.nextInt())
                        + Integer.toHexString(random.nextInt());
            }
        }
        return deviceID;
    }

    public static String getAndroidId() {
        String androidID = Settings.Secure.getString(App.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // Null becomes "", so getDeviceId can compare and test emptiness without a null check.
        if (androidID == null)
            androidID = "";
        return androidID;
    }

    /**
     * 获取设备deviceId
     * 读取顺序： Sp文件 -> .DEVICES文件 -> build生成
     */
    public static String getStoredDeviceId(Context context) {
        // Preferences are refilled whenever they are empty. The file is written only when a
        // brand-new ID is generated, not when the file already supplied one.
        String deviceId = SpUtils.getString(context, "DEVICE_ID");
        //首次运行或app内部存储被清除时
        if (TextUtils.isEmpty(deviceId)) {
            // readDeviceIdFile returns null on any IOException, such as a missing file, and
            // TextUtils.isEmpty treats that the same as empty.
            deviceId = readDeviceIdFile();
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = getDeviceId();
                saveDeviceIdFile(deviceId);
            }
            SpUtils.putString(context, "DEVICE_ID", deviceId);
        }
        return deviceId;
    }

    public static File getDeviceIdFile(Context c) {
        String path;
        File dir;
        File file;
        // When external storage is mounted, the file lives under its root; otherwise it lives in
        // internal files. Both use "aray/cache/devices/.DEVICES", and the directory is created as
        // a side effect.
        if (Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            path = "aray/cache/devices";
            dir = new File(Environment.getExternalStorageDirectory(), path);
            if (!dir.exists())
                dir.mkdirs();
            file = new File(dir, ".DEVICES");
        } else {
            path = "aray/cache/devices";
            dir = new File(c.getFilesDir(), path);
            if (!dir.exists())
                dir.mkdirs();
            file = new File(dir, ".DEVICES");
        }
        return file;
    }

    /**
     * 获取唯一的deviceId标识
     */
    public static String resolveDeviceId(Context context) {
        if (PermissionUtils3.isGranted(context)) {
            return getOrCreateDeviceId(context);
        } else {
            return getStoredDeviceId(context);
        }
    }

    /**
     * 获取唯一能标识用户的deviceId标识
     */
    public static String getOrCreateDeviceId(Context context) {
        // Unlike getStoredDeviceId, this path never reads or writes the ".DEVICES" file.
        String deviceId = SpUtils.getString(context, "DEVICE_ID");
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceIds.getDeviceId();
            SpUtils.putString(context, "DEVICE_ID", deviceId);
        }
        return deviceId;
    }

    /**
     * 读取sd卡中存储的设备Id
     *
     * @return 设备Id，读取失败时为null
     */
    public static String readDeviceIdFile() {
        File deviceFile = getDeviceIdFile(App.getAppContext());
        StringBuffer idSb = new StringBuffer();
        try {
            FileInputStream fis = new FileInputStream(deviceFile);
            InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
            Reader in = new BufferedReader(isr);
            int i;
            // The file is read one char at a time until -1, and its whole untrimmed content is
            // taken as the ID.
            while ((i = in.read()) > -1) {
                idSb.append((char) i);
            }
            in.close();
            return idSb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 保存deviceId到sd卡
     *
     * @param deviceId 设备Id
     */

    public static void saveDeviceIdFile(String deviceId) {
        File deviceFile = getDeviceIdFile(App.getAppContext());
        try {
            FileOutputStream fos;
            fos = new FileOutputStream(deviceFile);
            OutputStreamWriter osw;
            osw = new OutputStreamWriter(fos, "UTF-8");
            // The existing file content is replaced, not appended to.
            osw.write(deviceId);
            osw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取日志更新目录路径
     */
    public static String getLogDirectory(Context context) {
        // Above API 29 the path uses the app-specific external directory; otherwise it uses the
        // external storage root. Both end in "/log/update/".
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            return context.getExternalFilesDir(null).getAbsolutePath() + "/log/update/";
        }
        return Environment.getExternalStorageDirectory().getPath() + "/log/update/";
    }
}
