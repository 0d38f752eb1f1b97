package com.drarotec.hmapp.refactor2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The cloud main shell after a login; its bottom tabs switch the page below them. */
@RunWith(RobolectricTestRunner.class)
public class HmcMainActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    @Test
    public void theTabsSwitchThePages() {
        server.signIn();
        HmcMainActivity activity = Robolectric.buildActivity(HmcMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("HmcHomeFragment", shown(activity));

        activity.findViewById(R.id.msg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("HmcMsgListFragment", shown(activity));
        assertTrue(activity.findViewById(R.id.tv_msg).isSelected());

        activity.findViewById(R.id.me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("HmcMineFragment", shown(activity));
    }

    private static String shown(HmcMainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible() && fragment.getId() == R.id.main_frame_layout) {
                return fragment.getClass().getSimpleName();
            }
        }
        return null;
    }
}
