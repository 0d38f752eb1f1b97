package com.drarotec.hmapp.refactor2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor2.bean.param.CloudTableCellParam;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

/** A branch's goal screen shows its product categories' sales goals and its departments' deduction goals on their tabs, the departments narrowed by the filter. */
@RunWith(RobolectricTestRunner.class)
public class CloudBranchGoalActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private void add(String table, String row) {
        server.server.store.insert(table, JsonParser.parseString(row).getAsJsonObject());
    }

    private static String rows(List<CloudTableCellParam> cells) {
        return cells.stream().map(c -> c.getTitle() + " " + c.getFirstValue() + " " + c.getSecondValue() + "/" + c.getThirdValue())
                .collect(Collectors.joining(", "));
    }

    @Test
    public void theCategoryAndDepartmentTabsShowTheBranchsGoals() throws Exception {
        add("categoryGoals", "{organizeId:'B1',pdtId:'P1',pdtName:'玻尿酸',month:'2026-10',amount:3000,objective:10000}");
        add("categoryGoals", "{organizeId:'B1',pdtId:'P1',pdtName:'玻尿酸',month:'2026-11',amount:5000,objective:10000}");
        add("categoryGoals", "{organizeId:'B1',pdtId:'P2',pdtName:'光电',month:'2026-11',amount:9000,objective:10000}");
        add("categoryGoals", "{organizeId:'B2',pdtId:'P3',pdtName:'口腔',month:'2026-11',amount:9000,objective:10000}");
        add("deptGoals", "{organizeId:'B1',dptId:'D1',dptName:'皮肤科',month:'2026-11',amount:2000,objective:8000}");
        add("deptGoals", "{organizeId:'B1',dptId:'D1',dptName:'皮肤科',month:'2026-09',amount:8000,objective:8000}");
        add("deptGoals", "{organizeId:'B1',dptId:'D2',dptName:'口腔科',month:'2026-10',amount:1000,objective:8000}");
        add("baseData", "{sourceType:'depts',value:'D1',label:'皮肤科'}");
        add("baseData", "{sourceType:'depts',value:'D2',label:'口腔科'}");
        server.signIn();
        // As the group home's branch sales card opens it (openBranchGoal), with the card's date range.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudBranchGoalActivity.class)
                .putExtra("orgId", "B1").putExtra("orgName", "东院").putExtra("startDate", "2026-10-01").putExtra("endDate", "2026-11-30");
        CloudBranchGoalActivity goals = Robolectric.buildActivity(CloudBranchGoalActivity.class, intent).setup().get();
        TabLayout tabs = goals.findViewById(R.id.tab_layout);

        tabs.getTabAt(2).view.performClick();
        for (int i = 0; i < 100 && (goals.categoryGoalFragment.adapter == null || goals.categoryGoalFragment.adapter.items.isEmpty()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("光电 90% 9000.00/10000.00, 玻尿酸 40% 8000.00/20000.00", rows(goals.categoryGoalFragment.adapter.items));

        tabs.getTabAt(3).view.performClick();
        for (int i = 0; i < 100 && (goals.deptGoalFragment.goalAdapter == null || goals.deptGoalFragment.goalAdapter.items.isEmpty()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("皮肤科 25% 2000.00/8000.00, 口腔科 12.5% 1000.00/8000.00", rows(goals.deptGoalFragment.goalAdapter.items));

        // The department filter asks for the departments once and reloads the goals of the ticked ones.
        goals.deptGoalFragment.getView().findViewById(R.id.ll_filter).performClick();
        for (int i = 0; i < 100 && !(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView depts = picker.findViewById(R.id.lv_tree);
        shadowOf(depts).populateItems();
        ((ViewGroup) depts.getChildAt(1)).getChildAt(0).performClick();
        picker.findViewById(R.id.tv_sure).performClick();
        for (int i = 0; i < 100 && goals.deptGoalFragment.goalAdapter.items.size() != 1; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("口腔科 12.5% 1000.00/8000.00", rows(goals.deptGoalFragment.goalAdapter.items));
        assertEquals("口腔科", ((TextView) goals.deptGoalFragment.getView().findViewById(R.id.tv_filter)).getText().toString());
    }
}
