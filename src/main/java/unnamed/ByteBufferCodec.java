/*
 * Converts values of type T to and from a ByteBuffer; both directions accept null and may return
 * null.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.nio.ByteBuffer;

public interface ByteBufferCodec<T> {


    @Nullable
    ByteBuffer encode(@Nullable T byteToDecode);


    @Nullable
    T decode(@Nullable ByteBuffer src);
}
