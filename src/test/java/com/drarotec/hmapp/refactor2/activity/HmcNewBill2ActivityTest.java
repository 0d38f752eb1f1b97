package com.drarotec.hmapp.refactor2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/** The bill screen's search filters the tab that shows. */
@RunWith(RobolectricTestRunner.class)
public class HmcNewBill2ActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void aSearchOnReopeningFiltersTheProjectTab() throws Exception {
        for (String name : new String[]{"光子嫩肤", "水光针"}) {
            JsonObject product = new JsonObject();
            product.addProperty("h_Id", name);
            product.addProperty("zpt_name", name);
            product.addProperty("zpt_price_show", "1000");
            server.server.store.insert("products", product);
        }
        server.signIn();
        Intent start = new Intent().putExtra("ctm_id", "c9");
        // An earlier bill ended on the product tab.
        HmcNewBill2Activity earlier = Robolectric.buildActivity(HmcNewBill2Activity.class, start).setup().get();
        earlier.vp.setCurrentItem(1);
        earlier.finish();

        HmcNewBill2Activity bill = Robolectric.buildActivity(HmcNewBill2Activity.class, start).setup().get();
        waitFor(() -> bill.projectFragment.adapter != null && bill.projectFragment.adapter.getCount() == 2);
        EditText search = bill.findViewById(R.id.et);
        search.setText("水光");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> bill.projectFragment.adapter.getCount() == 1);
        assertEquals(1, bill.projectFragment.adapter.getCount());
    }
}
