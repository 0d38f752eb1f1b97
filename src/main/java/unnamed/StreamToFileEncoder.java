/*
 * Copies an input stream into a file through a 64 KiB buffer borrowed from the pool. Returns true
 * only when the whole stream was written and the file closed without an IOException.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamToFileEncoder implements DataEncoder<InputStream> {

    public final ArrayPool byteArrayPool;

    public StreamToFileEncoder(ArrayPool byteArrayPool) {
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public boolean encode(@NonNull InputStream data, @NonNull File file, @NonNull EncoderOptions options) {
        // The buffer goes back to the pool in the finally block on every path.
        byte[] buffer = byteArrayPool.get(65536, byte[].class);
        boolean success = false;
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            int len;
            // read returns -1 at end of stream. Only the len bytes actually read are written.
            while ((len = data.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            // Closing inside the try makes a failed flush count as failure. Closing an already
            // closed FileOutputStream again in finally has no effect.
            os.close();
            success = true;
        } catch(IOException e) {

        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch(IOException e) {

                }
            }
            byteArrayPool.put(buffer);
        }
        // The input stream is left open here.
        return success;
    }
}
