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

/** The goods low in stock, narrowed by the search box. */
@RunWith(RobolectricTestRunner.class)
public class HmcStockLessActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private void good(String name, String code) {
        JsonObject row = new JsonObject();
        row.addProperty("type", "stockLessRemindCount");
        row.addProperty("h_OrganizeId", "001");
        row.addProperty("zpt_name", name);
        row.addProperty("zpt_code", code);
        row.addProperty("sto_stnum", "2");
        server.server.store.insert("reminds", row);
    }

    @Test
    public void searchListsOnlyTheGoodsNamed() throws Exception {
        good("面膜", "G001");
        good("精华液", "G002");
        server.signIn();
        Activity activity = Robolectric.buildActivity(HmcStockLessActivity.class).setup().get();
        HmcGoodExpiredActivityTest.rows(activity, 2);
        EditText search = activity.findViewById(R.id.et);
        search.setText("精华");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView list = HmcGoodExpiredActivityTest.rows(activity, 1);
        assertEquals(1, list.getCount() - list.getFooterViewsCount());
        assertEquals("精华液", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }
}
