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

/** The classic profile's appointment record lists that customer's appointments; a row opens the appointment with its projects. */
@RunWith(RobolectricTestRunner.class)
public class OrderRecordListActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    /** An appointment as the classic form saves it: its start a time of ctf_fucdate. */
    private void appointment(String ctmId, String day) {
        server.server.store.insert("fucs", JsonParser.parseString("{ctm_id:'" + ctmId + "',ctf_name:'张三',ctf_date:'" + day
                + "',ctf_fucdate:'" + day + "',ctf_fuctime:'10:00',ctf_status:'NEW'}").getAsJsonObject());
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

    @Test
    public void anAppointmentOpensWithItsProjects() throws Exception {
        server.server.store.insert("fucs", JsonParser.parseString("{ctm_id:'M1',ctf_code:'F1',ctf_status_name:'完成',ctf_fuctime:'2024-05-01 10:00',"
                + "fuc_emp_name:'李医生',projects:[{zpt_code:'P1',zpt_name:'光子嫩肤'},{zpt_code:'P2',zpt_name:'水光针'}]}").getAsJsonObject());
        server.signIn();
        OrderRecordListActivity list = Robolectric.buildActivity(OrderRecordListActivity.class,
                new Intent().putExtra("ctfId", "M1").putExtra("ctmCode", "C001")).setup().get();
        for (int i = 0; i < 100 && list.adapter.getData().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        list.adapter.getOnItemClickListener().onItemClick(list.adapter, null, 0);
        OrderRecordDetailActivity detail = Robolectric.buildActivity(OrderRecordDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 100 && detail.ll_project.getChildCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(2, detail.ll_project.getChildCount());
        assertEquals("李医生", detail.tv_doctor.getText().toString());
        assertEquals("完成", detail.tv_status.getText().toString());
    }
}
