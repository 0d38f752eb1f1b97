package com.drarotec.hmapp.refactor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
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

/** The new triage reception list shows the clinic's triage rows of today and their counts. */
@RunWith(RobolectricTestRunner.class)
public class NewTriageActivityTest {

    @Rule
    public ServerRule server = new ServerRule("newHmc");

    private void triage(String name, String organizeId, String day, String status) {
        JsonObject row = new JsonObject();
        row.addProperty("ctf_ctm_name", name);
        row.addProperty("organizeId", organizeId);
        row.addProperty("ctf_date", day + " 09:30");
        row.addProperty("ctf_status", status);
        server.server.store.insert("newCtmcallinfo", row);
    }

    @Test
    public void todaysTriageRowsOfTheClinicAreListed() throws Exception {
        triage("张三", "001", DateUtils.today(), "FST");
        triage("李四", "001", DateUtils.today(), "FID");
        triage("王五", "001", "2000-01-01", "FST");
        triage("赵六", "002", DateUtils.today(), "FST");
        server.signIn();
        NewTriageActivity activity = Robolectric.buildActivity(NewTriageActivity.class).setup().get();
        for (int i = 0; i < 100 && activity.adapter.getDataList().size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(2, activity.adapter.getDataList().size());
        assertEquals("张三", ((NewTriageListBean.DataBean.RowsBean) activity.adapter.getDataList().get(0)).ctf_ctm_name);
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_total)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_fst)).getText().toString());
    }

    @Test
    public void aRecycledRowShowsTheStateLabelOfItsNewRow() throws Exception {
        triage("张三", "001", DateUtils.today(), "FST");
        JsonObject row = new JsonObject();
        row.addProperty("ctf_ctm_name", "李四");
        row.addProperty("organizeId", "001");
        row.addProperty("ctf_date", DateUtils.today() + " 10:30");
        row.addProperty("ctf_status", "FID");
        row.addProperty("ctf_state", "NEW");
        server.server.store.insert("newCtmcallinfo", row);
        server.signIn();
        NewTriageActivity activity = Robolectric.buildActivity(NewTriageActivity.class).setup().get();
        for (int i = 0; i < 100 && activity.adapter.getDataList().size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        int stateless = "张三".equals(((NewTriageListBean.DataBean.RowsBean) activity.adapter.getDataList().get(0)).ctf_ctm_name) ? 0 : 1;
        // The row of the triage without a state hides its label; reused for the new one, it shows 新单.
        View view = activity.adapter.getView(stateless, null, activity.lv);
        view = activity.adapter.getView(1 - stateless, view, activity.lv);
        TextView status = view.findViewById(R.id.tv_status);
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals("新单", status.getText().toString());
    }
}
