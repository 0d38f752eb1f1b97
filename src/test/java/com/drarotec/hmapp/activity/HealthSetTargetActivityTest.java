package com.drarotec.hmapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.YearMonth;
import java.util.function.BooleanSupplier;

import unnamed.DateUtils;

/** The month's goals of the branch's employees show beside last month's, and a changed goal is saved. */
@RunWith(RobolectricTestRunner.class)
public class HealthSetTargetActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private JsonObject target(String month, String minimum, String sprint) {
        return server.server.store.insert("healthTargets", JsonParser.parseString("{earId:'001',month:'" + month
                + "',empCode:'E1',empName:'王医生',empSex:'M',score:'76',minimumGoal:'" + minimum + "',sprintGoal:'" + sprint + "'}").getAsJsonObject());
    }

    @Test
    public void aChangedGoalIsSaved() throws Exception {
        server.signIn();
        String month = DateUtils.today().substring(0, 7);
        JsonObject target = target(month, "6000", "8000");
        target(YearMonth.parse(month).minusMonths(1).toString(), "5000", "7000");
        NewHealthMainActivity health = Robolectric.buildActivity(NewHealthMainActivity.class).setup().get();
        health.findViewById(R.id.tv_set_target).performClick();
        Intent intent = shadowOf(health).getNextStartedActivity();
        HealthSetTargetActivity activity = Robolectric.buildActivity(HealthSetTargetActivity.class, intent).setup().get();
        waitFor(() -> activity.adapter.getTargetBeans().size() == 1);
        assertEquals("6000.00", activity.minimumGoalText.getText().toString());
        assertEquals("5000", activity.adapter.getTargetBeans().get(0).preMinimumGoal);

        ListView lv = activity.findViewById(R.id.lv);
        View row = lv.getAdapter().getView(1, null, lv);
        ((EditText) row.findViewById(R.id.et_guaranteed_target)).setText("9000");
        activity.findViewById(R.id.tv_next).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_sure).performClick();
        waitFor(() -> "9000".equals(target.get("minimumGoal").getAsString()));
        assertEquals("9000", target.get("minimumGoal").getAsString());
        assertEquals("8000", target.get("sprintGoal").getAsString());
        assertEquals(1, server.server.store.all("healthTargetLogs").size());
    }
}
