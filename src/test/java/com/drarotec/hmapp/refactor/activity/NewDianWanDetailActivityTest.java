package com.drarotec.hmapp.refactor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DateUtils;

/** Menu app_dwmx: the phone-net detail lists this month's entries under their total. */
@RunWith(RobolectricTestRunner.class)
public class NewDianWanDetailActivityTest {

    @Rule
    public ServerRule server = new ServerRule("newHmc");

    @Test
    public void theMonthsEntriesAreListedUnderTheirTotal() throws Exception {
        String today = DateUtils.today();
        add("{date:'" + today + "',empCode:'E1',CPY_CTMNAME:'张三',CPY_ACCOUNT:1500,appointed:true,arrived:true,dealt:true,pay:1000,deposit:200,coupon:50}");
        add("{date:'" + today + "',empCode:'E2',CPY_CTMNAME:'李四',CPY_ACCOUNT:0,appointed:true,arrived:false,dealt:false,pay:0,deposit:100,coupon:0}");
        add("{date:'2000-01-01',empCode:'E2',CPY_CTMNAME:'王五',CPY_ACCOUNT:500,appointed:true,arrived:true,dealt:true,pay:500,deposit:0,coupon:0}");
        server.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDianWanDetailActivity.class).putExtra("chartType", 2);
        NewDianWanDetailActivity activity = Robolectric.buildActivity(NewDianWanDetailActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && activity.leftAdapter.getCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(3, activity.leftAdapter.getCount());
        assertEquals("合计", activity.leftAdapter.getItem(0).getCPY_CTMNAME());
        assertEquals("1000.00", activity.leftAdapter.getItem(0).getCPY_PAY());
        assertEquals("300.00", activity.leftAdapter.getItem(0).getCPY_STOAMT());
        assertEquals("张三", activity.leftAdapter.getItem(1).getCPY_CTMNAME());
        assertEquals(today, activity.leftAdapter.getItem(1).getCPY_DATE());
        assertEquals("李四", activity.leftAdapter.getItem(2).getCPY_CTMNAME());
    }

    @Test
    public void theHeadersNameTheirColumns() {
        server.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDianWanDetailActivity.class).putExtra("chartType", 2);
        NewDianWanDetailActivity activity = Robolectric.buildActivity(NewDianWanDetailActivity.class, intent).setup().get();
        assertEquals("消费日期", ((TextView) activity.rightTitleRow.getChildAt(0)).getText().toString());
        assertEquals("收款金额", ((TextView) activity.rightTitleRow.getChildAt(8)).getText().toString());
        assertEquals("客户卡号", ((TextView) activity.rightTitleRow.getChildAt(11)).getText().toString());
    }

    private void add(String row) {
        server.server.store.insert("phoneNetEntries", JsonParser.parseString(row).getAsJsonObject());
    }
}
