package com.drarotec.hmapp.refactor2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.DateUtils;

/** The customer consumption ranking puts this month's biggest spenders on the podium, the activity ranking its most frequent visitors. */
@RunWith(RobolectricTestRunner.class)
public class HmcBangActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private void pay(String id, String name, double amount, String day) {
        JsonObject row = new JsonObject();
        row.addProperty("organizeId", "001");
        row.addProperty("customerId", id);
        row.addProperty("customerName", name);
        row.addProperty("sex", "W");
        row.addProperty("amount", amount);
        row.addProperty("date", day);
        server.server.store.insert("payments", row);
    }

    private static String text(HmcBangActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void podiumShowsTheTopSpenders() throws Exception {
        String today = DateUtils.today();
        pay("c1", "张三", 800, today);
        pay("c2", "李四", 1500, today);
        pay("c1", "张三", 900, today);
        pay("c3", "王五", 300, today);
        pay("c4", "赵六", 9000, "2000-01-01");
        server.signIn();
        HmcBangActivity activity = Robolectric.buildActivity(HmcBangActivity.class, new Intent().putExtra("type", 9)).setup().get();
        for (int i = 0; i < 100 && text(activity, R.id.tv_gold).isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("客户消费排行", text(activity, R.id.tv_title));
        assertEquals("张三", text(activity, R.id.tv_gold));
        assertEquals("李四", text(activity, R.id.tv_ag));
        assertEquals("王五", text(activity, R.id.tv_cu));
    }

    @Test
    public void activityPodiumShowsTheMostFrequentVisitors() throws Exception {
        String today = DateUtils.today();
        pay("c1", "张三", 100, today);
        pay("c2", "李四", 5000, today);
        pay("c1", "张三", 100, today);
        server.signIn();
        HmcBangActivity activity = Robolectric.buildActivity(HmcBangActivity.class, new Intent().putExtra("type", 1)).setup().get();
        for (int i = 0; i < 100 && text(activity, R.id.tv_gold).isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("客户活跃度排行", text(activity, R.id.tv_title));
        assertEquals("张三", text(activity, R.id.tv_gold));
        assertEquals("李四", text(activity, R.id.tv_ag));
    }
}
