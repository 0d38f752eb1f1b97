package com.drarotec.hmapp.refactor2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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

import unnamed.UserDbHelper;

/** An appointment opened from a schedule slot is prefilled on the server's form and saved. */
@RunWith(RobolectricTestRunner.class)
public class HmcAddOperateActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private static final String[] FIELDS = {"h_OrganizeId", "ctf_emp_type", "ctf_emp", "ctf_fuc_date", "ctf_fuctime",
            "ctf_msgtime2", "ctf_fucdepartment_id", "ctf_fucemerRoomId"};

    private static void idle(int times) throws Exception {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void slotAppointmentIsSaved() throws Exception {
        for (int i = 0; i < FIELDS.length; i++) {
            JsonObject field = new JsonObject();
            field.addProperty("s_ModuleId", "a1eb0b53-7139-40d7-9198-290f63e7f27c");
            field.addProperty("s_SortCode", i);
            field.addProperty("s_EnCode", FIELDS[i]);
            field.addProperty("s_FullName", FIELDS[i]);
            field.addProperty("s_AppType", "2");
            field.addProperty("s_IsHidden", false);
            field.addProperty("s_IsNewWrite", true);
            field.addProperty("s_IsNewReadonly", false);
            field.addProperty("s_IsNewRequire", false);
            server.server.store.insert("moduleButtons", field);
        }
        server.signIn();
        UserDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("update users set azc = ?", new Object[]{"Y"});
        String slot = "{\"appointType\":\"1\",\"organizationId\":\"001\",\"organizationName\":\"本机诊所\","
                + "\"orderDate\":\"2026-12-20\",\"empId\":\"e1\",\"empName\":\"王医生\"}";
        HmcAddOperateActivity activity = Robolectric.buildActivity(HmcAddOperateActivity.class, new Intent()
                .putExtra("isAdd", true).putExtra("view", slot)).setup().get();
        for (int i = 0; i < 100 && activity.findValueViewByName("ctf_emp") == null; i++) {
            idle(1);
        }
        idle(2);
        assertEquals("王医生", ((TextView) activity.findValueViewByName("ctf_emp")).getText().toString());
        activity.findViewById(R.id.tv_next).performClick();
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            idle(1);
        }
        assertTrue(activity.isFinishing());
        JsonObject order = server.server.store.all("ctmfuc_h").get(0);
        assertEquals("001", order.get("h_OrganizeId").getAsString());
        assertEquals("DOC", order.get("ctf_emp_type").getAsString());
        assertEquals("e1", order.get("ctf_empcode2_id").getAsString());
        assertTrue(order.get("ctf_fuctime").getAsString().startsWith("2026-12-20"));
    }
}
