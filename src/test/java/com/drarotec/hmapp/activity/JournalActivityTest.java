package com.drarotec.hmapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.DateUtils;

/**
 * The revenue journal shows the branch's takings of this month: total, count and average; the group's all branches'.
 */
@RunWith(RobolectricTestRunner.class)
public class JournalActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    @Test
    public void theMonthsTakingsOfTheBranchAreSummed() throws Exception {
        server.signIn();
        server.prefs().edit().putString("REPORT_EAR_CODE", "001").commit();
        String today = DateUtils.today();
        add("{date:'" + today + "',amount:300,earId:'001'}");
        add("{date:'" + today + "',amount:100,earId:'001'}");
        add("{date:'" + today + "',amount:500,earId:'002'}");
        add("{date:'2000-01-01',amount:700,earId:'001'}");
        JournalActivity activity = Robolectric.buildActivity(JournalActivity.class).setup().get();
        for (int i = 0; i < 100 && activity.tvNewNum.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("400.00", activity.tvNewNum.getText().toString());
        assertEquals("2", activity.tvOldNum.getText().toString());
        assertEquals("200.00", activity.tvDealNum.getText().toString());

        // The group's choice "all" sums every branch.
        server.prefs().edit().putString("REPORT_EAR_CODE", "all").commit();
        JournalActivity group = Robolectric.buildActivity(JournalActivity.class).setup().get();
        for (int i = 0; i < 100 && group.tvNewNum.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("900.00", group.tvNewNum.getText().toString());
    }

    private void add(String row) {
        server.server.store.insert("revenues", JsonParser.parseString(row).getAsJsonObject());
    }
}
