/*
 * open delegates to the subclass's openStream. close releases the shared BufferPool work buffer
 * and does not close a stream itself.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * 处理流的通用抽象.
 */
public abstract class StreamDataSource implements InputStreamProvider {

    @Override
    public InputStream open() throws IOException {
        return openStream();
    }

    @Override
    public void close() {
        // 回收工作缓存区.
        BufferPool.getInstance().release();
    }

    public abstract InputStream openStream() throws IOException;
}
