package com.drarotec.hmapp.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.MainActivity;
import com.drarotec.hmapp.activity.manager.VisitManagerActivity;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The classic message tab lists the reminders of the modules the user holds, and a visit reminder opens the visit list. */
@RunWith(RobolectricTestRunner.class)
public class MsgFragmentTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    private void store(String table, String json) {
        server.server.store.insert(table, JsonParser.parseString(json).getAsJsonObject());
    }

    @Test
    public void theHeldModulesRemindersAreListed() throws Exception {
        server.signIn();
        server.prefs().edit().putString("service_code", "3.1.0").commit();
        store("apps", "{blocks:[{aedCode:'app_hfgl'}]}");
        store("reminders", "{url:'zsbRvinfo/queryHftx',type:1,title:'回访提醒',total:3}");
        store("reminders", "{url:'zsbCtmicall/queryDwtx',type:2,title:'电网提醒',total:1}");
        store("reminders", "{url:'zsbCustomer/querySrtx',type:4,title:'生日提醒',total:2}");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.msg).performClick();
        MsgFragment fragment = null;
        for (int i = 0; i < 100 && (fragment == null || fragment.adapter.getItems().size() < 2); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
                fragment = f instanceof MsgFragment ? (MsgFragment) f : fragment;
            }
        }
        assertEquals(2, fragment.adapter.getItems().size());
        ListView lv = fragment.lv;
        lv.performItemClick(null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VisitManagerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("visitMessage", next.getStringExtra("fromMsg"));
    }
}
