package com.drarotec.hmapp.refactor2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.activity.NewOrderRecordDetailActivity;
import com.drarotec.hmapp.refactor.bean.NewOrderRecordList;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * A customer's appointment history lists their appointments, latest first, a date header per day;
 * a tapped row opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class HmcOrderRecordListActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private void appointment(String customer, String time, String remark) {
        JsonObject row = new JsonObject();
        row.addProperty("ctf_ctmId", customer);
        row.addProperty("ctf_fuctime", time);
        row.addProperty("ctf_date", time.substring(0, 10));
        row.addProperty("ctf_remark", remark);
        server.server.store.insert("ctmfuc_h", row);
    }

    @Test
    public void historyListsTheCustomersAppointments() throws Exception {
        appointment("c9", "2026-12-01 09:00", "初诊");
        appointment("c9", "2026-12-10 14:00", "复查");
        appointment("c9", "2026-12-10 16:00", "拆线");
        appointment("c8", "2026-12-05 10:00", "别人的");
        server.signIn();
        HmcOrderRecordListActivity activity = Robolectric.buildActivity(HmcOrderRecordListActivity.class,
                new Intent().putExtra("ctmId", "c9").putExtra("ctmCode", "C009")).setup().get();
        for (int i = 0; i < 100 && activity.orderAdapter.getData().size() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        List<NewOrderRecordList.Data.Rows> rows = activity.orderAdapter.getData();
        assertEquals(3, rows.size());
        assertEquals("3", ((TextView) activity.findViewById(R.id.tv_count)).getText().toString());
        assertEquals("拆线", rows.get(0).getCtfRemark());
        assertTrue(rows.get(0).isShowDate());
        assertFalse(rows.get(1).isShowDate());
        assertEquals("初诊", rows.get(2).getCtfRemark());
        assertTrue(rows.get(2).isShowDate());

        RecyclerView list = activity.findViewById(R.id.rv_order);
        list.getChildAt(0).performClick();
        NewOrderRecordDetailActivity detail = Robolectric.buildActivity(NewOrderRecordDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("拆线", ((TextView) detail.findViewById(R.id.tv_remark)).getText().toString());
        detail.findViewById(R.id.iv_back).performClick();
        assertTrue(detail.isFinishing());
    }
}
