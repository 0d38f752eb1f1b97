package com.drarotec.hmapp.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.drarotec.hmapp.activity.SetActivity;
import com.drarotec.hmapp.activity.WebClientServiceActivity;
import com.drarotec.hmapp.activity.login.LoginCloudActivity;
import com.drarotec.hmapp.testing.ServerRule;

import cn.jpush.android.api.JPushInterface;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.UserDbHelper;

/** Job 77: a tapped notification opens its screen, or the login when nobody is logged in. */
@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private static Intent tap(String extra) {
        return new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .setClass(RuntimeEnvironment.getApplication(), JPushReceiver.class)
                .putExtra(JPushInterface.EXTRA_EXTRA, extra);
    }

    @Test
    public void tappedNotificationOpensItsScreen() {
        server.signIn();
        SetActivity screen = Robolectric.buildActivity(SetActivity.class).setup().get();
        screen.sendBroadcast(tap("{\"type\":\"12\",\"jsonData\":\"[{\\\"key_code\\\":\\\"WXCMPID\\\",\\\"key_pass\\\":\\\"u7\\\"},"
                + "{\\\"key_code\\\":\\\"WXHTADDR\\\",\\\"key_pass\\\":\\\"http://127.0.0.1/chat\\\"}]\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebClientServiceActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("u7", chat.getStringExtra("user"));
        assertEquals("http://127.0.0.1/chat", chat.getStringExtra("addr"));

        UserDbHelper.getInstance(screen).clearUsers();
        screen.sendBroadcast(tap("{\"type\":\"1\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginCloudActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
