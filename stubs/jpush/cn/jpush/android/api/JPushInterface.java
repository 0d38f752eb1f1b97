/* Stand-in for the JPush SDK (cn.jpush, not served by a registry): a remote push service; nothing is registered with or received from its servers. */
package cn.jpush.android.api;

import android.content.Context;

/** Keeps the push switch, badge and alias on this device; no message ever arrives. */
public class JPushInterface {
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

    private static boolean debugMode;
    private static boolean initialized;
    private static boolean stopped;
    private static int badgeNumber;
    private static String alias;

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    /** Push counts as stopped until init has run, and after stopPush. */
    public static boolean isPushStopped(Context context) {
        return !initialized || stopped;
    }

    public static void setBadgeNumber(Context context, int number) {
        badgeNumber = number;
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static String getAlias() {
        return alias;
    }

    public static String getRegistrationID(Context context) {
        return "";
    }
}
