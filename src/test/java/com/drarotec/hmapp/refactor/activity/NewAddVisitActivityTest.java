package com.drarotec.hmapp.refactor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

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

import java.util.List;
import java.util.function.BooleanSupplier;

/** A visit typed into the new visit form is saved for the customer it was opened for. */
@RunWith(RobolectricTestRunner.class)
public class NewAddVisitActivityTest {

    @Rule
    public ServerRule server = new ServerRule("newHmc");

    private void field(String name, boolean hide) {
        JsonObject row = new JsonObject();
        row.addProperty("name", name);
        row.addProperty("title", name);
        row.addProperty("type", "1");
        row.addProperty("hide", hide);
        server.server.store.insert("appForm:rvinfo", row);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void aTypedVisitIsSavedForTheCustomer() throws Exception {
        field("ctm_primarykey", true);
        field("rvi_result", false);
        server.signIn();
        BaseInfoBean customer = new BaseInfoBean();
        customer.key = "C7";
        App.setBaseInfo(customer);
        NewAddVisitActivity activity = Robolectric.buildActivity(NewAddVisitActivity.class).setup().get();
        waitFor(() -> activity.findValueView("rvi_result") != null);
        ((EditText) activity.findValueView("rvi_result")).setText("术后恢复良好");
        activity.findViewById(R.id.tv_save).performClick();
        List<JsonObject> saved = server.server.store.all("rvinfo");
        waitFor(() -> !saved.isEmpty());
        assertEquals(1, saved.size());
        assertEquals("C7", saved.get(0).get("ctm_primarykey").getAsString());
        assertEquals("术后恢复良好", saved.get(0).get("rvi_result").getAsString());
    }
}
