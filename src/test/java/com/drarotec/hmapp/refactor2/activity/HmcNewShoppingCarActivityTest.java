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

/** Job 39: the customer's cart lists the projects waiting to be billed, grouped, with their total. */
@RunWith(RobolectricTestRunner.class)
public class HmcNewShoppingCarActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private void item(String customer, String name, String amount) {
        JsonObject row = new JsonObject();
        row.addProperty("ctm_id", customer);
        row.addProperty("ctp_zptcode_name", name);
        row.addProperty("ctp_account", amount);
        row.addProperty("ctp_num", 1);
        row.addProperty("ctp_disaccount", "1");
        server.server.store.insert("cartItems", row);
    }

    @Test
    public void cartShowsItsProjectsAndTotal() throws Exception {
        item("c9", "光子嫩肤", "1200");
        item("c9", "水光针", "800.5");
        item("c8", "热玛吉", "9000");
        server.signIn();
        HmcNewShoppingCarActivity cart = Robolectric.buildActivity(HmcNewShoppingCarActivity.class,
                new Intent().putExtra("ctm_id", "c9")).setup().get();
        TextView count = cart.findViewById(R.id.tv_total_item);
        for (int i = 0; i < 100 && !count.getText().toString().contains("2项"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("总计: 1组  2项", count.getText().toString());
        assertEquals("2000.5元", ((TextView) cart.findViewById(R.id.tv_total_money)).getText().toString());
    }
}
