/*
 * Logging abstraction with a console implementation and a factory that picks the backend.
 * ConsoleLogger prints the level in brackets before the message to standard output and, for
 * throwables, appends the stack trace there too.
 */
package unnamed;

import android.os.Looper;

import java.util.logging.Level;

public interface Logger3 {

    void log(Level level, String msg);

    void logThrowable(Level level, String msg, Throwable th);

    /** Logs messages to the console. */
    class ConsoleLogger implements Logger3 {

        @Override
        public void log(Level level, String msg) {
            System.out.println("[" + level + "] " + msg);
        }

        @Override
        public void logThrowable(Level level, String msg, Throwable th) {
            System.out.println("[" + level + "] " + msg);
            th.printStackTrace(System.out);
        }
    }

    class LoggerFactory2 {

        public static Logger3 create() {
            // The Android logger, tagged EventBus, is chosen only when Android logging is
            // available and a main looper can be obtained; otherwise output goes to the console.
            if (AndroidLogger.isAndroidLogAvailable() &&
                    LoggerFactory2.getMainLooperOrNull() != null) {
                return new AndroidLogger("EventBus");
            } else {
                return new ConsoleLogger();
            }
        }

        public static Object getMainLooperOrNull() {
            // Any RuntimeException from Looper becomes null, so create falls back to the console
            // logger.
            try {
                return Looper.getMainLooper();
            } catch (RuntimeException ignored) {
                return null;
            }
        }

    }

}
