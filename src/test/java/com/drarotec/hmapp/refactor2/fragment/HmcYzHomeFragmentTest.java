package com.drarotec.hmapp.refactor2.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.adapter.NewMenuAdapter;
import com.drarotec.hmapp.refactor2.activity.HmcMainActivity;
import com.drarotec.hmapp.testing.ServerRule;
import com.drarotec.hmapp.ui.HalfClockView2;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DateUtils;
import unnamed.DisplayUtils2;

/**
 * The cloud manager's home card shows this month's income, received money, guests and deals, the
 * collection card this month's received money against the month's target,
 * and its menu grid the apps that the user saved in the workspace.
 */
@RunWith(RobolectricTestRunner.class)
public class HmcYzHomeFragmentTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private void row(String table, Object... fields) {
        JsonObject row = new JsonObject();
        for (int i = 0; i < fields.length; i += 2) {
            if (fields[i + 1] instanceof Number) {
                row.addProperty((String) fields[i], (Number) fields[i + 1]);
            } else {
                row.addProperty((String) fields[i], (String) fields[i + 1]);
            }
        }
        server.server.store.insert(table, row);
    }

    @Test
    public void homeCardShowsTheMonthsFigures() throws Exception {
        String today = DateUtils.today();
        row("appMenuModules", "s_Encode", "APPHomePage");
        row("appMenuModules", "s_Encode", "app_sjkp");
        row("payments", "organizeId", "001", "date", today, "amount", 3000, "received", 2500);
        row("payments", "organizeId", "001", "date", today, "amount", 1200, "received", 1200);
        row("payments", "organizeId", "001", "date", "2000-01-01", "amount", 9999, "received", 9999);
        row("ctmcallinfo", "ctf_date", today + " 10:00", "ctf_status", "FST", "ctf_state", "SUC");
        row("ctmcallinfo", "ctf_date", today + " 11:00", "ctf_status", "FID", "ctf_state", "NEW");
        row("ctmcallinfo", "ctf_date", today + " 12:00", "ctf_status", "FST", "ctf_state", "NEW");
        row("mainMenu:" + ServerRule.ACCOUNT, "code", "app_hfgl", "name", "回访管理", "sort", "1");
        String[] months = {"jan", "feb", "mar", "apr", "may", "june", "july", "aug", "sept", "oct", "nov", "dec"};
        row("incomeTargets", "organizeId", "001", "amt_year", today.substring(0, 4), "amt_type", "2",
                "amt_" + months[Integer.parseInt(today.substring(5, 7)) - 1], 8000);
        server.signIn();
        HmcMainActivity main = Robolectric.buildActivity(HmcMainActivity.class).setup().get();
        TextView income = null;
        for (int i = 0; i < 100 && (income == null || !"4200.00".contentEquals(income.getText())); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            income = main.findViewById(R.id.tv_income);
        }
        assertEquals("4200.00", income.getText().toString());
        assertEquals("3700.00", ((TextView) main.findViewById(R.id.tv_day_receive)).getText().toString());
        assertEquals("2", ((TextView) main.findViewById(R.id.tv_come_count)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_old_person)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_deal)).getText().toString());
        assertEquals("3700.00", ((TextView) main.findViewById(R.id.tv_month_income)).getText().toString());
        assertEquals("8000.00", ((TextView) main.findViewById(R.id.tv_goal_money)).getText().toString());
        ViewPager menu = main.findViewById(R.id.vp_jg);
        for (int i = 0; i < 100 && (menu.getAdapter() == null || ((NewMenuAdapter) menu.getAdapter()).menuItems.isEmpty()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("回访管理", ((NewMenuAdapter) menu.getAdapter()).menuItems.get(0).name);
    }

    /** The collection gauge, once measured in a short space, takes its full size again when given room. */
    @Test
    public void theGaugeRegainsItsSizeWhenGivenRoom() {
        HalfClockView2 gauge = new HalfClockView2(RuntimeEnvironment.getApplication());
        int width = MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY);
        gauge.measure(width, MeasureSpec.makeMeasureSpec(100, MeasureSpec.AT_MOST));
        gauge.measure(width, MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST));
        assertEquals(2 * DisplayUtils2.dp2px(RuntimeEnvironment.getApplication(), 150), gauge.getMeasuredHeight());
    }
}
