package com.drarotec.hmapp.tablemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.AssignedActivity;
import com.drarotec.hmapp.activity.OderProjectActivity;
import com.drarotec.hmapp.activity.OrderDoctorActivity;
import com.drarotec.hmapp.activity.manager.OperationManagerActivity;
import com.drarotec.hmapp.bean.AddGuest;
import com.drarotec.hmapp.bean.OperationListBean;
import com.drarotec.hmapp.testing.ServerRule;
import com.drarotec.hmapp.ui.timeselector.PickerView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ClickGuard;
import unnamed.DateUtils;

/**
 * An appointment tapped in the classic appointment list opens in the appointment form
 * with its stored fields, and a booked one offers its cancel button. Appointments saved from the
 * form for a customer found by code, or picked among those found by name, show in the list with
 * their dates and customers; one opened from the list shows its doctor by name and keeps a changed remark.
 * A project picked from the customer's deals comes back to the form as a project row, and the doctor picked for it to that row; a
 * doctor and time slot picked from the schedule come back to a new appointment.
 */
@RunWith(RobolectricTestRunner.class)
public class MakeOrderActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    private void field(String name, String label, String type) {
        server.server.store.insert("fucFields", JsonParser.parseString("{parName:'" + name + "',parCNNam:'" + label
                + "',parType:'" + type + "',parShow:'1',parFill:'0'}").getAsJsonObject());
    }

    private void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aBookedAppointmentOpensInTheForm() throws Exception {
        server.signIn();
        String today = DateUtils.today();
        server.server.store.insert("fucs", JsonParser.parseString("{ear_id:'001',ctf_code:'F7',ctf_status:'USE',ctf_fucdate:'" + today
                + "',ctf_fuctime:'10:00',ctm_name:'张三',zsbCustomer:{ctm_name:'张三',ctm_code:'C1'}}").getAsJsonObject());
        field("ctm_name", "客户", "5");
        field("ctf_status", "状态", "5");
        field("ctf_fucdate", "预约日期", "6");
        field("ctf_equipment", "预约仪器", "2");
        server.server.store.insert("equipmentBookings", JsonParser.parseString("{ctfCode:'F7',toolCode:'T1'}").getAsJsonObject());
        OperationManagerActivity list = Robolectric.buildActivity(OperationManagerActivity.class).setup().get();
        for (int i = 0; i < 100 && list.adapter.getDataList().isEmpty(); i++) {
            idle();
        }
        ((ListView) list.findViewById(R.id.lv)).performItemClick(null, 0, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals("F7", open.getStringExtra("ctfCode"));
        MakeOrderActivity form = Robolectric.buildActivity(MakeOrderActivity.class, open).setup().get();
        TextView date = null;
        for (int i = 0; i < 100 && date == null; i++) {
            idle();
            date = (TextView) form.findItemValueView("ctf_fucdate");
        }
        assertEquals(today, date.getText().toString());
        assertEquals("张三", ((TextView) form.findItemValueView("ctm_name")).getText().toString());
        assertEquals("预约详情", form.tvTitle.getText().toString());
        assertEquals(View.VISIBLE, form.tvCancelRight.getVisibility());
    }

    @Test
    public void savedAppointmentsAreListedWithTheirDates() throws Exception {
        assertTrue(server.logIn());
        server.server.store.insert("zsbCustomers", JsonParser.parseString("{ctm_id:'M1',ctm_name:'张三',ctm_code:'C1'}").getAsJsonObject());
        server.server.store.insert("zsbCustomers", JsonParser.parseString("{ctm_id:'M2',ctm_name:'张三',ctm_code:'C2'}").getAsJsonObject());
        field("ctf_ctmcode", "客户编号", "1");
        field("ctf_name", "客户", "1");
        field("ctf_fucdate", "预约日期", "6");
        field("ctf_fuctime", "开始时间", "6");
        field("ctf_msgtime2", "结束时间", "6"); // the doctor's fields are refreshed with it
        field("ctf_empcode2", "预约医生", "2");
        field("ctf_remark", "备注", "1");
        server.server.store.insert("emps", JsonParser.parseString("{name:'王医生',code:'E1'}").getAsJsonObject());
        String today = DateUtils.today();
        for (String time : new String[]{"09:00", "15:00"}) {
            MakeOrderActivity form = Robolectric.buildActivity(MakeOrderActivity.class, new Intent().putExtra("type", 1)).setup().get();
            boolean byName = time.equals("15:00"); // the second is found by the name both share and picked
            EditText key = null;
            for (int i = 0; i < 100 && key == null; i++) {
                idle();
                key = (EditText) form.findItemValueView(byName ? "ctf_name" : "ctf_ctmcode");
            }
            key.setText(byName ? "张三" : "C1");
            key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            PickerView guests = null;
            for (int i = 0; byName && i < 100 && guests == null; i++) {
                idle();
                guests = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(R.id.year_pv);
            }
            if (byName) {
                guests.setSelected(1);
                guests.notifySelected();
                ShadowDialog.getLatestDialog().findViewById(R.id.tv_select).performClick();
            }
            for (int i = 0; i < 100 && !(byName ? "C2" : "C1").equals(((TextView) form.findItemValueView("ctf_ctmcode")).getText().toString()); i++) {
                idle();
            }
            ((TextView) form.findItemValueView("ctf_fucdate")).setText(today); // as the pickers leave them
            ((TextView) form.findItemValueView("ctf_fuctime")).setText(time);
            TextView doctor = (TextView) form.findItemValueView("ctf_empcode2");
            doctor.setText("王医生");
            ((AddGuest.DataBean.ObjBean) doctor.getTag()).uploadParam = "E1";
            ClickGuard.lastClickTime = 0; // a user's pause between the two saves
            form.findViewById(R.id.tv_next).performClick();
            for (int i = 0; i < 100 && !form.isFinishing(); i++) {
                idle();
            }
            assertTrue(form.isFinishing());
        }
        OperationManagerActivity list = Robolectric.buildActivity(OperationManagerActivity.class).setup().get();
        for (int i = 0; i < 100 && list.adapter.getDataList().size() < 2; i++) {
            idle();
        }
        assertEquals(2, list.adapter.getDataList().size());
        for (int i = 0; i < 2; i++) {
            OperationListBean.DataBean.RowsBean row = (OperationListBean.DataBean.RowsBean) list.adapter.getDataList().get(i);
            assertEquals(today, row.ctf_fucdate);
            assertEquals(i == 0 ? "09:00" : "15:00", row.ctf_fuctime);
            assertEquals(i == 0 ? "C1" : "C2", row.zsbCustomer.ctm_code);
        }
        ListView rows = list.findViewById(R.id.lv);
        shadowOf(rows).populateItems();
        assertEquals("张三", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        // The first, opened from the list, shows its doctor by name and keeps a changed remark.
        rows.performItemClick(null, 0, 0);
        MakeOrderActivity detail = Robolectric.buildActivity(MakeOrderActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        TextView remark = null;
        for (int i = 0; i < 100 && remark == null; i++) {
            idle();
            remark = (TextView) detail.findItemValueView("ctf_remark");
        }
        assertEquals("王医生", ((TextView) detail.findItemValueView("ctf_empcode2")).getText().toString());
        remark.setText("改约下午");
        ClickGuard.lastClickTime = 0;
        detail.findViewById(R.id.tv_next).performClick();
        for (int i = 0; i < 100 && !detail.isFinishing(); i++) {
            idle();
        }
        assertEquals("改约下午", server.server.store.all("fucs").get(0).get("ctf_remark").getAsString());
        assertEquals("E1", server.server.store.all("fucs").get(0).get("ctf_empcode2").getAsString());
    }

    @Test
    public void aPickedProjectComesBackToTheForm() throws Exception {
        server.signIn();
        server.server.store.insert("fucs", JsonParser.parseString("{ear_id:'001',ctf_code:'F7',ctf_status:'USE',ctf_ctmcode:'C1'}").getAsJsonObject());
        server.server.store.insert("zpts", JsonParser.parseString("{ctp_ctmcode:'C1',ctp_zptcode:'P1',zpt_name:'光子嫩肤',ctp_pay:'1000',"
                + "ctp_account:'1000',ctp_zpt_num:'10',ctp_subnum:'4',url_reservedoc:'zsbEmployee/queryAllEmployees'}").getAsJsonObject());
        server.server.store.insert("emps", JsonParser.parseString("{name:'王医生',code:'E1',ear_id:'001'}").getAsJsonObject());
        server.server.store.insert("zpts", JsonParser.parseString("{ctp_ctmcode:'C2',ctp_zptcode:'P2',zpt_name:'热玛吉',ctp_pay:'1000',"
                + "ctp_account:'1000',ctp_zpt_num:'10',ctp_subnum:'4'}").getAsJsonObject());
        field("ctf_ctmcode", "客户编号", "5");
        server.server.store.insert("fucFields", JsonParser.parseString("{parName:'ctf_xm',parCNNam:'预约项目',parType:'5',parShow:'1',parFill:'1'}").getAsJsonObject());
        MakeOrderActivity form = Robolectric.buildActivity(MakeOrderActivity.class,
                new Intent().putExtra("type", 2).putExtra("ctfCode", "F7")).setup().get();
        View add = null;
        for (int i = 0; i < 100 && add == null; i++) {
            idle();
            add = form.findItemValueView("ctf_xm");
        }
        add.performClick();
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        OderProjectActivity picker = Robolectric.buildActivity(OderProjectActivity.class, pick).setup().get();
        for (int i = 0; i < 100 && picker.adapter.getItems().isEmpty(); i++) {
            idle();
        }
        assertEquals(1, picker.adapter.getItems().size());
        ((ListView) picker.findViewById(R.id.lv)).performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals(1, form.projectContainer.getChildCount());
        assertEquals("光子嫩肤", ((TextView) form.projectContainer.getChildAt(0).findViewById(R.id.tv_pro_name)).getText().toString());

        TextView doctor = form.projectContainer.getChildAt(0).findViewById(R.id.tv_order_doc);
        doctor.performClick();
        Intent pickDoctor = shadowOf(form).getNextStartedActivityForResult().intent;
        AssignedActivity doctors = Robolectric.buildActivity(AssignedActivity.class, pickDoctor).setup().get();
        ListView list = doctors.findViewById(R.id.lv);
        for (int i = 0; i < 100 && list.getAdapter().getCount() == 0; i++) {
            idle();
        }
        shadowOf(list).populateItems();
        list.getChildAt(0).performClick();
        doctors.findViewById(R.id.tv_sure).performClick();
        idle(); // lets ButterKnife take clicks again
        shadowOf(form).receiveResult(pickDoctor, Activity.RESULT_OK, shadowOf(doctors).getResultIntent());
        assertEquals("王医生", doctor.getText().toString());
    }

    @Test
    public void aPickedDoctorAndSlotComeBackToANewAppointment() throws Exception {
        server.signIn();
        server.server.store.insert("docSchedules", JsonParser.parseString("{empName:'王医生',empCode:'E1',dptName:'皮肤科',"
                + "list:[{name:'09:00-09:59',code:'0',status:'0'},{name:'10:00-10:59',code:'0',status:'0'}]}").getAsJsonObject());
        field("ctf_empcode2", "预约医生", "2");
        field("ctf_fucdate", "预约日期", "1");
        field("ctf_fuctime", "开始时间", "1");
        field("ctf_msgtime2", "结束时间", "1");
        MakeOrderActivity form = Robolectric.buildActivity(MakeOrderActivity.class, new Intent().putExtra("type", 1)).setup().get(); // as the list's add button
        TextView doctor = null;
        for (int i = 0; i < 100 && doctor == null; i++) {
            idle();
            doctor = (TextView) form.findItemValueView("ctf_empcode2");
        }
        doctor.performClick();
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        OrderDoctorActivity schedule = Robolectric.buildActivity(OrderDoctorActivity.class, pick).setup().get();
        for (int i = 0; i < 100 && schedule.adapter.getDataList().isEmpty(); i++) {
            idle();
        }
        ListView doctors = schedule.findViewById(R.id.lv);
        shadowOf(doctors).populateItems();
        ViewGroup slots = doctors.getChildAt(0).findViewById(R.id.flow);
        slots.getChildAt(1).findViewById(R.id.tv).performClick();
        schedule.findViewById(R.id.tv_right).performClick();
        idle(); // lets ButterKnife take clicks again
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(schedule).getResultIntent());
        assertEquals("王医生", doctor.getText().toString());
        assertEquals("10:00", ((TextView) form.findItemValueView("ctf_fuctime")).getText().toString());
        assertEquals("10:59", ((TextView) form.findItemValueView("ctf_msgtime2")).getText().toString());
    }

    @Test
    public void anAppointmentWithAnInstrumentSavesItsBooking() throws Exception {
        assertTrue(server.logIn());
        server.server.store.insert("docSchedules", JsonParser.parseString("{empName:'王医生',empCode:'E1',list:[{name:'10:00-10:59',code:'0',status:'0'}]}").getAsJsonObject());
        server.server.store.insert("equipment", JsonParser.parseString("{toolCode:'T1',toolName:'光子仪',toolFucstatus:'Y'}").getAsJsonObject());
        field("ctf_empcode2", "预约医生", "2");
        field("ctf_fucdate", "预约日期", "1");
        field("ctf_fuctime", "开始时间", "1");
        field("ctf_msgtime2", "结束时间", "1");
        field("ctf_equipment", "预约仪器", "2");
        MakeOrderActivity form = Robolectric.buildActivity(MakeOrderActivity.class, new Intent().putExtra("type", 1)).setup().get();
        View tools = null;
        for (int i = 0; i < 100 && tools == null; i++) {
            idle();
            tools = form.findItemByName("ctf_equipment");
        }
        form.findItemValueView("ctf_empcode2").performClick();
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        OrderDoctorActivity schedule = Robolectric.buildActivity(OrderDoctorActivity.class, pick).setup().get();
        for (int i = 0; i < 100 && schedule.adapter.getDataList().isEmpty(); i++) {
            idle();
        }
        ListView doctors = schedule.findViewById(R.id.lv);
        shadowOf(doctors).populateItems();
        ((ViewGroup) doctors.getChildAt(0).findViewById(R.id.flow)).getChildAt(0).findViewById(R.id.tv).performClick();
        schedule.findViewById(R.id.tv_right).performClick();
        idle();
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(schedule).getResultIntent());
        tools.findViewById(R.id.tv_add).performClick();
        RecyclerView list = null;
        for (int i = 0; i < 100 && (list == null || list.getChildCount() == 0); i++) {
            idle();
            list = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(R.id.rv_ins);
        }
        list.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        ClickGuard.lastClickTime = 0;
        form.findViewById(R.id.tv_next).performClick();
        for (int i = 0; i < 100 && !form.isFinishing(); i++) {
            idle();
        }
        assertTrue(form.isFinishing());
        JsonObject booking = server.server.store.all("equipmentBookings").get(0);
        assertEquals("T1", booking.get("toolCode").getAsString());
        assertEquals(server.server.store.all("fucs").get(0).get("ctf_code"), booking.get("ctfCode"));
        assertEquals(DateUtils.today() + " 10:00:00", booking.get("fucStime").getAsString());
    }
}
