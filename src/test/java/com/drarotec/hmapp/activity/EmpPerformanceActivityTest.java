package com.drarotec.hmapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drarotec.hmapp.fragment.ReportEmpPerformChartFragment;
import com.drarotec.hmapp.fragment.ReportNodealListFragment;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import unnamed.DateUtils;

/** The classic employee performance (app_ygyj) ranks the branch's employees by this month's takings. */
@RunWith(RobolectricTestRunner.class)
public class EmpPerformanceActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    private void deal(String emp, String date, String earId, int income) {
        server.server.store.insert("empDeals", JsonParser.parseString("{empName:'" + emp + "',date:'" + date + "',earId:'" + earId
                + "',actualIncome:" + income + "}").getAsJsonObject());
    }

    @Test
    public void theMonthsTakingsAreRankedPerEmployee() throws Exception {
        server.signIn();
        server.prefs().edit().putString("REPORT_EAR_CODE", "001").commit();
        String day = DateUtils.firstDayOfCurrentMonth();
        deal("张三", day, "001", 300);
        deal("李四", day, "001", 500);
        deal("张三", day, "001", 400);
        deal("王五", day, "002", 900);
        deal("李四", "2000-01-05", "001", 900);
        EmpPerformanceActivity activity = Robolectric.buildActivity(EmpPerformanceActivity.class).setup().get();
        ReportEmpPerformChartFragment chart = (ReportEmpPerformChartFragment) activity.chartFragment;
        for (int i = 0; i < 100 && chart.adapter.getData().size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(2, chart.adapter.getData().size());
        assertEquals("张三", chart.adapter.getData().get(0).empName);
        assertEquals("700", chart.adapter.getData().get(0).actualIncome);
        ReportNodealListFragment list = (ReportNodealListFragment) activity.listFragment;
        for (int i = 0; i < 100 && list.columnAdapter.getItems().size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(Arrays.asList("张三", "李四"), list.columnAdapter.getItems());
    }
}
