package com.drarotec.hmapp.activity.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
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

/**
 * For a user whose settings open payment and quick payment, quick payment lists the
 * unsettled, unsigned bills, the search box narrows them to a customer, and a tap opens the bill's payment.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceivePayActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    private void bill(String name, int settled, int signed) {
        server.server.store.insert("quickPays", JsonParser.parseString("{ctfCtmName:'" + name + "',pidCode:'P" + name.length()
                + "',ifPy:" + settled + ",ifSign:" + signed + ",sumAccount:'100',sumQuickPy:'0'}").getAsJsonObject());
    }

    private void waitFor(ReceivePayActivity activity, int count) throws InterruptedException {
        for (int i = 0; i < 100 && activity.adapter.getData().size() != count; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aPaymentSettledInAnotherAmountFormatAsksToConfirmTheBill() throws Exception {
        server.server.store.user(ServerRule.ACCOUNT).addProperty("iftynetpay", "YES");
        server.server.store.user(ServerRule.ACCOUNT).addProperty("zxksifpay", "YES");
        assertTrue(server.logIn());
        server.prefs().edit().putString("PosPayDomain", server.server.url()).commit();
        bill("张三", 1, 1);
        server.server.store.insert("historyPyRecords", JsonParser.parseString("{cwyPidno:'P2',cwyOrderno:'O1',cwyPayamt:'100.00'}").getAsJsonObject());
        server.server.store.insert("posPayments", JsonParser.parseString("{termOrdId:'O1',payAmt:'100'}").getAsJsonObject());
        ReceivePayActivity activity = Robolectric.buildActivity(ReceivePayActivity.class).setup().get();
        waitFor(activity, 1);
        activity.lv.performItemClick(null, 0, 0);
        for (int i = 0; i < 100 && !unsettledDialogShown(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(unsettledDialogShown());
    }

    private static boolean unsettledDialogShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView desc = dialog == null ? null : dialog.findViewById(R.id.tv_desc);
        return desc != null && desc.getText().toString().contains("未结单");
    }

    @Test
    public void unsettledBillsAreListedAndSearched() throws Exception {
        server.server.store.user(ServerRule.ACCOUNT).addProperty("iftynetpay", "YES");
        server.server.store.user(ServerRule.ACCOUNT).addProperty("zxksifpay", "YES");
        assertTrue(server.logIn());
        bill("张三", 1, 1);
        bill("李四", 1, 1);
        bill("王五", 2, 1);
        bill("赵六", 1, 2);
        ReceivePayActivity activity = Robolectric.buildActivity(ReceivePayActivity.class).setup().get();
        waitFor(activity, 2);
        assertEquals(2, activity.adapter.getData().size());
        activity.editText.setText("李四");
        activity.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(activity, 1);
        assertEquals(1, activity.adapter.getData().size());
        assertEquals("李四", activity.adapter.getData().get(0).ctfCtmName);
        activity.lv.performItemClick(null, 0, 0);
        Intent pay = null;
        for (int i = 0; i < 100 && pay == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            pay = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(ReceivePayDetailActivity.class.getName(), pay.getComponent().getClassName());
    }
}
