/*
 * Glide rewinder for a ByteBuffer. The nested factory wraps each buffer in a new instance.
 * rewindAndGet sets the position back to zero and returns that same buffer, so it can be read
 * again from its start. cleanup has nothing to release.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.ByteBuffer;

public class ByteBufferFetcher implements DataRewinder<ByteBuffer> {
    public final ByteBuffer buffer;

    public ByteBufferFetcher(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public void cleanup() {
        // Do nothing.
    }

    @NonNull
    @Override
    public ByteBuffer rewindAndGet() {
        // Only the position moves; the limit stays, so each re-read ends at the same place.
        buffer.position(0);
        return buffer;
    }

    /**
     * Factory for producing {@link ByteBufferFetcher}s from {@link ByteBuffer}s.
     */
    public static class ByteBufferFactory implements DataRewinder.Factory<ByteBuffer> {

        @NonNull
        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @NonNull
        @Override
        public DataRewinder<ByteBuffer> build(ByteBuffer data) {
            return new ByteBufferFetcher(data);
        }
    }
}
