package com.drarotec.hmapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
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

import unnamed.DateUtils;

/** The call records open on today's recorded calls, with their counts in the header and each call's number; the search by number finds one. */
@RunWith(RobolectricTestRunner.class)
public class PhoneRecordActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    private void call(String mobile, String time, int type, String filename) {
        server.server.store.insert("callRecords", JsonParser.parseString("{mobile:'" + mobile + "',createTime:'" + time
                + "',callType:" + type + (filename == null ? "" : ",filename:'" + filename + "'") + "}").getAsJsonObject());
    }

    @Test
    public void todaysRecordedCallsAreListed() throws Exception {
        server.signIn();
        call("13900000001", DateUtils.today() + " 00:00:01", 3, "rec1.wav");
        call("13900000002", DateUtils.today() + " 00:00:02", -1, null);
        call("13900000003", "2000-01-01 10:00:00", 2, "rec3.wav");
        call("13900000004", DateUtils.today() + " 00:00:03", 2, "rec4.wav");
        PhoneRecordActivity activity = Robolectric.buildActivity(PhoneRecordActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv);
        TextView total = activity.findViewById(R.id.tv_total);
        for (int i = 0; i < 100 && total.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("2", total.getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_first_num)).getText().toString());
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        assertEquals(2, adapter.getWrappedAdapter().getCount());
        shadowOf(list).populateItems();
        assertEquals("139****0004", ((TextView) list.getChildAt(1).findViewById(R.id.tv_call_name)).getText().toString());
        assertEquals("呼出", ((TextView) list.getChildAt(2).findViewById(R.id.tv_state)).getText().toString());
        assertEquals("139****0001", ((TextView) list.getChildAt(2).findViewById(R.id.tv_call_name)).getText().toString());

        EditText search = activity.findViewById(R.id.et);
        search.setText("13900000001");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        for (int i = 0; i < 100 && !"1".equals(total.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, adapter.getWrappedAdapter().getCount());
        shadowOf(list).populateItems();
        assertEquals("139****0001", ((TextView) list.getChildAt(1).findViewById(R.id.tv_call_name)).getText().toString());
    }
}
