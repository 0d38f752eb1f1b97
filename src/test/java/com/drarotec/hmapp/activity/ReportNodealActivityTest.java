package com.drarotec.hmapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drarotec.hmapp.fragment.ReportNodealChartFragment;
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

/** The deal summary (app_wcjhz) counts this month's consultations of the branch per consultant, traded or not. */
@RunWith(RobolectricTestRunner.class)
public class ReportNodealActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    private void consult(String emp, String date, String earId, boolean traded) {
        server.server.store.insert("consultResults", JsonParser.parseString("{empcode:'E-" + emp + "',empName:'" + emp + "',date:'" + date
                + "',earId:'" + earId + "',traded:" + traded + "}").getAsJsonObject());
    }

    @Test
    public void theMonthsConsultationsAreCountedPerConsultant() throws Exception {
        server.signIn();
        server.prefs().edit().putString("REPORT_EAR_CODE", "001").commit();
        String day = DateUtils.firstDayOfCurrentMonth();
        consult("张三", day, "001", true);
        consult("张三", day, "001", false);
        consult("张三", day, "001", false);
        consult("李四", day, "001", true);
        consult("王五", day, "002", true);
        consult("李四", "2000-01-05", "001", false);
        ReportNodealActivity activity = Robolectric.buildActivity(ReportNodealActivity.class).setup().get();
        ReportNodealChartFragment chart = (ReportNodealChartFragment) activity.chartFragment;
        for (int i = 0; i < 100 && chart.chartAdapter.getData().size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(2, chart.chartAdapter.getData().size());
        assertEquals(2, chart.chartAdapter.getData().get(0).noVolume);
        assertEquals(0, chart.chartAdapter.getData().get(1).noVolume);
        ReportNodealListFragment list = (ReportNodealListFragment) activity.listFragment;
        for (int i = 0; i < 100 && list.columnAdapter.getItems().size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(Arrays.asList("张三", "李四"), list.columnAdapter.getItems());
        assertEquals("2", list.contentAdapter.getRows().get(0).get(2).hmAppStatement); // 张三: 1 traded, 2 not
    }
}
