package com.drarotec.hmapp.refactor2.activity.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.NewProjectBean;
import com.drarotec.hmapp.refactor2.activity.HmcNewBill2Activity;
import com.drarotec.hmapp.refactor2.activity.HmcNewShoppingCarActivity;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.function.BooleanSupplier;

/** A treatment card picked on the bill's card tab shows its items and goes to the cart at its unit price. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp") // room for the list rows between the bill's header and footer
public class HmcCardInfoActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private void add(String table, String row) {
        server.server.store.insert(table, JsonParser.parseString(row).getAsJsonObject());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void pickedCardGoesToTheCart() throws Exception {
        add("cards", "{h_Id:'K1',zpt_name:'水光十次卡',zpt_code:'K001',zpt_mediccategoryCode:'Times',zpt_num:10,zpt_price:3000,zpt_status:'USE',zpt_isSupportOptional:false}");
        add("cardItems", "{cardId:'K1',h_Id:'KI1',zpt_name:'水光针',zpt_code:'P2',hmc_Num:10,zpt_price:500}");
        server.signIn();
        HmcNewShoppingCarActivity cart = Robolectric.buildActivity(HmcNewShoppingCarActivity.class,
                new Intent().putExtra("ctm_id", "c9")).setup().get();
        cart.findViewById(R.id.tv_add).performClick();
        HmcNewBill2Activity bill = Robolectric.buildActivity(HmcNewBill2Activity.class,
                shadowOf(cart).getNextStartedActivityForResult().intent).setup().get();
        ((ViewPager) bill.findViewById(R.id.vp)).setCurrentItem(3);
        ListView[] cards = new ListView[1];
        waitFor(() -> bill.cardFragment.getView() != null
                && (cards[0] = bill.cardFragment.getView().findViewById(R.id.lv)).getChildCount() > 0);
        cards[0].getChildAt(0).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(bill).getNextStartedActivityForResult();
        assertEquals(HmcCardInfoActivity.class.getName(), pick.intent.getComponent().getClassName());

        HmcCardInfoActivity info = Robolectric.buildActivity(HmcCardInfoActivity.class, pick.intent).setup().get();
        LinearLayout items = info.findViewById(R.id.right_project);
        waitFor(() -> items.getChildCount() > 0);
        assertEquals("水光针", ((TextView) items.getChildAt(0).findViewById(R.id.tv_project_name)).getText().toString());
        info.findViewById(R.id.tv_sure).performClick();
        assertTrue(info.isFinishing());
        shadowOf(bill).receiveResult(pick.intent, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        waitFor(() -> bill.totalCount > 0);
        bill.findViewById(R.id.ll_shop_car).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets the buttons take taps again
        @SuppressWarnings("unchecked")
        List<NewProjectBean> billed = (List<NewProjectBean>) shadowOf(bill).getResultIntent().getSerializableExtra("selectedProjectData");
        assertEquals(1, billed.size());
        assertEquals("水光十次卡", billed.get(0).zpt_name);
        assertEquals("300.0", billed.get(0).zpt_uprice);
        assertTrue(billed.get(0).isProductCard);
    }
}
