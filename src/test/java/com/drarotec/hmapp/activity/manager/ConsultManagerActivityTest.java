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

/** The classic consultation list (现场设计) shows today's consult visits of the user's branch with their total. */
@RunWith(RobolectricTestRunner.class)
public class ConsultManagerActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    private void row(String json) {
        server.server.store.insert("callinfos", JsonParser.parseString(json).getAsJsonObject());
    }

    @Test
    public void todaysConsultsAreListed() throws Exception {
        server.signIn();
        String today = DateUtils.today();
        row("{type:'1',ear_id:'001',ctf_in_time:'" + today + " 09:30:00',ctf_status:'FST',ctf_state:'WAT',zsbCustomer:{ctm_name:'张三',ctm_code:'C2',ctm_sex:'F',ctm_age:'30'}}");
        row("{type:'1',ear_id:'001',ctf_in_time:'" + today + " 09:30:00',ctf_status:'FST',ctf_state:'WAT',zsbCustomer:{ctm_name:'李四',ctm_code:'C2',ctm_sex:'F',ctm_age:'30'}}");
        row("{type:'0',ear_id:'001',ctf_in_time:'" + today + " 09:30:00',ctf_status:'FST',ctf_state:'WAT',zsbCustomer:{ctm_name:'王五',ctm_code:'C2',ctm_sex:'F',ctm_age:'30'}}");
        row("{type:'1',ear_id:'001',ctf_in_time:'2000-01-01 09:30:00',ctf_status:'FST',ctf_state:'WAT',zsbCustomer:{ctm_name:'赵六',ctm_code:'C2',ctm_sex:'F',ctm_age:'30'}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConsultManagerActivity.class);
        ConsultManagerActivity activity = Robolectric.buildActivity(ConsultManagerActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && activity.adapter.getDataList().size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, activity.adapter.getDataList().size());
        assertEquals("2人", ((TextView) activity.findViewById(R.id.tv_total)).getText().toString());
        shadowOf(activity.lv).populateItems();
        assertEquals("张三", ((TextView) activity.lv.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }
}
