package com.drarotec.hmapp.refactor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The new order history lists the stored orders of the customer it is opened for; a row opens its payments. */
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

    @Test
    public void anOrderOpensItsPaymentsLatestFirst() throws Exception {
        server.server.store.insert("orders", JsonParser.parseString("{ctmId:'C1',zptid:'Z1',zptName:'光子嫩肤',cpyRMamt:'800',cpyCardamt:'0'}").getAsJsonObject());
        for (String day : new String[]{"2024-05-01", "2024-06-01"}) {
            server.server.store.insert("orderPays", JsonParser.parseString("{zptid:'Z1',payDate:'" + day + "',cpypay:'500'}").getAsJsonObject());
        }
        server.server.store.insert("orderPays", JsonParser.parseString("{zptid:'Z2',payDate:'2024-07-01'}").getAsJsonObject());
        server.signIn();
        NewHisOrderListActivity list = Robolectric.buildActivity(NewHisOrderListActivity.class, new Intent().putExtra("ctmId", "C1")).setup().get();
        for (int i = 0; i < 100 && list.orderAdapter.getData().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        list.orderAdapter.getOnItemClickListener().onItemClick(list.orderAdapter, null, 0);
        NewHisOrderDetailActivity detail = Robolectric.buildActivity(NewHisOrderDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 100 && detail.adapter.getData().size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("光子嫩肤", detail.tvName.getText().toString());
        assertEquals(2, detail.adapter.getData().size());
        assertEquals("2024-06-01", detail.adapter.getData().get(0).getPayDate());
        detail.rvData.measure(0, 0);
        detail.rvData.layout(0, 0, 1000, 3000);
        assertEquals("0.00", ((TextView) detail.rvData.getChildAt(0).findViewById(R.id.tv_money4)).getText().toString());
    }

    @Test
    public void paymentsWithoutADateAreListed() throws Exception {
        server.server.store.insert("orders", JsonParser.parseString("{ctmId:'C1',zptid:'Z1',zptName:'光子嫩肤'}").getAsJsonObject());
        server.server.store.insert("orderPays", JsonParser.parseString("{zptid:'Z1',cpypay:'500'}").getAsJsonObject());
        server.server.store.insert("orderPays", JsonParser.parseString("{zptid:'Z1',cpypay:'300'}").getAsJsonObject());
        server.signIn();
        NewHisOrderListActivity list = Robolectric.buildActivity(NewHisOrderListActivity.class, new Intent().putExtra("ctmId", "C1")).setup().get();
        for (int i = 0; i < 100 && list.orderAdapter.getData().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        list.orderAdapter.getOnItemClickListener().onItemClick(list.orderAdapter, null, 0);
        NewHisOrderDetailActivity detail = Robolectric.buildActivity(NewHisOrderDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 100 && detail.adapter.getData().size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        detail.rvData.measure(0, 0);
        detail.rvData.layout(0, 0, 1000, 3000);
        assertEquals(2, detail.rvData.getChildCount());
    }

    @Test
    public void anOrderPaidInCashOnlyOpens() throws Exception {
        server.server.store.insert("orders", JsonParser.parseString("{ctmId:'C1',zptid:'Z1',zptName:'光子嫩肤',cpyRMamt:'800'}").getAsJsonObject());
        server.signIn();
        NewHisOrderListActivity list = Robolectric.buildActivity(NewHisOrderListActivity.class, new Intent().putExtra("ctmId", "C1")).setup().get();
        for (int i = 0; i < 100 && list.orderAdapter.getData().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        list.orderAdapter.getOnItemClickListener().onItemClick(list.orderAdapter, null, 0);
        NewHisOrderDetailActivity detail = Robolectric.buildActivity(NewHisOrderDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("光子嫩肤", detail.tvName.getText().toString());
        assertEquals("800", detail.tv_money9.getText().toString());
    }
}
