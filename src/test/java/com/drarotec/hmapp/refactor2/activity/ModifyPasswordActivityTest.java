package com.drarotec.hmapp.refactor2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.SetActivity;
import com.drarotec.hmapp.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Settings → change password checks the old password on the server and keeps the new one. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private void submit(ModifyPasswordActivity activity, String old, String pass) throws Exception {
        ((EditText) activity.findViewById(R.id.et_old_password)).setText(old);
        ((EditText) activity.findViewById(R.id.et_new_password)).setText(pass);
        ((EditText) activity.findViewById(R.id.et_confirm_password)).setText(pass);
        activity.findViewById(R.id.btn_modify).performClick();
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void passwordChangesOnlyWithTheRightOldOne() throws Exception {
        server.signIn();
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.findViewById(R.id.tv_modify_password).performClick();
        Intent intent = shadowOf(set).getNextStartedActivityForResult().intent;
        ModifyPasswordActivity activity = Robolectric.buildActivity(ModifyPasswordActivity.class, intent).setup().get();

        submit(activity, "wrong-old", "newSecret88");
        assertEquals(ServerRule.PASSWORD, server.server.store.user(ServerRule.ACCOUNT).get("password").getAsString());
        assertFalse(activity.isFinishing());

        submit(activity, ServerRule.PASSWORD, "newSecret88");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertNotNull(server.server.store.login(ServerRule.ACCOUNT, "newSecret88"));
        assertNull(server.server.store.login(ServerRule.ACCOUNT, ServerRule.PASSWORD));
    }
}
