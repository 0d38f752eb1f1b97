package com.drarotec.hmapp.refactor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.BaseInfoBean;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.function.BooleanSupplier;

import unnamed.UserDbHelper;

/** The consultant picked for the cart's projects (its "change consultant" menu) is set on each of them. */
@RunWith(RobolectricTestRunner.class)
public class NewChangeRecommendActivityTest {

    @Rule
    public ServerRule server = new ServerRule("newHmc");

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private void employee(String id, String name, String type) {
        JsonObject row = new JsonObject();
        row.addProperty("value", id);
        row.addProperty("text", name);
        row.addProperty("employeeType", type);
        server.server.store.insert("employees", row);
    }

    @Test
    public void theCartsProjectsGetThePickedConsultant() throws Exception {
        JsonObject row = new JsonObject();
        row.addProperty("ctmcallInfoId", "K1");
        row.addProperty("group", "1");
        row.addProperty("ctp_key", "P1");
        row.addProperty("ctp_zpt_name", "水光针");
        row.addProperty("ctp_price", "1200");
        row.addProperty("ctp_num", "1");
        server.server.store.insert("cartItems", row);
        employee("E1", "医生甲", "DOC");
        employee("E2", "顾问乙", "ADV");
        server.signIn();
        UserDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("UPDATE users SET azc = 'Y'"); // the user may bill (login's azc_pstatus)
        BaseInfoBean consultation = new BaseInfoBean();
        consultation.primary_key = "K1";
        consultation.key = "C1";
        App.setBaseInfo(consultation);
        ShoppingCarActivity cart = Robolectric.buildActivity(ShoppingCarActivity.class, new Intent()
                .putExtra("ctm_id", "C1")).setup().get();
        waitFor(() -> cart.mGroupMap.size() == 1);

        cart.findViewById(R.id.iv_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_change).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult pick = shadowOf(cart).getNextStartedActivityForResult();
        NewChangeRecommendActivity picker = Robolectric.buildActivity(NewChangeRecommendActivity.class, pick.intent).setup().get();
        ListView consultants = picker.findViewById(R.id.lv);
        waitFor(() -> consultants.getAdapter().getCount() > consultants.getFooterViewsCount());
        assertEquals(1, consultants.getAdapter().getCount() - consultants.getFooterViewsCount());
        consultants.getAdapter().getView(0, null, consultants).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        picker.findViewById(R.id.tv_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picker.isFinishing());
        shadowOf(cart).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("顾问乙(0.0),", cart.mGroupMap.get("1").list.get(0).ctp_empcode1_name);
        assertTrue(cart.mGroupMap.get("1").list.get(0).ctp_empcode1_id.contains("\"H_Id\":\"E2\""));
    }
}
