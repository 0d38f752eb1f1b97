package com.drarotec.hmapp.refactor.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.CustomerListActivity;
import com.drarotec.hmapp.refactor.activity.NewCustomerDetailActivity;
import com.drarotec.hmapp.refactor.activity.other.NewSelectEmpActivity;
import com.drarotec.hmapp.refactor.bean.NewCustomerListBean;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.function.BooleanSupplier;

import unnamed.PageRouter;

/**
 * The new edition's customer maintenance (app_khwh) lists the clinic's customers of
 * every card type on open (no 客户类型 chosen); the
 * sales person picked in the filter's employee picker narrows the list, and a row opens the profile.
 */
@RunWith(RobolectricTestRunner.class)
public class NewCustomerListFragmentTest {

    @Rule
    public ServerRule server = new ServerRule("newHmc");

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private void customer(String key, String name, String sales) {
        JsonObject row = new JsonObject();
        row.addProperty("ctm_primarykey", key);
        row.addProperty("ctm_name", name);
        row.addProperty("OrganizeId", "001");
        row.addProperty("ctm_empcode3_id", sales);
        row.addProperty("ctm_cardtype", key.substring(1));
        server.server.store.insert("customers", row);
    }

    @Test
    public void thePickedSalesPersonsCustomersAreListedAndOpen() throws Exception {
        customer("K1", "张三", "E1");
        customer("K2", "李四", "E2");
        JsonObject emp = new JsonObject();
        emp.addProperty("value", "E2");
        emp.addProperty("text", "客服小王");
        server.server.store.insert("employees", emp);
        server.signIn();
        server.prefs().edit().putString("service_code", "3.1.3").commit();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        PageRouter.routeNewPage(home, "app_khwh");
        CustomerListActivity list = Robolectric.buildActivity(CustomerListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        NewCustomerListFragment fragment = (NewCustomerListFragment) list.getSupportFragmentManager()
                .findFragmentById(R.id.main_frame_layout);
        waitFor(() -> fragment.customerAdapter.getCount() == 2);
        assertEquals(2, fragment.customerAdapter.getCount());

        fragment.getView().findViewById(R.id.ll_fourth).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        fragment.contentView.findViewById(R.id.rl_screen_second).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult pick = shadowOf(list).getNextStartedActivityForResult();
        NewSelectEmpActivity picker = Robolectric.buildActivity(NewSelectEmpActivity.class, pick.intent).setup().get();
        ListView employees = picker.findViewById(R.id.lv);
        waitFor(() -> employees.getAdapter().getCount() > employees.getFooterViewsCount());
        employees.getAdapter().getView(0, null, employees).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        picker.findViewById(R.id.tv_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(list).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("客服小王", fragment.tvScreenSecond.getText().toString());

        fragment.contentView.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> fragment.customerAdapter.getCount() == 1);
        assertEquals(1, fragment.customerAdapter.getCount());
        assertEquals("1", ((TextView) fragment.getView().findViewById(R.id.tv_total)).getText().toString());
        ListView rows = fragment.getView().findViewById(R.id.lv);
        rows.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent profile = shadowOf(list).getNextStartedActivity();
        assertEquals(NewCustomerDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("K2", profile.getStringExtra("ctmId"));
        assertEquals("李四", ((NewCustomerListBean.DataBean.RowsBean) fragment.customerAdapter.getData().get(0)).ctm_name);
    }
}
