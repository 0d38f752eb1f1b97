package unnamed;

import android.app.Application;
import android.os.Build;

import com.drarotec.hmapp.App;

import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;

/**
 * Whether this is the app's main process (named as the package), not one of its service
 * processes.
 */
public class ProcessUtil {

    public static boolean isMainProcess() {
        return App.getAppContext().getPackageName().equals(processName());
    }

    public static String processName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
            byte[] buffer = new byte[256];
            int length = in.read(buffer);
            int end = 0;
            while (end < Math.max(length, 0) && buffer[end] != 0) {
                end++;
            }
            return new String(buffer, 0, end, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
