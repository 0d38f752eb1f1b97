/*
 * Encodes and decodes method-channel messages on top of a ValueCodec. A call is the method name
 * followed by its arguments. A reply starts with a flag byte: 0 is followed by the result, and 1
 * by the error code, message, details and stacktrace. Encoders write into a ByteStream and copy
 * exactly its size into a new direct ByteBuffer. Decoders set native byte order first and reject
 * any leftover bytes.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class StandardMethodCodec implements MessageCodec {
  public static final StandardMethodCodec INSTANCE = new StandardMethodCodec(ValueCodec.INSTANCE);

  public final ValueCodec messageCodec;

  public StandardMethodCodec(@NonNull ValueCodec messageCodec) {
    this.messageCodec = messageCodec;
  }

  @NonNull
  @Override
  public MethodCall decodeMessage(@NonNull ByteBuffer message) {
    // The call is accepted only when the method decodes to a String and no bytes remain. Otherwise
    // it throws IllegalArgumentException.
    message.order(ByteOrder.nativeOrder());
    Object method = messageCodec.readValue(message);
    final Object arguments = messageCodec.readValue(message);
    if (method instanceof String && !message.hasRemaining())
      return new MethodCall((String) method, arguments);
    throw new IllegalArgumentException("Method call corrupted");
  }

  @NonNull
  @Override
  public ByteBuffer encodeMessage(@NonNull MethodCall methodCall) {
    final ValueCodec.ByteStream stream = new ValueCodec.ByteStream();
    messageCodec.writeValue(stream, methodCall.method);
    messageCodec.writeValue(stream, methodCall.arguments);
    final ByteBuffer buffer = ByteBuffer.allocateDirect(stream.size());
    buffer.put(stream.buffer(), 0, stream.size());
    return buffer;
  }

  @NonNull
  @Override
  public ByteBuffer encodeResult(@NonNull Object result) {
    final ValueCodec.ByteStream stream = new ValueCodec.ByteStream();
    stream.write(0);
    messageCodec.writeValue(stream, result);
    final ByteBuffer buffer = ByteBuffer.allocateDirect(stream.size());
    buffer.put(stream.buffer(), 0, stream.size());
    return buffer;
  }

  @NonNull
  @Override
  public ByteBuffer encodeError(
      @NonNull String errorCode,
      @NonNull String errorMessage,
      @NonNull Object errorDetails,
      @NonNull String errorStacktrace) {
    final ValueCodec.ByteStream stream = new ValueCodec.ByteStream();
    stream.write(1);
    messageCodec.writeValue(stream, errorCode);
    messageCodec.writeValue(stream, errorMessage);
    // A Throwable detail is sent as its stack-trace string, not as the object itself.
    if (errorDetails instanceof Throwable) {
      messageCodec.writeValue(stream, LogUtil.stackTraceString(((Throwable) errorDetails)));
    } else {
      messageCodec.writeValue(stream, errorDetails);
    }
    messageCodec.writeValue(stream, errorStacktrace);
    final ByteBuffer buffer = ByteBuffer.allocateDirect(stream.size());
    buffer.put(stream.buffer(), 0, stream.size());
    return buffer;
  }

  @NonNull
  @Override
  public ByteBuffer encodeEvent(
          @NonNull String event,
          @NonNull String eventMessage,
          @NonNull Object eventDetails) {
    final ValueCodec.ByteStream stream = new ValueCodec.ByteStream();
    // Events use the same flag byte 1 as errors but carry no stacktrace, so three values follow
    // the flag.
    stream.write(1);
    messageCodec.writeValue(stream, event);
    messageCodec.writeValue(stream, eventMessage);
    if (eventDetails instanceof Throwable) {
      messageCodec.writeValue(stream, LogUtil.stackTraceString(((Throwable) eventDetails)));
    } else {
      messageCodec.writeValue(stream, eventDetails);
    }
    final ByteBuffer buffer = ByteBuffer.allocateDirect(stream.size());
    buffer.put(stream.buffer(), 0, stream.size());
    return buffer;
  }

  @NonNull
  @Override
  public Object decodeResult(@NonNull ByteBuffer reply) {
    reply.order(ByteOrder.nativeOrder());
    // A success payload followed by leftover bytes is not returned. It falls into the error branch
    // and reading continues from the current position as code, message and details.
    final byte flag = reply.get();
    switch (flag) {
      case 0x00:
        {
          final Object result = messageCodec.readValue(reply);
          if (!reply.hasRemaining()) {
            return result;
          }
        }
        // falls through to the error envelope
      case 0x01:
        {
          final Object code = messageCodec.readValue(reply);
          final Object message = messageCodec.readValue(reply);
          final Object details = messageCodec.readValue(reply);
          // A well-formed error (String code, String or null message, nothing left over) is thrown
          // as ErrorEnvelopeException. Anything else, including an unknown flag, ends in the
          // corrupted-envelope exception.
          if (code instanceof String
              && (message == null || message instanceof String)
              && !reply.hasRemaining()) throw new ErrorEnvelopeException((String) code, (String) message, details);
          break;
        }
      default:
        break;
    }
    throw new IllegalArgumentException("Envelope corrupted");
  }
}
