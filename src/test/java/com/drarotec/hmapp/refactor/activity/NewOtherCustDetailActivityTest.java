package com.drarotec.hmapp.refactor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.BaseInfoBean;
import com.drarotec.hmapp.refactor.fragment.InfoDealFragment;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.function.BooleanSupplier;

/** From an arrival's second page, the customer's other details open on their deals. */
@RunWith(RobolectricTestRunner.class)
public class NewOtherCustDetailActivityTest {

    @Rule
    public ServerRule server = new ServerRule("newHmc");

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void theCustomersDealsAreListed() throws Exception {
        server.server.store.insert("dealCards", JsonParser.parseString("{ctm_primaryKey:'C1',properties:[{name:'zpt_name',title:'项目',value:'水光针'}]}").getAsJsonObject());
        server.server.store.insert("dealCards", JsonParser.parseString("{ctm_primaryKey:'C2',properties:[{name:'zpt_name',title:'项目',value:'热玛吉'}]}").getAsJsonObject());
        server.signIn();
        server.prefs().edit().putString("service_code", "3.0.0").commit();
        BaseInfoBean customer = new BaseInfoBean();
        customer.key = "C1";
        customer.ctm_name = "张三";
        App.setBaseInfo(customer);
        NewAddTriageTwoActivity arrival = Robolectric.buildActivity(NewAddTriageTwoActivity.class, new Intent()
                .putExtra("map", new HashMap<String, Object>()).putExtra("id", "C1")).setup().get();
        arrival.findViewById(R.id.iv_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NewOtherCustDetailActivity details = Robolectric.buildActivity(NewOtherCustDetailActivity.class,
                shadowOf(arrival).getNextStartedActivity()).setup().get();
        InfoDealFragment deals = (InfoDealFragment) details.fragments[0];
        waitFor(() -> deals.adapter.getData().size() > 0);
        assertEquals(1, deals.adapter.getData().size());
        assertEquals("水光针", deals.adapter.getData().get(0).properties.get(0).value);
    }
}
