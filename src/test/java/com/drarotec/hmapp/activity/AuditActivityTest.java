package com.drarotec.hmapp.activity;

import static org.junit.Assert.assertEquals;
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

/** The new approval list opens on the discount requests still waiting for approval; one is approved from its detail. */
@RunWith(RobolectricTestRunner.class)
public class AuditActivityTest {

    @Rule
    public ServerRule server = new ServerRule("newHmc");

    private void request(String name, String status) {
        request(name, status, 1);
    }

    private void request(String name, String status, int billType) {
        JsonObject row = new JsonObject();
        row.addProperty("ctmName", name);
        row.addProperty("bai_type", billType);
        row.addProperty("bai_status", status);
        server.server.store.insert("audits", row);
    }

    @Test
    public void waitingRequestsAreListed() throws Exception {
        request("张三", "NEW");
        request("李四", "CFM");
        request("王五", "PFM");
        server.signIn();
        AuditActivity activity = Robolectric.buildActivity(AuditActivity.class).setup().get();
        for (int i = 0; i < 100 && activity.adapter.getData().size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(2, activity.adapter.getData().size());
        assertEquals("张三", ((NewAuditListBean.DataBean) activity.adapter.getData().get(0)).ctmName);
        assertEquals("王五", ((NewAuditListBean.DataBean) activity.adapter.getData().get(1)).ctmName);
    }

    @Test
    public void theBillTypeFilterNarrowsTheList() throws Exception {
        request("张三", "NEW", 1);
        request("王五", "NEW", 101);
        server.signIn();
        AuditActivity activity = Robolectric.buildActivity(AuditActivity.class).setup().get();
        waitFor(() -> activity.adapter.getData().size() == 1);
        assertEquals("张三", ((NewAuditListBean.DataBean) activity.adapter.getData().get(0)).ctmName);
        activity.findViewById(R.id.ll_third).performClick();
        activity.onSelectorResult("科室/收银开单", "101", null, null);
        waitFor(() -> activity.adapter.getData().size() == 1
                && "王五".equals(((NewAuditListBean.DataBean) activity.adapter.getData().get(0)).ctmName));
        assertEquals(1, activity.adapter.getData().size());
        assertEquals("王五", ((NewAuditListBean.DataBean) activity.adapter.getData().get(0)).ctmName);
        assertEquals("科室/收银开单", ((TextView) activity.findViewById(R.id.tv_third)).getText().toString());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void aRequestApprovedFromItsDetailIsStored() throws Exception {
        JsonObject row = JsonParser.parseString("{ctfId:'F1',ctfKey:'K1',ctmName:'张三',ctmCode:'C1',bai_type:1,bai_status:'NEW',"
                + "pdtList:[{pdtName:'套餐',zptList:[{pduId:'P1',zptName:'光子嫩肤',price:800},{pduId:'P2',zptName:'水光',price:500}]}]}").getAsJsonObject();
        server.server.store.insert("audits", row);
        server.signIn();
        AuditActivity list = Robolectric.buildActivity(AuditActivity.class).setup().get();
        waitFor(() -> list.adapter.getData().size() == 1);
        list.onItemClick(null, null, 0, 0);
        Intent opened = shadowOf(list).getNextStartedActivity();
        AuditDetailActivity detail = Robolectric.buildActivity(AuditDetailActivity.class, opened).setup().get();
        TextView name = detail.findViewById(R.id.tv_name);
        waitFor(() -> "张三".contentEquals(name.getText()));
        assertEquals("待审核", ((TextView) detail.findViewById(R.id.tv_status)).getText().toString());
        detail.findViewById(R.id.tv_pass).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et)).setText("价格合理");
        dialog.findViewById(R.id.tv_sure).performClick();
        waitFor(detail::isFinishing);
        assertEquals("CFM", row.get("bai_status").getAsString());
        assertEquals("价格合理", row.get("auditRemark").getAsString());
        assertEquals("P1,P2", row.get("auditPduList").getAsString());
    }
}
