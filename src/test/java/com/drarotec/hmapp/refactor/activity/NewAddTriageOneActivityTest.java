package com.drarotec.hmapp.refactor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.DateUtils;
import unnamed.UserDbHelper;

/** Job 12: a new arrival typed on page one and completed on page two is saved as today's triage record. */
@RunWith(RobolectricTestRunner.class)
public class NewAddTriageOneActivityTest {

    @Rule
    public ServerRule server = new ServerRule("newHmc");

    private void field(String name, boolean secondPage) {
        JsonObject row = new JsonObject();
        row.addProperty("name", name);
        row.addProperty("title", name);
        row.addProperty("type", "1");
        row.addProperty("secondPage", secondPage);
        server.server.store.insert("appForm:ctmcallinfo", row);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void anArrivalIsSavedAcrossBothPages() throws Exception {
        field("ctm_name", false);
        field("ctm_mobile", false);
        field("ctf_remark", true);
        server.signIn();
        UserDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("UPDATE users SET azc = 'Y'"); // the user may save (login's azc_pstatus)
        NewAddTriageOneActivity first = Robolectric.buildActivity(NewAddTriageOneActivity.class).setup().get();
        waitFor(() -> first.findValueView("ctm_mobile") != null);
        ((EditText) first.findValueView("ctm_name")).setText("张三");
        ((EditText) first.findValueView("ctm_mobile")).setText("13912345678");
        first.findViewById(R.id.tv_next).performClick();
        Intent next = shadowOf(first).getNextStartedActivity();
        assertNotNull(next);

        NewAddTriageTwoActivity second = Robolectric.buildActivity(NewAddTriageTwoActivity.class, next).setup().get();
        waitFor(() -> second.findValueView("ctf_remark") != null);
        ((EditText) second.findValueView("ctf_remark")).setText("初诊 双眼皮");
        second.findViewById(R.id.tv_save).performClick();
        waitFor(second::isFinishing);
        assertTrue(second.isFinishing());
        List<JsonObject> saved = server.server.store.all("newCtmcallinfo");
        assertEquals(1, saved.size());
        assertEquals("张三", saved.get(0).get("ctm_name").getAsString());
        assertEquals("13912345678", saved.get(0).get("ctm_mobile").getAsString());
        assertEquals("初诊 双眼皮", saved.get(0).get("ctf_remark").getAsString());
        assertTrue(saved.get(0).get("ctf_date").getAsString().startsWith(DateUtils.today()));
    }
}
