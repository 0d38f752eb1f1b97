package com.drarotec.hmapp.refactor2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.flutter.AndroidFlutterActivity;
import com.drarotec.hmapp.refactor.bean.NewProjectShopItemBean;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.flutter.plugin.common.StringCodec;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.FlutterEngineCache;
import unnamed.PageRouter;
import unnamed.UserDbHelper;

/**
 * A Flutter page's "departBill" opens the department cart of a customer's order, and a
 * project added there from the bill is settled as the order's department bill.
 */
@RunWith(RobolectricTestRunner.class)
public class HmcDepartShoppingCarActivityTest {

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
    public void aProjectAddedToTheOrderIsBilledByTheDepartment() throws Exception {
        add("departOrderItems", "{pid_Id:'O1',h_Id:'K1',ctp_zpt_name:'光子嫩肤',ctp_zpt_price:'1200',ctp_account:'1200',ctp_zpt_num:'1',"
                + "zpt_num_default:'1',ctp_zpt_disaccount:'1',ctp_status:'FAL',ctp_empId1:'E1',ctp_deptId:'D1'}");
        add("products", "{h_Id:'P2',zpt_name:'水光针',zpt_price_show:'800',zpt_num:'1',zpt_dpt_code_id:'D1'}");
        server.signIn();
        UserDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("update users set azc = ?", new Object[]{"Y"}); // an authorization that may bill

        HmcMainActivity main = Robolectric.buildActivity(HmcMainActivity.class).setup().get();
        PageRouter.routeCloudPage(main, "app_kshk");
        AndroidFlutterActivity flutter = Robolectric.buildActivity(AndroidFlutterActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        String message = "{\"pageId\":\"departBill\",\"data\":\"{\\\"ctmId\\\":\\\"c9\\\",\\\"ctmName\\\":\\\"张三\\\",\\\"hId\\\":\\\"O1\\\"}\"}";
        assertTrue(FlutterEngineCache.getInstance().get("default_engine_id").getDartExecutor().dispatchToHandler(
                "com.beltatix.basic.message.channel", StringCodec.INSTANCE.encodeMessage(message), null));
        HmcDepartShoppingCarActivity cart = Robolectric.buildActivity(HmcDepartShoppingCarActivity.class,
                shadowOf(flutter).getNextStartedActivity()).setup().get();
        TextView count = cart.findViewById(R.id.tv_total_item);
        waitFor(() -> count.getText().toString().contains("1项"));
        assertEquals("总计: 1组  1项", count.getText().toString());

        cart.findViewById(R.id.tv_add).performClick();
        Intent pick = shadowOf(cart).getNextStartedActivityForResult().intent;
        HmcNewBill2Activity bill = Robolectric.buildActivity(HmcNewBill2Activity.class, pick).setup().get();
        waitFor(() -> !bill.projectFragment.adapter.getData().isEmpty());
        bill.projectFragment.adapter.getView(0, null, (ViewGroup) bill.projectFragment.getView())
                .findViewById(R.id.tv_increase).performClick();
        bill.findViewById(R.id.ll_shop_car).performClick();
        shadowOf(cart).receiveResult(pick, shadowOf(bill).getResultCode(), shadowOf(bill).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle(); // the buttons take taps again once the last tap's frame is done
        assertEquals("总计: 1组  2项", count.getText().toString());

        // The cart's menu gives the checked items their adviser.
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

        cart.findViewById(R.id.tv_settle).performClick();
        View confirm = ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure);
        assertNotNull(ShadowToast.getTextOfLatestToast(), confirm);
        confirm.performClick();
        waitFor(cart::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast(), cart.isFinishing());
        List<JsonObject> billed = server.server.store.all("departBills");
        assertEquals(1, billed.size());
        assertEquals("水光针", billed.get(0).get("zpt_name").getAsString());
        assertEquals("O1", billed.get(0).get("pidnoH_Id").getAsString());
        assertEquals("DEPT", billed.get(0).get("module").getAsString());
        assertEquals("D1", billed.get(0).get("ctp_deptId").getAsString());
        assertTrue(billed.get(0).get("ctp_empId1").getAsString().contains("赵顾问"));
    }

    @Test
    public void aCountChangedAndCancelledLeavesTheItem() throws Exception {
        add("departOrderItems", "{pid_Id:'O1',h_Id:'K1',ctp_zpt_name:'光子嫩肤',ctp_zpt_price:'1200',ctp_account:'1200',ctp_zpt_num:'1',"
                + "zpt_num_default:'1',ctp_zpt_disaccount:'1',ctp_status:'FAL',ctp_empId1:'E1',ctp_deptId:'D1'}");
        server.signIn();
        UserDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("update users set azc = ?", new Object[]{"Y"});
        HmcDepartShoppingCarActivity cart = Robolectric.buildActivity(HmcDepartShoppingCarActivity.class, new Intent()
                .putExtra("ctm_id", "c9").putExtra("ctm_name", "张三").putExtra("h_id", "O1")).setup().get();
        TextView count = cart.findViewById(R.id.tv_total_item);
        waitFor(() -> count.getText().toString().contains("1项"));
        assertEquals(ShadowToast.getTextOfLatestToast(), "总计: 1组  1项", count.getText().toString());
        NewProjectShopItemBean item = cart.groupMap.values().iterator().next().list.get(0);
        String before = item.ctp_num;

        // The count is changed to 3 in the item's editor, which is then closed without "next".
        cart.showItemEditDialog(item, null);
        Dialog editor = ShadowDialog.getLatestDialog();
        editor.findViewById(R.id.et_num).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.edit_text)).setText("3");
        input.findViewById(R.id.tv_sure).performClick();
        assertEquals("3", ((TextView) editor.findViewById(R.id.et_num)).getText().toString());
        editor.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, item.ctp_num);
    }
}
