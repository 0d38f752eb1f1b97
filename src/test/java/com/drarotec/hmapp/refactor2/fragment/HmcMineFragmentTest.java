package com.drarotec.hmapp.refactor2.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.FeedBackActivity;
import com.drarotec.hmapp.refactor2.activity.HmcMainActivity;
import com.drarotec.hmapp.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The Me page shows who is logged in and where, and its menu opens the feedback screen. */
@RunWith(RobolectricTestRunner.class)
public class HmcMineFragmentTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    @Test
    public void meShowsTheUserAndItsMenu() throws InterruptedException {
        server.signIn();
        HmcMainActivity main = Robolectric.buildActivity(HmcMainActivity.class).setup().get();
        main.findViewById(R.id.me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("本机诊所", ((TextView) main.findViewById(R.id.tv_ear_name)).getText().toString());
        assertEquals("工号:" + ServerRule.ACCOUNT, ((TextView) main.findViewById(R.id.tv_job_num)).getText().toString());

        // The stand-in's server version (3.1.0) is past 210, so 授权点查询 shows once it arrives.
        ViewGroup menu = main.findViewById(R.id.flow);
        for (int i = 0; i < 100 && menu.getChildCount() < 4; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> names = new ArrayList<>();
        for (int i = 0; i < menu.getChildCount(); i++) {
            names.add(((TextView) menu.getChildAt(i).findViewById(R.id.menu_tv)).getText().toString());
        }
        assertEquals(List.of("授权点查询", "意见反馈", "扫码登录", "呼叫中心"), names);
        menu.getChildAt(1).performClick();
        assertEquals(FeedBackActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
