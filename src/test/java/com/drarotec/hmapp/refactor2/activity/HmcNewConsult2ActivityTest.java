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

/** The cloud consultation list shows today's stored consult rows, their total and per-status counts. */
@RunWith(RobolectricTestRunner.class)
public class HmcNewConsult2ActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private void consult(String name, String code, String day) {
        JsonObject row = new JsonObject();
        row.addProperty("ctf_ctmname", name);
        row.addProperty("ctf_ctmcode", code);
        row.addProperty("ctf_date", day + " 09:30");
        row.addProperty("ctf_status", "FST");
        server.server.store.insert("ctmcallinfo", row);
    }

    @Test
    public void todaysConsultRowsAreListed() throws Exception {
        consult("张三", "C001", DateUtils.today());
        consult("李四", "C002", DateUtils.today());
        consult("王五", "C003", "2000-01-01");
        server.signIn();
        HmcNewConsult2Activity activity = Robolectric.buildActivity(HmcNewConsult2Activity.class).setup().get();
        for (int i = 0; i < 100 && activity.adapter.getData().size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, activity.adapter.getData().size());
        assertEquals("张三", ((NewTriageListBean.DataBean.RowsBean) activity.adapter.getData().get(0)).ctf_ctm_name);
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_fst)).getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_total)).getText().toString());
    }
}
