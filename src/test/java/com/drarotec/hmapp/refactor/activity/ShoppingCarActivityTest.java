package com.drarotec.hmapp.refactor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.BaseInfoBean;
import com.drarotec.hmapp.refactor.bean.NewProjectBean;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.UserDbHelper;

/** Settling the new cart of a consultation bills its projects, a newly picked one too. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCarActivityTest {

    @Rule
    public ServerRule server = new ServerRule("newHmc");

    private void item(String consultation, String product, String price) {
        JsonObject row = new JsonObject();
        row.addProperty("ctmcallInfoId", consultation);
        row.addProperty("group", "1");
        row.addProperty("ctp_key", product);
        row.addProperty("ctp_zpt_name", product);
        row.addProperty("ctp_zptcode_id", product);
        row.addProperty("ctp_price", price);
        row.addProperty("ctp_uprice", price);
        row.addProperty("ctp_account", price);
        row.addProperty("ctp_num", "1");
        row.addProperty("ctp_disaccount", "100");
        row.addProperty("ctp_empcode1_id", "E1");
        row.addProperty("ctp_dept_id", "D1");
        row.addProperty("ctp_maktype", "M1");
        server.server.store.insert("cartItems", row);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void settlingBillsTheConsultationsProjects() throws Exception {
        item("K1", "水光针", "1200");
        item("K1", "光子嫩肤", "800");
        item("K2", "热玛吉", "9000");
        server.signIn();
        UserDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("UPDATE users SET azc = 'Y'"); // the user may bill (login's azc_pstatus)
        BaseInfoBean consultation = new BaseInfoBean();
        consultation.primary_key = "K1";
        consultation.key = "C1";
        consultation.ctf_empcode_id = "E1";
        App.setBaseInfo(consultation);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShoppingCarActivity.class).putExtra("ctm_id", "C1");
        ShoppingCarActivity activity = Robolectric.buildActivity(ShoppingCarActivity.class, intent).setup().get();
        waitFor(() -> activity.mGroupMap.size() == 1);
        assertEquals(2, activity.mGroupMap.get("1").list.size());
        // A project newly picked into the cart is billed with them.
        activity.findViewById(R.id.tv_add).performClick();
        NewProjectBean picked = new NewProjectBean();
        picked.zpt_key = "P9";
        picked.zpt_name = "热玛吉";
        picked.zpt_price = "9000";
        picked.zpt_num = "1";
        picked.zpt_dpt_id = "D1";
        picked.zpt_dept_id = "M1";
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), 302,
                new Intent().putExtra("selectedProjectData", new ArrayList<>(List.of(picked))));
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click a frame

        activity.findViewById(R.id.tv_settle).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_sure).performClick();
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        List<JsonObject> billed = server.server.store.all("orders");
        assertEquals(3, billed.size());
        assertEquals("水光针", billed.get(0).get("ctp_zpt_name").getAsString());
        assertEquals("光子嫩肤", billed.get(1).get("ctp_zpt_name").getAsString());
        assertEquals("P9", billed.get(2).get("ctp_zptcode_id").getAsString());
        assertEquals("9000", billed.get(2).get("ctp_price").getAsString());
        assertEquals("K1", billed.get(2).get("ctmcallInfoId").getAsString());
    }
}
