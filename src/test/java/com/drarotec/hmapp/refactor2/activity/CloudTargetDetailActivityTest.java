package com.drarotec.hmapp.refactor2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.drarotec.hmapp.refactor2.fragment.CloudAdviserSaleFragment;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The advisers' sales goals of a branch over the chosen months, best completion first.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudTargetDetailActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    @Test
    public void theAdvisersGoalsAreSummedOverTheMonths() throws Exception {
        server.signIn();
        add("{empId:'E1',empName:'王顾问',organizeId:'O1',month:'2026-10',amount:3000,objective:10000}");
        add("{empId:'E1',empName:'王顾问',organizeId:'O1',month:'2026-11',amount:5000,objective:10000}");
        add("{empId:'E2',empName:'李顾问',organizeId:'O1',month:'2026-11',amount:9000,objective:10000}");
        add("{empId:'E1',empName:'王顾问',organizeId:'O1',month:'2026-09',amount:9000,objective:10000}");
        add("{empId:'E3',empName:'赵顾问',organizeId:'O2',month:'2026-11',amount:1000,objective:10000}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudTargetDetailActivity.class)
                .putExtra("orgId", "O1").putExtra("startDate", "2026-10-01").putExtra("endDate", "2026-11-30").putExtra("type", 1);
        CloudTargetDetailActivity activity = Robolectric.buildActivity(CloudTargetDetailActivity.class, intent).setup().get();
        CloudAdviserSaleFragment goals = (CloudAdviserSaleFragment) activity.currentFragment;
        for (int i = 0; i < 100 && goals.empNames.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("[李顾问, 王顾问]", goals.empNames.toString());
        assertEquals("40%", goals.tableCells.get(4).getFirstValue());
        assertEquals("8000.00", goals.tableCells.get(4).getSecondValue());
        assertEquals("20000.00", goals.tableCells.get(4).getThirdValue());
    }

    private void add(String row) {
        server.server.store.insert("adviserGoals", JsonParser.parseString(row).getAsJsonObject());
    }
}
