package com.drarotec.hmapp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Classic tab: the classic login's back arrow opens the authorization screen on the classic
 * tab with the saved addresses and code; the outer address is refused (the licence check), the
 * inner one is tried and refused too, and no login screen follows.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthorityFragmentTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    @Test
    public void bothRefusalsKeepTheClassicTabOpen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        LoginMvpActivity login = Robolectric.buildActivity(LoginMvpActivity.class).setup().get();
        login.findViewById(R.id.rl_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(IPAuthorityActivity.class.getName(), next.getComponent().getClassName());
        IPAuthorityActivity activity = Robolectric.buildActivity(IPAuthorityActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.selectedIndex);
        View page = activity.authorityFragment.getView();
        assertEquals("127.0.0.1:" + server.server.port(), ((EditText) page.findViewById(R.id.et_out_ip)).getText().toString());
        page.findViewById(R.id.btn).performClick();
        for (int i = 0; i < 100 && !"无法连接到内网IP".equals(ShadowToast.getTextOfLatestToast()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(ShadowToast.showedToast("无法连接到外网IP,正尝试内网连接"));
        assertEquals("无法连接到内网IP", ShadowToast.getTextOfLatestToast());
        assertEquals("authorityOldHmc", server.prefs().getString("IS_SELECT_NEW_HMC", null));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aTypedSchemeMovesToTheSchemeLabel() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        LoginMvpActivity login = Robolectric.buildActivity(LoginMvpActivity.class).setup().get();
        login.findViewById(R.id.rl_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        IPAuthorityActivity activity = Robolectric.buildActivity(IPAuthorityActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View page = activity.authorityFragment.getView();
        EditText outIp = page.findViewById(R.id.et_out_ip);
        outIp.setText("https://crm.example.org:8443");
        assertEquals("crm.example.org:8443", outIp.getText().toString());
        assertEquals("https://", ((TextView) page.findViewById(R.id.tv_out_suffix)).getText().toString());
        assertEquals("https://", activity.authorityFragment.outerPrefix);
    }

    @Test
    public void deletingAClassicAddressKeepsTheNewOnes() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        server.prefs().edit().putString("addressStr", "[{\"code\":\"" + ServerRule.AUTH_CODE + "\",\"mark\":\"oldHmc\"},"
                + "{\"code\":\"OLD-2\",\"mark\":\"oldHmc\"},{\"code\":\"NEW-1\",\"mark\":\"newHmc\"}]").commit();
        LoginMvpActivity login = Robolectric.buildActivity(LoginMvpActivity.class).setup().get();
        login.findViewById(R.id.rl_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        IPAuthorityActivity activity = Robolectric.buildActivity(IPAuthorityActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.authorityFragment.getView().findViewById(R.id.iv_choose_code).performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lv);
        assertEquals(2, list.getAdapter().getCount());
        list.getAdapter().getView(1, null, list).findViewById(R.id.iv_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_sure).performClick();
        String saved = server.prefs().getString("addressStr", "");
        assertFalse(saved.contains("OLD-2"));
        assertTrue(saved.contains("NEW-1"));
    }
}
