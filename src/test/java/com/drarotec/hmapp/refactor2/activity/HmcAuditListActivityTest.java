package com.drarotec.hmapp.refactor2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drarotec.hmapp.refactor.bean.NewAuditListBean;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 46: the cloud approvals list shows the stored on-site discount approvals still waiting. */
@RunWith(RobolectricTestRunner.class)
public class HmcAuditListActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private void audit(String name, String status, int type) {
        JsonObject row = new JsonObject();
        row.addProperty("ctmName", name);
        row.addProperty("ctmCode", "C" + name.length());
        row.addProperty("status", status);
        row.addProperty("type", type);
        server.server.store.insert("audits", row);
    }

    @Test
    public void waitingApprovalsAreListed() throws Exception {
        audit("张三", "0", 1);
        audit("李四", "1", 1);
        audit("王五", "0", 2);
        server.signIn();
        HmcAuditListActivity activity = Robolectric.buildActivity(HmcAuditListActivity.class).setup().get();
        for (int i = 0; i < 100 && activity.adapter.getData().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, activity.adapter.getData().size());
        assertEquals("张三", ((NewAuditListBean.DataBean) activity.adapter.getData().get(0)).ctmName);
    }
}
