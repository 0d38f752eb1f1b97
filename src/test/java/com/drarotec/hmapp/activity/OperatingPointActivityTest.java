package com.drarotec.hmapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.fragment.MineFragment;
import com.drarotec.hmapp.testing.ServerRule;
import com.drarotec.hmapp.utils.CustomStateLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Me → authorization point lookup opens the point screen; the lookup is the vendor's
 * licence check, which nothing here answers, so the screen shows its own failure state and no figures.
 */
@RunWith(RobolectricTestRunner.class)
public class OperatingPointActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    private static void idle() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(50);
    }

    @Test
    public void theLookupIsRefused() throws Exception {
        server.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.me).performClick();
        MineFragment me = null;
        for (int i = 0; i < 40 && (me == null || me.headView == null); i++) {
            idle();
            for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                me = f instanceof MineFragment ? (MineFragment) f : me;
            }
        }
        View item = ((ViewGroup) me.headView.findViewById(R.id.flow)).getChildAt(0);
        assertEquals("授权点查询", ((TextView) item.findViewById(R.id.menu_tv)).getText().toString());
        item.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OperatingPointActivity.class.getName(), next.getComponent().getClassName());

        OperatingPointActivity page = Robolectric.buildActivity(OperatingPointActivity.class, next).setup().get();
        CustomStateLayout state = page.findViewById(R.id.custom_state);
        for (int i = 0; i < 100 && state.failView == null; i++) {
            idle();
        }
        assertEquals(View.VISIBLE, state.failView.getVisibility());
        assertEquals("内网连接异常，点击重新加载", state.failText.getText().toString());
        assertEquals("", ((TextView) page.findViewById(R.id.tv_total_point)).getText().toString());
        assertEquals("", ((TextView) page.findViewById(R.id.tv_end_date)).getText().toString());
    }
}
