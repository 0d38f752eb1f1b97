package com.drarotec.hmapp.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.MainActivity;
import com.drarotec.hmapp.activity.ReportListActivity;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The classic report centre shows the server's report groups as tiles, and a list report's
 * tile opens the report list on its query path. The main screen holds this tab without a button,
 * so the test adds it to the main screen's frame itself.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportFragmentTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    @Test
    public void theReportGroupsAreShownAsTiles() throws Exception {
        server.signIn();
        server.server.store.insert("reportGroups", JsonParser.parseString("{ctp_manager:'咨询报表',list:["
                + "{ar_name:'顾客预约',ar_purl:'app_gkyy'},{ar_name:'年龄性别',ar_purl:'app_nlxb'}]}").getAsJsonObject());
        server.server.store.insert("reportGroups", JsonParser.parseString("{ctp_manager:'电网报表',list:["
                + "{ar_name:'电网明细',ar_purl:'app_dwmx'}]}").getAsJsonObject());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ReportFragment fragment = new ReportFragment();
        activity.getSupportFragmentManager().beginTransaction().add(R.id.main_frame_layout, fragment).commitNow();
        for (int i = 0; i < 100 && fragment.container.getChildCount() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, fragment.container.getChildCount());
        ViewGroup first = (ViewGroup) fragment.container.getChildAt(0);
        assertEquals("咨询报表", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        ViewGroup tiles = first.findViewById(R.id.flow);
        assertEquals(2, tiles.getChildCount());
        tiles.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("/hosp_interface/mvc/statement/queryCusAppointment", next.getStringExtra("url"));
    }
}
