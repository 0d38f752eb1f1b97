package com.drarotec.hmapp.refactor.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.MainActivity;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.UserDbHelper;

/** Job 8: the new edition's triage home inside the main screen shows the clinic's head counts. */
@RunWith(RobolectricTestRunner.class)
public class NewHomeBaseFragmentTest {

    @Rule
    public ServerRule server = new ServerRule("newHmc");

    private void head(String organizeId, int consults, int first) {
        JsonObject row = new JsonObject();
        row.addProperty("organizeId", organizeId);
        row.addProperty("pageCode", "app_fzhm");
        row.addProperty("consultNum", consults);
        row.addProperty("fstNum", first);
        server.server.store.insert("topPageData", row);
    }

    @Test
    public void theTriageHomeShowsTheClinicsCounts() throws Exception {
        head("002", 99, 99);
        head("001", 7, 3);
        server.signIn();
        UserDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("UPDATE users SET menuhome = 'app_fzhm'");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView total = null;
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            total = activity.findViewById(R.id.tv_cur_total);
            if (total != null && "7".contentEquals(total.getText())) {
                break;
            }
            Thread.sleep(50);
        }
        assertEquals("7", total.getText().toString());
        assertEquals("3", ((TextView) activity.findViewById(R.id.tv_number_first)).getText().toString());
    }
}
