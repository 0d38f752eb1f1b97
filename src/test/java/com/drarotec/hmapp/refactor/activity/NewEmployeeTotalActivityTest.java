package com.drarotec.hmapp.refactor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DateUtils;

/** Menu app_ygyj: employee performance sums this month's amounts per employee under a total row. */
@RunWith(RobolectricTestRunner.class)
public class NewEmployeeTotalActivityTest {

    @Rule
    public ServerRule server = new ServerRule("newHmc");

    @Test
    public void theMonthsPerformanceIsSummedPerEmployee() throws Exception {
        String today = DateUtils.today();
        add("{WDY_DATE:'" + today + "',WDY_EMPCODE:'王医生',DPT_NAME:'皮肤科',WDY_SERTIMES:2,WDY_TAMT:800}");
        add("{WDY_DATE:'" + today + "',WDY_EMPCODE:'王医生',DPT_NAME:'皮肤科',WDY_SERTIMES:1,WDY_TAMT:200}");
        add("{WDY_DATE:'" + today + "',WDY_EMPCODE:'李护士',DPT_NAME:'护理部',WDY_SERTIMES:3,WDY_TAMT:300}");
        add("{WDY_DATE:'2000-01-01',WDY_EMPCODE:'李护士',DPT_NAME:'护理部',WDY_SERTIMES:9,WDY_TAMT:900}");
        server.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewEmployeeTotalActivity.class).putExtra("chartType", 4);
        NewEmployeeTotalActivity activity = Robolectric.buildActivity(NewEmployeeTotalActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && activity.leftAdapter.getCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(3, activity.leftAdapter.getCount());
        assertEquals("合计", activity.leftAdapter.getItem(0).getWDY_EMPCODE());
        assertEquals(1300, Double.parseDouble(activity.leftAdapter.getItem(0).getWDY_TAMT()), 0);
        assertEquals("王医生", activity.leftAdapter.getItem(1).getWDY_EMPCODE());
        assertEquals(3, Double.parseDouble(activity.leftAdapter.getItem(1).getWDY_SERTIMES()), 0);
        assertEquals("皮肤科", activity.leftAdapter.getItem(1).getDPT_NAME());
    }

    private void add(String row) {
        server.server.store.insert("employeePerformance", JsonParser.parseString(row).getAsJsonObject());
    }
}
