package com.drarotec.hmapp.refactor2.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor2.activity.CloudBranchGoalActivity;
import com.drarotec.hmapp.refactor2.activity.CloudBranchHomeActivity;
import com.drarotec.hmapp.refactor2.activity.HmcMainActivity;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.DateUtils;

/** Job 10: a group login's home lists the branches' sales; a branch row opens its goals, the title a branch's home. */
@RunWith(RobolectricTestRunner.class)
public class CloudGroupHomeFragmentTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private HmcMainActivity signInAs(boolean group) {
        server.signIn();
        server.prefs().edit().putBoolean("isTopOrganize", group).putBoolean("showGuide", true).commit();
        return Robolectric.buildActivity(HmcMainActivity.class).setup().get();
    }

    private CloudGroupHomeFragment groupHome(HmcMainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CloudGroupHomeFragment) {
                return (CloudGroupHomeFragment) f;
            }
        }
        return null;
    }

    private void add(String table, String row) {
        server.server.store.insert(table, JsonParser.parseString(row).getAsJsonObject());
    }

    @Test
    public void groupHomeListsTheBranchesSalesAndOpensABranch() throws Exception {
        String month = DateUtils.today().substring(0, 7);
        add("cardSettings", "{habitType:4,moduleCode:'app_group_branch_sale',moduleName:'分院销售情况',isSetting:true,personalSort:10}");
        add("branchGoals", "{organizeId:'B1',organizeName:'东院',month:'" + month + "',custType:'newCust',amount:3000,objective:10000}");
        add("branchGoals", "{organizeId:'B1',organizeName:'东院',month:'2000-01',amount:9000,objective:10000}");
        add("branchGoals", "{organizeId:'B2',organizeName:'西院',month:'" + month + "',amount:8000,objective:10000}");
        add("organizes", "{h_Id:'B2',s_ShortName:'西院',s_EnCode:'002'}");
        HmcMainActivity main = signInAs(true);
        CloudGroupHomeFragment home = groupHome(main);
        for (int i = 0; i < 100 && (home.saleDeductView == null || home.saleDeductView.contentLayout.getChildCount() < 2); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        TextView east = home.saleDeductView.contentLayout.getChildAt(0).findViewById(R.id.tv_name);
        assertEquals("东院", east.getText().toString());
        assertEquals("3000", ((TextView) home.saleDeductView.contentLayout.getChildAt(0).findViewById(R.id.tv_cur_value)).getText().toString());

        home.saleDeductView.contentLayout.getChildAt(0).performClick();
        Intent goals = shadowOf(main).getNextStartedActivity();
        assertEquals(CloudBranchGoalActivity.class.getName(), goals.getComponent().getClassName());
        assertEquals("B1", goals.getStringExtra("orgId"));
        CloudOrgGoalFragment orgGoal = Robolectric.buildActivity(CloudBranchGoalActivity.class, goals).setup().get().orgFragment;
        for (int i = 0; i < 100 && orgGoal.goalAdapter.items.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("30%", orgGoal.goalAdapter.items.get(0).getFirstValue());

        home.tvTitle.performClick();
        for (int i = 0; i < 100 && !home.orgPickers.containsKey("branchOrg"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        home.orgPickers.get("branchOrg").selectText.performClick();
        Intent branch = shadowOf(main).getNextStartedActivity();
        assertEquals(CloudBranchHomeActivity.class.getName(), branch.getComponent().getClassName());
        assertEquals("B2", branch.getStringExtra("orgId"));
    }

    @Test
    public void aBranchLoginKeepsTheDirectorsHome() {
        HmcMainActivity main = signInAs(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, groupHome(main));
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HmcYzHomeFragment));
    }
}
