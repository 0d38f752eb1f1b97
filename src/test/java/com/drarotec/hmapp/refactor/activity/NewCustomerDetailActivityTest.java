package com.drarotec.hmapp.refactor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ModuleType;

/** The new customer profile shows the stored customer it is opened for. */
@RunWith(RobolectricTestRunner.class)
public class NewCustomerDetailActivityTest {

    @Rule
    public ServerRule server = new ServerRule("newHmc");

    private String customer(String name, String code) {
        JsonObject row = new JsonObject();
        row.addProperty("ctm_name", name);
        row.addProperty("ctm_code", code);
        return server.server.store.insert("customers", row).get("id").getAsString();
    }

    @Test
    public void theOpenedCustomersProfileIsShown() throws Exception {
        customer("张三", "C001");
        String id = customer("李四", "C002");
        server.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewCustomerDetailActivity.class)
                .putExtra("partType", ModuleType.TRIAGE_TYPE).putExtra("ctmId", id);
        NewCustomerDetailActivity activity = Robolectric.buildActivity(NewCustomerDetailActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tv_name);
        for (int i = 0; i < 100 && !"李四".contentEquals(name.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("李四", name.getText().toString());
        assertEquals("C002", ((TextView) activity.findViewById(R.id.tv_code)).getText().toString());
    }
}
