package com.drarotec.hmapp.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.MainActivity;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DateUtils;
import unnamed.UserDbHelper;

/** The classic main screen opens the triage home of a user whose home key is app_fzhm, with today's figures of the branch and its KPI board. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    @Test
    public void theTriageHomeShowsTodaysFigures() throws Exception {
        server.signIn();
        ContentValues home = new ContentValues();
        home.put("menuhome", "app_fzhm");
        UserDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase().update("users", home, null, null);
        server.server.store.insert("headData", JsonParser.parseString("{ear_id:'002',consultNum:9}").getAsJsonObject());
        server.server.store.insert("headData", JsonParser.parseString("{ear_id:'001',consultNum:5,fstNum:3,fidNum:2}").getAsJsonObject());
        server.server.store.insert("callinfos", JsonParser.parseString("{ear_id:'001',ctf_in_time:'" + DateUtils.today()
                + " 09:30:00',ctf_status:'FST',zsbCustomer:{ctm_code:'C1'},triage:{emp_code:'E1',emp_name:'小王'}}").getAsJsonObject());
        server.server.store.insert("kpiModules", JsonParser.parseString("{menuCode:'app_fzhm',menuStatus:'TRU',rank:'1'}").getAsJsonObject());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView total = null;
        TextView firstVisits = null;
        for (int i = 0; i < 100 && (total == null || !"5".contentEquals(total.getText()) || !"1/1".contentEquals(firstVisits.getText())); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            total = activity.findViewById(R.id.tv_cur_total);
            firstVisits = activity.findViewById(R.id.tv_second);
        }
        assertEquals("5", total.getText().toString());
        assertEquals("3", ((TextView) activity.findViewById(R.id.tv_number_first)).getText().toString());
        assertEquals("1/1", firstVisits.getText().toString());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.ll_kpi)).getChildCount());
    }
}
