package com.drarotec.hmapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 46: the classic approval list shows the chart-mode items, and the list tab switches to the list-mode items. */
@RunWith(RobolectricTestRunner.class)
public class AuditingActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    private void audit(String mode, String name, String status) {
        server.server.store.insert("audits", JsonParser.parseString("{type:'" + mode + "',name:'" + name + "',bvw_status:'" + status
                + "',bvw_code:'B" + name.length() + "'}").getAsJsonObject());
    }

    private void waitFor(AuditingActivity activity, int count) throws InterruptedException {
        for (int i = 0; i < 100 && activity.adapter.getData().size() != count; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void eachModeListsItsItems() throws Exception {
        server.signIn();
        audit("1", "张三", "1");
        audit("1", "李四", "2");
        audit("2", "王五", "1");
        AuditingActivity activity = Robolectric.buildActivity(AuditingActivity.class).setup().get();
        waitFor(activity, 2);
        assertEquals(2, activity.adapter.getData().size());
        ListView lv = activity.findViewById(R.id.lv);
        shadowOf(lv).populateItems();
        assertEquals("张三", ((TextView) lv.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("待审核", ((TextView) lv.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
        activity.findViewById(R.id.tv_list).performClick();
        waitFor(activity, 1);
        assertEquals(1, activity.adapter.getData().size());
        assertEquals("王五", activity.adapter.getData().get(0).name);
    }
}
