package com.drarotec.hmapp.refactor2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.OperationListBean;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;

import java.lang.reflect.Method;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.DateUtils;

/** The cloud appointment list shows today's appointments of the user's organisation, latest first, and their count. */
@RunWith(RobolectricTestRunner.class)
public class HmcNewOperate2ActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private void appointment(String name, String organizeId, String time) {
        JsonObject row = new JsonObject();
        row.addProperty("ctf_name", name);
        row.addProperty("ctf_ctmcode", "C-" + name);
        row.addProperty("h_OrganizeId", organizeId);
        row.addProperty("ctf_fuctime", time);
        server.server.store.insert("ctmfuc_h", row);
    }

    @Test
    public void todaysAppointmentsAreListed() throws Exception {
        appointment("张三", "001", DateUtils.today() + " 09:30:00");
        appointment("李四", "001", DateUtils.today() + " 14:00:00");
        appointment("王五", "001", "2000-01-01 09:00:00");
        appointment("赵六", "002", DateUtils.today() + " 10:00:00");
        server.signIn();
        HmcNewOperate2Activity activity = Robolectric.buildActivity(HmcNewOperate2Activity.class).setup().get();
        for (int i = 0; i < 100 && activity.operationAdapter.getData().size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, activity.operationAdapter.getData().size());
        OperationListBean.DataBean.RowsBean first = activity.operationAdapter.getData().get(0);
        assertEquals("李四", first.getCtf_name());
        assertEquals(DateUtils.today() + " 14:00", first.getCtf_fuctime());
        assertEquals("2", activity.totalCountView.getText().toString());
    }

    @Test
    public void confirmingFiltersAfterAMorePageShowsTheFirstPageAlone() throws Exception {
        for (int i = 0; i < 11; i++) {
            appointment("客户" + i, "001", DateUtils.today() + " 09:" + (10 + i) + ":00");
        }
        server.signIn();
        HmcNewOperate2Activity activity = Robolectric.buildActivity(HmcNewOperate2Activity.class).setup().get();
        for (int i = 0; i < 100 && activity.operationAdapter.getData().size() < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (activity.operationAdapter.getData().size() == 10) {
            Method loadMore = HmcNewOperate2Activity.class.getDeclaredMethod("onLoadMore");
            loadMore.setAccessible(true);
            loadMore.invoke(activity);
        }
        for (int i = 0; i < 100 && activity.operationAdapter.getData().size() < 11; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        activity.showFilterDialog();
        activity.filterView.findViewById(R.id.tv_confirm).performClick();
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(10, activity.operationAdapter.getData().size());
    }
}
