package com.drarotec.hmapp.refactor2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor2.fragment.CloudGroupHomeFragment;
import com.drarotec.hmapp.refactor2.widget.AdviserProgressView;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

import unnamed.DateUtils;

/** The group home's staff board and the branch home's adviser goals are filtered to the employees picked in the multi-select employee picker. */
@RunWith(RobolectricTestRunner.class)
public class CloudMultiSelectEmpActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private void add(String table, String row) {
        server.server.store.insert(table, JsonParser.parseString(row).getAsJsonObject());
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(50);
    }

    private static List<String> names(CloudGroupHomeFragment home) {
        return home.empInquiryView.cellAdapter.items.stream().filter(c -> home.empInquiryView.cellAdapter.items.indexOf(c) % 3 == 0)
                .map(c -> c.getFirstValue()).collect(Collectors.toList());
    }

    @Test
    public void theStaffBoardShowsThePickedEmployeesOnly() throws Exception {
        String today = DateUtils.today();
        add("cardSettings", "{habitType:4,moduleCode:'app_group_employee_icall',moduleName:'职员报单情况',isSetting:true,personalSort:1}");
        add("icallDays", "{date:'" + today + "',empId:'E1',empName:'甲',ctfSucNum:2,receiveAmt:500}");
        add("icallDays", "{date:'" + today + "',empId:'E2',empName:'乙',ctfSucNum:1,receiveAmt:900}");
        add("employees", "{id:'E1',name:'甲',emp_code:'001',emp_staff:'ADV'}");
        add("employees", "{id:'E2',name:'乙',emp_code:'002',emp_staff:'ADV'}");
        server.signIn();
        server.prefs().edit().putBoolean("isTopOrganize", true).putBoolean("showGuide", true).commit();
        HmcMainActivity main = Robolectric.buildActivity(HmcMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CloudGroupHomeFragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CloudGroupHomeFragment) {
                home = (CloudGroupHomeFragment) f;
            }
        }
        for (int i = 0; i < 100 && (home.empInquiryView == null || home.empInquiryView.cellAdapter.items.size() < 6); i++) {
            idle();
        }
        assertEquals("[乙, 甲]", names(home).toString());

        home.empInquiryView.getLlEmp().performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        CloudMultiSelectEmpActivity picker = Robolectric.buildActivity(CloudMultiSelectEmpActivity.class, pick).setup().get();
        ListView employees = picker.findViewById(R.id.lv);
        for (int i = 0; i < 100 && picker.adapter.getCount() < 2; i++) {
            idle();
        }
        shadowOf(employees).populateItems();
        employees.getChildAt(1).performClick();
        picker.findViewById(R.id.tv_sure).performClick();
        idle();
        shadowOf(main).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        for (int i = 0; i < 100 && names(home).size() != 1; i++) {
            idle();
        }
        assertEquals("乙", home.empInquiryView.getTvEmp().getText().toString());
        assertEquals("[乙]", names(home).toString());
    }

    /** The adviser goal board of the branch home in the views below root, or null. */
    private static AdviserProgressView adviserGoals(View root) {
        if (root instanceof AdviserProgressView) {
            return (AdviserProgressView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            AdviserProgressView found = adviserGoals(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theBranchAdviserFilterOffersAdvisersOnly() throws Exception {
        String month = DateUtils.today().substring(0, 7);
        add("cardSettings", "{habitType:2,moduleCode:'app_adviser_sale_goal',moduleName:'顾问销售目标',isSetting:true,personalSort:1}");
        add("adviserGoals", "{empId:'E1',empName:'甲',organizeId:'B2',month:'" + month + "',amount:3000,objective:10000}");
        add("adviserGoals", "{empId:'E2',empName:'乙',organizeId:'B2',month:'" + month + "',amount:6000,objective:10000}");
        add("employees", "{id:'E1',name:'甲',emp_code:'001',emp_staff:'ADV'}");
        add("employees", "{id:'D1',name:'丁医生',emp_code:'003',emp_staff:'DOC'}");
        add("employees", "{id:'E2',name:'乙',emp_code:'002',emp_staff:'ADV'}");
        server.signIn();
        server.prefs().edit().putBoolean("showGuide", true).commit();
        // As the group home's organization picker opens a branch's home.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudBranchHomeActivity.class).putExtra("orgId", "B2").putExtra("orgName", "西院");
        CloudBranchHomeActivity branch = Robolectric.buildActivity(CloudBranchHomeActivity.class, intent).setup().get();
        AdviserProgressView board = null;
        for (int i = 0; i < 100 && (board == null || board.adapter.items.size() < 8); i++) {
            idle();
            board = adviserGoals(branch.homeFragment.getView());
        }
        assertEquals("乙", board.adapter.items.get(0).getTitle());

        board.getLlEmp().performClick();
        idle();
        Intent pick = shadowOf(branch).getNextStartedActivityForResult().intent;
        CloudMultiSelectEmpActivity picker = Robolectric.buildActivity(CloudMultiSelectEmpActivity.class, pick).setup().get();
        for (int i = 0; i < 100 && picker.adapter.getCount() < 2; i++) {
            idle();
        }
        assertEquals("[甲, 乙]", picker.adapter.getDataList().stream().map(e -> e.empName).collect(Collectors.toList()).toString());
        ListView employees = picker.findViewById(R.id.lv);
        shadowOf(employees).populateItems();
        employees.getChildAt(0).performClick();
        picker.findViewById(R.id.tv_sure).performClick();
        idle();
        shadowOf(branch).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        for (int i = 0; i < 100 && board.adapter.items.size() != 4; i++) {
            idle();
        }
        assertEquals("甲", board.getTvEmp().getText().toString());
        assertEquals("甲", board.adapter.items.get(0).getTitle());
        assertEquals(4, board.adapter.items.size());
    }
}
