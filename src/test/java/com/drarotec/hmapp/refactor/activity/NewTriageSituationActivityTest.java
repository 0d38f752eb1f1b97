package com.drarotec.hmapp.refactor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.drarotec.hmapp.refactor.bean.NewTriageSituationBean;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.DateUtils;

/** The new edition's reception situation (app_jzqk) lists the clinic's receptions with dealt/total per visit kind. */
@RunWith(RobolectricTestRunner.class)
public class NewTriageSituationActivityTest {

    @Rule
    public ServerRule server = new ServerRule("newHmc");

    private void reception(String name, String organizeId, String status, String state) {
        JsonObject row = new JsonObject();
        row.addProperty("ctm_name", name);
        row.addProperty("organizeId", organizeId);
        row.addProperty("ctf_date", DateUtils.today() + " 09:30");
        row.addProperty("ctf_status", status);
        row.addProperty("ctf_state", state);
        server.server.store.insert("newCtmcallinfo", row);
    }

    @Test
    public void receptionsAreListedWithTheirDeals() throws Exception {
        reception("张三", "001", "FST", "SUC");
        reception("李四", "001", "FST", "NEW");
        reception("王五", "001", "FID", "NEW");
        reception("赵六", "002", "FST", "SUC");
        server.signIn();
        NewTriageSituationActivity activity = Robolectric.buildActivity(NewTriageSituationActivity.class,
                new Intent().putExtra("enterCode", "app_jzqk")).setup().get();
        for (int i = 0; i < 100 && activity.adapter.getDataList().size() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(3, activity.adapter.getDataList().size());
        assertEquals("张三", ((NewTriageSituationBean.DataBean.RowsBean) activity.adapter.getDataList().get(0)).ctm_name);
        assertEquals("1/3", activity.totalView.getText().toString());
        assertEquals("1/2", activity.firstDealView.getText().toString());
        assertEquals("0/1", activity.fidDealView.getText().toString());
    }
}
