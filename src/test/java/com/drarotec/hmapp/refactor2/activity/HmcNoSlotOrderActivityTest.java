package com.drarotec.hmapp.refactor2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor2.bean.param.HmcSlotOrderParam;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.DateUtils;

/** Without scheduled shifts, a phone consult's doctor and time are picked on the no-slot page and handed back. */
@RunWith(RobolectricTestRunner.class)
public class HmcNoSlotOrderActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private static void idle() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(50);
    }

    @Test
    public void pickedDoctorAndTimeComeBack() throws Exception {
        JsonObject doctor = new JsonObject();
        doctor.addProperty("name", "王医生");
        doctor.addProperty("emp_code", "D01");
        doctor.addProperty("emp_staff", "DOC");
        String doctorId = server.server.store.insert("employees", doctor).get("id").getAsString();
        server.signIn();
        // The extras HmcNewAddPhoneActivity sends when the doctor field is tapped without scheduled shifts.
        HmcNoSlotOrderActivity activity = Robolectric.buildActivity(HmcNoSlotOrderActivity.class, new Intent()
                .putExtra("emp_staff", "DOC").putExtra("ctmId", "").putExtra("id", "").putExtra("isAddPhone", true)
                .putExtra("pTypeId", "p1").putExtra("earId", "001").putExtra("earName", "本机诊所")).setup().get();
        for (int i = 0; i < 100 && activity.docEmpId == null; i++) {
            idle();
        }
        GridView slots = activity.findViewById(R.id.lv_content);
        slots.getAdapter().getView(0, null, slots).performClick();
        slots.getAdapter().getView(1, null, slots).performClick();
        activity.findViewById(R.id.tv_next).performClick();
        idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        HmcSlotOrderParam picked = (HmcSlotOrderParam) shadowOf(activity).getResultIntent().getSerializableExtra("docItem");
        assertEquals(doctorId, picked.getCtf_empcode2_id());
        assertEquals("王医生", picked.getCtf_empcode2_name());
        assertEquals(DateUtils.today() + " 06:30", picked.getCtf_fuctime());
        assertEquals(DateUtils.today() + " 07:30", picked.getCtf_msgtime2());
    }

    @Test
    public void existingBookingKeepsItsId() throws Exception {
        server.signIn();
        // A doctor booking already on the phone consult form, passed back in to change it.
        HmcSlotOrderParam booked = new HmcSlotOrderParam();
        booked.setH_Id("b1");
        booked.setH_OrganizeId("001");
        booked.setCtf_empcode2_id("D1");
        booked.setCtf_empcode2_name("王医生");
        booked.setCtf_fuctime(DateUtils.today() + " 09:00");
        booked.setCtf_msgtime2(DateUtils.today() + " 09:30");
        HmcNoSlotOrderActivity activity = Robolectric.buildActivity(HmcNoSlotOrderActivity.class, new Intent()
                .putExtra("emp_staff", "DOC").putExtra("ctmId", "").putExtra("id", "").putExtra("isAddPhone", true)
                .putExtra("earId", "001").putExtra("earName", "本机诊所").putExtra("noSlotSelectDoc", booked)).setup().get();
        idle();
        activity.findViewById(R.id.tv_next).performClick();
        idle();
        HmcSlotOrderParam picked = (HmcSlotOrderParam) shadowOf(activity).getResultIntent().getSerializableExtra("docItem");
        assertEquals("b1", picked.getH_Id());
    }
}
