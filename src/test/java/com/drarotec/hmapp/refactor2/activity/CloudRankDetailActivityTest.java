package com.drarotec.hmapp.refactor2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor2.widget.RankView;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.DateUtils;

/** A branch home's adviser board opens the full adviser ranking of the board's range (month, then quarter), ordered by receipts. */
@RunWith(RobolectricTestRunner.class)
public class CloudRankDetailActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private void add(String table, String row) {
        server.server.store.insert(table, JsonParser.parseString(row).getAsJsonObject());
    }

    @Test
    public void adviserBoardOpensTheRanking() throws Exception {
        String today = DateUtils.today();
        add("cardSettings", "{habitType:2,moduleCode:'app_branch_adviser_rank',moduleName:'顾问业绩排行',isSetting:true,personalSort:1}");
        add("adviserDays", "{date:'" + today + "',organizeId:'B2',adviserId:'E1',adviserName:'甲',ctfTolNum:1,receiveAmt:600}");
        add("adviserDays", "{date:'" + today + "',organizeId:'B2',adviserId:'E2',adviserName:'乙',ctfTolNum:5,receiveAmt:900}");
        // A day of this month other than today: the ranking asks the month that the board shows.
        String otherDay = today.equals(DateUtils.firstDayOfCurrentMonth()) ? DateUtils.lastDayOfCurrentMonth() : DateUtils.firstDayOfCurrentMonth();
        add("adviserDays", "{date:'" + otherDay + "',organizeId:'B2',adviserId:'E3',adviserName:'丙',ctfTolNum:2,receiveAmt:300}");
        // A day of this quarter outside this month.
        String quarterStart = DateUtils.formatDate(DateUtils.quarterStart(today)), quarterEnd = DateUtils.quarterEnd();
        String quarterDay = quarterStart.startsWith(today.substring(0, 7)) ? quarterEnd : quarterStart;
        add("adviserDays", "{date:'" + quarterDay + "',organizeId:'B2',adviserId:'E4',adviserName:'丁',ctfTolNum:1,receiveAmt:100}");
        server.signIn();
        server.prefs().edit().putBoolean("isTopOrganize", true).putBoolean("showGuide", true).commit();
        // As the group home's branch picker opens a branch.
        CloudBranchHomeActivity branch = Robolectric.buildActivity(CloudBranchHomeActivity.class,
                new Intent().putExtra("orgId", "B2").putExtra("orgName", "西院")).setup().get();
        RankView board = null;
        for (int i = 0; i < 100 && (board == null || text(board).indexOf("乙") < 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            board = find(branch.homeFragment.getView());
        }
        board.getTvDetail().performClick();
        Intent open = shadowOf(branch).getNextStartedActivity();
        assertEquals(CloudRankDetailActivity.class.getName(), open.getComponent().getClassName());

        CloudRankDetailActivity ranking = Robolectric.buildActivity(CloudRankDetailActivity.class, open).setup().get();
        for (int i = 0; i < 100 && ranking.adapter.getItemCount() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("乙", ranking.tvGold.getText().toString());
        assertEquals("甲", ranking.tvAg.getText().toString());
        assertEquals("丙", ranking.tvCu.getText().toString());
        assertEquals(3, ranking.adapter.getItemCount());
        assertEquals(DateUtils.firstDayOfCurrentMonth() + "~" + DateUtils.lastDayOfCurrentMonth(), ranking.tvTime.getText().toString());

        // The board's quarter: the ranking lists the quarter's rows under the quarter's label.
        board.findViewById(R.id.kcv_date).findViewById(R.id.tv_center).performClick();
        for (int i = 0; i < 100 && text(board).indexOf("丁") < 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        board.getTvDetail().performClick();
        ranking = Robolectric.buildActivity(CloudRankDetailActivity.class, shadowOf(branch).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 100 && ranking.adapter.getItemCount() < 4; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(4, ranking.adapter.getItemCount());
        assertEquals(quarterStart + "~" + quarterEnd, ranking.tvTime.getText().toString());
    }

    private static RankView find(View view) {
        if (view instanceof RankView) {
            return (RankView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RankView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts a view shows, in order, each followed by "|". */
    private static StringBuilder text(View view) {
        StringBuilder text = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "|" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return text;
    }
}
