package com.drarotec.hmapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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

import unnamed.DateUtils;

/** Job 25: the appointment list's schedule link shows today's doctor schedules, and a free slot opens a booking for that doctor and time. */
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
}
