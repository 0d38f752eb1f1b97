package com.drarotec.hmapp.refactor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.NewCustomerManagerBean;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The new edition's customer management (app_khgl) lists the customers of the user's clinic. */
@RunWith(RobolectricTestRunner.class)
public class NewCustomerManagerActivityTest {

    @Rule
    public ServerRule server = new ServerRule("newHmc");

    private void customer(String name, String organizeId) {
        JsonObject row = new JsonObject();
        row.addProperty("ctm_name", name);
        row.addProperty("ctm_code", "C-" + name);
        row.addProperty("OrganizeId", organizeId);
        server.server.store.insert("customers", row);
    }

    @Test
    public void theClinicsCustomersAreListed() throws Exception {
        customer("张三", "001");
        customer("李四", "001");
        customer("王五", "002");
        server.signIn();
        NewCustomerManagerActivity activity = Robolectric.buildActivity(NewCustomerManagerActivity.class,
                new Intent().putExtra("enterCode", "app_khgl")).setup().get();
        for (int i = 0; i < 100 && activity.adapter.getDataList().size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(2, activity.adapter.getDataList().size());
        assertEquals("李四", ((NewCustomerManagerBean.DataBean.RowsBean) activity.adapter.getDataList().get(1)).ctm_name);
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_total)).getText().toString());
    }
}
