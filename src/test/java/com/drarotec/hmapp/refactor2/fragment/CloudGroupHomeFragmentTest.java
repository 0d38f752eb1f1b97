package com.drarotec.hmapp.refactor2.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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

/** A group login's home lists the branches' sales; a branch row opens its goals, the title a branch's home and its cards. */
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

        // The branch home's cards: the month's income against the target the target screen saved, the advisers by summed receipts.
        String[] days = {DateUtils.firstDayOfCurrentMonth(), DateUtils.today()};
        add("cardSettings", "{habitType:1,moduleCode:'app_branch_month_income',moduleName:'本月营收率',isSetting:true,personalSort:1}");
        add("cardSettings", "{habitType:2,moduleCode:'app_organization_goal',moduleName:'机构目标进度',isSetting:true,personalSort:0}");
        add("cardSettings", "{habitType:2,moduleCode:'app_branch_adviser_rank',moduleName:'顾问业绩排行',isSetting:true,personalSort:1}");
        add("branchDays", "{date:'" + days[0] + "',organizeId:'B2',incomeAmt:3000}");
        add("branchDays", "{date:'" + days[1] + "',organizeId:'B2',incomeAmt:4500}");
        add("branchDays", "{date:'2000-01-05',organizeId:'B2',incomeAmt:9000}");
        add("incomeTargets", "{organizeId:'B2',amt_type:1,amt_year:" + days[0].substring(0, 4) + ",amt_jan:10000,amt_feb:10000,amt_mar:10000,"
                + "amt_apr:10000,amt_may:10000,amt_june:10000,amt_july:10000,amt_aug:10000,amt_sept:10000,amt_oct:10000,amt_nov:10000,amt_dec:10000}");
        add("adviserDays", "{date:'" + days[0] + "',organizeId:'B2',adviserId:'E1',adviserName:'甲',ctfTolNum:2,receiveAmt:500}");
        add("adviserDays", "{date:'" + days[1] + "',organizeId:'B2',adviserId:'E1',adviserName:'甲',ctfTolNum:1,receiveAmt:600}");
        add("adviserDays", "{date:'" + days[1] + "',organizeId:'B2',adviserId:'E2',adviserName:'乙',ctfTolNum:5,receiveAmt:900}");
        CloudBranchHomeFragment branchHome = Robolectric.buildActivity(CloudBranchHomeActivity.class, branch).setup().get().homeFragment;
        for (int i = 0; i < 100 && (text(branchHome.llBoard).indexOf("乙") < 0 || text(branchHome.vpCard).indexOf("75%") < 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(text(branchHome.vpCard).toString(), text(branchHome.vpCard).indexOf("营业达标率|75%|7500|10000") >= 0);
        String rank = text(branchHome.llBoard).toString();
        assertTrue(rank, rank.indexOf("甲|3|") >= 0 && rank.indexOf("甲") < rank.indexOf("乙"));
    }

    /** The texts a view shows, in order, each followed by "|". */
    private static StringBuilder text(View view) {
        StringBuilder text = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "|" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return text;
    }

    @Test
    public void aBranchLoginKeepsTheDirectorsHome() {
        HmcMainActivity main = signInAs(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, groupHome(main));
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HmcYzHomeFragment));
    }
}
