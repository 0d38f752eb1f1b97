package com.drarotec.hmapp.refactor2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.NewAuditListBean;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/**
 * The cloud approvals list shows the stored on-site discount approvals still waiting; one
 * opened from the list and approved there is stored as approved and leaves the list; its bill shows
 * the totals of the bill's items still waiting.
 */
@RunWith(RobolectricTestRunner.class)
public class HmcAuditListActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private JsonObject audit(String name, String status, int type) {
        JsonObject row = new JsonObject();
        row.addProperty("ctmName", name);
        row.addProperty("ctmCode", "C" + name.length());
        row.addProperty("status", status);
        row.addProperty("type", type);
        return server.server.store.insert("audits", row);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void waitingApprovalsAreListed() throws Exception {
        audit("张三", "0", 1);
        audit("李四", "1", 1);
        audit("王五", "0", 2);
        server.signIn();
        HmcAuditListActivity activity = Robolectric.buildActivity(HmcAuditListActivity.class).setup().get();
        waitFor(() -> !activity.adapter.getData().isEmpty());
        assertEquals(1, activity.adapter.getData().size());
        assertEquals("张三", ((NewAuditListBean.DataBean) activity.adapter.getData().get(0)).ctmName);
    }

    @Test
    public void aDiscountApprovedFromItsDetailLeavesTheList() throws Exception {
        JsonObject row = audit("张三", "NEW", 1);
        row.addProperty("bai_auditNumber", "A001");
        row.add("pdtList", JsonParser.parseString("[{pdtName:'光子嫩肤',zptList:[{pduId:'p1',zptName:'光子嫩肤',price:1000,turnover:800,discount:0.8}]}]"));
        server.signIn();
        // As the login leaves a 4.09 server's version.
        server.prefs().edit().putString("service_code", "4.09.00.00").commit();
        HmcAuditListActivity list = Robolectric.buildActivity(HmcAuditListActivity.class).setup().get();
        waitFor(() -> !list.adapter.getData().isEmpty());
        list.lv.performItemClick(list.lv.getAdapter().getView(0, null, list.lv), 0, 0);
        Intent open = shadowOf(list).getNextStartedActivityForResult().intent;

        HmcAuditDetailActivity detail = Robolectric.buildActivity(HmcAuditDetailActivity.class, open).setup().get();
        waitFor(() -> detail.auditProduct != null);
        assertEquals(1, detail.container.getChildCount());
        detail.findViewById(R.id.tv_pass).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et)).setText("老客户优惠");
        dialog.findViewById(R.id.tv_sure).performClick();
        waitFor(detail::isFinishing);
        assertTrue(detail.isFinishing());
        assertEquals("CFM", server.server.store.all("audits").get(0).get("status").getAsString());
        assertEquals("老客户优惠", server.server.store.all("audits").get(0).get("bai_reviewRemark").getAsString());

        shadowOf(list).receiveResult(open, shadowOf(detail).getResultCode(), null);
        waitFor(() -> list.adapter.getData().isEmpty());
        assertTrue(list.adapter.getData().isEmpty());
    }

    @Test
    public void aDiscountOpensItsBillTotals() throws Exception {
        JsonObject row = audit("张三", "NEW", 1);
        row.addProperty("bai_auditNumber", "A001");
        row.add("pdtList", JsonParser.parseString("[{pdtName:'光子嫩肤',zptList:[{pduId:'p1',zptName:'光子嫩肤',price:1000,turnover:800,discount:0.8}]}]"));
        server.signIn();
        server.prefs().edit().putString("service_code", "4.09.00.00").commit();
        HmcAuditListActivity list = Robolectric.buildActivity(HmcAuditListActivity.class).setup().get();
        waitFor(() -> !list.adapter.getData().isEmpty());
        list.lv.performItemClick(list.lv.getAdapter().getView(0, null, list.lv), 0, 0);
        HmcAuditDetailActivity detail = Robolectric.buildActivity(HmcAuditDetailActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        waitFor(() -> detail.auditProduct != null);
        detail.container.getChildAt(0).findViewById(R.id.tv_kd).performClick();
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(HmcBillingDetailActivity.class.getName(), open.getComponent().getClassName());

        HmcBillingDetailActivity bill = Robolectric.buildActivity(HmcBillingDetailActivity.class, open).setup().get();
        TextView waiting = bill.findViewById(R.id.tv_un_audit_num);
        waitFor(() -> "1".contentEquals(waiting.getText()));
        assertEquals("1", waiting.getText().toString());
        assertEquals("0", ((TextView) bill.findViewById(R.id.tv_audit_num)).getText().toString());
        assertEquals("1000.0", ((TextView) bill.findViewById(R.id.tv_un_audit_money)).getText().toString());
        assertEquals("800.0", ((TextView) bill.findViewById(R.id.tv_total_money)).getText().toString());
    }
}
