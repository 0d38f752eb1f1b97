package com.drarotec.hmapp.refactor2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.NewProjectBean;
import com.drarotec.hmapp.refactor.bean.NewProjectShopItemBean;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.UserDbHelper;

/** Set meals picked on the bill's meal tab go to the cart with the items chosen in the meal's screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp") // room for the list rows between the bill's header and footer
public class HmcMealCustomActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private HmcNewShoppingCarActivity cart;
    private Intent billStart;
    private HmcNewBill2Activity bill;

    private void add(String table, String row) {
        server.server.store.insert(table, JsonParser.parseString(row).getAsJsonObject());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private void item(String meal, String id, String name, String group, boolean must, int price) {
        add("mealItems", "{pth_id:'" + meal + "',h_Id:'" + id + "',zpt_code_id:'P" + id + "',zpt_name:'" + name + "',group_id:'" + group
                + "',zpt_type:'PRJ',zpt_status:'USE',zpt_status_name:'使用',zpt_ismust:" + must + ",zpt_oldprice:'" + price + "',zpt_discprice:" + price + "}");
    }

    /** Opens the cart's bill on its meal tab; returns its list once the given row shows. */
    private ListView mealTab(int row) throws Exception {
        server.signIn();
        UserDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("update users set azc = ?", new Object[]{"Y"}); // an authorization that may bill
        cart = Robolectric.buildActivity(HmcNewShoppingCarActivity.class, new Intent().putExtra("ctm_id", "c9")).setup().get();
        cart.findViewById(R.id.tv_add).performClick();
        billStart = shadowOf(cart).getNextStartedActivityForResult().intent;
        bill = Robolectric.buildActivity(HmcNewBill2Activity.class, billStart).setup().get();
        bill.vp.setCurrentItem(2);
        ListView[] meals = new ListView[1];
        waitFor(() -> bill.mealFragment.getView() != null && !bill.mealFragment.mealAdapter.getData().isEmpty()
                && (meals[0] = bill.mealFragment.getView().findViewById(R.id.lv)).getChildCount() > row);
        return meals[0];
    }

    /** Opens the cart's bill on its meal tab and taps the meal of the given row; returns the meal screen's start. */
    private ShadowActivity.IntentForResult pickMeal(int row) throws Exception {
        ListView meals = mealTab(row);
        meals.performItemClick(meals.getChildAt(row), row, row); // row 0 is the storage header
        return shadowOf(bill).getNextStartedActivityForResult();
    }

    /** Hands the meal screen's answer to the bill and returns what the bill puts in the cart. */
    @SuppressWarnings("unchecked")
    private List<NewProjectBean> billed(ShadowActivity.IntentForResult pick, Activity meal) throws Exception {
        shadowOf(bill).receiveResult(pick.intent, shadowOf(meal).getResultCode(), shadowOf(meal).getResultIntent());
        waitFor(() -> !bill.mealItems.isEmpty());
        bill.findViewById(R.id.ll_shop_car).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets the buttons take taps again
        assertEquals(ShadowToast.getTextOfLatestToast(), 302, shadowOf(bill).getResultCode());
        return (List<NewProjectBean>) shadowOf(bill).getResultIntent().getSerializableExtra("selectedProjectData");
    }

    @Test
    public void minusTakesBackTheItemsOfOnePlus() throws Exception {
        add("meals", "{h_Id:'M3',pth_name:'固定套餐',pth_ctype:'FIX'}");
        item("M3", "I7", "光子嫩肤", "", true, 800);
        add("mealItems", "{pth_id:'M3',h_Id:'I8',zpt_code_id:'PI8',zpt_name:'停用项目',zpt_type:'PRJ',zpt_status:'STOP',zpt_status_name:'停用',zpt_discprice:100}");
        ListView meals = mealTab(1);
        meals.getChildAt(1).findViewById(R.id.tv_increase).performClick();
        waitFor(() -> bill.mealItems.size() == 1);
        meals.getChildAt(1).findViewById(R.id.tv_increase).performClick();
        assertEquals(2, bill.mealItems.size());
        meals.getChildAt(1).findViewById(R.id.tv_subtraction).performClick();
        assertEquals(1, bill.mealItems.size());
    }

    @Test
    public void chosenMealItemsShareTheMealPrice() throws Exception {
        add("meals", "{h_Id:'M1',pth_name:'焕颜套餐',pth_ctype:'COM',pth_isSupportOptional:false,pth_isPackagePrice:true,pth_tolamt:'1000',pth_leastnum:1,pth_mostnum:2}");
        item("M1", "I1", "光子嫩肤", "", true, 800);
        item("M1", "I2", "水光针", "", false, 500);
        item("M1", "I3", "热玛吉", "", false, 1200);
        add("storages", "{label:'总仓',value:'S1'}");
        ShadowActivity.IntentForResult pick = pickMeal(1);
        assertEquals(HmcMealCustomActivity.class.getName(), pick.intent.getComponent().getClassName());

        HmcMealCustomActivity meal = Robolectric.buildActivity(HmcMealCustomActivity.class, pick.intent).setup().get();
        LinearLayout items = meal.rightProject;
        waitFor(() -> items.getChildCount() == 3);
        items.getChildAt(2).performClick();
        meal.findViewById(R.id.tv_sure).performClick();
        List<NewProjectBean> billed = billed(pick, meal);
        assertEquals(2, billed.size());
        assertEquals("光子嫩肤", billed.get(0).zpt_name);
        assertEquals("400.0", billed.get(0).zpt_price);
        assertEquals("热玛吉", billed.get(1).zpt_name);
        assertEquals("600.0", billed.get(1).zpt_price);
        assertEquals("焕颜套餐", billed.get(1).pth_name);
    }

    @Test
    public void optionalMealTakesTheGroupsCountOfItems() throws Exception {
        add("meals", "{h_Id:'M2',pth_name:'自选套餐',pth_ctype:'COM',pth_isSupportOptional:true}");
        add("itemGroups", "{ownerId:'M2',value:'G1',label:'面部',alias:'1'}");
        add("itemGroups", "{ownerId:'M2',value:'G2',label:'身体',alias:'1'}");
        item("M2", "I4", "光子嫩肤", "G1", false, 800);
        item("M2", "I5", "水光针", "G1", false, 500);
        item("M2", "I6", "按摩", "G2", true, 300);
        ShadowActivity.IntentForResult pick = pickMeal(1);
        assertEquals(HmcMealInfoActivity.class.getName(), pick.intent.getComponent().getClassName());

        HmcMealInfoActivity meal = Robolectric.buildActivity(HmcMealInfoActivity.class, pick.intent).setup().get();
        LinearLayout items = meal.findViewById(R.id.right_project);
        waitFor(() -> items.getChildCount() == 2); // the first group's items
        items.getChildAt(0).performClick();
        items.getChildAt(1).performClick();
        meal.findViewById(R.id.tv_sure).performClick();
        assertEquals("【面部】分组所选明细只能是1,请确认!", ShadowToast.getTextOfLatestToast());
        assertFalse(meal.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        items.getChildAt(1).performClick();
        meal.findViewById(R.id.tv_sure).performClick();
        List<NewProjectBean> billed = billed(pick, meal);
        assertEquals(2, billed.size());
        assertEquals("光子嫩肤", billed.get(0).zpt_name);
        assertEquals("按摩", billed.get(1).zpt_name);
    }

    @Test
    public void aBilledMealsCountIsEditedInTheCart() throws Exception {
        server.server.store.set("config:CtmcallpduModifyWhole", "true");
        add("meals", "{h_Id:'M1',pth_name:'焕颜套餐',pth_ctype:'COM',pth_isSupportOptional:false}");
        add("mealItems", "{pth_id:'M1',h_Id:'I1',zpt_code_id:'P1',zpt_name:'光子嫩肤',zpt_num:'3',zpt_dpt_code_id:'D1',ctp_maktype_code:'M1',zpt_type:'PRJ',zpt_status:'USE',"
                + "zpt_status_name:'使用',zpt_ismust:true,zpt_oldprice:'800',zpt_discprice:800}");
        ShadowActivity.IntentForResult pick = pickMeal(1);
        HmcMealCustomActivity meal = Robolectric.buildActivity(HmcMealCustomActivity.class, pick.intent).setup().get();
        waitFor(() -> meal.rightProject.getChildCount() == 1);
        meal.findViewById(R.id.tv_sure).performClick();
        billed(pick, meal);
        shadowOf(cart).receiveResult(billStart, 302, shadowOf(bill).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        // The cart's menu gives the checked items their adviser ...
        add("employees", "{name:'赵顾问',emp_code:'A1',emp_staff:'ADV'}");
        cart.findViewById(R.id.iv_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_change).performClick();
        Intent adviserStart = shadowOf(cart).getNextStartedActivityForResult().intent;
        HmcBillSelectEmpActivity advisers = Robolectric.buildActivity(HmcBillSelectEmpActivity.class, adviserStart).setup().get();
        ListView rows = advisers.findViewById(R.id.lv);
        waitFor(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        advisers.findViewById(R.id.tv_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(cart).receiveResult(adviserStart, shadowOf(advisers).getResultCode(), shadowOf(advisers).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        // ... and edits how many of each billed meal are taken.
        cart.findViewById(R.id.iv_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_meal).performClick();
        Intent editStart = shadowOf(cart).getNextStartedActivityForResult().intent;
        HmcEditMealCountActivity edit = Robolectric.buildActivity(HmcEditMealCountActivity.class, editStart).setup().get();
        edit.findViewById(R.id.tv_increase).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        edit.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(cart).receiveResult(editStart, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        cart.findViewById(R.id.tv_settle).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitFor(cart::isFinishing);
        JsonObject billedItem = server.server.store.all("cartItems").get(0);
        assertEquals("2", billedItem.get("ctp_pth_packNum").getAsString());
        assertEquals(6.0, billedItem.get("ctp_num").getAsDouble(), 0);
        assertEquals(1600.0, billedItem.get("ctp_account").getAsDouble(), 0);
        assertTrue(billedItem.get("ctp_empcode1_id").getAsString().contains(server.server.store.all("employees").get(0).get("id").getAsString()));
    }

    @Test
    public void aGroupsEditMealButtonEditsItsMealsCount() throws Exception {
        add("meals", "{h_Id:'M1',pth_name:'焕颜套餐',pth_ctype:'COM',pth_isSupportOptional:false}");
        add("mealItems", "{pth_id:'M1',h_Id:'I1',zpt_code_id:'P1',zpt_name:'光子嫩肤',zpt_num:'3',zpt_type:'PRJ',zpt_status:'USE',"
                + "zpt_status_name:'使用',zpt_ismust:true,zpt_oldprice:'800',zpt_discprice:800}");
        ShadowActivity.IntentForResult pick = pickMeal(1);
        HmcMealCustomActivity meal = Robolectric.buildActivity(HmcMealCustomActivity.class, pick.intent).setup().get();
        waitFor(() -> meal.rightProject.getChildCount() == 1);
        meal.findViewById(R.id.tv_sure).performClick();
        billed(pick, meal);
        shadowOf(cart).receiveResult(billStart, 302, shadowOf(bill).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        cart.orderContainer.getChildAt(0).findViewById(R.id.tv_edit_meal).performClick();
        Intent editStart = shadowOf(cart).getNextStartedActivityForResult().intent;
        HmcEditMealCountActivity edit = Robolectric.buildActivity(HmcEditMealCountActivity.class, editStart).setup().get();
        assertEquals(1, edit.products.size());
        edit.findViewById(R.id.tv_increase).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        edit.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(cart).receiveResult(editStart, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        NewProjectShopItemBean edited = cart.groups.values().iterator().next().list.get(0);
        assertEquals("2", edited.ctp_pth_packNum);
        assertEquals(1600.0, Double.parseDouble(edited.ctp_account), 0);
    }
}
