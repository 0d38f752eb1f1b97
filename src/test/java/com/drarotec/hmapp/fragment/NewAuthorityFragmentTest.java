package com.drarotec.hmapp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.IPAuthorityActivity;
import com.drarotec.hmapp.activity.LoginMvpActivity;
import com.drarotec.hmapp.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * New tab: the new login's back arrow opens the authorization screen on the new tab; with
 * the outer address cleared only the inner one is asked, with no fallback, and its refusal (the
 * licence check) keeps the screen open.
 */
@RunWith(RobolectricTestRunner.class)
public class NewAuthorityFragmentTest {

    @Rule
    public ServerRule server = new ServerRule("newHmc");

    @Test
    public void anInnerOnlyRefusalKeepsTheNewTabOpen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        LoginMvpActivity login = Robolectric.buildActivity(LoginMvpActivity.class).setup().get();
        login.findViewById(R.id.rl_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(IPAuthorityActivity.class.getName(), next.getComponent().getClassName());
        IPAuthorityActivity activity = Robolectric.buildActivity(IPAuthorityActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.selectedIndex);
        View page = activity.newAuthorityFragment.getView();
        ((EditText) page.findViewById(R.id.et_out_ip)).setText("");
        page.findViewById(R.id.btn).performClick();
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("无法连接到内网IP", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowToast.showedToast("无法连接到外网IP,正尝试内网连接"));
        assertEquals("http://", server.prefs().getString("OUT_IP", null));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aTypedSecureAddressKeepsItsProtocol() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        LoginMvpActivity login = Robolectric.buildActivity(LoginMvpActivity.class).setup().get();
        login.findViewById(R.id.rl_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(login).getNextStartedActivity();
        IPAuthorityActivity activity = Robolectric.buildActivity(IPAuthorityActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View page = activity.newAuthorityFragment.getView();
        ((EditText) page.findViewById(R.id.et_out_ip)).setText("");
        ((EditText) page.findViewById(R.id.et_inter_ip)).setText("https://127.0.0.1:1");
        assertEquals("127.0.0.1:1", ((EditText) page.findViewById(R.id.et_inter_ip)).getText().toString());
        page.findViewById(R.id.btn).performClick();
        assertEquals("https://127.0.0.1:1", server.prefs().getString("INTER_IP", null));
    }
}
