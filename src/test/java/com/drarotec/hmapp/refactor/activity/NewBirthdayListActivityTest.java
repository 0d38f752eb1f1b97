package com.drarotec.hmapp.refactor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drarotec.hmapp.refactor.bean.NewBirthBean;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.DateUtils;

/** The new birthday reminders open on the customers whose birthday is today. */
@RunWith(RobolectricTestRunner.class)
public class NewBirthdayListActivityTest {

    @Rule
    public ServerRule server = new ServerRule("newHmc");

    private void customer(String name, String birthday) {
        JsonObject row = new JsonObject();
        row.addProperty("ctm_name", name);
        row.addProperty("ctm_birthday", birthday);
        server.server.store.insert("customers", row);
    }

    @Test
    public void todaysBirthdaysAreListed() throws Exception {
        customer("张三", "1990" + DateUtils.today().substring(4));
        customer("李四", "1985-02-30");
        server.signIn();
        NewBirthdayListActivity activity = Robolectric.buildActivity(NewBirthdayListActivity.class).setup().get();
        for (int i = 0; i < 100 && activity.adapter.getList().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, activity.adapter.getList().size());
        assertEquals("张三", ((NewBirthBean.DataBean) activity.adapter.getList().get(0)).ctm_name);
    }
}
