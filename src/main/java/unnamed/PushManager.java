package unnamed;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.drarotec.hmapp.App;

/**
 * Wraps JPushInterface and holds the application context for resumePush. The instance is created
 * when InstanceHolder is first loaded.
 */
public class PushManager {
    public Context context;

    public PushManager() {
        context = App.getAppContext();
    }

    public static class InstanceHolder{
        public static PushManager instance = new PushManager();

        public static PushManager getInstance() {
            return instance;
        }
    }

    public static PushManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public void initPush(Context context) {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(context);
    }

    public void resumePush() {
        JPushInterface.resumePush(context);
    }

    public void sendDefaultNotice() {
        this.sendMessage(null, 3);
    }

    public void sendTextMessage(String content) {
        // Null or empty content is dropped and never sent.
        if (!TextUtils.isEmpty(content)) {
            this.sendMessage(content, 2);
        }
    }

    public final void sendMessage(String content, int type) {
        final PushMessage msg = new PushMessage();
        msg.setType(type);
        msg.setContent(content);
        msg.setTarget(null);
        msg.setFlag(true);
        // The counter is incremented before sending, so each call passes the value after its own
        // increment.
        PushMessageSender.sequence++;
        PushMessageSender.getInstance().send(PushMessageSender.sequence, msg);
    }
}
