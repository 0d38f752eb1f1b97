package com.drarotec.hmapp.refactor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.BaseInfoBean;
import com.drarotec.hmapp.refactor.bean.NewBillMealBean;
import com.drarotec.hmapp.refactor.bean.NewProjectBean;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.function.BooleanSupplier;

/** The cart's "add" opens billing, where a project and a set meal are picked, or a saved collection is billed, for the cart. */
@RunWith(RobolectricTestRunner.class)
public class NewBillActivityTest {

    @Rule
    public ServerRule server = new ServerRule("newHmc");

    @Test
    public void aProjectAndASetMealArePickedForTheCart() throws Exception {
        add("products", "{zpt_key:'P1',zpt_name:'水光针',zpt_code:'XM001',zpt_type:'PDU',zpt_price:'1200',zpt_uprice:'1200',organizeId:'001'}");
        add("products", "{zpt_key:'P2',zpt_name:'玻尿酸',zpt_code:'CP001',zpt_type:'SAL',zpt_price:'3000',zpt_uprice:'3000',organizeId:'001'}");
        add("meals", "{pth_key:'M1',pth_name:'焕肤套餐',pth_ctype:'FIX',pth_tolamt:'2000',pth_leastnum:0,pth_mostnum:1,organizeId:'001',"
                + "products:[{zpt_key:'P3',zpt_name:'光子嫩肤',zpt_type:'PDU',zpt_discprice:'800',zpt_ismust:true},"
                + "{zpt_key:'P4',zpt_name:'小气泡',zpt_type:'PDU',zpt_discprice:'1200',zpt_ismust:true}]}");
        add("balances", "{customerId:'C1',ctm_stoamt:'500.00'}");
        server.signIn();
        BaseInfoBean consultation = new BaseInfoBean();
        consultation.primary_key = "K1";
        consultation.key = "C1";
        App.setBaseInfo(consultation);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ShoppingCarActivity.class).putExtra("ctm_id", "C1");
        ShoppingCarActivity cart = Robolectric.buildActivity(ShoppingCarActivity.class, start).setup().get();
        cart.findViewById(R.id.tv_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult billing = shadowOf(cart).getNextStartedActivityForResult();
        assertEquals(301, billing.requestCode);

        NewBillActivity bill = Robolectric.buildActivity(NewBillActivity.class, billing.intent).setup().get();
        TextView deposit = bill.findViewById(R.id.tv_deposit);
        waitFor(() -> bill.projectFragment.adapter.getCount() > 0 && "500.00".contentEquals(deposit.getText()));
        assertEquals(1, bill.projectFragment.adapter.getCount()); // the projects, not the products
        ListView projects = bill.projectFragment.getView().findViewById(R.id.lv);
        View row = bill.projectFragment.adapter.getView(0, null, projects);
        row.findViewById(R.id.tv_increase).performClick();
        assertEquals(1, bill.cartCount);
        assertEquals("1200.00", ((TextView) bill.findViewById(R.id.tv_total_price)).getText().toString());

        bill.vp.setCurrentItem(1); // the set meal tab
        ListView meals = bill.setMealFragment.getView().findViewById(R.id.lv);
        waitFor(() -> bill.setMealFragment.adapter.getCount() > 0);
        meals.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult mealPick = shadowOf(bill).getNextStartedActivityForResult();
        NewMealDetailActivity meal = Robolectric.buildActivity(NewMealDetailActivity.class, mealPick.intent).setup().get();
        meal.findViewById(R.id.tv_increase).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        meal.onBackPressed();
        assertEquals(202, shadowOf(meal).getResultCode());
        Intent picked = shadowOf(meal).getResultIntent();
        NewBillMealBean.DataBean chosen = (NewBillMealBean.DataBean) picked.getSerializableExtra("mealData");
        assertEquals(1, chosen.count);
        assertEquals(2, chosen.selectProducts.size());
        shadowOf(bill).receiveResult(mealPick.intent, 202, picked);
        assertEquals(1, bill.setMealFragment.adapter.getBeanMap().get("M1").count);

        bill.findViewById(R.id.ll_shop_car).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(302, shadowOf(bill).getResultCode());
        @SuppressWarnings("unchecked")
        List<NewProjectBean> chosenForCart = (List<NewProjectBean>) shadowOf(bill).getResultIntent().getSerializableExtra("selectedProjectData");
        assertEquals("水光针", chosenForCart.get(0).zpt_name);
    }

    @Test
    public void aSavedCollectionIsBilledFromItsDetail() throws Exception {
        add("collects", "{id:'F1',collect_name:'常用焕肤',collect_remark:'夏季',organizeId:'001'}");
        add("collectItems", "{collectId:'F1',zpt_key:'P1',zpt_name:'水光针',zpt_type:'PDU',zpt_price:'1200'}");
        add("collectItems", "{collectId:'F1',zpt_key:'P2',zpt_name:'玻尿酸',zpt_type:'SAL',zpt_price:'3000'}");
        server.signIn();
        server.prefs().edit().putString("service_code", "V3.0.3").commit(); // a server that keeps collections
        BaseInfoBean consultation = new BaseInfoBean();
        consultation.key = "C1";
        App.setBaseInfo(consultation);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), NewBillActivity.class).putExtra("ctm_id", "C1");
        NewBillActivity bill = Robolectric.buildActivity(NewBillActivity.class, start).setup().get();
        waitFor(() -> bill.collectFragment.adapter.getCount() > 0);
        ((ListView) bill.collectFragment.getView().findViewById(R.id.lv)).performItemClick(null, 0, 0);
        Intent open = shadowOf(bill).getNextStartedActivityForResult().intent;

        NewtCollectDetailActivity collect = Robolectric.buildActivity(NewtCollectDetailActivity.class, open).setup().get();
        waitFor(() -> collect.adapter.getItems().size() == 2);
        assertEquals("常用焕肤", collect.tvName.getText().toString());
        collect.findViewById(R.id.tv_bill).performClick();
        waitFor(bill::isFinishing);
        assertEquals(302, shadowOf(bill).getResultCode());
        @SuppressWarnings("unchecked")
        List<NewProjectBean> billed = (List<NewProjectBean>) shadowOf(bill).getResultIntent().getSerializableExtra("selectedProjectData");
        assertEquals(2, billed.size());
        assertEquals("玻尿酸", billed.get(1).zpt_name);
    }

    @Test
    public void aRetailRowShowsItsDetailsOnlyWhenExpanded() throws Exception {
        add("products", "{zpt_key:'R1',zpt_name:'面膜',zpt_code:'CP002',zpt_type:'SAL',stk_availableNum:'5',organizeId:'001'}");
        server.signIn();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), NewBillActivity.class).putExtra("ctm_id", "C1");
        NewBillActivity bill = Robolectric.buildActivity(NewBillActivity.class, start).setup().get();
        bill.vp.setCurrentItem(2); // the retail tab
        waitFor(() -> bill.zeroPurchaseFragment.adapter != null && bill.zeroPurchaseFragment.adapter.getCount() > 0);
        ListView rows = bill.zeroPurchaseFragment.getView().findViewById(R.id.lv);
        View row = bill.zeroPurchaseFragment.adapter.getView(0, null, rows);
        assertEquals(View.GONE, row.findViewById(R.id.flow).getVisibility());
        row.findViewById(R.id.tv_expand_close).performClick();
        row = bill.zeroPurchaseFragment.adapter.getView(0, row, rows);
        assertEquals(View.VISIBLE, row.findViewById(R.id.flow).getVisibility());
    }

    private void add(String table, String row) {
        server.server.store.insert(table, JsonParser.parseString(row).getAsJsonObject());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
