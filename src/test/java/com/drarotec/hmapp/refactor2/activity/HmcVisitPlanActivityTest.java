package com.drarotec.hmapp.refactor2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** A visit plan template's steps are imported as the customer's visits, by the employee picked for all of them. */
@RunWith(RobolectricTestRunner.class)
public class HmcVisitPlanActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private void step(String days, String title) {
        JsonObject row = new JsonObject();
        row.addProperty("ctn_parentCode", "P1");
        row.addProperty("ctn_days", days);
        row.addProperty("ctn_rvtype", "TEL");
        row.addProperty("ctn_emp_id", "e1");
        row.addProperty("ctn_emp_name", "王顾问");
        row.addProperty("ctn_remark", title);
        row.addProperty("ctn_validdays", 3);
        server.server.store.insert("visitTemplates", row);
    }

    private static void idle(int times) throws Exception {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void planStepsBecomeVisits() throws Exception {
        JsonObject plan = new JsonObject();
        plan.addProperty("ctn_name", "术后回访");
        plan.addProperty("ctn_code", "P1");
        server.server.store.insert("visitTemplateParents", plan);
        step("1", "术后第一天");
        step("7", "术后一周");
        server.signIn();
        HmcVisitPlanActivity activity = Robolectric.buildActivity(HmcVisitPlanActivity.class, new Intent()
                .putExtra("ctmId", "c9").putExtra("phone", "13900000001")).setup().get();
        for (int i = 0; i < 100 && activity.planAdapter.getList().size() < 2; i++) {
            idle(1);
        }
        activity.findViewById(R.id.tv_next).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            idle(1);
        }
        assertTrue(activity.isFinishing());
        List<JsonObject> visits = server.server.store.all("rvinfo");
        assertEquals(2, visits.size());
        assertEquals("术后第一天", visits.get(0).get("rvi_title").getAsString());
        assertEquals("e1", visits.get(1).get("rvi_emp_id").getAsString());
        assertEquals("c9", visits.get(1).get("customerId").getAsString());
    }

    @Test
    public void pickedEmployeeVisitsAllSteps() throws Exception {
        JsonObject plan = new JsonObject();
        plan.addProperty("ctn_name", "术后回访");
        plan.addProperty("ctn_code", "P1");
        server.server.store.insert("visitTemplateParents", plan);
        step("1", "术后第一天");
        step("7", "术后一周");
        JsonObject nurse = new JsonObject();
        nurse.addProperty("name", "李护士");
        nurse.addProperty("emp_code", "N01");
        String nurseId = server.server.store.insert("employees", nurse).get("id").getAsString();
        server.signIn();
        HmcVisitPlanActivity activity = Robolectric.buildActivity(HmcVisitPlanActivity.class, new Intent()
                .putExtra("ctmId", "c9").putExtra("phone", "13900000001")).setup().get();
        for (int i = 0; i < 100 && activity.planAdapter.getList().size() < 2; i++) {
            idle(1);
        }
        activity.findViewById(R.id.tv_right).performClick();
        Intent open = shadowOf(activity).getNextStartedActivityForResult().intent;
        HmcSelectVisitPlanEmpActivity picker = Robolectric.buildActivity(HmcSelectVisitPlanEmpActivity.class, open).setup().get();
        for (int i = 0; i < 100 && picker.adapter.getData().isEmpty(); i++) {
            idle(1);
        }
        picker.adapter.getView(0, null, picker.findViewById(R.id.lv)).performClick();
        picker.findViewById(R.id.tv_sure).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(activity).receiveResult(open, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle(1);

        activity.findViewById(R.id.tv_next).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            idle(1);
        }
        List<JsonObject> visits = server.server.store.all("rvinfo");
        assertEquals(2, visits.size());
        assertEquals(nurseId, visits.get(0).get("rvi_emp_id").getAsString());
        assertEquals(nurseId, visits.get(1).get("rvi_emp_id").getAsString());
    }

    @Test
    public void refreshKeepsOneMenuEntryPerGroup() throws Exception {
        JsonObject plan = new JsonObject();
        plan.addProperty("ctn_name", "术后回访");
        plan.addProperty("ctn_code", "P1");
        server.server.store.insert("visitTemplateParents", plan);
        JsonObject sort = new JsonObject();
        sort.addProperty("text", "术后回访");
        sort.addProperty("value", "P1");
        server.server.store.insert("visitPlanSorts", sort);
        server.signIn();
        HmcVisitPlanActivity activity = Robolectric.buildActivity(HmcVisitPlanActivity.class, new Intent()
                .putExtra("ctmId", "c9").putExtra("phone", "13900000001")).setup().get();
        for (int i = 0; i < 100 && activity.menuAdapter.getList().isEmpty(); i++) {
            idle(1);
        }
        activity.lvMenu.performItemClick(null, 0, 0);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(activity.swipe, "mListener").onRefresh();
        for (int i = 0; i < 100 && activity.swipe.isRefreshing(); i++) {
            idle(1);
        }
        assertEquals(1, activity.menuAdapter.getList().size());
    }
}
