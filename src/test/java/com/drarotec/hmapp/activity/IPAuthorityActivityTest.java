package com.drarotec.hmapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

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
 * The authorization screen holds the classic and the new tab; the new tab sends the typed
 * address and code to the authorization check, which the stand-in refuses (the licence check), so
 * no login screen follows.
 */
@RunWith(RobolectricTestRunner.class)
public class IPAuthorityActivityTest {

    @Rule
    public ServerRule server = new ServerRule("newHmc");

    @Test
    public void aCodeThatIsNoAuthorizationLeavesTheFormAsItWas() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        IPAuthorityActivity activity = Robolectric.buildActivity(IPAuthorityActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.handleScanResult("https://www.example.com/menu");
        assertEquals(ServerRule.AUTH_CODE, ((EditText) activity.newAuthorityFragment.getView().findViewById(R.id.et_code)).getText().toString());
    }

    @Test
    public void theNewTabSendsTheCodeAndTheRefusalKeepsItThere() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        IPAuthorityActivity activity = Robolectric.buildActivity(IPAuthorityActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.titles.size());
        assertEquals(1, activity.selectedIndex);
        View page = activity.newAuthorityFragment.getView();
        ((EditText) page.findViewById(R.id.et_out_ip)).setText(server.server.url());
        ((EditText) page.findViewById(R.id.et_code)).setText("CODE-9");
        page.findViewById(R.id.btn).performClick();
        for (int i = 0; i < 100 && !"无法连接到内网IP".equals(ShadowToast.getTextOfLatestToast()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("无法连接到内网IP", ShadowToast.getTextOfLatestToast());
        assertEquals("authorityNewHmc", server.prefs().getString("IS_SELECT_NEW_HMC", null));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
