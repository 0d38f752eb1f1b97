package com.drarotec.hmapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.drarotec.hmapp.fragment.ReportNodealListFragment;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import unnamed.DateUtils;

/**
 * A list report of the classic report centre counts the stored appointments per project
 * within the current month of the report's branch; the phone consult and consult details list that month's rows of the branch.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportListActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    @Test
    public void theMonthsAppointmentsOfTheBranchAreCountedPerProject() throws Exception {
        server.signIn();
        server.prefs().edit().putString("REPORT_EAR_CODE", "001").commit();
        String today = DateUtils.firstDayOfCurrentMonth();
        add("{date:'" + today + "',pdtName:'水光针',earId:'001'}");
        add("{date:'" + today + "',pdtName:'水光针',earId:'001'}");
        add("{date:'" + today + "',pdtName:'光子嫩肤',earId:'001'}");
        add("{date:'" + today + "',pdtName:'光子嫩肤',earId:'002'}");
        add("{date:'2000-01-05',pdtName:'光子嫩肤',earId:'001'}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportListActivity.class)
                .putExtra("title", "顾客预约").putExtra("url", "/hosp_interface/mvc/statement/queryCusAppointment");
        ReportListActivity activity = Robolectric.buildActivity(ReportListActivity.class, intent).setup().get();
        ReportNodealListFragment list = (ReportNodealListFragment) activity.listFragment;
        for (int i = 0; i < 100 && list.columnAdapter.getItems().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(Arrays.asList("水光针", "光子嫩肤"), list.columnAdapter.getItems());
        assertEquals("2", list.contentAdapter.getRows().get(0).get(1).hmAppStatement);
        assertEquals("1", list.contentAdapter.getRows().get(1).get(1).hmAppStatement);
    }

    @Test
    public void theProjectAppointmentsAndTheDetailsListTheMonthsRowsOfTheBranch() throws Exception {
        server.signIn();
        server.prefs().edit().putString("REPORT_EAR_CODE", "001").commit();
        String day = DateUtils.firstDayOfCurrentMonth();
        add("{date:'" + day + "',pdtName:'水光针',deptName:'皮肤科',earId:'001'}");
        add("{date:'" + day + "',pdtName:'热玛吉',deptName:'皮肤科',earId:'002'}");
        for (String earId : new String[]{"001", "002"}) {
            server.server.store.insert("phoneConsults", JsonParser.parseString("{date:'" + day + "',earId:'" + earId + "',empcode:'E1',"
                    + "empName:'王顾问',ctmName:'张" + earId + "',booked:true,came:true,dealt:false}").getAsJsonObject());
            server.server.store.insert("consultResults", JsonParser.parseString("{date:'" + day + "',earId:'" + earId + "',empcode:'E1',"
                    + "empName:'王顾问',ctmName:'李" + earId + "',traded:true}").getAsJsonObject());
        }
        String[][] reports = {{"项目预约", "queryProAppointment", "水光针"}, {"电网明细", "queryPhoneDetail", "张001"},
                {"咨询明细", "queryEmpDetail", "李001"}};
        for (String[] report : reports) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportListActivity.class)
                    .putExtra("title", report[0]).putExtra("url", "/hosp_interface/mvc/statement/" + report[1]);
            ReportNodealListFragment list = (ReportNodealListFragment) Robolectric.buildActivity(ReportListActivity.class, intent).setup().get().listFragment;
            for (int i = 0; i < 100 && list.columnAdapter.getItems().isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertEquals(Arrays.asList(report[2]), list.columnAdapter.getItems());
        }
    }

    private void add(String row) {
        server.server.store.insert("reportAppointments", JsonParser.parseString(row).getAsJsonObject());
    }
}
