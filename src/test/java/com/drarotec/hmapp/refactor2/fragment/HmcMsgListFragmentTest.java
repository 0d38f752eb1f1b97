package com.drarotec.hmapp.refactor2.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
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

/** Job 53: the message centre lists the server's reminder counts, a row for each module the user holds. */
@RunWith(RobolectricTestRunner.class)
public class HmcMsgListFragmentTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private void store(String table, String... pairs) {
        JsonObject row = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            row.addProperty(pairs[i], pairs[i + 1]);
        }
        server.server.store.insert(table, row);
    }

    @Test
    public void theRowsShowTheReminderCounts() throws Exception {
        server.signIn();
        store("appMenuModules", "h_Id", "10", "h_ParentId", "0", "s_Encode", "AppWorkTable", "s_FullName", "工作台");
        store("appMenuModules", "h_Id", "11", "h_ParentId", "10", "s_Encode", "app_hfgl", "s_FullName", "回访管理_App");
        store("reminds", "type", "birthDayRemindCount");
        store("reminds", "type", "birthDayRemindCount");
        store("reminds", "type", "rvinfoRemindCount");
        HmcMainActivity activity = Robolectric.buildActivity(HmcMainActivity.class).setup().get();
        activity.findViewById(R.id.msg).performClick();
        ListView list = null;
        for (int i = 0; i < 100 && (list == null || list.getAdapter().getCount() < 3); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            list = activity.findViewById(R.id.lv);
            Thread.sleep(50);
        }
        assertEquals(3, list.getAdapter().getCount()); // birthday, visit and the footer
        shadowOf(list).populateItems();
        assertEquals("生日提醒", ((TextView) list.getChildAt(0).findViewById(R.id.tv_type)).getText().toString());
        assertEquals("2", ((TextView) list.getChildAt(0).findViewById(R.id.tv_bubble)).getText().toString());
        assertEquals("回访提醒", ((TextView) list.getChildAt(1).findViewById(R.id.tv_type)).getText().toString());
        assertEquals("1", ((TextView) list.getChildAt(1).findViewById(R.id.tv_bubble)).getText().toString());
    }
}
