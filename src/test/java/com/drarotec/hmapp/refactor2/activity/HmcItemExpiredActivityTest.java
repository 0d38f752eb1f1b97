package com.drarotec.hmapp.refactor2.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The customers' expiring courses, narrowed by the search box. */
@RunWith(RobolectricTestRunner.class)
public class HmcItemExpiredActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private void course(String customer, String code, String item) {
        JsonObject row = new JsonObject();
        row.addProperty("type", "itemExpiredRemindCount");
        row.addProperty("h_OrganizeId", "001");
        row.addProperty("ctm_name", customer);
        row.addProperty("ctm_code", code);
        row.addProperty("ctp_zptcodeName", item);
        server.server.store.insert("reminds", row);
    }

    @Test
    public void searchListsOnlyTheCustomersCourses() throws Exception {
        course("张三", "C001", "光子嫩肤疗程");
        course("李四", "C002", "水光针疗程");
        server.signIn();
        Activity activity = Robolectric.buildActivity(HmcItemExpiredActivity.class).setup().get();
        HmcGoodExpiredActivityTest.rows(activity, 2);
        EditText search = activity.findViewById(R.id.et);
        search.setText("李四");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView list = HmcGoodExpiredActivityTest.rows(activity, 1);
        assertEquals(1, list.getCount() - list.getFooterViewsCount());
        assertEquals("水光针疗程", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }
}
