package com.drarotec.hmapp.refactor2.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.flutter.AndroidFlutterActivity;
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

/**
 * A consultant's home board shows today's consults as dealt/total per visit kind; its 收款码
 * (server 3.0.8 and later) opens the cloud quick-pay list.
 */
@RunWith(RobolectricTestRunner.class)
public class HmcBaseHomeFragmentTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private void reception(String status, String state) {
        JsonObject row = new JsonObject();
        row.addProperty("ctf_date", DateUtils.today() + " 10:00");
        row.addProperty("ctf_status", status);
        row.addProperty("ctf_state", state);
        server.server.store.insert("ctmcallinfo", row);
    }

    @Test
    public void consultBoardShowsDealtOfTotal() throws Exception {
        reception("FST", "SUC");
        reception("FST", "NOT");
        reception("FID", "SUC");
        server.signIn();
        UserDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("update users set menuhome = ?", new Object[]{"app_xchm"});
        server.prefs().edit().putString("service_code", "3.0.8").commit();
        HmcMainActivity activity = Robolectric.buildActivity(HmcMainActivity.class).setup().get();
        TextView total = null;
        for (int i = 0; i < 100 && (total == null || !"3".contentEquals(total.getText())); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            total = activity.findViewById(R.id.tv_cur_total);
        }
        assertEquals("今日咨询人数", ((TextView) activity.findViewById(R.id.tv_cur_title)).getText().toString());
        assertEquals("3", total.getText().toString());
        assertEquals("1/2", ((TextView) activity.findViewById(R.id.tv_number_first)).getText().toString());
        assertEquals("1/1", ((TextView) activity.findViewById(R.id.tv_number_second)).getText().toString());
        assertEquals("0/0", ((TextView) activity.findViewById(R.id.tv_number_third)).getText().toString());

        ViewGroup menu = activity.findViewById(R.id.flow);
        assertEquals("收款码", ((TextView) menu.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        menu.getChildAt(0).performClick();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(AndroidFlutterActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getStringExtra("extra_route").contains("cloudPayListPage"));
    }
}
