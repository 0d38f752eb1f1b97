package com.drarotec.hmapp.refactor2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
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

/** The goods expiry reminders of the clinic, narrowed by the search box. */
@RunWith(RobolectricTestRunner.class)
public class HmcGoodExpiredActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private void good(String name, String code) {
        JsonObject row = new JsonObject();
        row.addProperty("type", "goodExpiredRemindCount");
        row.addProperty("h_OrganizeId", "001");
        row.addProperty("zpt_name", name);
        row.addProperty("zpt_code", code);
        server.server.store.insert("reminds", row);
    }

    @Test
    public void searchListsOnlyTheGoodsNamed() throws Exception {
        good("玻尿酸", "G001");
        good("肉毒素", "G002");
        server.signIn();
        Activity activity = Robolectric.buildActivity(HmcGoodExpiredActivity.class).setup().get();
        rows(activity, 2);
        EditText search = activity.findViewById(R.id.et);
        search.setText("肉毒");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView list = rows(activity, 1);
        assertEquals(1, list.getCount() - list.getFooterViewsCount());
        assertEquals("肉毒素", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    /** The list once it holds the given number of rows (the footer not counted), laid out. */
    static ListView rows(Activity activity, int count) throws Exception {
        ListView list = activity.findViewById(R.id.lv);
        for (int i = 0; i < 100 && list.getCount() - list.getFooterViewsCount() != count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(list).populateItems();
        return list;
    }
}
