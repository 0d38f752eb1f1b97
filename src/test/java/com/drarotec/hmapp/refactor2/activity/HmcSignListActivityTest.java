package com.drarotec.hmapp.refactor2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.DateUtils;

/** The cloud deduction signature list shows today's unsigned deductions of the clinic, newest first. */
@RunWith(RobolectricTestRunner.class)
public class HmcSignListActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private JsonObject deduction(String name, String time, boolean signed) {
        JsonObject row = new JsonObject();
        row.addProperty("ctm_name", name);
        row.addProperty("ctm_code", "C" + name.length());
        row.addProperty("h_OrganizeId", "001");
        row.addProperty("pid_fdatetime", time);
        row.addProperty("ifSign", signed);
        return server.server.store.insert("deductions", row);
    }

    @Test
    public void todaysUnsignedDeductionsAreListed() throws Exception {
        deduction("张三", DateUtils.today() + " 09:00", false);
        deduction("李四", DateUtils.today() + " 11:00", false);
        deduction("王五", DateUtils.today() + " 10:00", true);
        deduction("赵六", "2000-01-01 10:00", false);
        server.signIn();
        HmcSignListActivity activity = Robolectric.buildActivity(HmcSignListActivity.class).setup().get();
        for (int i = 0; i < 100 && activity.signAdapter.getData().size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, activity.signAdapter.getData().size());
        assertEquals("李四", activity.signAdapter.getData().get(0).getCtm_name());
    }

    @Test
    public void pickedDepartmentFiltersList() throws Exception {
        deduction("张三", DateUtils.today() + " 09:00", false).addProperty("departmentId", "R1");
        deduction("李四", DateUtils.today() + " 11:00", false).addProperty("departmentId", "R2");
        server.server.store.insert("newDepartments", JsonParser.parseString(
                "{text:'门诊',value:'D1',list:[{text:'外科',value:'S1',list:[{text:'一诊室',value:'R1'}]}]}").getAsJsonObject());
        server.signIn();
        HmcSignListActivity activity = Robolectric.buildActivity(HmcSignListActivity.class).setup().get();
        activity.findViewById(R.id.ll_second).performClick();
        for (int i = 0; i < 100 && (activity.departments.isEmpty() || activity.signAdapter.getData().size() < 2); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        activity.findViewById(R.id.ll_second).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select).performClick();
        for (int i = 0; i < 100 && activity.signAdapter.getData().size() != 1; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, activity.signAdapter.getData().size());
        assertEquals("张三", activity.signAdapter.getData().get(0).getCtm_name());
    }
}
