package com.drarotec.hmapp.refactor2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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

/** Job 11: the cloud triage reception list shows today's stored triage rows and their count. */
@RunWith(RobolectricTestRunner.class)
public class HmcNewTriage2ActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private void triage(String name, String code, String day) {
        JsonObject row = new JsonObject();
        row.addProperty("ctf_ctmname", name);
        row.addProperty("ctf_ctmcode", code);
        row.addProperty("ctf_date", day + " 09:30");
        row.addProperty("ctf_status", "FST");
        server.server.store.insert("ctmcallinfo", row);
    }

    @Test
    public void todaysTriageRowsAreListed() throws Exception {
        triage("张三", "C001", DateUtils.today());
        triage("李四", "C002", DateUtils.today());
        triage("王五", "C003", "2000-01-01");
        server.signIn();
        HmcNewTriage2Activity activity = Robolectric.buildActivity(HmcNewTriage2Activity.class).setup().get();
        for (int i = 0; i < 100 && activity.adapter.getData().size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, activity.adapter.getData().size());
        assertEquals("张三", ((NewTriageListBean.DataBean.RowsBean) activity.adapter.getData().get(0)).ctf_ctm_name);
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_fst)).getText().toString());
    }
}
