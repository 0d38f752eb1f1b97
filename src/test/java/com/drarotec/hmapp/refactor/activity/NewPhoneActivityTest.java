package com.drarotec.hmapp.refactor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.NewPhoneListBean;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import unnamed.DateUtils;

/** The new phone consult list shows today's consults (not bookings) and narrows to a searched name. */
@RunWith(RobolectricTestRunner.class)
public class NewPhoneActivityTest {

    @Rule
    public ServerRule server = new ServerRule("newHmc");

    private void consult(String name, String day, boolean booking) {
        JsonObject row = new JsonObject();
        row.addProperty("ctm_name", name);
        row.addProperty("ctf_time", day + " 10:00");
        row.addProperty("reservationSign", booking);
        server.server.store.insert("ctmicall", row);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void todaysConsultsAreListedAndSearched() throws Exception {
        consult("张三", DateUtils.today(), false);
        consult("李四", DateUtils.today(), false);
        consult("王五", "2000-01-01", false);
        consult("赵六", DateUtils.today(), true);
        server.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewPhoneActivity.class).putExtra("enterCode", "app_dwgl");
        NewPhoneActivity activity = Robolectric.buildActivity(NewPhoneActivity.class, intent).setup().get();
        waitFor(() -> activity.adapter.getDataList().size() == 2);
        assertEquals(2, activity.adapter.getDataList().size());
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_total)).getText().toString());

        EditText search = activity.findViewById(R.id.et);
        search.setText("李四");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> activity.adapter.getDataList().size() == 1);
        assertEquals(1, activity.adapter.getDataList().size());
        assertEquals("李四", ((NewPhoneListBean.DataBean.RowsBean) activity.adapter.getDataList().get(0)).ctm_name);
    }
}
