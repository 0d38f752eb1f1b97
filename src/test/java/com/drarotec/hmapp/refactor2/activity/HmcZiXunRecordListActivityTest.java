package com.drarotec.hmapp.refactor2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.NewZiXunRecordBean;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A customer's consult records are listed, latest first, with their count; a row opens its on-site or phone consult detail. */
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

    private static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void onSiteRecordOpensItsDetail() throws Exception {
        JsonObject row = new JsonObject();
        row.addProperty("h_Id", "ctf7");
        row.addProperty("ctfId", "ZX007");
        row.addProperty("ctf_ctmcode_id", "c9");
        row.addProperty("ctfTime", "2026-12-01 15:00");
        row.addProperty("callType", "XC");
        row.addProperty("ctfTypeName", "复诊");
        row.addProperty("ctfStateName", "成交");
        row.addProperty("emp2Name", "王顾问");
        JsonObject item = new JsonObject();
        item.addProperty("zptName", "水光针");
        item.addProperty("ctpNum", 2);
        JsonArray items = new JsonArray();
        items.add(item);
        row.add("callInfoZptDetailVos", items);
        server.server.store.insert("consultations", row);
        server.signIn();
        HmcZiXunRecordListActivity list = Robolectric.buildActivity(HmcZiXunRecordListActivity.class,
                new Intent().putExtra("ctmId", "c9")).setup().get();
        waitFor(() -> list.adapter.getData().size() == 1);
        list.adapter.getOnItemClickListener().onItemClick(list.adapter, null, 0);

        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(HmcNewXcZxDetailActivity.class.getName(), opened.getComponent().getClassName());
        HmcNewXcZxDetailActivity detail = Robolectric.buildActivity(HmcNewXcZxDetailActivity.class, opened).setup().get();
        TextView id = detail.findViewById(R.id.tv_id);
        waitFor(() -> "ZX007".contentEquals(id.getText()));
        assertEquals("ZX007", id.getText().toString());
        assertEquals("成交", ((TextView) detail.findViewById(R.id.tv_state)).getText().toString());
        assertEquals("顾问 王顾问", ((TextView) detail.findViewById(R.id.tv_order_time)).getText().toString());
        assertEquals(1, detail.adapter.getData().size());
        assertEquals("水光针", detail.adapter.getData().get(0).getZptName());
    }

    @Test
    public void phoneRecordOpensItsDetail() throws Exception {
        JsonObject row = new JsonObject();
        row.addProperty("h_Id", "ctf8");
        row.addProperty("ctfId", "DW008");
        row.addProperty("ctf_ctmcode_id", "c9");
        row.addProperty("ctfTime", "2026-12-02 11:00");
        row.addProperty("callType", "DW");
        row.addProperty("ctfStateName", "新单");
        row.addProperty("emp1Name", "赵网电");
        server.server.store.insert("consultations", row);
        server.signIn();
        HmcZiXunRecordListActivity list = Robolectric.buildActivity(HmcZiXunRecordListActivity.class,
                new Intent().putExtra("ctmId", "c9")).setup().get();
        waitFor(() -> list.adapter.getData().size() == 1);
        list.adapter.getOnItemClickListener().onItemClick(list.adapter, null, 0);

        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(HmcNewDwZxDetailActivity.class.getName(), opened.getComponent().getClassName());
        HmcNewDwZxDetailActivity detail = Robolectric.buildActivity(HmcNewDwZxDetailActivity.class, opened).setup().get();
        TextView id = detail.findViewById(R.id.tv_id);
        waitFor(() -> "DW008".contentEquals(id.getText()));
        assertEquals("DW008", id.getText().toString());
        assertEquals("新单", ((TextView) detail.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("赵网电", ((TextView) detail.findViewById(R.id.tv_man)).getText().toString());
        assertEquals("2026-12-02 11:00", ((TextView) detail.findViewById(R.id.tv_time)).getText().toString());
    }
}
