package com.drarotec.hmapp.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The classic system's address and code are typed in and sent to the authorization check;
 * the stand-in refuses it (the licence check), so the screen stays open and returns nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class InputAuthorityActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    @Test
    public void aRefusedAuthorizationKeepsTheScreenOpen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputAuthorityActivity.class).putExtra("systemType", "oldHmc");
        InputAuthorityActivity activity = Robolectric.buildActivity(InputAuthorityActivity.class, intent).setup().get();
        assertEquals("经典", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_inter_ip)).setText(server.server.url());
        assertFalse(activity.findViewById(R.id.btn_authority).isEnabled());
        ((EditText) activity.findViewById(R.id.et_code)).setText("CODE-9");
        assertEquals("127.0.0.1:" + server.server.port(), activity.innerIp);
        assertTrue(activity.findViewById(R.id.btn_authority).isEnabled());
        activity.findViewById(R.id.btn_authority).performClick();
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("无法连接到内网IP", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(ServerRule.AUTH_CODE, server.prefs().getString("AUTHORITY_CODE", null));
    }
}
