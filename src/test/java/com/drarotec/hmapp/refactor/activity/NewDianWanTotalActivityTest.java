package com.drarotec.hmapp.refactor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.DateUtils;

/**
 * The phone-net summary counts this month's entries per taker, under a total row.
 */
@RunWith(RobolectricTestRunner.class)
public class NewDianWanTotalActivityTest {

    @Rule
    public ServerRule server = new ServerRule("newHmc");

    @Test
    public void theMonthsEntriesAreCountedPerTakerUnderATotal() throws Exception {
        server.signIn();
        String today = DateUtils.today();
        add("{date:'" + today + "',empCode:'E1',appointed:true,arrived:true,dealt:true,pay:1000,deposit:200,coupon:50}");
        add("{date:'" + today + "',empCode:'E1',appointed:true,arrived:false,dealt:false,pay:0,deposit:0,coupon:0}");
        add("{date:'" + today + "',empCode:'E2',appointed:false,arrived:false,dealt:false,pay:0,deposit:0,coupon:0}");
        add("{date:'2000-01-01',empCode:'E2',appointed:true,arrived:true,dealt:true,pay:500,deposit:0,coupon:0}");
        NewDianWanTotalActivity activity = Robolectric.buildActivity(NewDianWanTotalActivity.class).setup().get();
        for (int i = 0; i < 100 && activity.leftAdapter.getCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(3, activity.leftAdapter.getCount());
        assertEquals("合计", activity.leftAdapter.getItem(0).getCTF_EMPCODE());
        assertEquals("3", activity.leftAdapter.getItem(0).getCTF_TOLNUM());
        assertEquals("2", activity.leftAdapter.getItem(0).getCTF_FUCNUM());
        assertEquals("E1", activity.leftAdapter.getItem(1).getCTF_EMPCODE());
        assertEquals("1000.00", activity.leftAdapter.getItem(1).getCPY_TOLPAY());
        assertEquals("1", activity.leftAdapter.getItem(2).getCTF_TOLNUM());
    }

    private void add(String row) {
        server.server.store.insert("phoneNetEntries", JsonParser.parseString(row).getAsJsonObject());
    }
}
