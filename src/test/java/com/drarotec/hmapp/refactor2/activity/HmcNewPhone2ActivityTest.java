package com.drarotec.hmapp.refactor2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.NewPhoneListBean;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DateUtils;

/** The cloud phone-consult list (报单管理) shows the consults taken today and their count. */
@RunWith(RobolectricTestRunner.class)
public class HmcNewPhone2ActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private void consult(String name, String day) {
        JsonObject row = new JsonObject();
        row.addProperty("ctm_name", name);
        row.addProperty("ctm_code", "C-" + name);
        row.addProperty("ctf_time", day + " 10:15:00");
        server.server.store.insert("ctmicall", row);
    }

    @Test
    public void todaysPhoneConsultsAreListed() throws Exception {
        consult("张三", DateUtils.today());
        consult("李四", DateUtils.today());
        consult("王五", "2000-01-01");
        server.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HmcNewPhone2Activity.class).putExtra("enterCode", "app_dwgl");
        HmcNewPhone2Activity activity = Robolectric.buildActivity(HmcNewPhone2Activity.class, intent).setup().get();
        for (int i = 0; i < 100 && activity.adapter.getData().size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("报单管理", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(2, activity.adapter.getData().size());
        NewPhoneListBean.DataBean.RowsBean first = (NewPhoneListBean.DataBean.RowsBean) activity.adapter.getData().get(0);
        assertEquals("张三", first.ctm_name);
        assertEquals("10:15", first.ctf_time_time);
        assertEquals("2", activity.totalView.getText().toString());
    }
}
