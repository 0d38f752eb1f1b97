package com.drarotec.hmapp.refactor2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drarotec.hmapp.refactor.bean.NewVisitListBean;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.DateUtils;

/** Job 29: the cloud visit list shows the stored visits still waiting that are due today, and their total. */
@RunWith(RobolectricTestRunner.class)
public class HmcNewVisit2ActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private void visit(String name, String code, String day, String execute) {
        JsonObject row = new JsonObject();
        row.addProperty("rvi_ctm_name", name);
        row.addProperty("rvi_ctm_code", code);
        row.addProperty("rvi_next", day + " 10:00");
        row.addProperty("rvi_execute", execute);
        server.server.store.insert("rvinfo", row);
    }

    @Test
    public void visitsDueTodayAreListed() throws Exception {
        visit("张三", "C001", DateUtils.today(), "wait");
        visit("李四", "C002", DateUtils.today(), "wait");
        visit("王五", "C003", "2000-01-01", "wait");
        visit("赵六", "C004", DateUtils.today(), "finish");
        server.signIn();
        HmcNewVisit2Activity activity = Robolectric.buildActivity(HmcNewVisit2Activity.class).setup().get();
        for (int i = 0; i < 100 && activity.adapter.getData().size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, activity.adapter.getData().size());
        assertEquals("张三", ((NewVisitListBean.DataBean.RowsBean) activity.adapter.getData().get(0)).ctm_name);
        assertEquals("2", activity.totalView.getText().toString());
    }
}
