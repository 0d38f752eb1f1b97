package unnamed;

import cn.jpush.android.api.JPushInterface;

/**
 * Carries PushManager's alias operations to JPush, each under its own sequence number.
 */
public class PushMessageSender {

    public static final int ACTION_SET = 2;
    public static final int ACTION_DELETE = 3;

    /** Raised by the sender before each operation. */
    public static int sequence;

    public static final PushMessageSender instance = new PushMessageSender();

    public static PushMessageSender getInstance() {
        return instance;
    }

    public void send(int sequence, PushMessage message) {
        if (message.type == ACTION_SET) {
            JPushInterface.setAlias(AppContext.application, sequence, message.content);
        } else if (message.type == ACTION_DELETE) {
            JPushInterface.deleteAlias(AppContext.application, sequence);
        }
    }
}
