package com.drarotec.hmapp.refactor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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

/** The new consultation list shows the clinic's consultations of today with their counts, and a searched name. */
@RunWith(RobolectricTestRunner.class)
public class NewConsultActivityTest {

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
    public void todaysConsultationsAreListedAndSearched() throws Exception {
        triage("张三", "001", DateUtils.today(), "FST");
        triage("李四", "001", DateUtils.today(), "FID");
        triage("王五", "001", "2000-01-01", "FST");
        triage("赵六", "002", DateUtils.today(), "FST");
        server.signIn();
        NewConsultActivity activity = Robolectric.buildActivity(NewConsultActivity.class).setup().get();
        for (int i = 0; i < 100 && activity.adapter.getDataList().size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(2, activity.adapter.getDataList().size());
        assertEquals("张三", ((NewTriageListBean.DataBean.RowsBean) activity.adapter.getDataList().get(0)).ctf_ctm_name);
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_total)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_fst)).getText().toString());

        EditText search = activity.findViewById(R.id.et);
        search.setText("李四");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        for (int i = 0; i < 100 && activity.adapter.getDataList().size() != 1; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, activity.adapter.getDataList().size());
        assertEquals("李四", ((NewTriageListBean.DataBean.RowsBean) activity.adapter.getDataList().get(0)).ctf_ctm_name);
    }
}
