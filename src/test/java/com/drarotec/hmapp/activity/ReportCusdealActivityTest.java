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

import unnamed.DateUtils;

/** The deal share report (ReportCusdealActivity) splits this month's takings of the branch into new, old, check-up and other customers. */
@RunWith(RobolectricTestRunner.class)
public class ReportCusdealActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    private void income(String date, String earId, String kind, int amount) {
        server.server.store.insert("dealIncomes", JsonParser.parseString("{empcode:'E-1',date:'" + date
                + "',earId:'" + earId + "',kind:'" + kind + "',amount:" + amount + "}").getAsJsonObject());
    }

    @Test
    public void theMonthsTakingsAreSharedByCustomerKind() throws Exception {
        server.signIn();
        server.prefs().edit().putString("REPORT_EAR_CODE", "001").commit();
        String day = DateUtils.firstDayOfCurrentMonth();
        income(day, "001", "new", 300);
        income(day, "001", "new", 200);
        income(day, "001", "old", 500);
        income(day, "002", "old", 900);
        income("2000-01-05", "001", "chk", 700);
        ReportCusdealActivity activity = Robolectric.buildActivity(ReportCusdealActivity.class).setup().get();
        NormalArcView arc = activity.chartFragment.getView().findViewById(R.id.arc_view);
        for (int i = 0; i < 100 && arc.title == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("1000.00", arc.title);
        assertEquals("新客: 50.00%", arc.arcs.get(0).label);
        assertEquals("老客: 50.00%", arc.arcs.get(1).label);
        assertEquals("复查: 0.00%", arc.arcs.get(2).label);
        ReportNodealListFragment list = (ReportNodealListFragment) activity.listFragment;
        for (int i = 0; i < 100 && list.contentAdapter.getRows().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("新客", list.columnAdapter.getItems().get(0));
        assertEquals("500.00", list.contentAdapter.getRows().get(0).get(1).hmAppStatement);
    }
}
