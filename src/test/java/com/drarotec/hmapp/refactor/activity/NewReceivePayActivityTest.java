package com.drarotec.hmapp.refactor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drarotec.hmapp.refactor.bean.NewReceivePayBean;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.DateUtils;

/** The new quick payment list opens on the clinic's unsettled bills of today. */
@RunWith(RobolectricTestRunner.class)
public class NewReceivePayActivityTest {

    @Rule
    public ServerRule server = new ServerRule("newHmc");

    private void bill(String name, String day, String settled) {
        JsonObject row = new JsonObject();
        row.addProperty("ctfCtmName", name);
        row.addProperty("organizeId", "001");
        row.addProperty("type", "1");
        row.addProperty("ctfDate", day);
        row.addProperty("ifSign", settled);
        server.server.store.insert("payBills", row);
    }

    @Test
    public void todaysUnsettledBillsAreListed() throws Exception {
        bill("张三", DateUtils.today(), "1");
        bill("李四", DateUtils.today(), "2");
        bill("王五", "2000-01-01", "1");
        server.signIn();
        NewReceivePayActivity activity = Robolectric.buildActivity(NewReceivePayActivity.class).setup().get();
        for (int i = 0; i < 100 && activity.adapter.getData().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, activity.adapter.getData().size());
        assertEquals("张三", ((NewReceivePayBean.DataBean.RowsBean) activity.adapter.getData().get(0)).ctfCtmName);
    }
}
