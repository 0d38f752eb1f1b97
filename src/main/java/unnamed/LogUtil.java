package unnamed;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Every log method is empty, so calls discard their output. Only stackTraceString does work, and
 * Log.getStackTraceString returns an empty string for null. show puts a message in a short toast.
 */
public class LogUtil {
    public static void log(@NonNull String msg) {
    }
    public static void log(@NonNull String tag, @NonNull String msg) {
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

    /**
     * Shows message in a short toast on the main thread, from any thread. Nothing is shown while
     * the process has no Application.
     */
    public static void show(@Nullable String message) {
        if (message == null) {
            return;
        }
        ThreadUtils.runOnMainThread(() -> {
            Context context = application();
            if (context != null) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showToast(@Nullable String message) {
        show(message);
    }

    public static void showMessage(@Nullable String message) {
        show(message);
    }

    @SuppressLint("PrivateApi")
    @Nullable
    private static Context application() {
        if (AppContext.application != null) {
            return AppContext.application;
        }
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
