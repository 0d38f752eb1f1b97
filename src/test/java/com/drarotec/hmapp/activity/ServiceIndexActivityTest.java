package com.drarotec.hmapp.activity;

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

/**
 * The service index of this month counts the planned return visits of old and new
 * customers, done or not, in all and per employee.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceIndexActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    @Test
    public void theMonthsPlannedVisitsAreCounted() throws Exception {
        server.signIn();
        String today = DateUtils.today();
        add("{date:'" + today + "',empCode:'E1',newCustomer:false,visited:true}");
        add("{date:'" + today + "',empCode:'E1',newCustomer:false,visited:false}");
        add("{date:'" + today + "',empCode:'E1',newCustomer:true,visited:true}");
        add("{date:'" + today + "',empCode:'E2',newCustomer:false,visited:true}");
        add("{date:'" + today + "',empCode:'E2',newCustomer:true,visited:false}");
        add("{date:'2000-01-01',empCode:'E2',newCustomer:true,visited:true}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceIndexActivity.class).putExtra("date", "本月");
        ServiceIndexActivity activity = Robolectric.buildActivity(ServiceIndexActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && activity.columnAdapter.getData().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("60.00", activity.tv1.getText().toString());
        assertEquals("3", activity.tv3.getText().toString());
        assertEquals("2", activity.tv4.getText().toString());
        assertEquals("1", activity.tv5.getText().toString());
        assertEquals("2", activity.tv7.getText().toString());
        assertEquals(2, activity.columnAdapter.getData().size());
        assertEquals("E1", activity.columnAdapter.getData().get(0).emp_code);
    }

    private void add(String row) {
        server.server.store.insert("visitPlans", JsonParser.parseString(row).getAsJsonObject());
    }
}
