package com.drarotec.hmapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.login.LoginCloudActivity;
import com.drarotec.hmapp.refactor2.activity.HmcMainActivity;
import com.drarotec.hmapp.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import unnamed.UserDbHelper;

/** Me → settings → log out signs out on the server, clears the user and returns to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    @Test
    public void logOutReturnsToLogin() throws Exception {
        String token = server.signIn();
        HmcMainActivity main = Robolectric.buildActivity(HmcMainActivity.class).setup().get();
        main.findViewById(R.id.me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.rl_setting).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SetActivity.class.getName(), settings.intent.getComponent().getClassName());

        SetActivity set = Robolectric.buildActivity(SetActivity.class, settings.intent).setup().get();
        set.findViewById(R.id.tv_exit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertTrue(set.isFinishing());
        for (int i = 0; i < 100 && server.server.store.userOfToken(token) != null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNull(server.server.store.userOfToken(token));

        shadowOf(main).receiveResult(settings.intent, shadowOf(set).getResultCode(), null);
        assertEquals(LoginCloudActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", UserDbHelper.getInstance(main).getLgnName());
    }
}
