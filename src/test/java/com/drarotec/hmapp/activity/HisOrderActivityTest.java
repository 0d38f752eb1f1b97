package com.drarotec.hmapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.HisOrderBean;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A classic customer's order history lists that customer's orders with their count; a row opens the order and its payments. */
@RunWith(RobolectricTestRunner.class)
public class HisOrderActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    private void order(String ctmId, String name) {
        server.server.store.insert("orders", JsonParser.parseString("{ctmId:'" + ctmId + "',zptName:'" + name
                + "',zptid:'Z-" + name + "',statusName:'进行中',status:'USE',dealDate:'2024-05-01',earId:'001'}").getAsJsonObject());
    }

    @Test
    public void theCustomersOrdersAreListed() throws Exception {
        order("M1", "光子嫩肤");
        order("M1", "水光针");
        order("M2", "热玛吉");
        server.signIn();
        HisOrderActivity activity = Robolectric.buildActivity(HisOrderActivity.class,
                new Intent().putExtra("ctmId", "M1").putExtra("earId", "001")).setup().get();
        for (int i = 0; i < 100 && activity.adapter.getData().size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(2, activity.adapter.getData().size());
        assertEquals("水光针", ((HisOrderBean.Data.Rows) activity.adapter.getData().get(1)).getZptName());
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_count)).getText().toString());
    }

    @Test
    public void anOrderOpensWithItsPayments() throws Exception {
        order("M1", "光子嫩肤");
        server.server.store.insert("orderPays", JsonParser.parseString("{zptid:'Z-光子嫩肤',cpyDate:'2024-05-01',cpyPay:'500'}").getAsJsonObject());
        server.server.store.insert("orderPays", JsonParser.parseString("{zptid:'Z-水光针',cpyDate:'2024-05-02',cpyPay:'300'}").getAsJsonObject());
        server.signIn();
        HisOrderActivity list = Robolectric.buildActivity(HisOrderActivity.class,
                new Intent().putExtra("ctmId", "M1").putExtra("earId", "001")).setup().get();
        for (int i = 0; i < 100 && list.adapter.getData().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        list.adapter.getOnItemClickListener().onItemClick(list.adapter, null, 0);
        HisOrderDetailActivity detail = Robolectric.buildActivity(HisOrderDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 100 && (detail.detailAdapter.getData().isEmpty() || !"光子嫩肤".contentEquals(detail.tvName.getText())); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("光子嫩肤", detail.tvName.getText().toString());
        assertEquals(1, detail.detailAdapter.getData().size());
    }
}
