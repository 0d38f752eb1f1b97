/*
 * Callback for replies identified by a message id, and for topic messages with an id and
 * timestamp. Either payload may be null.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;

public interface ByteBufferHandler {
    void onReply(int mid, @Nullable ByteBuffer code);

    void onChannelMessage(@NonNull String topic, @Nullable ByteBuffer message, int messageId, long timestamp);
}
