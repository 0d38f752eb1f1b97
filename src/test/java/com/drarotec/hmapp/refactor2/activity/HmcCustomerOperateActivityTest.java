package com.drarotec.hmapp.refactor2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor2.bean.response.HmcOperateAppointRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcPhoneAppointRes;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.DateUtils;

/** Triage → bookings shows the phone bookings due today at the user's branch and their count; its second tab the surgery/consult appointments. */
@RunWith(RobolectricTestRunner.class)
public class HmcCustomerOperateActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private void booking(String name, String day, String branch) {
        JsonObject row = new JsonObject();
        row.addProperty("ctf_ctmname", name);
        row.addProperty("ctf_fuctime", day + " 10:00");
        row.addProperty("h_OrganizeId_Fuc", branch);
        server.server.store.insert("ctmicall", row);
    }

    @Test
    public void todaysPhoneBookingsAreListed() throws Exception {
        booking("张三", DateUtils.today(), "001");
        booking("李四", DateUtils.today(), "001");
        booking("王五", "2000-01-01", "001");
        booking("赵六", DateUtils.today(), "002");
        server.signIn();
        HmcNewTriage2Activity triage = Robolectric.buildActivity(HmcNewTriage2Activity.class).setup().get();
        triage.findViewById(R.id.tv_order).performClick();
        HmcCustomerOperateActivity bookings = Robolectric.buildActivity(HmcCustomerOperateActivity.class,
                shadowOf(triage).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 100 && bookings.phoneListFragment.adapter.getItems().size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(2, bookings.phoneListFragment.adapter.getItems().size());
        assertEquals("张三", ((HmcPhoneAppointRes.PhoneAppointData.PhoneAppointListData)
                bookings.phoneListFragment.adapter.getItems().get(0)).ctf_ctmname);
        assertEquals("2", bookings.phoneListFragment.tvTotal.getText().toString());
    }

    @Test
    public void todaysAppointmentsAreListedOnTheSecondTab() throws Exception {
        JsonObject row = new JsonObject();
        row.addProperty("ctf_name", "孙七");
        row.addProperty("ctf_fuctime", DateUtils.today() + " 14:00");
        row.addProperty("h_OrganizeId_Fuc", "001");
        server.server.store.insert("ctmfuc_h", row);
        JsonObject other = row.deepCopy();
        other.addProperty("ctf_fuctime", "2000-01-01 14:00");
        server.server.store.insert("ctmfuc_h", other);
        server.signIn();
        HmcNewTriage2Activity triage = Robolectric.buildActivity(HmcNewTriage2Activity.class).setup().get();
        triage.findViewById(R.id.tv_order).performClick();
        HmcCustomerOperateActivity bookings = Robolectric.buildActivity(HmcCustomerOperateActivity.class,
                shadowOf(triage).getNextStartedActivity()).setup().get();
        bookings.vp.setCurrentItem(1);
        for (int i = 0; i < 100 && bookings.operateListFragment.adapter.getItems().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, bookings.operateListFragment.adapter.getItems().size());
        assertEquals("孙七", ((HmcOperateAppointRes.OperateAppointData.OperateAppointListData)
                bookings.operateListFragment.adapter.getItems().get(0)).ctf_name);
        assertEquals("1", bookings.operateListFragment.tvTotal.getText().toString());
    }
}
