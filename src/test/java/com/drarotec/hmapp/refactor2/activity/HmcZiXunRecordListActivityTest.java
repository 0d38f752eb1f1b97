package com.drarotec.hmapp.refactor2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.NewZiXunRecordBean;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job 22: a customer's consult records are listed, latest first, with their count. */
@RunWith(RobolectricTestRunner.class)
public class HmcZiXunRecordListActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private void consult(String customer, String time, String kind) {
        JsonObject row = new JsonObject();
        row.addProperty("ctf_ctmcode_id", customer);
        row.addProperty("ctfTime", time);
        row.addProperty("callType", "XC");
        row.addProperty("ctfTypeName", kind);
        server.server.store.insert("consultations", row);
    }

    @Test
    public void consultRecordsAreListed() throws Exception {
        consult("c9", "2026-11-02 10:00", "初诊");
        consult("c9", "2026-12-01 15:00", "复诊");
        consult("c8", "2026-12-03 09:00", "初诊");
        server.signIn();
        HmcZiXunRecordListActivity activity = Robolectric.buildActivity(HmcZiXunRecordListActivity.class,
                new Intent().putExtra("ctmId", "c9")).setup().get();
        for (int i = 0; i < 100 && activity.adapter.getData().size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        List<NewZiXunRecordBean.Data.Rows> rows = activity.adapter.getData();
        assertEquals(2, rows.size());
        assertEquals("复诊", rows.get(0).getCtfTypeName());
        assertEquals("初诊", rows.get(1).getCtfTypeName());
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_count)).getText().toString());
    }
}
