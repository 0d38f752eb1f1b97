package com.drarotec.hmapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import unnamed.DateUtils;

/** A name searched on the goal screen opens the goals of that employee alone. */
@RunWith(RobolectricTestRunner.class)
public class SearchSetTargetActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void aSearchedNameShowsThatEmployeesGoals() throws Exception {
        server.signIn();
        String month = DateUtils.today().substring(0, 7);
        for (String emp : new String[]{"empCode:'E1',empName:'王医生',minimumGoal:'6000'", "empCode:'E2',empName:'李顾问',minimumGoal:'3000'"}) {
            server.server.store.insert("healthTargets", JsonParser.parseString("{earId:'001',month:'" + month + "',score:'70',sprintGoal:'9000'," + emp + "}").getAsJsonObject());
        }
        HealthSetTargetActivity targets = Robolectric.buildActivity(HealthSetTargetActivity.class).setup().get();
        waitFor(() -> targets.adapter.getTargetBeans().size() == 2);
        EditText search = targets.findViewById(R.id.et_search);
        search.setText("李");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent intent = shadowOf(targets).getNextStartedActivity();
        SearchSetTargetActivity activity = Robolectric.buildActivity(SearchSetTargetActivity.class, intent).setup().get();
        waitFor(() -> activity.adapter.getTargetBeans().size() > 0);
        assertEquals(1, activity.adapter.getTargetBeans().size());
        assertEquals("李顾问", activity.adapter.getTargetBeans().get(0).empName);
        assertEquals("3000", activity.adapter.getTargetBeans().get(0).currentMinimumGoal);
    }

    @Test
    public void anotherNameSearchedHereShowsThatEmployee() throws Exception {
        server.signIn();
        String month = DateUtils.today().substring(0, 7);
        for (String emp : new String[]{"empCode:'E1',empName:'王医生'", "empCode:'E2',empName:'李顾问'"}) {
            server.server.store.insert("healthTargets", JsonParser.parseString("{earId:'001',month:'" + month + "',score:'70'," + emp + "}").getAsJsonObject());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchSetTargetActivity.class).putExtra("empCode", "李").putExtra("startDate", month);
        SearchSetTargetActivity activity = Robolectric.buildActivity(SearchSetTargetActivity.class, intent).setup().get();
        waitFor(() -> activity.adapter.getTargetBeans().size() > 0);
        EditText search = activity.findViewById(R.id.et_search);
        search.setText("王");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> !activity.adapter.getTargetBeans().isEmpty() && "王医生".equals(activity.adapter.getTargetBeans().get(0).empName));
        assertEquals("王医生", activity.adapter.getTargetBeans().get(0).empName);
    }
}
