package com.drarotec.hmapp.refactor2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.NewSelectProject;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The appointment editor's project picker lists the customer's bought items and hands the ticked one back. */
@RunWith(RobolectricTestRunner.class)
public class HmcOperateProductActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private void bought(String customer, String id, String name) {
        JsonObject row = new JsonObject();
        row.addProperty("ctmId", customer);
        row.addProperty("h_Id", id);
        row.addProperty("item_name", name);
        row.addProperty("ctp_zpt_name", name);
        server.server.store.insert("purchasedItems", row);
    }

    @Test
    public void tickedBoughtItemComesBack() throws Exception {
        bought("c9", "z1", "水光针");
        bought("c9", "z2", "光子嫩肤");
        bought("c8", "z3", "热玛吉");
        server.signIn();
        // The extras HmcAddOperateActivity sends for an appointment type other than A.
        HmcOperateProductActivity activity = Robolectric.buildActivity(HmcOperateProductActivity.class, new Intent()
                .putExtra("projectType", 2).putExtra("customerId", "c9")).setup().get();
        for (int i = 0; i < 100 && activity.productAdapter.getData().size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(2, activity.productAdapter.getData().size());
        activity.productAdapter.getOnItemClickListener().onItemClick(activity.productAdapter, null, 1);
        activity.findViewById(R.id.tv_finish).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the click debounce re-enables on the main looper
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("E", result.getStringExtra("projectType"));
        @SuppressWarnings("unchecked")
        List<NewSelectProject> picked = (List<NewSelectProject>) result.getSerializableExtra("data");
        assertEquals(1, picked.size());
        assertEquals("z2", picked.get(0).getId());
        assertEquals("光子嫩肤", picked.get(0).getName());
    }

    @Test
    public void photoModeHandsBackTheTickedIds() throws Exception {
        bought("c9", "z1", "水光针");
        bought("c9", "z2", "光子嫩肤");
        server.signIn();
        HmcOperateProductActivity activity = Robolectric.buildActivity(HmcOperateProductActivity.class, new Intent()
                .putExtra("projectType", 2).putExtra("customerId", "c9").putExtra("isPhoto", true)).setup().get();
        for (int i = 0; i < 100 && activity.productAdapter.getData().size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        activity.productAdapter.getOnItemClickListener().onItemClick(activity.productAdapter, null, 1);
        activity.findViewById(R.id.tv_finish).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the click debounce re-enables on the main looper
        assertEquals(List.of("z2"), shadowOf(activity).getResultIntent().getStringArrayListExtra("ids"));
    }
}
