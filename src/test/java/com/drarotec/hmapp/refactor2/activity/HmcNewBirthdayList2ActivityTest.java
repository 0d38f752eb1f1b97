package com.drarotec.hmapp.refactor2.activity;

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

/** The cloud birthday list shows the clinic's customers whose birthday falls in the configured days ahead. */
@RunWith(RobolectricTestRunner.class)
public class HmcNewBirthdayList2ActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private void customer(String name, String birthday, String organizeId) {
        JsonObject row = new JsonObject();
        row.addProperty("ctm_name", name);
        row.addProperty("ctm_birthday", birthday);
        row.addProperty("h_OrganizeId", organizeId);
        server.server.store.insert("customers", row);
    }

    @Test
    public void birthdaysInTheComingDaysAreListed() throws Exception {
        server.server.store.set("config:birthDefaultDays", "3");
        customer("张三", DateUtils.plusDays(DateUtils.today(), 2).substring(5), "001");
        customer("李四", DateUtils.plusDays(DateUtils.today(), 10).substring(5), "001");
        customer("王五", DateUtils.today().substring(5), "002");
        server.signIn();
        HmcNewBirthdayList2Activity activity = Robolectric.buildActivity(HmcNewBirthdayList2Activity.class).setup().get();
        for (int i = 0; i < 100 && activity.lv.getCount() - activity.lv.getFooterViewsCount() < 1; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, activity.lv.getCount() - activity.lv.getFooterViewsCount());
        assertEquals("张三", ((NewBirthBean.DataBean) activity.lv.getItemAtPosition(0)).ctm_name);
        assertEquals(DateUtils.today() + "至" + DateUtils.plusDays(DateUtils.today(), 3), activity.tvDate.getText().toString());
    }

    @Test
    public void withoutConfiguredDaysTodaysBirthdaysAreListed() throws Exception {
        customer("张三", DateUtils.today().substring(5), "001");
        server.signIn();
        HmcNewBirthdayList2Activity activity = Robolectric.buildActivity(HmcNewBirthdayList2Activity.class).setup().get();
        for (int i = 0; i < 100 && activity.lv.getCount() - activity.lv.getFooterViewsCount() < 1; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, activity.lv.getCount() - activity.lv.getFooterViewsCount());
        assertEquals("张三", ((NewBirthBean.DataBean) activity.lv.getItemAtPosition(0)).ctm_name);
    }
}
