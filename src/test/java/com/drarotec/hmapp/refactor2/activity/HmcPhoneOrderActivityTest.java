package com.drarotec.hmapp.refactor2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor2.bean.response.HmcOrderSlotRes;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.DateUtils;

/** A phone consult is booked with the first doctor over two consecutive free slots of the day. */
@RunWith(RobolectricTestRunner.class)
public class HmcPhoneOrderActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private void slot(String empId, String time) {
        JsonObject row = new JsonObject();
        row.addProperty("empId", empId);
        row.addProperty("day", DateUtils.today());
        row.addProperty("timeSlot", time);
        row.addProperty("timeSlotCount", 1);
        row.addProperty("enableMark", true);
        server.server.store.insert("timeSlots", row);
    }

    private static void idle(int times) throws Exception {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void consultIsBookedOnTheChosenSlots() throws Exception {
        JsonObject doctor = new JsonObject();
        doctor.addProperty("name", "王医生");
        doctor.addProperty("emp_code", "D01");
        doctor.addProperty("emp_staff", "DOC");
        String doctorId = server.server.store.insert("employees", doctor).get("id").getAsString();
        slot(doctorId, "09:00-09:30");
        slot(doctorId, "09:30-10:00");
        slot(doctorId, "10:00-10:30");
        server.signIn();
        HmcPhoneOrderActivity activity = Robolectric.buildActivity(HmcPhoneOrderActivity.class, new Intent()
                .putExtra("emp_staff", "DOC").putExtra("earId", "001").putExtra("earName", "本机诊所")
                .putExtra("id", "d1").putExtra("ctmId", "c9")).setup().get();
        for (int i = 0; i < 100 && activity.timeAdapter.getItems().size() < 3; i++) {
            idle(1);
        }
        GridView slots = activity.findViewById(R.id.lv_content);
        slots.getAdapter().getView(0, null, slots).performClick();
        slots.getAdapter().getView(1, null, slots).performClick();
        activity.findViewById(R.id.tv_next).performClick();
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            idle(1);
        }
        assertTrue(activity.isFinishing());
        JsonObject booking = server.server.store.all("ctmfuc_h").get(0);
        assertEquals("d1", booking.get("ctf_ctmicallId").getAsString());
        assertEquals(doctorId, booking.get("ctf_empcode2_id").getAsString());
        assertEquals(DateUtils.today() + " 09:00", booking.get("ctf_fuctime").getAsString());
        assertEquals(DateUtils.today() + " 10:00", booking.get("ctf_msgtime2").getAsString());
    }

    @Test
    public void adviserBookingPrefillsItsAdviser() throws Exception {
        server.server.store.insert("employees", JsonParser.parseString("{name:'赵顾问',emp_code:'A0',emp_staff:'ADV'}").getAsJsonObject());
        String adviserId = server.server.store.insert("employees", JsonParser.parseString("{name:'钱顾问',emp_code:'A1',emp_staff:'ADV'}").getAsJsonObject()).get("id").getAsString();
        server.signIn();
        // The adviser booking that the reception screen passes in.
        HmcOrderSlotRes booked = new HmcOrderSlotRes();
        booked.setCtf_empcode1_id(adviserId);
        booked.setCtf_empcode1_name("钱顾问");
        booked.setCtf_fuctime(DateUtils.today() + " 09:00");
        booked.setCtf_msgtime2(DateUtils.today() + " 09:30");
        HmcPhoneOrderActivity activity = Robolectric.buildActivity(HmcPhoneOrderActivity.class, new Intent()
                .putExtra("emp_staff", "ADV").putExtra("earId", "001").putExtra("earName", "本机诊所")
                .putExtra("adv", booked)).setup().get();
        idle(20);
        assertEquals(adviserId, activity.empId);
    }
}
