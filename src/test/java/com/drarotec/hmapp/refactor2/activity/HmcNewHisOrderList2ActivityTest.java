package com.drarotec.hmapp.refactor2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 40: the cloud order history lists the customer's stored orders, latest first, and their count. */
@RunWith(RobolectricTestRunner.class)
public class HmcNewHisOrderList2ActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private void order(String customer, String name, String day) {
        JsonObject row = new JsonObject();
        row.addProperty("ctmId", customer);
        row.addProperty("zptName", name);
        row.addProperty("zptDate", day);
        row.addProperty("dealDate", day + "T10:00:00");
        server.server.store.insert("ctmProducts", row);
    }

    @Test
    public void customerOrdersAreListedLatestFirst() throws Exception {
        order("c1", "水光针", "2024-01-02");
        order("c1", "热玛吉", "2024-03-04");
        order("c2", "洁牙", "2024-05-06");
        server.signIn();
        Intent intent = new Intent().putExtra("ctmId", "c1");
        HmcNewHisOrderList2Activity activity =
                Robolectric.buildActivity(HmcNewHisOrderList2Activity.class, intent).setup().get();
        for (int i = 0; i < 100 && activity.orderAdapter.getData().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, activity.orderAdapter.getData().size());
        assertEquals("热玛吉", activity.orderAdapter.getData().get(0).getZptName());
        assertEquals("2", activity.tvCount.getText().toString());
    }
}
