package com.drarotec.hmapp.refactor2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A reception's consultant is reassigned to one picked from the employee tree. */
@RunWith(RobolectricTestRunner.class)
public class HmcChangeConsultActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private JsonObject employee(String name, String staff) {
        JsonObject emp = new JsonObject();
        emp.addProperty("name", name);
        emp.addProperty("emp_code", name + "-code");
        emp.addProperty("emp_staff", staff);
        emp.addProperty("dept", "咨询部");
        return server.server.store.insert("employees", emp);
    }

    private static void idle(int times) throws Exception {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void consultantIsReassigned() throws Exception {
        employee("王医生", "DOC");
        JsonObject adviser = employee("李顾问", "ADV");
        JsonObject reception = new JsonObject();
        reception.addProperty("ctf_empcode_id", "old");
        server.server.store.insert("ctmcallinfo", reception);
        server.signIn();
        App.getBaseInfo().primary_key = reception.get("id").getAsString();
        App.getBaseInfo().ctf_empcode_name = "张顾问";

        HmcChangeConsultActivity activity = Robolectric.buildActivity(HmcChangeConsultActivity.class).setup().get();
        assertEquals("张顾问", activity.tvOldName.getText().toString());
        activity.findViewById(R.id.tv_new_name).performClick();
        for (int i = 0; i < 100 && activity.newNameDialog == null; i++) {
            idle(1);
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select).performClick();
        assertEquals("本机诊所-咨询部-李顾问", activity.tvNewName.getText().toString());

        activity.findViewById(R.id.tv_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            idle(1);
        }
        assertTrue(activity.isFinishing());
        JsonObject stored = server.server.store.byId("ctmcallinfo", reception.get("id").getAsString());
        assertEquals(adviser.get("id").getAsString(), stored.get("ctf_empcode_id").getAsString());
        assertEquals("李顾问-code", stored.get("ctf_empcode_decode").getAsString());
    }
}
