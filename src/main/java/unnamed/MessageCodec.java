package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;

/** Defines a Codec for encoding and decoding Plugin Messages as ByteBuffers.*/
public interface MessageCodec {
    /** Decodes the specified plugin message.*/
    @NonNull
    PluginMessage decodeMessage(@NonNull ByteBuffer byteBuffer);

    /** Encodes the specified plugin message.*/
    @NonNull
    ByteBuffer encodeMessage(@NonNull PluginMessage message);

    /**
     * Encodes the specified plugin reply.
     *
     * @param reply the reply to encode, or null.
     */
    @NonNull
    ByteBuffer encodeResult(@Nullable Object reply);

    /**
     * Encodes the specified plugin error.
     *
     * @param code error code.
     * @param message error message.
     * @param details error details.
     */
    @NonNull
    ByteBuffer encodeError(@NonNull String code, @Nullable String message, @Nullable Object details, @Nullable String stacktrace);

    /**
     * Encodes an event; type and args may be null.
     */
    @NonNull
    ByteBuffer encodeEvent(@NonNull String event, @Nullable String type, @Nullable Object args);

    /**
     * Decodes the specified reply envelope and returns the reply value.
     *
     * @param reply the reply envelope byte buffer.
     */
    @NonNull
    Object decodeResult(@NonNull ByteBuffer reply);
}
