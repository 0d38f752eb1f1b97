package com.drarotec.hmapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drarotec.hmapp.bean.ReportTimeBean;
import com.drarotec.hmapp.fragment.ReportNodealListFragment;
import com.drarotec.hmapp.fragment.ReportTimeChartFragment;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import unnamed.DateUtils;

/** The visit-time report (ReportTimeActivity) counts this month's visits of the branch, traded or not. */
@RunWith(RobolectricTestRunner.class)
public class ReportTimeActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    private void visit(String date, String earId, boolean traded) {
        server.server.store.insert("hospitalVisits", JsonParser.parseString("{empcode:'E-1',date:'" + date
                + "',earId:'" + earId + "',traded:" + traded + "}").getAsJsonObject());
    }

    @Test
    public void theMonthsVisitsAreCountedTradedOrNot() throws Exception {
        server.signIn();
        server.prefs().edit().putString("REPORT_EAR_CODE", "001").commit();
        String day = DateUtils.firstDayOfCurrentMonth();
        visit(day, "001", true);
        visit(day, "001", false);
        visit(day, "001", false);
        visit(day, "002", true);
        visit("2000-01-05", "001", true);
        ReportTimeActivity activity = Robolectric.buildActivity(ReportTimeActivity.class).setup().get();
        ReportTimeChartFragment chart = (ReportTimeChartFragment) activity.chartFragment;
        for (int i = 0; i < 100 && chart.adapter.getData().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, chart.adapter.getData().size());
        ReportTimeBean.DataBean bar = (ReportTimeBean.DataBean) chart.adapter.getData().get(0);
        assertEquals(Integer.parseInt(day.substring(5, 7)) + "月", bar.times);
        assertEquals(1, bar.tradingVolume);
        assertEquals(2, bar.noVolume);
        ReportNodealListFragment list = (ReportNodealListFragment) activity.listFragment;
        for (int i = 0; i < 100 && list.contentAdapter.getRows().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(Collections.singletonList(bar.times), list.columnAdapter.getItems());
        assertEquals("2", list.contentAdapter.getRows().get(0).get(2).hmAppStatement);
    }
}
