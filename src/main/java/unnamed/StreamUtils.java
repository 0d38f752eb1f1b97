/*
 * Stream helpers: a copy loop that reports progress to a callback that may stop it, and quiet
 * draining and closing that swallow IOException. copyStream closes neither of its streams, while
 * drainQuietly closes its stream on every path.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils {

    public interface ProgressCallback {
        boolean shouldContinue(int current, int total);
    }

    public static boolean copyStream(InputStream inputStream, OutputStream outputStream, ProgressCallback progressCallback, int bufferSize) throws IOException {
        // available() serves only as the progress total. When it reports 0 or less, 512000 is used
        // as the total.
        int available = inputStream.available();
        if (available <= 0) {
            available = 512000;
        }
        byte[] buffer = new byte[bufferSize];
        // The callback is asked once at 0 before any read, so it can cancel before a single byte
        // is written.
        if (isBelowThreshold(progressCallback, 0, available)) {
            return false;
        }
        int total = 0;
        while (true) {
            int read = inputStream.read(buffer, 0, bufferSize);
            // End of stream flushes and returns true. A declined check returns false and leaves
            // the output partly written and unflushed.
            if (read == -1) {
                outputStream.flush();
                return true;
            }
            outputStream.write(buffer, 0, read);
            total += read;
            if (isBelowThreshold(progressCallback, total, available)) {
                return false;
            }
        }
    }

    public static void drainQuietly(InputStream inputStream) {
        byte[] buffer = new byte[32768];
        int read;
        do {
            try {
                read = inputStream.read(buffer, 0, 32768);
            } catch (IOException e) {
                closeQuietly(inputStream);
                return;
            } catch (Throwable th) {
                closeQuietly(inputStream);
                throw th;
            }
        } while (read != -1);
        closeQuietly(inputStream);
    }

    // True when the callback declines to continue before 75% has been copied
    public static boolean isBelowThreshold(ProgressCallback progressCallback, int current, int total) {
        // current * 100 is long arithmetic, so it does not wrap for any int current. When current
        // exceeds total, e.g. 600000 of 512000 gives 117, stopping is refused.
        return progressCallback != null && !progressCallback.shouldContinue(current, total) && ((current * 100L) / total) < 75;
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
