/*
 * Shows toasts from any thread and suppresses a repeat of the same message within one second. Most
 * entry points go through show into show3, which prefers the shared context and falls back to the
 * application context. showLong skips the repeat check, and showDebug shows a toast only in a
 * debuggable app.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.drarotec.hmapp.App;

/**
 * description：吐司
 */
public class ToastUtils {
    /**
     * Static and shared by all callers. It is written only after a toast is actually shown, on the
     * main thread.
     */
    public static String lastMessage;
    public static long lastShowTime;

    public static void show3(final Context context, final String message) {
        // 1 秒内与上一次相同的信息不再弹出
        if (isRecentlyShown() && TextUtils.equals(message, lastMessage)) {
            return;
        }
        // The shared context is preferred. When it is null, the caller's application context is
        // used, so context must then be non-null.
        final Context cx = SharedContextProvider.getInstance().getContext();
        // Off the main thread, the toast is posted to the main thread, and the shared context is
        // read again when the runnable runs.
        if (ThreadUtils.isMainThread()) {
            Toast.makeText(cx == null ? context.getApplicationContext() : cx, message, Toast.LENGTH_SHORT).show();
            lastMessage = message;
        } else {
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    Context current = SharedContextProvider.getInstance().getContext();
                    Toast.makeText(current == null ? context.getApplicationContext() : current, message, Toast.LENGTH_SHORT).show();
                    lastMessage = message;
                }
            });
        }

    }

    public static boolean isRecentlyShown() {
        // lastShowTime is updated only when this returns false, so repeats are measured from the
        // last accepted call. After an accepted call at 0 ms, a call at 900 ms counts as recent;
        // one at 1500 ms does not and becomes the new reference.
        long currentShowTime = System.currentTimeMillis();
        if (currentShowTime - lastShowTime < 1000) {
            // 刚刚才弹的
            return true;
        } else {
            lastShowTime = currentShowTime;
        }
        return false;
    }


    public static void show(String message) {
        // A null message or a missing application context drops the toast silently.
        if (message == null || App.getAppContext() == null) {
            return;
        }
        show3(App.getAppContext(), message);
    }

    /**
     * This alias and the ones below behave exactly like show.
     */
    public static void showToast(String message) {
        show(message);
    }

    public static void showShort(String message) {
        show(message);
    }

    public static void showMessage(String message) {
        show(message);
    }

    public static void showText(String message) {
        show(message);
    }

    public static void showWarning(String message) {
        show(message);
    }

    public static void showError(String message) {
        show(message);
    }

    public static void showErrorToast(String message) {
        show(message);
    }

    public static void showLong(final String message) {
        // Always posts to the main thread and bypasses the one-second repeat check, leaving
        // lastShowTime unchanged.
        final Context context = App.getAppContext();
        if (message == null || context == null) {
            return;
        }
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                lastMessage = message;
            }
        });
    }

    /** Shown only in debug builds. */
    public static void showDebug(String message) {
        Context context = App.getAppContext();
        // FLAG_DEBUGGABLE is read from the running app's ApplicationInfo, so the check follows the
        // installed build.
        if (context != null && (context.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            show(message);
        }
    }

    public static void debug(String message) {
        showDebug(message);
    }

}
