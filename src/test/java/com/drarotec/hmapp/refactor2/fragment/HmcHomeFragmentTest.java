package com.drarotec.hmapp.refactor2.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor2.activity.HmcMainActivity;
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

/** A triage user's home board shows today's reception counts from the server. */
@RunWith(RobolectricTestRunner.class)
public class HmcHomeFragmentTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private void triage(String day, String status) {
        JsonObject row = new JsonObject();
        row.addProperty("ctf_date", day + " 09:30");
        row.addProperty("ctf_status", status);
        server.server.store.insert("ctmcallinfo", row);
    }

    @Test
    public void triageBoardCountsTodaysReceptions() throws Exception {
        triage(DateUtils.today(), "FST");
        triage(DateUtils.today(), "FST");
        triage(DateUtils.today(), "CHK");
        triage("2000-01-01", "FST");
        server.signIn();
        UserDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("update users set menuhome = ?", new Object[]{"app_fzhm"});
        HmcMainActivity activity = Robolectric.buildActivity(HmcMainActivity.class).setup().get();
        TextView total = null;
        for (int i = 0; i < 100 && (total == null || !"3".contentEquals(total.getText())); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            total = activity.findViewById(R.id.tv_cur_total);
        }
        assertEquals("3", total.getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_number_first)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_number_fourth)).getText().toString());
    }
}
