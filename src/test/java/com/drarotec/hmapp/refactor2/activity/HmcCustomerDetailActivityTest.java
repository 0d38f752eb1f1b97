package com.drarotec.hmapp.refactor2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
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

import unnamed.ModuleType;

/** Job 34: the cloud customer profile shows the stored customer with its tags. */
@RunWith(RobolectricTestRunner.class)
public class HmcCustomerDetailActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private static String text(HmcCustomerDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsTheCustomer() throws Exception {
        JsonObject tag = new JsonObject();
        tag.addProperty("label", "敏感肌");
        tag.addProperty("value", "t1");
        tag.addProperty("alias", "敏");
        JsonArray tags = new JsonArray();
        tags.add(tag);
        JsonObject customer = new JsonObject();
        customer.addProperty("h_Id", "c9");
        customer.addProperty("ctm_name", "张三");
        customer.addProperty("ctm_code", "C009");
        customer.addProperty("ctm_age", 32);
        customer.addProperty("isBindWechat", false);
        customer.addProperty("ifFocusOnWechat", false);
        customer.add("tagList", tags);
        server.server.store.insert("customers", customer);
        server.signIn();
        HmcCustomerDetailActivity activity = Robolectric.buildActivity(HmcCustomerDetailActivity.class, new Intent()
                .putExtra("ctmId", "c9").putExtra("partType", ModuleType.CUSTOMER_TYPE)).setup().get();
        for (int i = 0; i < 100 && !"张三".equals(text(activity, R.id.tv_name)); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("张三", text(activity, R.id.tv_name));
        assertEquals("C009", text(activity, R.id.tv_code));
        assertEquals("32岁", text(activity, R.id.tv_age));
        ViewGroup labels = activity.findViewById(R.id.flow_label);
        assertEquals("敏感肌", ((TextView) labels.getChildAt(0)).getText().toString());
    }
}
