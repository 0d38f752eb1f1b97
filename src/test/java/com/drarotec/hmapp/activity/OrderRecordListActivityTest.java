package com.drarotec.hmapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.OrderRecordData;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 28: the classic profile's appointment record lists that customer's appointments. */
@RunWith(RobolectricTestRunner.class)
public class OrderRecordListActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    private void appointment(String ctmId, String day) {
        server.server.store.insert("fucs", JsonParser.parseString("{ctm_id:'" + ctmId + "',ctf_name:'张三',ctf_date:'" + day
                + "',ctf_fuctime:'" + day + " 10:00',ctf_status:'NEW'}").getAsJsonObject());
    }

    @Test
    public void theCustomersAppointmentsAreListed() throws Exception {
        appointment("M1", "2024-05-01");
        appointment("M1", "2024-05-09");
        appointment("M2", "2024-05-01");
        server.signIn();
        OrderRecordListActivity activity = Robolectric.buildActivity(OrderRecordListActivity.class,
                new Intent().putExtra("ctfId", "M1").putExtra("ctmCode", "C001")).setup().get();
        for (int i = 0; i < 100 && activity.adapter.getData().size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(2, activity.adapter.getData().size());
        assertEquals("2024-05-09 10:00", ((OrderRecordData.Data.Rows) activity.adapter.getData().get(1)).getCtfFuctime());
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_count)).getText().toString());
    }
}
