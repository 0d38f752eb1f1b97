package com.drarotec.hmapp.refactor2.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor2.activity.HmcMainActivity;
import com.drarotec.hmapp.refactor2.activity.HmcNewTriage2Activity;
import com.drarotec.hmapp.server.ClinicServer;
import com.drarotec.hmapp.server.Replies;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.UserDbHelper;

/** A tap on the home board's menu grid opens that module's screen; leaving the board before its figures come is safe. */
@RunWith(RobolectricTestRunner.class)
public class HmcCommonHomeFragmentTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    @Test
    public void triageMenuOpensTheTriageList() {
        server.signIn();
        UserDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("update users set menuhome = ?", new Object[]{"app_fzhm"});
        HmcMainActivity activity = Robolectric.buildActivity(HmcMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View entry = activity.findViewById(R.id.flow).findViewById(R.id.tv_name);
        assertEquals("分诊接待", ((TextView) entry).getText().toString());
        ((View) entry.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HmcNewTriage2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("app_fzgl", next.getStringExtra("enterCode"));
    }

    @Test
    public void leavingTheHomeBeforeItsFiguresComeIsSafe() throws Exception {
        server.signIn();
        UserDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("update users set menuhome = ?", new Object[]{"app_fzhm"});
        CountDownLatch left = new CountDownLatch(1);
        server.server.route("/api/CommonReport/GetCurrentTopPageData", call -> {
            left.await(5, TimeUnit.SECONDS); // the figures come after the user has left
            return Replies.api(JsonParser.parseString("{consultNum:3}"));
        });
        Robolectric.buildActivity(HmcMainActivity.class).setup().pause().stop().destroy();
        left.countDown();
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aFailedRefreshStopsTheSpinner() throws Exception {
        server.signIn();
        UserDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("update users set menuhome = ?", new Object[]{"app_fzhm"});
        HmcMainActivity activity = Robolectric.buildActivity(HmcMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        server.server.route("/api/CommonReport/GetCurrentTopPageData", call -> {
            throw new ClinicServer.Reply(500, "");
        });
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh(); // the user pulls down
        for (int i = 0; i < 40 && swipe.isRefreshing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(swipe.isRefreshing());
    }
}
