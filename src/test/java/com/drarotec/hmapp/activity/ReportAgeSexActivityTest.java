package com.drarotec.hmapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.drarotec.hmapp.R;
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

/** The age and sex report counts this month's visitors of the branch per age group, as shares and as a table. */
@RunWith(RobolectricTestRunner.class)
public class ReportAgeSexActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    private void visitor(String date, String earId, String age, String sex) {
        server.server.store.insert("ageSexVisits", JsonParser.parseString("{date:'" + date + "',earId:'" + earId + "',age:'" + age
                + "',sex:'" + sex + "'}").getAsJsonObject());
    }

    @Test
    public void theMonthsVisitorsAreCountedPerAge() throws Exception {
        server.signIn();
        server.prefs().edit().putString("REPORT_EAR_CODE", "001").commit();
        String day = DateUtils.firstDayOfCurrentMonth();
        visitor(day, "001", "20-29岁", "W");
        visitor(day, "001", "20-29岁", "M");
        visitor(day, "001", "30-39岁", "W");
        visitor(day, "002", "30-39岁", "W");
        visitor("2000-01-05", "001", "30-39岁", "W");
        ReportAgeSexActivity activity = Robolectric.buildActivity(ReportAgeSexActivity.class).setup().get();
        ReportNodealListFragment list = (ReportNodealListFragment) activity.listFragment;
        ListView shares = activity.chartFragment.getView().findViewById(R.id.lv);
        for (int i = 0; i < 100 && (list.contentAdapter.getRows().isEmpty() || shares.getAdapter() == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(Arrays.asList("20-29岁", "30-39岁"), list.columnAdapter.getItems());
        assertEquals("2", list.contentAdapter.getRows().get(0).get(1).hmAppStatement);
        assertEquals("20-29岁  66.67%", shares.getAdapter().getItem(0));
        assertEquals("20-29岁  女 50.00%  男 50.00%", shares.getAdapter().getItem(2));
    }
}
