package com.drarotec.hmapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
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
import org.robolectric.RuntimeEnvironment;

import unnamed.DateUtils;

/** The cloud customer list (type 4) shows the server's customers and their total once the user holds app_khwh. */
@RunWith(RobolectricTestRunner.class)
public class CustomerListActivityTest {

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
    public void theCloudCustomersAreListed() throws Exception {
        server.signIn();
        store("appMenuModules", "h_Id", "11", "h_ParentId", "10", "s_Encode", "app_khwh", "s_FullName", "客户维护_App");
        store("customers", "ctm_name", "张三", "ctm_code", "C001", "ctm_crndate", "2026-01-02 09:00:00");
        store("customers", "ctm_name", "李四", "ctm_code", "C002", "ctm_crndate", "2026-01-03 09:00:00");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerListActivity.class).putExtra("type", 4);
        CustomerListActivity activity = Robolectric.buildActivity(CustomerListActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.lv);
        waitForCount(list, 2, true);
        assertEquals(2, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_total)).getText().toString());
        shadowOf(list).populateItems();
        assertEquals("张三", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void aSearchFromTheBoxFindsTheCustomerCreatedToday() throws Exception {
        server.signIn();
        store("appMenuModules", "h_Id", "11", "h_ParentId", "10", "s_Encode", "app_khwh", "s_FullName", "客户维护_App");
        store("customers", "ctm_name", "甲客户", "ctm_code", "C001", "ctm_crndate", DateUtils.today() + " 09:00:00");
        store("customers", "ctm_name", "乙客户", "ctm_code", "C002", "ctm_crndate", DateUtils.today() + " 10:00:00");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerListActivity.class).putExtra("type", 4);
        CustomerListActivity activity = Robolectric.buildActivity(CustomerListActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.lv);
        waitForCount(list, 2, true);
        EditText search = activity.findViewById(R.id.et);
        search.setText("乙客户");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForCount(list, 2, false);
        assertEquals(1, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
        shadowOf(list).populateItems();
        assertEquals("乙客户", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    private static void waitForCount(ListView list, int count, boolean reached) throws InterruptedException {
        for (int i = 0; i < 100 && (((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == count) != reached; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
