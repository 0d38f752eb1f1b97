/* Stand-in for the Flutter embedding (io.flutter, not served by a registry): no Dart VM or renderer runs here. */
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

/** A named channel that encodes messages with a codec and sends them through a messenger. */
public final class BasicMessageChannel<T> {
    private final BinaryMessenger messenger;
    private final String name;
    private final MessageCodec<T> codec;

    public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec<T> codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void send(T message) {
        send(message, null);
    }

    public void send(T message, final Reply<T> callback) {
        messenger.send(name, codec.encodeMessage(message),
                callback == null ? null : reply -> callback.reply(codec.decodeMessage(reply)));
    }

    public void setMessageHandler(final MessageHandler<T> handler) {
        messenger.setMessageHandler(name, handler == null ? null : (ByteBuffer message, BinaryMessenger.BinaryReply reply) ->
                handler.onMessage(codec.decodeMessage(message), value -> reply.reply(codec.encodeMessage(value))));
    }

    public interface MessageHandler<T> {
        void onMessage(T message, Reply<T> reply);
    }

    public interface Reply<T> {
        void reply(T reply);
    }
}
