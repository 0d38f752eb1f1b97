package com.drarotec.hmapp.activity.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DateUtils;

/** The classic appointment list (手术预约) shows today's appointments of the user's branch, pages over total. */
@RunWith(RobolectricTestRunner.class)
public class OperationManagerActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    private void row(String json) {
        server.server.store.insert("fucs", JsonParser.parseString(json).getAsJsonObject());
    }

    @Test
    public void todaysAppointmentsAreListed() throws Exception {
        server.signIn();
        String today = DateUtils.today();
        row("{ctf_status:'USE',ear_id:'001',ctf_fucdate:'" + today + "',ctf_fuctime:'10:00',ctf_code:'F1',zsbCustomer:{ctm_name:'张三',ctm_code:'C2',ctm_sex:'F',ctm_age:'30'}}");
        row("{ctf_status:'FNS',ear_id:'001',ctf_fucdate:'" + today + "',ctf_fuctime:'10:00',ctf_code:'F1',zsbCustomer:{ctm_name:'李四',ctm_code:'C2',ctm_sex:'F',ctm_age:'30'}}");
        row("{ctf_status:'USE',ear_id:'001',ctf_fucdate:'2000-01-01',ctf_fuctime:'10:00',ctf_code:'F1',zsbCustomer:{ctm_name:'赵六',ctm_code:'C2',ctm_sex:'F',ctm_age:'30'}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OperationManagerActivity.class);
        OperationManagerActivity activity = Robolectric.buildActivity(OperationManagerActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && activity.adapter.getDataList().size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, activity.adapter.getDataList().size());
        assertEquals("1/2", ((TextView) activity.findViewById(R.id.tv_total)).getText().toString());
        shadowOf(activity.lv).populateItems();
        assertEquals("张三", ((TextView) activity.lv.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }
}
