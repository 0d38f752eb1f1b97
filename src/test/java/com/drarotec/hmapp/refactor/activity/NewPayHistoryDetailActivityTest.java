package com.drarotec.hmapp.refactor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import unnamed.DateUtils;

/** A fully paid bill of the quick payment list opens its payment details, projects and receipts. */
@RunWith(RobolectricTestRunner.class)
public class NewPayHistoryDetailActivityTest {

    @Rule
    public ServerRule server = new ServerRule("newHmc");

    @Test
    public void aPaidBillShowsItsPaymentAndReceipts() throws Exception {
        add("payBills", "{pidId:'P2',ctfCtmName:'李四',organizeId:'001',type:'1',ctfDate:'" + DateUtils.today()
                + "',ifSign:'1',sumAccount:'500',sumQuickPy:'500'}");
        add("paySigns", "{zpsPidId:'P2',zpsCtmName:'李四',zpsPyAmt:'500',zpsAccount:'500',zpsQuickPy:'500',zpsOrderno:'QP9',earName:'本机诊所'}");
        add("payItems", "{pidId:'P2',zptName:'光子嫩肤',ctpNum:'1',ctpPrice:'500',ctpAccount:'500'}");
        add("payRecords", "{pidId:'P2',pyTime:'10:00',slipCode:'QP9',thisTimePy:'500',totalPy:'500'}");
        server.signIn();
        server.prefs().edit().putBoolean("open_quick_pay", true).commit(); // the clinic's login turns quick payment on
        NewReceivePayActivity list = Robolectric.buildActivity(NewReceivePayActivity.class).setup().get();
        waitFor(() -> !list.adapter.getData().isEmpty());
        list.lv.performItemClick(null, 0, 0);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(NewPayHistoryDetailActivity.class.getName(), next.getComponent().getClassName());

        NewPayHistoryDetailActivity detail = Robolectric.buildActivity(NewPayHistoryDetailActivity.class, next).setup().get();
        waitFor(() -> detail.projectItems != null && detail.signData != null);
        assertEquals("QP9", ((TextView) detail.findViewById(R.id.tv_order_num)).getText().toString());
        assertEquals("光子嫩肤", detail.projectItems.get(0).zptName);

        detail.findViewById(R.id.tv_see_record).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.lv) != null);
        Dialog receipts = ShadowDialog.getLatestDialog();
        assertEquals(1, ((ListView) receipts.findViewById(R.id.lv)).getAdapter().getCount());
    }

    private void add(String table, String row) {
        server.server.store.insert(table, JsonParser.parseString(row).getAsJsonObject());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
