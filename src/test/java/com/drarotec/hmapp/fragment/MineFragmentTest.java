package com.drarotec.hmapp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.FeedBackActivity;
import com.drarotec.hmapp.activity.MainActivity;
import com.drarotec.hmapp.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 62: the classic Me tab shows the signed-in user and the classic menu, whose feedback item opens the feedback screen. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    @Test
    public void theMePageShowsTheUserAndItsMenu() throws Exception {
        server.signIn();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.me).performClick();
        MineFragment fragment = null;
        for (int i = 0; i < 40 && (fragment == null || fragment.headView == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
                fragment = f instanceof MineFragment ? (MineFragment) f : fragment;
            }
            Thread.sleep(50);
        }
        assertNotNull(fragment.headView);
        assertEquals("本机诊所", ((TextView) fragment.headView.findViewById(R.id.tv_ear_name)).getText().toString());
        assertEquals("工号:" + ServerRule.ACCOUNT, ((TextView) fragment.headView.findViewById(R.id.tv_job_num)).getText().toString());
        ViewGroup menu = fragment.headView.findViewById(R.id.flow);
        StringBuilder labels = new StringBuilder();
        for (int i = 0; i < menu.getChildCount(); i++) {
            labels.append(((TextView) menu.getChildAt(i).findViewById(R.id.menu_tv)).getText()).append(' ');
        }
        assertEquals("授权点查询 意见反馈 呼叫中心 ", labels.toString());
        menu.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), next.getComponent().getClassName());
    }
}
