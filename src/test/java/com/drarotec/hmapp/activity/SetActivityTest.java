package com.drarotec.hmapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.login.LoginCloudActivity;
import com.drarotec.hmapp.refactor2.activity.HmcMainActivity;
import com.drarotec.hmapp.testing.ServerRule;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import unnamed.SpUtils;
import unnamed.UserDbHelper;

/**
 * Me → settings: log out signs out on the server, clears the user and returns to the login screen;
 * the network row switches between the inner and outer address.
 */
@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private ShadowActivity.IntentForResult openSettings(HmcMainActivity main) throws InterruptedException {
        main.findViewById(R.id.me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 100 && main.findViewById(R.id.rl_setting) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        main.findViewById(R.id.rl_setting).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SetActivity.class.getName(), settings.intent.getComponent().getClassName());
        return settings;
    }

    @Test
    public void logOutReturnsToLogin() throws Exception {
        String token = server.signIn();
        HmcMainActivity main = Robolectric.buildActivity(HmcMainActivity.class).setup().get();
        ShadowActivity.IntentForResult settings = openSettings(main);

        SetActivity set = Robolectric.buildActivity(SetActivity.class, settings.intent).setup().get();
        set.findViewById(R.id.tv_exit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertTrue(set.isFinishing());
        for (int i = 0; i < 100 && server.server.store.userOfToken(token) != null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNull(server.server.store.userOfToken(token));
        // ButterKnife's click debounce re-enables taps on the next looper turn, which the next test's taps need.
        shadowOf(Looper.getMainLooper()).idle();

        shadowOf(main).receiveResult(settings.intent, shadowOf(set).getResultCode(), null);
        assertEquals(LoginCloudActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", UserDbHelper.getInstance(main).getLgnName());
    }

    /** With both addresses valid, the network row switches to the outer address and back again. */
    @Test
    public void networkRowSwitchesToOuterAndBack() throws Exception {
        server.signIn();
        HmcMainActivity main = Robolectric.buildActivity(HmcMainActivity.class).setup().get();
        SetActivity set = Robolectric.buildActivity(SetActivity.class, openSettings(main).intent).setup().get();
        set.findViewById(R.id.rly).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确认切换到外网吗?", ((TextView) dialog.findViewById(R.id.tv_desc)).getText().toString());
        dialog.findViewById(R.id.tv_sure).performClick();
        assertFalse(SpUtils.getBoolean(set, "IS_USE_INTER"));

        shadowOf(Looper.getMainLooper()).idle();
        set.findViewById(R.id.rly).performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("确认切换到内网吗?", ((TextView) dialog.findViewById(R.id.tv_desc)).getText().toString());
        dialog.findViewById(R.id.tv_sure).performClick();
        assertTrue(SpUtils.getBoolean(set, "IS_USE_INTER"));
    }
}
