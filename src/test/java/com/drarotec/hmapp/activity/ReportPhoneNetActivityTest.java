package com.drarotec.hmapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drarotec.hmapp.bean.PNdeallv;
import com.drarotec.hmapp.fragment.ReportNodealListFragment;
import com.drarotec.hmapp.fragment.ReportPNIncomeChartFragment;
import com.drarotec.hmapp.fragment.ReportPNdeallvChartFragment;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import unnamed.DateUtils;

/** The phone consult report (电网看诊) counts this month's phone consults of the branch per consultant, as rates, takings and a table. */
@RunWith(RobolectricTestRunner.class)
public class ReportPhoneNetActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    private void consult(String emp, String earId, boolean booked, boolean came, boolean dealt, int income) {
        server.server.store.insert("phoneConsults", JsonParser.parseString("{empcode:'E-" + emp + "',empName:'" + emp + "',date:'"
                + DateUtils.firstDayOfCurrentMonth() + "',earId:'" + earId + "',booked:" + booked + ",came:" + came + ",dealt:" + dealt
                + ",income:" + income + "}").getAsJsonObject());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void theMonthsPhoneConsultsAreCountedPerConsultant() throws Exception {
        server.signIn();
        server.prefs().edit().putString("REPORT_EAR_CODE", "001").commit();
        consult("张三", "001", true, true, true, 2000);
        consult("张三", "001", true, false, false, 0);
        consult("张三", "001", false, false, false, 0);
        consult("李四", "001", false, true, true, 500);
        consult("王五", "002", true, true, true, 900);
        ReportPhoneNetActivity activity = Robolectric.buildActivity(ReportPhoneNetActivity.class).setup().get();
        ReportPNdeallvChartFragment rates = (ReportPNdeallvChartFragment) activity.dealChartFragment;
        ReportPNIncomeChartFragment income = (ReportPNIncomeChartFragment) activity.incomeChartFragment;
        ReportNodealListFragment table = (ReportNodealListFragment) activity.dealListFragment;
        waitFor(() -> rates.chartAdapter.getData().size() == 2 && income.chartAdapter.getData().size() == 2 && table.columnAdapter.getItems().size() == 2);
        PNdeallv.DataBean first = rates.chartAdapter.getData().get(0);
        assertEquals("张三", first.empName);
        assertEquals(3, first.advisoryNum);
        assertEquals("50.00%", first.appointmentComHosRatio);
        assertEquals("33.33%", first.advisoryComHosRatio);
        assertEquals("500.00", income.chartAdapter.getData().get(1).actualIncome);
        assertEquals("2000.00", table.contentAdapter.getRows().get(0).get(6).hmAppStatement);
    }
}
