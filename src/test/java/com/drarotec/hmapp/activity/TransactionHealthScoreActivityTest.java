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
 * The transaction health screen sums this month's deals of the branch, in all and by
 * visit, and lists the employees who made them.
 */
@RunWith(RobolectricTestRunner.class)
public class TransactionHealthScoreActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    @Test
    public void theMonthsDealsAreSummedByVisitAndEmployee() throws Exception {
        server.signIn();
        String today = DateUtils.today();
        add("{date:'" + today + "',earId:'001',empCode:'E1',empName:'王医生',amount:1000,paid:800,visit:1}");
        add("{date:'" + today + "',earId:'001',empCode:'E2',empName:'李顾问',amount:500,paid:500,visit:1}");
        add("{date:'" + today + "',earId:'001',empCode:'E1',empName:'王医生',amount:300,paid:300,visit:2}");
        add("{date:'" + today + "',earId:'002',empCode:'E3',empName:'赵顾问',amount:900,paid:900,visit:1}");
        add("{date:'2000-01-01',earId:'001',empCode:'E1',empName:'王医生',amount:700,paid:700,visit:1}");
        TransactionHealthScoreActivity activity = Robolectric.buildActivity(TransactionHealthScoreActivity.class).setup().get();
        for (int i = 0; i < 100 && activity.tvMonthDealMoney.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("1800.00", activity.tvMonthDealMoney.getText().toString());
        assertEquals("1600.00", activity.tvMonthReceiveMoney.getText().toString());
        assertEquals("1500.00", activity.tvFirstMoney.getText().toString());
        assertEquals("2 单", activity.tvFirstNum.getText().toString());
        assertEquals("300.00", activity.tvSecondMoney.getText().toString());
        assertEquals(2, activity.adapter.items.size());
    }

    private void add(String row) {
        server.server.store.insert("healthDeals", JsonParser.parseString(row).getAsJsonObject());
    }
}
