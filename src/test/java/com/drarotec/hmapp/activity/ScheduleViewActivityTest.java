package com.drarotec.hmapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.manager.OperationManagerActivity;
import com.drarotec.hmapp.tablemodule.MakeOrderActivity;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.DateUtils;

/**
 * The appointment list's schedule link shows today's doctor schedules, a free slot opens a booking for that doctor and time,
 * and a booked slot shows the bookings of that doctor in that hour.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleViewActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    @Test
    public void aFreeSlotOfTodaysScheduleOpensABooking() throws Exception {
        server.signIn();
        server.server.store.insert("docSchedules", JsonParser.parseString("{empName:'王医生',empCode:'D1',dptName:'皮肤科',dptCode:'K1',shiftDate:'"
                + DateUtils.today() + "',orderNumAll:2,list:[{name:'09:00-10:00',status:'0'},{name:'10:00-11:00',status:'-2'}]}").getAsJsonObject());
        server.server.store.insert("docSchedules", JsonParser.parseString("{empName:'李医生',empCode:'D2',dptName:'皮肤科',dptCode:'K1',shiftDate:'2000-01-01',"
                + "orderNumAll:0,list:[{name:'09:00-10:00',status:'0'}]}").getAsJsonObject());
        OperationManagerActivity appointments = Robolectric.buildActivity(OperationManagerActivity.class).setup().get();
        appointments.findViewById(R.id.tv_operation_center).performClick();
        Intent next = shadowOf(appointments).getNextStartedActivity();
        assertEquals(ScheduleViewActivity.class.getName(), next.getComponent().getClassName());
        ScheduleViewActivity schedule = Robolectric.buildActivity(ScheduleViewActivity.class, next).setup().get();
        ListView list = schedule.findViewById(R.id.list_view);
        for (int i = 0; i < 100 && list.getAdapter().getCount() - list.getFooterViewsCount() < 1; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ListAdapter rows = list.getAdapter();
        assertEquals(1, rows.getCount() - list.getFooterViewsCount());
        shadowOf(list).populateItems();
        ViewGroup row = (ViewGroup) list.getChildAt(0);
        assertEquals("王医生", ((TextView) row.findViewById(R.id.tv_doc)).getText().toString());
        ViewGroup slots = row.findViewById(R.id.flow);
        assertEquals(2, slots.getChildCount());
        slots.getChildAt(0).findViewById(R.id.tv_time).performClick();
        Intent booking = shadowOf(schedule).getNextStartedActivity();
        assertEquals(MakeOrderActivity.class.getName(), booking.getComponent().getClassName());
        assertEquals("D1", booking.getStringExtra("doctorCode"));
        assertEquals("09:00", booking.getStringExtra("startTime"));
        assertEquals("10:00", booking.getStringExtra("endTime"));
    }

    @Test
    public void aBookedSlotShowsItsCustomersBooking() throws Exception {
        server.signIn();
        String today = DateUtils.today();
        server.server.store.insert("docSchedules", JsonParser.parseString("{empName:'王医生',empCode:'D1',dptCode:'K1',shiftDate:'" + today
                + "',orderNumAll:1,list:[{name:'14:00-15:00',status:'-1'}]}").getAsJsonObject());
        server.server.store.insert("fucs", JsonParser.parseString("{ctf_code:'F1',ctf_empcode2:'D1',ctf_fucdate:'" + today
                + "',ctf_fuctime:'14:30',ctf_ctmcode:'C1',ctm_name:'张三',ctf_status_name:'预约未上门'}").getAsJsonObject());
        server.server.store.insert("fucs", JsonParser.parseString("{ctf_code:'F2',ctf_empcode2:'D1',ctf_fucdate:'" + today
                + "',ctf_fuctime:'15:00',ctf_ctmcode:'C2',ctm_name:'李四'}").getAsJsonObject());
        server.server.store.insert("fucs", JsonParser.parseString("{ctf_code:'F3',ctf_empcode2:'D2',ctf_fucdate:'" + today
                + "',ctf_fuctime:'14:00',ctf_ctmcode:'C3',ctm_name:'赵六'}").getAsJsonObject());
        ScheduleViewActivity schedule = Robolectric.buildActivity(ScheduleViewActivity.class).setup().get();
        ListView list = schedule.findViewById(R.id.list_view);
        for (int i = 0; i < 100 && list.getAdapter().getCount() - list.getFooterViewsCount() < 1; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(list).populateItems();
        ViewGroup slots = list.getChildAt(0).findViewById(R.id.flow);
        slots.getChildAt(0).findViewById(R.id.tv_time).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            dialog = shown.findViewById(R.id.lv) != null ? shown : dialog;
        }
        ListView bookings = dialog.findViewById(R.id.lv);
        for (int i = 0; i < 100 && bookings.getAdapter().getCount() < 1; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("1人", ((TextView) dialog.findViewById(R.id.tv_order_number)).getText().toString());
        assertEquals(1, bookings.getAdapter().getCount());
        shadowOf(bookings).populateItems();
        ViewGroup booking = (ViewGroup) bookings.getChildAt(0);
        assertEquals("张三", ((TextView) booking.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("C1", ((TextView) booking.findViewById(R.id.tv_code)).getText().toString());
        assertEquals("预约未上门", ((TextView) booking.findViewById(R.id.tv_status)).getText().toString());
    }
}
