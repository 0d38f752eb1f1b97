package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Every log method is empty, so calls discard their output. Only stackTraceString does work, and
 * Log.getStackTraceString returns an empty string for null.
 */
public class LogUtil {
    public static void log(@NonNull String msg) {
    }
    public static void logVerbose(@NonNull String tag, @NonNull String msg) {
    }
    public static void logDebug(@NonNull String tag, @NonNull String msg) {
    }
    public static void logDebugWithThrowable(
            @NonNull String tag,
            @NonNull String msg,
            @NonNull Throwable t) {
    }
    @NonNull
    public static String stackTraceString(@Nullable Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }
    public static void logInfo(@NonNull String tag, @NonNull String msg) {
    }
    public static void logWarn(@NonNull String tag, @NonNull String msg) {
    }
    public static void logError(@NonNull String tag, @NonNull String msg) {
    }
    public static void logErrorWithThrowable(
            @NonNull String tag,
            @NonNull String msg,
            @NonNull Throwable t) {
    }

}
