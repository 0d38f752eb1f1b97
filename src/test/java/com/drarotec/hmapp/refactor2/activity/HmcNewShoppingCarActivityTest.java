package com.drarotec.hmapp.refactor2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import unnamed.BillProjectAdapter;
import unnamed.DateUtils;
import unnamed.UserDbHelper;

/**
 * The customer's cart lists the projects waiting to be billed, grouped, with their total;
 * a project picked for a consulting customer from the consult list is billed to that customer.
 */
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

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void aProjectPickedForAConsultingCustomerIsBilled() throws Exception {
        JsonObject consult = new JsonObject();
        consult.addProperty("h_Id", "k1");
        consult.addProperty("ctf_ctmname", "张三");
        consult.addProperty("ctf_ctmcode_id", "c9");
        consult.addProperty("ctf_empcode_id", "E1");
        consult.addProperty("ctf_date", DateUtils.today() + " 09:30");
        server.server.store.insert("ctmcallinfo", consult);
        JsonObject customer = new JsonObject();
        customer.addProperty("h_Id", "c9");
        customer.addProperty("ctm_name", "张三");
        customer.addProperty("isBindWechat", false);
        customer.addProperty("ifFocusOnWechat", false);
        customer.add("tagList", new JsonArray());
        server.server.store.insert("customers", customer);
        JsonObject product = new JsonObject();
        product.addProperty("h_Id", "P1");
        product.addProperty("zpt_name", "光子嫩肤");
        product.addProperty("zpt_price_show", "1200");
        product.addProperty("zpt_num", "1");
        product.addProperty("zpt_dpt_code_id", "D1");
        product.addProperty("ctp_maktype_code", "M1");
        server.server.store.insert("products", product);
        server.signIn();
        UserDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("update users set azc = ?", new Object[]{"Y"});

        HmcNewConsult2Activity consults = Robolectric.buildActivity(HmcNewConsult2Activity.class).setup().get();
        waitFor(() -> !consults.adapter.getData().isEmpty());
        consults.lv.performItemClick(null, 0, 0);
        HmcCustomerDetailActivity detail = Robolectric.buildActivity(HmcCustomerDetailActivity.class,
                shadowOf(consults).getNextStartedActivity()).setup().get();
        waitFor(() -> detail.customerDetail != null);
        Thread.sleep(600); // taps closer than 500 ms apart are dropped
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        detail.findViewById(R.id.tvBill).performClick();
        HmcNewShoppingCarActivity cart = Robolectric.buildActivity(HmcNewShoppingCarActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        cart.findViewById(R.id.tv_add).performClick();
        Intent pick = shadowOf(cart).getNextStartedActivityForResult().intent;
        HmcNewBill2Activity bill = Robolectric.buildActivity(HmcNewBill2Activity.class, pick).setup().get();
        waitFor(() -> !bill.projectFragment.adapter.getData().isEmpty());
        View row = bill.projectFragment.adapter.getView(0, null, (ViewGroup) bill.projectFragment.getView());
        row.findViewById(R.id.tv_increase).performClick();
        bill.findViewById(R.id.ll_shop_car).performClick();
        assertEquals(ShadowToast.getTextOfLatestToast(), 302, shadowOf(bill).getResultCode());
        shadowOf(cart).receiveResult(pick, shadowOf(bill).getResultCode(), shadowOf(bill).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle(); // the buttons take taps again once the last tap's frame is done

        cart.findViewById(R.id.tv_settle).performClick();
        View confirm = ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure);
        assertNotNull(ShadowToast.getTextOfLatestToast(), confirm);
        confirm.performClick();
        waitFor(cart::isFinishing);
        assertTrue(cart.isFinishing());
        JsonObject billed = server.server.store.find("cartItems", Map.of("ctm_id", "c9")).get(0);
        assertEquals("光子嫩肤", billed.get("ctp_zptcode_name").getAsString());
        assertEquals("E1", billed.get("ctp_empcode1_id").getAsString());
        assertEquals("D1", billed.get("ctp_dept_id").getAsString());
    }

    @Test
    public void eachTabOfTheBillAddsItsPick() throws Exception {
        String[] names = {"光子嫩肤", "玻尿酸", "水光针", "面膜"};
        for (int i = 0; i < names.length; i++) {
            JsonObject product = new JsonObject();
            product.addProperty("h_Id", "P" + i);
            product.addProperty("zpt_name", names[i]);
            product.addProperty("zpt_price_show", String.valueOf(1000 + 100 * i));
            product.addProperty("sal_price", String.valueOf(500 + 100 * i));
            server.server.store.insert("products", product);
        }
        server.signIn();
        HmcNewShoppingCarActivity cart = Robolectric.buildActivity(HmcNewShoppingCarActivity.class,
                new Intent().putExtra("ctm_id", "c9")).setup().get();
        cart.findViewById(R.id.tv_add).performClick();
        HmcNewBill2Activity bill = Robolectric.buildActivity(HmcNewBill2Activity.class,
                shadowOf(cart).getNextStartedActivityForResult().intent).setup().get();
        // 产品, 项目, 促销项目, 促销产品: each tab adds its own row of the stored products
        int[] tabs = {1, 0, 4, 5};
        List<Supplier<BillProjectAdapter>> lists = List.of(() -> bill.zeroPurchaseFragment.adapter, () -> bill.projectFragment.adapter,
                () -> bill.promotionProjectFragment.adapter, () -> bill.promotionPurchaseFragment.adapter);
        for (int i = 0; i < tabs.length; i++) {
            bill.vp.setCurrentItem(tabs[i]);
            Supplier<BillProjectAdapter> list = lists.get(i);
            int row = i;
            waitFor(() -> list.get() != null && list.get().getCount() > row);
            list.get().getView(row, null, (ViewGroup) bill.fragments[tabs[i]].getView()).findViewById(R.id.tv_increase).performClick();
        }
        assertEquals("3600.00", ((TextView) bill.findViewById(R.id.tv_total_price)).getText().toString());
        bill.findViewById(R.id.ll_shop_car).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets the buttons take taps again
        List<?> picked = (List<?>) shadowOf(bill).getResultIntent().getSerializableExtra("selectedProjectData");
        assertEquals(4, picked.size());
    }
}
