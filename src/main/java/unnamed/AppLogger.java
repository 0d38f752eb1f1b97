package unnamed;

import android.util.Log;

/** Tagged log lines of the recording and upload flows, written to the system log. */
public class AppLogger {
    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String tag, String msg) {
        info(tag, msg);
    }
}
