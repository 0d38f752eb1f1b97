package com.drarotec.hmapp.refactor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.DateUtils;
import unnamed.PhoneListAdapter;

/** The triage form's "today" picker lists today's phone bookings and hands the picked one back. */
@RunWith(RobolectricTestRunner.class)
public class NewCustomerOperateActivityTest {

    @Rule
    public ServerRule server = new ServerRule("newHmc");

    private void call(String key, String name, String day, boolean booking) {
        server.server.store.insert("ctmicall", JsonParser.parseString("{primary_key:'" + key + "',ctm_name:'" + name
                + "',ctf_fuctime:'" + day + " 10:00',reservationSign:" + booking + "}").getAsJsonObject());
    }

    @Test
    public void aBookingOfTodayIsHandedBack() throws Exception {
        call("P1", "张三", DateUtils.today(), true);
        call("P2", "李四", "2000-01-01", true);
        call("P3", "王五", DateUtils.today(), false);
        server.signIn();
        NewCustomerOperateActivity activity = Robolectric.buildActivity(NewCustomerOperateActivity.class,
                new Intent().putExtra("enterCode", "app_dwyy")).setup().get();
        for (int i = 0; i < 100 && (activity.phoneFragment.adapter == null || activity.phoneFragment.adapter.getData().isEmpty()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, activity.phoneFragment.adapter.getData().size());

        activity.phoneFragment.onItemClick((PhoneListAdapter) activity.phoneFragment.adapter, null, null, 0, 0);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("P1", shadowOf(activity).getResultIntent().getStringExtra("ctmicall_id"));
        assertEquals("1", shadowOf(activity).getResultIntent().getStringExtra("orderType"));
    }
}
