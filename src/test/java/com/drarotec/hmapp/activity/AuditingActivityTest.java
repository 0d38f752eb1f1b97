package com.drarotec.hmapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.server.Store;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import unnamed.UserDbHelper;

/**
 * The classic approval list shows the chart-mode items, and the list tab switches to the list-mode items; a
 * pending bill is approved and another refused in the bill screen, and the server and the list show it.
 */
@RunWith(RobolectricTestRunner.class)
public class AuditingActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    private void audit(String mode, String name, String status) {
        server.server.store.insert("audits", JsonParser.parseString("{mode:'" + mode + "',name:'" + name + "',bvw_status:'" + status
                + "',bvw_code:'B" + name.length() + "'}").getAsJsonObject());
    }

    private void billItem(String code) {
        server.server.store.insert("billItems", JsonParser.parseString("{bvw_code:'" + code + "',ctp_id:'P" + code + "',zpt_code:'Z1',"
                + "zpt_name:'光子嫩肤',zpt_price:'800',zpt_disprice:'800',zpt_num:1,zpt_dpt_code:'D1',ctp_manager:'M1',ctp_pay:'0'}").getAsJsonObject());
    }

    private String serverStatus(String code) {
        return Store.text(server.server.store.find("audits", Collections.singletonMap("bvw_code", code)).get(0), "bvw_status");
    }

    private void waitFor(AuditingActivity activity, int count) throws InterruptedException {
        waitFor(() -> activity.adapter.getData().size() == count);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void eachModeListsItsItems() throws Exception {
        server.signIn();
        audit("1", "张三", "1");
        audit("1", "李四", "2");
        audit("2", "王五", "1");
        AuditingActivity activity = Robolectric.buildActivity(AuditingActivity.class).setup().get();
        waitFor(activity, 2);
        assertEquals(2, activity.adapter.getData().size());
        ListView lv = activity.findViewById(R.id.lv);
        shadowOf(lv).populateItems();
        assertEquals("张三", ((TextView) lv.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("待审核", ((TextView) lv.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
        activity.findViewById(R.id.tv_list).performClick();
        waitFor(activity, 1);
        assertEquals(1, activity.adapter.getData().size());
        assertEquals("王五", activity.adapter.getData().get(0).name);
    }

    private Intent opened;

    /** Opens the row's bill from the list (its intent kept in opened, to hand the result back). */
    private EditProjectActivity openBill(AuditingActivity list, int row) throws InterruptedException {
        ListView lv = list.findViewById(R.id.lv);
        lv.performItemClick(null, row, 0);
        opened = shadowOf(list).getNextStartedActivityForResult().intent;
        EditProjectActivity bill = Robolectric.buildActivity(EditProjectActivity.class, opened).setup().get();
        waitFor(() -> bill.presenter.getAllProjects().size() == 1);
        return bill;
    }

    private String status(AuditingActivity list, int row) {
        ListView lv = list.findViewById(R.id.lv);
        shadowOf(lv).populateItems();
        return ((TextView) lv.getChildAt(row).findViewById(R.id.tv_status)).getText().toString();
    }

    @Test
    public void aBillIsApprovedAndAnotherRefused() throws Exception {
        server.signIn();
        audit("1", "张三", "1");
        audit("1", "李四四", "1");
        billItem("B2");
        billItem("B3");
        AuditingActivity list = Robolectric.buildActivity(AuditingActivity.class).setup().get();
        waitFor(list, 2);

        EditProjectActivity approve = openBill(list, 0);
        assertEquals("合计：800.00", ((TextView) approve.findViewById(R.id.tv_total)).getText().toString());
        approve.findViewById(R.id.tv_confirm).performClick();
        waitFor(approve::isFinishing);
        shadowOf(list).receiveResult(opened, Activity.RESULT_OK, shadowOf(approve).getResultIntent());
        assertEquals("已通过", status(list, 0));

        EditProjectActivity refuse = openBill(list, 1);
        refuse.findViewById(R.id.tv_refuse).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText("价格不符");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(refuse::isFinishing);
        shadowOf(list).receiveResult(opened, Activity.RESULT_OK, shadowOf(refuse).getResultIntent());
        assertEquals("已拒绝", status(list, 1));

        assertEquals("4", serverStatus("B2"));
        assertEquals("2", serverStatus("B3"));
        assertEquals("价格不符", Store.text(server.server.store.find("auditRecords", Collections.singletonMap("bvw_code", "B3")).get(0), "bvw_refreason"));
    }

    @Test
    public void theSubmitterRevokesAndResubmitsABill() throws Exception {
        server.signIn();
        UserDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("UPDATE users SET azc = 'Y'"); // the user may bill (login's azc_pstatus)
        server.server.store.insert("audits", JsonParser.parseString("{mode:'1',name:'张三',bvw_status:'1',bvw_code:'B2',bvw_submitter:'"
                + ServerRule.ACCOUNT + "'}").getAsJsonObject());
        billItem("B2");
        AuditingActivity list = Robolectric.buildActivity(AuditingActivity.class).setup().get();
        waitFor(list, 1);

        EditProjectActivity bill = openBill(list, 0);
        bill.findViewById(R.id.tv_revoke).performClick();
        waitFor(() -> shadowOf(bill).getResultIntent() != null);
        assertEquals("3", serverStatus("B2"));
        shadowOf(list).receiveResult(opened, Activity.RESULT_OK, shadowOf(bill).getResultIntent());
        assertEquals("已撤销", status(list, 0));

        bill.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "1".equals(serverStatus("B2")));
        assertEquals("1", serverStatus("B2"));
        assertEquals(1, server.server.store.find("billItems", Collections.singletonMap("bvw_code", "B2")).size());
    }
}
