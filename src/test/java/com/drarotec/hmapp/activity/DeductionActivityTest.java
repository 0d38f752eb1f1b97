package com.drarotec.hmapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.drarotec.hmapp.R;

import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.DateUtils;

/**
 * The new deduction signature list shows today's unsigned deductions of the clinic, newest first; a tapped
 * one shows its items and is signed.
 */
@RunWith(RobolectricTestRunner.class)
public class DeductionActivityTest {

    @Rule
    public ServerRule server = new ServerRule("newHmc");

    private JsonObject deduction(String name, String time, boolean signed) {
        JsonObject row = new JsonObject();
        row.addProperty("Id", "P-" + name);
        row.addProperty("pid_ctmname", name);
        row.addProperty("OrganizeId", "001");
        row.addProperty("pid_fdatetime", time);
        row.addProperty("IfSign", signed);
        return server.server.store.insert("newDeductions", row);
    }

    @Test
    public void todaysUnsignedDeductionsAreListed() throws Exception {
        deduction("张三", DateUtils.today() + " 09:00", false);
        JsonObject latest = deduction("李四", DateUtils.today() + " 11:00", false);
        server.server.store.insert("newDeductionDetails", JsonParser.parseString(
                "{pid_Id:'P-李四',pid_ctmname:'李四',ctp_zptcodeName:'水光针',ctp_usenum:'1'}").getAsJsonObject());
        deduction("王五", DateUtils.today() + " 10:00", true);
        deduction("赵六", "2000-01-01 10:00", false);
        server.signIn();
        DeductionActivity activity = Robolectric.buildActivity(DeductionActivity.class).setup().get();
        for (int i = 0; i < 100 && activity.signAdapter.getData().size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(2, activity.signAdapter.getData().size());
        assertEquals("李四", activity.signAdapter.getData().get(0).getPid_ctmname());

        // The tapped deduction's detail lists its items; the customer signs it and the signature is uploaded.
        shadowOf(Looper.getMainLooper()).idle();
        activity.rvList.findViewHolderForAdapterPosition(0).itemView.performClick();
        SignDetailActivity detail = Robolectric.buildActivity(SignDetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 100 && detail.adapter.getRows().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, detail.adapter.getRows().size());
        assertTrue(new Gson().toJson(detail.adapter.getRows().get(0).obj).contains("水光针"));
        detail.tvSignature.performClick();
        Dialog pad = ShadowDialog.getLatestDialog();
        View write = pad.findViewById(R.id.write_view);
        write.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        write.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 40, 30, 0));
        write.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 40, 30, 0));
        pad.findViewById(R.id.tv_confirm).performClick();
        detail.tvCommit.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        for (int i = 0; i < 100 && !detail.signed; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(latest.get("IfSign").getAsBoolean());
        assertEquals("P-李四", server.server.store.all("newDeductionSigns").get(0).get("pid_Id").getAsString());
    }

    @Test
    public void thePickedDepartmentFiltersTheList() throws Exception {
        deduction("张三", DateUtils.today() + " 09:00", false).addProperty("departmentId", "D1");
        deduction("李四", DateUtils.today() + " 10:00", false).addProperty("departmentId", "D2");
        server.server.store.insert("newDepartments", JsonParser.parseString(
                "{text:'医疗部',value:'M',list:[{text:'美容科',value:'MB',list:[{text:'皮肤科',value:'D2'}]}]}").getAsJsonObject());
        server.signIn();
        DeductionActivity activity = Robolectric.buildActivity(DeductionActivity.class).setup().get();
        for (int i = 0; i < 100 && activity.signAdapter.getData().size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        activity.findViewById(R.id.ll_second).performClick();
        for (int i = 0; i < 100 && activity.levelOneLinks.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        activity.findViewById(R.id.ll_second).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select).performClick();
        for (int i = 0; i < 100 && activity.signAdapter.getData().size() != 1; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("皮肤科", activity.tvDepart.getText().toString());
        assertEquals(1, activity.signAdapter.getData().size());
        assertEquals("李四", activity.signAdapter.getData().get(0).getPid_ctmname());
    }
}
