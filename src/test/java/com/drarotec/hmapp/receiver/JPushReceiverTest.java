package com.drarotec.hmapp.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.drarotec.hmapp.activity.SetActivity;
import com.drarotec.hmapp.activity.WebClientServiceActivity;
import com.drarotec.hmapp.activity.login.LoginCloudActivity;
import com.drarotec.hmapp.flutter.AndroidFlutterActivity;
import com.drarotec.hmapp.refactor2.activity.HmcMainActivity;
import com.drarotec.hmapp.testing.ServerRule;

import cn.jpush.android.api.JPushInterface;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.UserDbHelper;

/** A tapped notification opens its screen, or the login when nobody is logged in. */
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

    @Test
    public void cloudAuditNotificationOpensTheCloudShellAndItsAuditList() throws Exception {
        server.signIn();
        SetActivity screen = Robolectric.buildActivity(SetActivity.class).setup().get();
        screen.sendBroadcast(tap("{\"type\":\"101\",\"customerId\":\"c9\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent shell = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HmcMainActivity.class.getName(), shell.getComponent().getClassName());
        assertEquals("c9", shell.getStringExtra("customerId"));

        HmcMainActivity main = Robolectric.buildActivity(HmcMainActivity.class, shell).setup().get();
        Intent next = null;
        for (int i = 0; i < 100 && (next == null || !AndroidFlutterActivity.class.getName().equals(next.getComponent().getClassName())); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            Intent started = shadowOf(main).getNextStartedActivity();
            next = started != null ? started : next;
        }
        assertTrue(next.getStringExtra("extra_route").contains("cloudCheckListPage"));
        assertTrue(next.getStringExtra("extra_route").contains("\"pushAuditType\":\"101\""));
    }
}
