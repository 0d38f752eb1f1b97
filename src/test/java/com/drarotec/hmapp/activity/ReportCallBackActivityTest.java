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

/** The return-visit summary (ReportCallBackActivity) counts this month's return visits of the branch, done or not, overall and per employee. */
@RunWith(RobolectricTestRunner.class)
public class ReportCallBackActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    private void visit(String emp, String planDate, String doneDate, String earId) {
        server.server.store.insert("returnVisits", JsonParser.parseString("{empcode:'E-" + emp + "',empName:'" + emp + "',type:'术后回访',planDate:'"
                + planDate + "',doneDate:" + (doneDate == null ? "null" : "'" + doneDate + "'") + ",earId:'" + earId + "'}").getAsJsonObject());
    }

    @Test
    public void theMonthsReturnVisitsAreCountedDoneOrNot() throws Exception {
        server.signIn();
        server.prefs().edit().putString("REPORT_EAR_CODE", "001").commit();
        String day = DateUtils.firstDayOfCurrentMonth();
        visit("张三", "2000-01-05", day, "001");
        visit("张三", day, null, "001");
        visit("张三", day, day, "001");
        visit("李四", day, null, "001");
        visit("李四", day, day, "002");
        visit("李四", "2000-01-05", "2000-01-06", "001");
        ReportCallBackActivity activity = Robolectric.buildActivity(ReportCallBackActivity.class).setup().get();
        NormalArcView arc = activity.chartFragment.getView().findViewById(R.id.arc_view);
        for (int i = 0; i < 100 && arc.title == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("4", arc.title);
        assertEquals("已回访: 50.00%", arc.arcs.get(0).label);
        assertEquals("未回访: 50.00%", arc.arcs.get(1).label);
        ReportNodealListFragment list = (ReportNodealListFragment) activity.listFragment;
        for (int i = 0; i < 100 && list.contentAdapter.getRows().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(Arrays.asList("张三", "李四"), list.columnAdapter.getItems());
        assertEquals("2", list.contentAdapter.getRows().get(0).get(2).hmAppStatement); // 张三: 2 of 3 done
    }
}
