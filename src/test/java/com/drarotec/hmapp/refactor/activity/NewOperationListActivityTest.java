package com.drarotec.hmapp.refactor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drarotec.hmapp.refactor.bean.OperationListBean;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.DateUtils;

/** The new appointment list shows the clinic's appointments of today and their number. */
@RunWith(RobolectricTestRunner.class)
public class NewOperationListActivityTest {

    @Rule
    public ServerRule server = new ServerRule("newHmc");

    private void appointment(String name, String organizeId, String day) {
        JsonObject row = new JsonObject();
        row.addProperty("ctf_name", name);
        row.addProperty("OrganizeId", organizeId);
        row.addProperty("ctf_fucdate", day + " 14:00");
        server.server.store.insert("ctmfuch", row);
    }

    @Test
    public void todaysAppointmentsOfTheClinicAreListed() throws Exception {
        appointment("张三", "001", DateUtils.today());
        appointment("李四", "001", DateUtils.today());
        appointment("王五", "001", "2000-01-01");
        appointment("赵六", "002", DateUtils.today());
        server.signIn();
        NewOperationListActivity activity = Robolectric.buildActivity(NewOperationListActivity.class).setup().get();
        for (int i = 0; i < 100 && activity.adapter.getData().size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(2, activity.adapter.getData().size());
        assertEquals("张三", ((OperationListBean.DataBean.RowsBean) activity.adapter.getData().get(0)).getCtf_name());
        assertEquals("2", activity.recordCountView.getText().toString());
    }
}
