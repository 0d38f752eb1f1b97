package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * A handler of state of keyboard editing. Manages the communication with the framework.
 */
public class KeyboardStateHandler {

    public interface KeyboardStateProvider {

        /**
         * 获取键盘的状态。
         * @return 键盘状态的快照
         */
        Map<Long, Long> getKeyboardState();
    }

    /**
     * Uses the "flutter/keyboard" channel with the standard codec. Both the name and the codec
     * must match the Flutter side.
     */
    public KeyboardStateHandler(@NonNull BinaryMessenger messenger) {
        channel = new MethodChannel(messenger, "flutter/keyboard", StandardMethodCodec.INSTANCE);
        channel.setMethodCallHandler(keyboardHandler);
    }

    /**
     * Field initializers run before the constructor body, so this handler already exists when the
     * constructor registers it.
     */
    @NonNull
    public final MethodChannel.MethodCallHandler keyboardHandler =
        new MethodChannel.MethodCallHandler() {
            //定义了一个键盘事件处理器，用于处理从 Flutter 发送过来的消息。
            Map<Long,Long> keyboardState = new HashMap<Long, Long>();
            @Override
            public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
                // With no listener set, every method name gets the cached state, not
                // notImplemented.
                if (listener == null) {
                    result.success(keyboardState);
                    return;
                }

                final String method = call.method;
                switch (method) {
                    case "getKeyboardState":
                        try {
                            // A successful call replaces the cache, so the same state is returned
                            // after the listener is later cleared.
                            keyboardState = listener.getKeyboardState();
                        } catch (IllegalStateException ex) {
                            result.error("error", ex.getMessage(), null);
                            return;
                        }
                        result.success(keyboardState);
                        break;
                    default:
                        result.notImplemented();
                        break;
                }
            }
        };
    @NonNull public final MethodChannel channel;//用于与 Flutter 引擎通信的 MethodChannel 对象。
    @Nullable public KeyboardStateProvider listener;

    /**
     * Sets the listener. When set, calls to {@code getKeyboardState} will invoke it. When unset,
     * the last known keyboard state (initially an empty Map) is returned.
     */
    public void setListener(@Nullable KeyboardStateProvider listener) {
        this.listener = listener;
    }
}
