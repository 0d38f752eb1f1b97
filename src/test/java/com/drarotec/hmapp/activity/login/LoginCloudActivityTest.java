package com.drarotec.hmapp.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Log in to the saved organisation's server; the cloud edition then opens its main shell. */
@RunWith(RobolectricTestRunner.class)
public class LoginCloudActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private LoginCloudActivity open() {
        LoginCloudActivity activity = Robolectric.buildActivity(LoginCloudActivity.class).setup().get();
        assertEquals("本机诊所", ((TextView) activity.findViewById(R.id.tv_organization)).getText().toString());
        ((CheckBox) activity.findViewById(R.id.cb_agreement)).setChecked(true);
        return activity;
    }

    private static Intent loginWith(LoginCloudActivity activity, String account, String password) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.et_account)).setText(account);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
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
        Intent next = loginWith(open(), ServerRule.ACCOUNT, ServerRule.PASSWORD);
        assertNotNull(next);
        assertEquals("com.drarotec.hmapp.refactor2.activity.HmcMainActivity", next.getComponent().getClassName());
    }

    @Test
    public void theNewEditionKeepsTheSameDaySettingApartFromTheReportFlag() throws Exception {
        server.prefs().edit().putString("IS_NEW_HMC", "newHmc").commit();
        server.server.store.user(ServerRule.ACCOUNT).addProperty("OnlyQuerySameDay", true);
        assertNotNull(loginWith(open(), ServerRule.ACCOUNT, ServerRule.PASSWORD));
        assertTrue(server.prefs().getBoolean("OnlyQuerySameDay", false));
    }

    @Test
    public void aWrongPasswordStaysOnTheLoginScreen() throws Exception {
        assertNull(loginWith(open(), ServerRule.ACCOUNT, "wrong"));
    }
}
