package com.drarotec.hmapp.refactor2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Cloud: a new album is tied to an order of the customer picked from the order list, and named after it. */
@RunWith(RobolectricTestRunner.class)
public class HmcOrderProductActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private static void idle() throws Exception {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void albumIsTiedToAPickedOrder() throws Exception {
        server.server.store.insert("ctmProducts", JsonParser.parseString(
                "{ctmId:'c9',h_Id:'O1',productname:'光子嫩肤'}").getAsJsonObject());
        server.signIn();
        // What the customer's album list (HmcTreatPhotoFragment) puts for its add button.
        HmcCreateAlumActivity form = Robolectric.buildActivity(HmcCreateAlumActivity.class,
                new Intent().putExtra("ctmId", "c9")).setup().get();
        form.findViewById(R.id.ll_open).performClick();
        idle();
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        HmcOrderProductActivity orders = Robolectric.buildActivity(HmcOrderProductActivity.class, pick).setup().get();
        for (int i = 0; i < 100 && orders.adapter.getData().isEmpty(); i++) {
            idle();
        }
        orders.adapter.getOnItemClickListener().onItemClick(orders.adapter, null, 0);
        orders.findViewById(R.id.tv_finish).performClick();
        idle();
        shadowOf(form).receiveResult(pick, shadowOf(orders).getResultCode(), shadowOf(orders).getResultIntent());
        assertEquals("光子嫩肤", ((EditText) form.findViewById(R.id.et_name)).getText().toString());

        form.findViewById(R.id.ll_type).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select).performClick();
        idle();
        form.findViewById(R.id.tv_save).performClick();
        for (int i = 0; i < 100 && !form.isFinishing(); i++) {
            idle();
        }
        assertEquals("[\"O1\"]", server.server.store.all("albums").get(0).get("r_projectIds").getAsString());
    }
}
