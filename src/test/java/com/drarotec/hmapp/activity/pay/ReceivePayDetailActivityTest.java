package com.drarotec.hmapp.activity.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.PayHistoryDetailActivity;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * A quick payment takes what is left of a bill through a QR code paid at the payment
 * service, and the bill, once paid in full, opens its payment history.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceivePayDetailActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String text(ReceivePayDetailActivity activity, int step, int view) {
        return ((TextView) activity.fragments[step].getView().findViewById(view)).getText().toString();
    }

    private void insert(String table, String row) {
        server.server.store.insert(table, JsonParser.parseString(row).getAsJsonObject());
    }

    @Test
    public void theRestOfABillIsPaidByQrCode() throws Exception {
        server.signIn();
        server.prefs().edit().putString("PosPayDomain", server.server.url()).putString("open_quick_pay", "YES").putString("open_pay", "YES").commit();
        insert("quickPays", "{ctfCtmName:'张三',ctmCode:'C1',pidCode:'P100',ifPy:1,ifSign:1,sumAccount:'300',sumQuickPy:'100',pidSalstat:'NEW'}");
        insert("quickPayItems", "{pidCode:'P100',zptName:'洁牙',ctpNum:1,ctpPrice:'300',ctpAccount:'300'}");
        insert("payTypes", "{payCode:'WX',payName:'微信',payMemberId:'M1',payPosType:'huifu'}");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReceivePayDetailActivity.class).putExtra("pidCode", "P100");
        ReceivePayDetailActivity activity = Robolectric.buildActivity(ReceivePayDetailActivity.class, intent).setup().get();
        waitFor(() -> "微信".equals(text(activity, 0, R.id.tv_receive_method)));
        assertEquals("200.00", text(activity, 0, R.id.et_this));

        activity.fragments[0].getView().findViewById(R.id.tv_next).performClick();
        waitFor(() -> server.server.store.all("historyPyRecords").size() == 1);
        String order = activity.getOrderNo();
        assertNotNull(order);
        assertEquals(order, server.server.store.all("historyPyRecords").get(0).get("cwyOrderno").getAsString());

        insert("posPayments", "{termOrdId:'" + order + "',payAmt:'200.00'}");
        activity.fragments[1].getView().findViewById(R.id.tv_last).performClick();
        waitFor(() -> !server.server.store.all("pyRecords").isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("收款成功", text(activity, 2, R.id.tv_result_tip));
        JsonObject bill = server.server.store.all("quickPays").get(0);
        assertEquals("300.00", bill.get("sumQuickPy").getAsString());

        ReceivePayActivity list = Robolectric.buildActivity(ReceivePayActivity.class).setup().get();
        waitFor(() -> list.adapter.getData().size() == 1);
        list.onItemClick(null, null, 0, 0);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(PayHistoryDetailActivity.class.getName(), next.getComponent().getClassName());
        PayHistoryDetailActivity history = Robolectric.buildActivity(PayHistoryDetailActivity.class, next).setup().get();
        TextView paid = history.findViewById(R.id.tv_this_account);
        ViewGroup items = history.findViewById(R.id.ll_item_content);
        waitFor(() -> "200.00".contentEquals(paid.getText()) && items.getChildCount() == 1);
        assertEquals(order, ((TextView) history.findViewById(R.id.tv_order_num)).getText().toString());
        assertEquals(1, items.getChildCount());
    }
}
