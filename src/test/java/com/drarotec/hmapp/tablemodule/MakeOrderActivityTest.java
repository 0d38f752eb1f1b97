package com.drarotec.hmapp.tablemodule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.manager.OperationManagerActivity;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.DateUtils;

/**
 * Job 26: an appointment tapped in the classic appointment list opens in the appointment form
 * with its stored fields, and a booked one offers its cancel button. (Saving stays behind the
 * login's authorization, which the stand-in never grants.)
 */
@RunWith(RobolectricTestRunner.class)
public class MakeOrderActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    private void field(String name, String label, String type) {
        server.server.store.insert("fucFields", JsonParser.parseString("{parName:'" + name + "',parCNNam:'" + label
                + "',parType:'" + type + "',parShow:'1',parFill:'0'}").getAsJsonObject());
    }

    private void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aBookedAppointmentOpensInTheForm() throws Exception {
        server.signIn();
        String today = DateUtils.today();
        server.server.store.insert("fucs", JsonParser.parseString("{ear_id:'001',ctf_code:'F7',ctf_status:'USE',ctf_fucdate:'" + today
                + "',ctf_fuctime:'10:00',ctm_name:'张三',zsbCustomer:{ctm_name:'张三',ctm_code:'C1'}}").getAsJsonObject());
        field("ctm_name", "客户", "5");
        field("ctf_status", "状态", "5");
        field("ctf_fucdate", "预约日期", "6");
        OperationManagerActivity list = Robolectric.buildActivity(OperationManagerActivity.class).setup().get();
        for (int i = 0; i < 100 && list.adapter.getDataList().isEmpty(); i++) {
            idle();
        }
        ((ListView) list.findViewById(R.id.lv)).performItemClick(null, 0, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals("F7", open.getStringExtra("ctfCode"));
        MakeOrderActivity form = Robolectric.buildActivity(MakeOrderActivity.class, open).setup().get();
        TextView date = null;
        for (int i = 0; i < 100 && date == null; i++) {
            idle();
            date = (TextView) form.findItemValueView("ctf_fucdate");
        }
        assertEquals(today, date.getText().toString());
        assertEquals("张三", ((TextView) form.findItemValueView("ctm_name")).getText().toString());
        assertEquals("预约详情", form.tvTitle.getText().toString());
        assertEquals(View.VISIBLE, form.tvCancelRight.getVisibility());
    }
}
