package com.drarotec.hmapp.refactor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Job 61: agreeing to a PC's QR login sends the code with the signed-in user, then the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class ScanWebLoginActivityTest {

    @Rule
    public ServerRule server = new ServerRule("newHmc");

    @Test
    public void agreeingConfirmsThePcLogin() throws Exception {
        server.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanWebLoginActivity.class).putExtra("code", "QR-1&2");
        ScanWebLoginActivity activity = Robolectric.buildActivity(ScanWebLoginActivity.class, intent).setup().get();
        activity.findViewById(R.id.tv_agree).performClick();
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(activity.isFinishing());
        List<JsonObject> logins = server.server.store.all("webLogins");
        assertEquals(1, logins.size());
        assertEquals("QR-1&2", logins.get(0).get("qrCode").getAsString());
        assertEquals("1", logins.get(0).get("type").getAsString());
        assertEquals(ServerRule.ACCOUNT, logins.get(0).get("account").getAsString());
        assertEquals("已确认登录", ShadowToast.getTextOfLatestToast());
    }
}
