package com.drarotec.hmapp.refactor2.activity.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor2.activity.HmcChangeConsultActivity;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** The employee search picker lists the advisers; the one picked is handed back and the reception is reassigned to them. */
@RunWith(RobolectricTestRunner.class)
public class HmcSelectMvpEmpActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private JsonObject employee(String name, String staff) {
        JsonObject emp = new JsonObject();
        emp.addProperty("name", name);
        emp.addProperty("emp_code", name + "-code");
        emp.addProperty("emp_staff", staff);
        return server.server.store.insert("employees", emp);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void pickedAdviserIsHandedBack() throws Exception {
        employee("王医生", "DOC");
        JsonObject adviser = employee("李顾问", "ADV");
        JsonObject reception = new JsonObject();
        reception.addProperty("ctf_empcode_id", "old");
        server.server.store.insert("ctmcallinfo", reception);
        server.signIn();
        App.getBaseInfo().primary_key = reception.get("id").getAsString();

        HmcChangeConsultActivity change = Robolectric.buildActivity(HmcChangeConsultActivity.class).setup().get();
        change.findViewById(R.id.iv_new).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(change).getNextStartedActivityForResult().intent;
        assertEquals(HmcSelectMvpEmpActivity.class.getName(), open.getComponent().getClassName());

        HmcSelectMvpEmpActivity picker = Robolectric.buildActivity(HmcSelectMvpEmpActivity.class, open).setup().get();
        waitFor(() -> picker.adapter.getList().size() > 0);
        assertEquals(1, picker.adapter.getList().size());
        picker.onItemClick(null, 0);
        picker.findViewById(R.id.tv_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picker.isFinishing());
        shadowOf(change).receiveResult(open, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("李顾问", change.tvNewName.getText().toString());

        change.findViewById(R.id.tv_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitFor(change::isFinishing);
        JsonObject stored = server.server.store.byId("ctmcallinfo", reception.get("id").getAsString());
        assertEquals(adviser.get("id").getAsString(), stored.get("ctf_empcode_id").getAsString());
        assertEquals("李顾问-code", stored.get("ctf_empcode_decode").getAsString());
    }
}
