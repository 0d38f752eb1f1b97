package com.drarotec.hmapp.refactor2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/**
 * The cloud order history lists the customer's stored orders, latest first, and their
 * count; an order opened from it shows its payments, latest first, each with its debt.
 */
@RunWith(RobolectricTestRunner.class)
public class HmcNewHisOrderList2ActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private JsonObject order(String customer, String name, String day) {
        JsonObject row = new JsonObject();
        row.addProperty("ctmId", customer);
        row.addProperty("zptName", name);
        row.addProperty("zptDate", day);
        row.addProperty("dealDate", day + "T10:00:00");
        return server.server.store.insert("ctmProducts", row);
    }

    private void payment(String order, String day, String amount) {
        JsonObject row = new JsonObject();
        row.addProperty("zptid", order);
        row.addProperty("customerId", "c1");
        row.addProperty("payDate", day);
        row.addProperty("cpyAccount", amount);
        server.server.store.insert("ctmProductRecords", row);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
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

    @Test
    public void anOrderOpensWithItsPayments() throws Exception {
        JsonObject order = order("c1", "热玛吉", "2024-03-04");
        order.addProperty("zptid", "z1");
        order.addProperty("cpyRMamt", "8000");
        order.addProperty("cpyCardamt", "0");
        payment("z1", "2024-03-04", "5000");
        payment("z1", "2024-04-01", "3000");
        payment("z2", "2024-05-01", "999");
        server.signIn();
        HmcNewHisOrderList2Activity list = Robolectric.buildActivity(HmcNewHisOrderList2Activity.class,
                new Intent().putExtra("ctmId", "c1")).setup().get();
        waitFor(() -> !list.orderAdapter.getData().isEmpty());
        list.orderAdapter.getOnItemClickListener().onItemClick(list.orderAdapter, null, 0);
        HmcNewHisOrderDetail2Activity detail = Robolectric.buildActivity(HmcNewHisOrderDetail2Activity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        waitFor(() -> detail.adapter.getData().size() == 2);
        assertEquals(2, detail.adapter.getData().size());
        assertEquals("2024-04-01", detail.adapter.getData().get(0).getPayDate());
        assertEquals("3000", detail.adapter.getData().get(0).getCpyAccount());
        BaseViewHolder row = detail.adapter.createViewHolder(detail.findViewById(R.id.rv_data), detail.adapter.getItemViewType(0));
        detail.adapter.bindViewHolder(row, 0);
        assertEquals("0.00", ((TextView) row.itemView.findViewById(R.id.tv_money4)).getText().toString());
        assertEquals("8000.00", ((TextView) detail.findViewById(R.id.tv_money9)).getText().toString());
    }
}
