package com.drarotec.hmapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/** An approval's item opens the bill's totals over its approved and pending discount requests. */
@RunWith(RobolectricTestRunner.class)
public class BillingDetailActivityTest {

    @Rule
    public ServerRule server = new ServerRule("newHmc");

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void theBillsTotalsAreShown() throws Exception {
        server.server.store.insert("audits", JsonParser.parseString("{ctfId:'F1',ctfKey:'K1',ctmName:'张三',bai_type:1,bai_status:'NEW',"
                + "pdtList:[{pdtName:'套餐',zptList:[{pduId:'P1',zptName:'光子嫩肤',price:800,turnover:600}]}]}").getAsJsonObject());
        server.server.store.insert("audits", JsonParser.parseString("{ctfId:'F1',ctfKey:'K2',ctmName:'张三',bai_type:1,bai_status:'CFM',"
                + "pdtList:[{pdtName:'单项',zptList:[{pduId:'P2',zptName:'水光',price:500,turnover:400},{pduId:'P3',zptName:'洁面',price:100}]}]}").getAsJsonObject());
        server.signIn();
        AuditActivity list = Robolectric.buildActivity(AuditActivity.class).setup().get();
        waitFor(() -> list.adapter.getData().size() == 1);
        list.onItemClick(null, null, 0, 0);
        AuditDetailActivity detail = Robolectric.buildActivity(AuditDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        waitFor(() -> detail.findViewById(R.id.tv_kd) != null);
        detail.findViewById(R.id.tv_kd).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals("F1", next.getStringExtra("ctfId"));

        BillingDetailActivity bill = Robolectric.buildActivity(BillingDetailActivity.class, next).setup().get();
        TextView total = bill.findViewById(R.id.tv_total_money);
        waitFor(() -> "1100.0".contentEquals(total.getText()));
        assertEquals("1100.0", total.getText().toString());
        assertEquals("2", ((TextView) bill.findViewById(R.id.tv_audit_num)).getText().toString());
        assertEquals("1", ((TextView) bill.findViewById(R.id.tv_un_audit_num)).getText().toString());
        assertEquals("100.00", ((TextView) bill.findViewById(R.id.tv_discount)).getText().toString());
    }
}
