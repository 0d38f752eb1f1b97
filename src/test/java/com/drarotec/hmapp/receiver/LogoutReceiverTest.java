package com.drarotec.hmapp.receiver;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.drarotec.hmapp.activity.SetActivity;
import com.drarotec.hmapp.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The logout broadcast signs the current login out on the server. */
@RunWith(RobolectricTestRunner.class)
public class LogoutReceiverTest {

    @Rule
    public ServerRule server = new ServerRule("newHmc");

    @Test
    public void broadcastSignsOut() throws Exception {
        String token = server.signIn();
        SetActivity screen = Robolectric.buildActivity(SetActivity.class).setup().get();
        assertNotNull(server.server.store.userOfToken(token));
        screen.sendBroadcast(new Intent(screen, LogoutReceiver.class));
        for (int i = 0; i < 100 && server.server.store.userOfToken(token) != null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNull(server.server.store.userOfToken(token));
    }
}
