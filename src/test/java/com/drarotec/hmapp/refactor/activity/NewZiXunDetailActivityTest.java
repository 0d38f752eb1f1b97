package com.drarotec.hmapp.refactor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import unnamed.DateUtils;

/** Menu app_yjmx: the consult detail lists this month's consults, and its total counts them by kind. */
@RunWith(RobolectricTestRunner.class)
public class NewZiXunDetailActivityTest {

    @Rule
    public ServerRule server = new ServerRule("newHmc");

    @Test
    public void theMonthsConsultsAreListedAndCountedByKind() throws Exception {
        String today = DateUtils.today();
        add("{CTF_CTMNAME:'张三',CTF_DATE:'" + today + " 10:00:00',CTF_TIME:'10:00:00',CTF_EMPCODE:'E1',CTF_STATUS:'初诊',CTF_STATE:'成交',CPY_ACCOUNT:1200,CPY_RECEIVE:1000}");
        add("{CTF_CTMNAME:'李四',CTF_DATE:'" + today + " 11:00:00',CTF_TIME:'11:00:00',CTF_EMPCODE:'E2',CTF_STATUS:'复诊',CTF_STATE:'未成交',CPY_ACCOUNT:0,CPY_RECEIVE:0}");
        add("{CTF_CTMNAME:'王五',CTF_DATE:'2000-01-01 09:00:00',CTF_TIME:'09:00:00',CTF_EMPCODE:'E1',CTF_STATUS:'初诊',CTF_STATE:'成交',CPY_ACCOUNT:500,CPY_RECEIVE:500}");
        server.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewZiXunDetailActivity.class).putExtra("chartType", 0);
        NewZiXunDetailActivity activity = Robolectric.buildActivity(NewZiXunDetailActivity.class, intent).setup().get();
        waitFor(() -> activity.leftAdapter.getCount() > 0);
        assertEquals(2, activity.leftAdapter.getCount());
        assertEquals("张三", activity.leftAdapter.getItem(0).getCTF_CTMNAME());
        assertEquals("1200.00", ((android.widget.TextView) activity.rightAdapter.getView(0, null, null)
                .findViewById(R.id.tv_table_content_right_item8)).getText().toString());

        activity.findViewById(R.id.tv_total).performClick();
        waitFor(() -> !activity.summaryItems.isEmpty());
        assertEquals("1", activity.summaryItems.get(0).getNum()); // 咨询成交人次
        assertEquals("2", activity.summaryItems.get(1).getNum()); // 咨询人次
        assertEquals("1", activity.summaryItems.get(2).getNum()); // 初诊人次
        assertEquals("1", activity.summaryItems.get(4).getNum()); // 复诊人次
    }

    private void add(String row) {
        server.server.store.insert("consultEntries", JsonParser.parseString(row).getAsJsonObject());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
