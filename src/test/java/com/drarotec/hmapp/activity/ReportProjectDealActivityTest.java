package com.drarotec.hmapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.fragment.ReportNodealListFragment;
import com.drarotec.hmapp.testing.ServerRule;
import com.drarotec.hmapp.ui.NormalArcView;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import unnamed.DateUtils;

/** The department deal report (ReportProjectDealActivity) shares this month's deals of the branch among departments. */
@RunWith(RobolectricTestRunner.class)
public class ReportProjectDealActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    private void deal(String date, String earId, String dept, int amount) {
        server.server.store.insert("deptDeals", JsonParser.parseString("{pdtType:'1',date:'" + date
                + "',earId:'" + earId + "',deptName:'" + dept + "',amount:" + amount + "}").getAsJsonObject());
    }

    @Test
    public void theMonthsDealsAreSharedByDepartment() throws Exception {
        server.signIn();
        server.prefs().edit().putString("REPORT_EAR_CODE", "001").commit();
        String day = DateUtils.firstDayOfCurrentMonth();
        deal(day, "001", "皮肤科", 300);
        deal(day, "001", "皮肤科", 200);
        deal(day, "001", "整形科", 900);
        deal(day, "001", "整形科", 100);
        deal(day, "001", "整形科", 100);
        deal(day, "002", "皮肤科", 900);
        deal("2000-01-05", "001", "皮肤科", 700);
        ReportProjectDealActivity activity = Robolectric.buildActivity(ReportProjectDealActivity.class).setup().get();
        NormalArcView arc = activity.chartFragment.getView().findViewById(R.id.arc_view);
        for (int i = 0; i < 100 && arc.arcs.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(2, arc.arcs.size());
        assertEquals("皮肤科: 40.00%", arc.arcs.get(0).label);
        assertEquals("整形科: 60.00%", arc.arcs.get(1).label);
        ReportNodealListFragment list = (ReportNodealListFragment) activity.listFragment;
        for (int i = 0; i < 100 && list.contentAdapter.getRows().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(Arrays.asList("皮肤科", "整形科"), list.columnAdapter.getItems());
        assertEquals("1100.00", list.contentAdapter.getRows().get(1).get(2).hmAppStatement);
    }
}
