package com.drarotec.hmapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

/** Account login to the classic server and to the new one; both open MainActivity. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class LoginMvpActivityTest {

    @Parameters(name = "{0}")
    public static List<Object[]> editions() {
        return Arrays.asList(new Object[][]{{"oldHmc", "欢迎登录(经典)"}, {"newHmc", "欢迎登录(新版)"}});
    }

    @Rule
    public ServerRule server;
    private final String title;

    public LoginMvpActivityTest(String edition, String title) {
        server = new ServerRule(edition);
        this.title = title;
    }

    private Intent loginWith(String password) throws InterruptedException {
        LoginMvpActivity activity = Robolectric.buildActivity(LoginMvpActivity.class).setup().get();
        assertEquals(title, ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_account)).setText(ServerRule.ACCOUNT);
        ((EditText) activity.findViewById(R.id.et_pass)).setText(password);
        activity.findViewById(R.id.btn).performClick();
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void theStoredUserGetsIn() throws Exception {
        Intent next = loginWith(ServerRule.PASSWORD);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aUserWithoutACallKindGetsIn() throws Exception {
        // The classic reply carries call settings without a kind, the new one no call type.
        server.server.store.user(ServerRule.ACCOUNT).add("appCallSet", JsonParser.parseString("{appCallIsInstall:'H',aszMobaccount:'10004_8150'}"));
        server.server.store.user(ServerRule.ACCOUNT).add("CallType", JsonNull.INSTANCE);
        assertNotNull(loginWith(ServerRule.PASSWORD));
    }

    @Test
    public void aWrongPasswordStaysOnTheLoginScreen() throws Exception {
        assertNull(loginWith("wrong"));
    }
}
