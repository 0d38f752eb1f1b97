package com.drarotec.hmapp.activity;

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

/** Job 46: the new approval list opens on the discount requests still waiting for approval. */
@RunWith(RobolectricTestRunner.class)
public class AuditActivityTest {

    @Rule
    public ServerRule server = new ServerRule("newHmc");

    private void request(String name, String status) {
        JsonObject row = new JsonObject();
        row.addProperty("ctmName", name);
        row.addProperty("bai_type", 1);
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
}
