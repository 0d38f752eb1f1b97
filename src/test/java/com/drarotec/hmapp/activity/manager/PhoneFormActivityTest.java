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

/** The classic phone-consult list (报单管理) shows today's phone consults of the user's branch. */
@RunWith(RobolectricTestRunner.class)
public class PhoneFormActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    private void row(String json) {
        server.server.store.insert("icalls", JsonParser.parseString(json).getAsJsonObject());
    }

    @Test
    public void todaysPhoneConsultsAreListed() throws Exception {
        server.signIn();
        String today = DateUtils.today();
        row("{type:'1',ear_id:'001',ctf_date:'" + today + "',ctf_time:'10:00',ctf_state:'NEW',zsbCustomer:{ctm_name:'张三',ctm_code:'C2',ctm_sex:'F',ctm_age:'30'}}");
        row("{type:'1',ear_id:'001',ctf_date:'" + today + "',ctf_time:'10:00',ctf_state:'NEW',zsbCustomer:{ctm_name:'李四',ctm_code:'C2',ctm_sex:'F',ctm_age:'30'}}");
        row("{type:'2',ear_id:'001',ctf_date:'" + today + "',ctf_time:'10:00',ctf_state:'NEW',zsbCustomer:{ctm_name:'王五',ctm_code:'C2',ctm_sex:'F',ctm_age:'30'}}");
        row("{type:'1',ear_id:'001',ctf_date:'2000-01-01',ctf_time:'10:00',ctf_state:'NEW',zsbCustomer:{ctm_name:'赵六',ctm_code:'C2',ctm_sex:'F',ctm_age:'30'}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoneFormActivity.class).putExtra("enterCode", "app_dwgl");
        PhoneFormActivity activity = Robolectric.buildActivity(PhoneFormActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && activity.adapter.getDataList().size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, activity.adapter.getDataList().size());
        assertEquals("受理员|上门状态", activity.tvFirst.getText() + "|" + activity.tvSecond.getText());
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_total)).getText().toString());
        shadowOf(activity.lv).populateItems();
        assertEquals("张三", ((TextView) activity.lv.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }
}
