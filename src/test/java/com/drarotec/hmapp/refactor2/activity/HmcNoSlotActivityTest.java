package com.drarotec.hmapp.refactor2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.NewSchedulerTime;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import unnamed.AppConfigManager;
import unnamed.DateUtils;

/**
 * Without shifts, an appointment's date row opens the doctor/slot picker, which offers the doctor's shift hours
 * in the clinic's booking interval (as the main screen loads it) and fills the form.
 */
@RunWith(RobolectricTestRunner.class)
public class HmcNoSlotActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private static final String[] FIELDS = {"ctf_ctmMobile", "ctf_status", "h_OrganizeId", "ctf_emp", "ctf_fuc_date", "ctf_fuctime",
            "ctf_msgtime2", "ctf_fucdepartment_id", "ctf_fucemerRoomId"};

    private static void idle() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(50);
    }

    @Test
    public void slotPickerFillsTheAppointment() throws Exception {
        for (int i = 0; i < FIELDS.length; i++) {
            server.server.store.insert("moduleButtons", JsonParser.parseString("{s_ModuleId:'a1eb0b53-7139-40d7-9198-290f63e7f27c',s_SortCode:" + i
                    + ",s_EnCode:'" + FIELDS[i] + "',s_FullName:'" + FIELDS[i] + "',s_AppType:'" + (i == 0 ? 1 : 2) + "',s_IsHidden:false,s_IsNewWrite:true,"
                    + "s_IsNewReadonly:false,s_IsNewRequire:false}").getAsJsonObject());
        }
        JsonObject doctor = server.server.store.insert("employees", JsonParser.parseString("{name:'王医生',emp_code:'D1',emp_staff:'DOC'}").getAsJsonObject());
        String day = DateUtils.plusDays(DateUtils.today(), 1);
        server.server.store.insert("empShifts", JsonParser.parseString("{objectId:'" + doctor.get("id").getAsString() + "',fucObjDate:'" + day
                + "',isShif:true,isRestAllDay:false,ess_StartTime_Morning:'08:00',ess_EndTime_Morning:'12:00',"
                + "ess_StartTime_Afternoon:'13:00',ess_EndTime_Afternoon:'18:00'}").getAsJsonObject());
        server.signIn();
        AppConfigManager.getInstance().setSystemFucConfig(null);
        Robolectric.buildActivity(HmcMainActivity.class).setup();
        for (int i = 0; i < 100 && AppConfigManager.getInstance().getSystemFucConfig() == null; i++) {
            idle();
        }
        HmcAddOperateActivity form = Robolectric.buildActivity(HmcAddOperateActivity.class, new Intent().putExtra("isAdd", true)).setup().get();
        for (int i = 0; i < 100 && form.findValueViewByName("ctf_fuc_date") == null; i++) {
            idle();
        }
        idle();
        TextView date = (TextView) form.findValueViewByName("ctf_fuc_date");
        date.setText(day);
        date.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(HmcNoSlotActivity.class.getName(), picker.intent.getComponent().getClassName());

        ActivityController<HmcNoSlotActivity> controller = Robolectric.buildActivity(HmcNoSlotActivity.class, picker.intent).setup();
        HmcNoSlotActivity slots = controller.get();
        GridView grid = slots.findViewById(R.id.lv_content);
        // 06:00 is outside the doctor's shift, 09:00 and 09:30 inside it.
        for (int i = 0; i < 100 && !Boolean.FALSE.equals(((NewSchedulerTime.Data) grid.getAdapter().getItem(0)).getIsAppoint()); i++) {
            idle();
        }
        assertFalse(((NewSchedulerTime.Data) grid.getAdapter().getItem(0)).getIsAppoint());
        assertTrue(((NewSchedulerTime.Data) grid.getAdapter().getItem(6)).getIsAppoint());
        grid.getAdapter().getView(6, null, grid).performClick();
        grid.getAdapter().getView(7, null, grid).performClick();
        slots.findViewById(R.id.tv_next).performClick();
        idle();
        assertTrue(slots.isFinishing());
        shadowOf(form).receiveResult(picker.intent, shadowOf(slots).getResultCode(), shadowOf(slots).getResultIntent());
        idle();
        assertEquals("王医生", ((TextView) form.findValueViewByName("ctf_emp")).getText().toString());
        assertEquals("09:00", ((TextView) form.findValueViewByName("ctf_fuctime")).getText().toString());
        assertEquals("10:00", ((TextView) form.findValueViewByName("ctf_msgtime2")).getText().toString());
        assertEquals(day, ((TextView) form.findValueViewByName("ctf_fuc_date")).getText().toString());
    }

    @Test
    public void anAfternoonOnlyShiftOffersItsAfternoonSlots() throws Exception {
        JsonObject doctor = server.server.store.insert("employees", JsonParser.parseString("{name:'王医生',emp_code:'D1',emp_staff:'DOC'}").getAsJsonObject());
        String day = DateUtils.plusDays(DateUtils.today(), 1);
        server.server.store.insert("empShifts", JsonParser.parseString("{objectId:'" + doctor.get("id").getAsString() + "',fucObjDate:'" + day
                + "',isShif:true,isRestAllDay:false,ess_StartTime_Afternoon:'13:00',ess_EndTime_Afternoon:'18:00'}").getAsJsonObject());
        server.signIn();
        GridView grid = Robolectric.buildActivity(HmcNoSlotActivity.class, new Intent().putExtra("orderDate", day)).setup().get()
                .findViewById(R.id.lv_content);
        // 06:00 is outside the shift, 13:00 inside it.
        for (int i = 0; i < 100 && !Boolean.FALSE.equals(((NewSchedulerTime.Data) grid.getAdapter().getItem(0)).getIsAppoint()); i++) {
            idle();
        }
        assertFalse(((NewSchedulerTime.Data) grid.getAdapter().getItem(0)).getIsAppoint());
        assertTrue(((NewSchedulerTime.Data) grid.getAdapter().getItem(14)).getIsAppoint());
    }
}
