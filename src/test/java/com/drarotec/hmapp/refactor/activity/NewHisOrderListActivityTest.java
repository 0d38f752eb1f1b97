package com.drarotec.hmapp.refactor.activity;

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
import org.robolectric.RuntimeEnvironment;

/** Job 40: the new order history lists the stored orders of the customer it is opened for. */
@RunWith(RobolectricTestRunner.class)
public class NewHisOrderListActivityTest {

    @Rule
    public ServerRule server = new ServerRule("newHmc");

    private void order(String ctmId, String product) {
        JsonObject row = new JsonObject();
        row.addProperty("ctmId", ctmId);
        row.addProperty("organizeId", "001");
        row.addProperty("zptName", product);
        server.server.store.insert("orders", row);
    }

    @Test
    public void theCustomersOrdersAreListed() throws Exception {
        order("C1", "光子嫩肤");
        order("C1", "水光针");
        order("C2", "热玛吉");
        server.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewHisOrderListActivity.class).putExtra("ctmId", "C1");
        NewHisOrderListActivity activity = Robolectric.buildActivity(NewHisOrderListActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && activity.orderAdapter.getData().size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(2, activity.orderAdapter.getData().size());
        assertEquals("光子嫩肤", activity.orderAdapter.getData().get(0).getZptName());
        assertEquals("2", activity.tvCount.getText().toString());
    }
}
