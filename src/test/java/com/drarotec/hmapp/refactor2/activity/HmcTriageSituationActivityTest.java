package com.drarotec.hmapp.refactor2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.NewTriageListBean;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.DateUtils;

/** The reception situation lists today's receptions with their count per visit kind. */
@RunWith(RobolectricTestRunner.class)
public class HmcTriageSituationActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private void reception(String name, String day, String status) {
        JsonObject row = new JsonObject();
        row.addProperty("ctf_ctmname", name);
        row.addProperty("ctf_date", day + " 10:00");
        row.addProperty("ctf_status", status);
        server.server.store.insert("ctmcallinfo", row);
    }

    @Test
    public void todaysReceptionsAreCounted() throws Exception {
        reception("张三", DateUtils.today(), "FST");
        reception("李四", DateUtils.today(), "FID");
        reception("王五", DateUtils.today(), "FID");
        reception("赵六", "2000-01-01", "FST");
        server.signIn();
        HmcTriageSituationActivity activity = Robolectric.buildActivity(HmcTriageSituationActivity.class,
                new Intent().putExtra("enterCode", "app_jdqk")).setup().get();
        for (int i = 0; i < 100 && activity.adapter.getData().size() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(3, activity.adapter.getData().size());
        assertEquals("张三", ((NewTriageListBean.DataBean.RowsBean) activity.adapter.getData().get(0)).ctf_ctm_name);
        assertEquals("3", ((TextView) activity.findViewById(R.id.tv_total)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_fst)).getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_fid)).getText().toString());
    }
}
