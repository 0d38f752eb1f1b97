package com.drarotec.hmapp.refactor.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.MainActivity;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DateUtils;
import unnamed.UserDbHelper;

/** The new edition's triage home inside the main screen counts today's arrivals and first visits. */
@RunWith(RobolectricTestRunner.class)
public class NewHomeBaseFragmentTest {

    @Rule
    public ServerRule server = new ServerRule("newHmc");

    private void triage(String day, String status) {
        JsonObject row = new JsonObject();
        row.addProperty("ctf_date", day + " 09:30");
        row.addProperty("ctf_status", status);
        server.server.store.insert("ctmcallinfo", row);
    }

    @Test
    public void theTriageHomeShowsTheClinicsCounts() throws Exception {
        triage(DateUtils.today(), "FST");
        triage(DateUtils.today(), "FST");
        triage(DateUtils.today(), "FID");
        triage("2000-01-01", "FST");
        server.signIn();
        UserDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("UPDATE users SET menuhome = 'app_fzhm'");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView total = null;
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            total = activity.findViewById(R.id.tv_cur_total);
            if (total != null && "3".contentEquals(total.getText())) {
                break;
            }
            Thread.sleep(50);
        }
        assertEquals("3", total.getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_number_first)).getText().toString());
    }

    /** On a 3.1 server the consult home's data board counts today's follow-up visits: planned, done and not done. */
    @Test
    public void theConsultBoardCountsTodaysVisits() throws Exception {
        for (String state : new String[]{"1", "2", "2"}) {
            JsonObject row = new JsonObject();
            row.addProperty("rvi_next", DateUtils.today());
            row.addProperty("finish_state", state);
            server.server.store.insert("rvinfo", row);
        }
        server.signIn();
        server.prefs().edit().putString("service_code", "3.1.0").commit();
        UserDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("UPDATE users SET menuhome = 'app_xchm'");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView planned = null;
        for (int i = 0; i < 100 && (planned == null || !"3".contentEquals(planned.getText())); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            planned = activity.findViewById(R.id.tv_visit_first);
            Thread.sleep(50);
        }
        assertEquals("3", planned.getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_visit_second)).getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_visit_third)).getText().toString());
    }
}
