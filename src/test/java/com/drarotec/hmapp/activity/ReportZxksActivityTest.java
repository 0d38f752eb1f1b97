package com.drarotec.hmapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drarotec.hmapp.fragment.ReportNodealListFragment;
import com.drarotec.hmapp.fragment.ReportZxksChartFragment;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import unnamed.DateUtils;

/** The consultants' takings ranking (ReportZxksActivity) sums this month's deals of the branch per consultant, most first. */
@RunWith(RobolectricTestRunner.class)
public class ReportZxksActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    private void deal(String emp, String date, String earId, int income) {
        server.server.store.insert("empDeals", JsonParser.parseString("{empName:'" + emp + "',date:'" + date + "',earId:'" + earId
                + "',actualIncome:" + income + "}").getAsJsonObject());
    }

    @Test
    public void theMonthsTakingsAreRankedPerConsultant() throws Exception {
        server.signIn();
        server.prefs().edit().putString("REPORT_EAR_CODE", "001").commit();
        String day = DateUtils.firstDayOfCurrentMonth();
        deal("张三", day, "001", 300);
        deal("李四", day, "001", 500);
        deal("张三", day, "001", 400);
        deal("王五", day, "002", 900);
        deal("李四", "2000-01-05", "001", 900);
        ReportZxksActivity activity = Robolectric.buildActivity(ReportZxksActivity.class).setup().get();
        ReportZxksChartFragment chart = (ReportZxksChartFragment) activity.chartFragment;
        for (int i = 0; i < 100 && chart.adapter.getList().size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(2, chart.adapter.getList().size());
        assertEquals("张三", chart.adapter.getList().get(0).empName);
        assertEquals("700", chart.adapter.getList().get(0).actualIncome);
        assertEquals(2, chart.adapter.getList().get(0).dealNum);
        ReportNodealListFragment list = (ReportNodealListFragment) activity.listFragment;
        for (int i = 0; i < 100 && list.contentAdapter.getRows().size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(Arrays.asList("张三", "李四"), list.columnAdapter.getItems());
        assertEquals("500", list.contentAdapter.getRows().get(1).get(2).hmAppStatement);
    }
}
