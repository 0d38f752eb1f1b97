package com.drarotec.hmapp.refactor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.DateUtils;

/**
 * An unsettled bill of the quick payment list opens its payment, whose next step shows the pay code; once
 * the code is paid, the result step shows the payment and the bill's collected total.
 */
@RunWith(RobolectricTestRunner.class)
public class NewReceivePayDetailActivityTest {

    @Rule
    public ServerRule server = new ServerRule("newHmc");

    @Test
    public void anUnsettledBillIsChargedThroughAPayCode() throws Exception {
        add("payBills", "{pidId:'P1',pidCode:'D001',ctmId:'C1',ctmCode:'K001',ctfCtmName:'张三',organizeId:'001',type:'1',ctfDate:'"
                + DateUtils.today() + "',ifSign:'1',pidSalstat:'NEW',sumAccount:'1000',sumQuickPy:'200'}");
        add("payItems", "{pidId:'P1',zptName:'水光针',ctpNum:'1',ctpPrice:'1000',ctpAccount:'1000'}");
        add("payAccounts", "{organizeId:'001',payCode:'WX',payName:'微信收款',payPosType:'huifu',payMemberId:'M100'}");
        server.signIn();
        server.prefs().edit().putBoolean("open_quick_pay", true).commit(); // the clinic's login turns quick payment on
        NewReceivePayActivity list = Robolectric.buildActivity(NewReceivePayActivity.class).setup().get();
        waitFor(() -> !list.adapter.getData().isEmpty());
        list.lv.performItemClick(null, 0, 0);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(list).getNextStartedActivity()) != null);
        assertEquals("P1", next[0].getStringExtra("pidId"));

        NewReceivePayDetailActivity pay = Robolectric.buildActivity(NewReceivePayDetailActivity.class, next[0]).setup().get();
        TextView method = pay.fragments[0].getView().findViewById(R.id.tv_receive_method);
        waitFor(() -> "微信收款".contentEquals(method.getText()));
        assertEquals("张三", pay.getTotalBill().ctfCtmName);
        assertEquals("800.00", pay.getPayAmount());

        pay.fragments[0].getView().findViewById(R.id.tv_next).performClick();
        List<JsonObject> begun = server.server.store.all("payHistory");
        waitFor(() -> !begun.isEmpty());
        assertEquals("P1", begun.get(0).get("cwyPidId").getAsString());
        assertEquals("800.00", begun.get(0).get("cwyPayamt").getAsString());
        assertEquals("M100", begun.get(0).get("cwySubmerno").getAsString());
        assertEquals(pay.getHistoryOrderNo(), begun.get(0).get("cwyOrderno").getAsString());
        assertTrue(pay.fragments[1].isVisible());

        // the customer pays the code; its check opens the result, which collects the payment into the bill
        add("posPayments", "{termOrdId:'" + pay.getHistoryOrderNo() + "',payAmt:'800.00'}");
        shadowOf(Looper.getMainLooper()).idle();
        pay.fragments[1].getView().findViewById(R.id.tv_last).performClick();
        waitFor(() -> pay.fragments[2].isAdded());
        waitFor(() -> pay.tvRight.getVisibility() == View.VISIBLE);
        assertTrue(pay.fragments[2].isVisible());
        assertEquals("收款成功", text(pay.fragments[2], R.id.tv_result_tip));
        assertEquals("800.00", text(pay.fragments[2], R.id.tv_this_account));
        assertEquals("1000.00", text(pay.fragments[2], R.id.tv_received_account));
        assertEquals("客户签名", text(pay.fragments[2], R.id.tv_sign));
        assertEquals("1000.00", server.server.store.all("payBills").get(0).get("sumQuickPy").getAsString());
        assertEquals(pay.getHistoryOrderNo(), server.server.store.all("payRecords").get(0).get("slipCode").getAsString());
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    private void add(String table, String row) {
        server.server.store.insert(table, JsonParser.parseString(row).getAsJsonObject());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
