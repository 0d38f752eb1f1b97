/*
 * Routes java.util.logging levels to the Android log. Both log and logThrowable map the Level
 * through toAndroidPriority and write with Log.println under the instance tag, and both skip
 * Level.OFF. A static initializer loads android.util.Log by name at class load and stores whether
 * it was found in hasAndroidLog.
 */
package unnamed;

import android.util.Log;

import java.util.logging.Level;

/**
 * Logger that writes to {@link Log}; whether the Android log class is present is checked once.
 */
public class AndroidLogger implements Logger3 {

    public static final boolean hasAndroidLog;

    static {
        boolean logExists = false;
        try {
            // When the class cannot be loaded, ClassNotFoundException is swallowed and the flag
            // stays false.
            Class.forName("android.util.Log");
            logExists = true;
        } catch (ClassNotFoundException ignored) { /* no-op */ }

        hasAndroidLog = logExists;
    }

    public static boolean isAndroidLogAvailable() {
        return hasAndroidLog;
    }

    public final String tag;

    public AndroidLogger(String tag) {
        this.tag = tag;
    }

    @Override
    public void log(Level level, String message) {
        // Level.OFF has the largest int value, so without this check it would be written at ERROR.
        if (level != Level.OFF) {
            Log.println(toAndroidPriority(level), tag, message);
        }
    }

    @Override
    public void logThrowable(Level level, String message, Throwable throwable) {
        if (level != Level.OFF) {
            int priority = toAndroidPriority(level);
            // The stack trace goes on its own line under the message, in a single println call.
            String throwableDetails = "\n" + Log.getStackTraceString(throwable);
            Log.println(priority, tag, message + throwableDetails);
        }
    }

    public final int toAndroidPriority(Level level) {
        // For example, CONFIG (700) maps to DEBUG, FINEST (300) to VERBOSE, a custom 950 to WARN,
        // and anything from 1000 up to ERROR.
        int l = level.intValue();
        if (l < 800) {  // Level.CONFIG is 700, level.INFO is 800
            if (l < 500) {  // Level.FINE is 500
                return Log.VERBOSE;
            } else {
                return Log.DEBUG;
            }
        } else if (l < 900) { // Level.WARNING is 900
            return Log.INFO;
        } else if (l < 1000) { // Level.SEVERE is 1000
            return Log.WARN;
        } else {
            return Log.ERROR;
        }
    }
}
