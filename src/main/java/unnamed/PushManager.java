/*
 * Wraps the push SDK's setup and resume calls, sends outgoing push messages through a shared
 * sender, and posts local notifications. One instance is shared through a holder class and is
 * built with the application context. resumePush and showNotification both use that stored
 * context.
 */
package unnamed;

import android.content.Context;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.drarotec.hmapp.App;

public class PushManager {
    public Context context;

    public PushManager() {
        context = App.getAppContext();
    }

    public PushManager(Context context) {
        // Keeps the application context instead of the one passed in, so holding the manager does
        // not keep an Activity alive.
        this.context = context.getApplicationContext();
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
        // Type 3 goes out with null content. Type 2 carries text and is skipped when the text is
        // null or empty.
        this.sendMessage(null, 3);
    }

    public void sendTextMessage(String content) {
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
        // The static sequence is increased before each send, so each message gets the next number.
        PushMessageSender.sequence++;
        PushMessageSender.getInstance().send(PushMessageSender.sequence, msg);
    }

    /** Posts a notification under the given id; a tap opens the app's launch screen. */
    public void showNotification(String title, String content, int id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        String channelId = "call";
        // Channels exist only from Android O. Creating a channel that already exists leaves it as
        // it is, so repeating this on each call has no further effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(channelId, "来电", NotificationManager.IMPORTANCE_HIGH));
        }
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
        builder.setSmallIcon(android.R.drawable.sym_call_incoming)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            // The id is also the request code, so notifications with different ids keep separate
            // pending intents, and reusing an id replaces the earlier notification.
            builder.setContentIntent(PendingIntent.getActivity(context, id, launch, PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(id, builder.build());
    }
}
