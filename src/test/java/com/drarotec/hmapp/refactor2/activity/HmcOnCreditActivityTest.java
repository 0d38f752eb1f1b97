package com.drarotec.hmapp.refactor2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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

/** The credit reminders list the on-account bills, and a search narrows them to the customer typed. */
@RunWith(RobolectricTestRunner.class)
public class HmcOnCreditActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private void bill(String customer, String item) {
        JsonObject row = new JsonObject();
        row.addProperty("type", "onCreditRemindCount");
        row.addProperty("ctm_name", customer);
        row.addProperty("ctp_zptcodeName", item);
        server.server.store.insert("reminds", row);
    }

    /** The list once it holds the given number of rows (the footer not counted), laid out. */
    private static ListView rows(HmcOnCreditActivity activity, int count) throws Exception {
        ListView list = activity.findViewById(R.id.lv);
        for (int i = 0; i < 100 && list.getCount() - list.getFooterViewsCount() != count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(count, list.getCount() - list.getFooterViewsCount());
        shadowOf(list).populateItems();
        return list;
    }

    @Test
    public void aSearchListsTheTypedCustomersBills() throws Exception {
        bill("李四", "水光针");
        bill("王五", "热玛吉");
        server.signIn();
        HmcOnCreditActivity activity = Robolectric.buildActivity(HmcOnCreditActivity.class).setup().get();
        rows(activity, 2);
        EditText search = activity.findViewById(R.id.et);
        search.setText("王五");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView list = rows(activity, 1);
        assertEquals("热玛吉", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }
}
