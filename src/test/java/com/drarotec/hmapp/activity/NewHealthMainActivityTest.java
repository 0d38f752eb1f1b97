package com.drarotec.hmapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import unnamed.DateUtils;

/**
 * The health screen opened from the transaction health score sums the month's deals and
 * scores the employees; a search keeps the employee asked for.
 */
@RunWith(RobolectricTestRunner.class)
public class NewHealthMainActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void aSearchKeepsTheEmployeeAskedFor() throws Exception {
        server.signIn();
        String today = DateUtils.today();
        for (String row : new String[]{"empCode:'E1',empName:'王医生',amount:1000,paid:800,visit:1",
                "empCode:'E2',empName:'李顾问',amount:500,paid:500,visit:1", "empCode:'E1',empName:'王医生',amount:300,paid:300,visit:2"}) {
            server.server.store.insert("healthDeals", JsonParser.parseString("{date:'" + today + "',earId:'001'," + row + "}").getAsJsonObject());
        }
        TransactionHealthScoreActivity score = Robolectric.buildActivity(TransactionHealthScoreActivity.class).setup().get();
        score.findViewById(R.id.tv_text).performClick();
        Intent intent = shadowOf(score).getNextStartedActivity();
        NewHealthMainActivity activity = Robolectric.buildActivity(NewHealthMainActivity.class, intent).setup().get();
        waitFor(() -> activity.tvMonthDealMoney.getText().length() > 0);
        assertEquals("1800.00", activity.tvMonthDealMoney.getText().toString());
        assertEquals(2, activity.scoreAdapter.getData().size());

        activity.editText.setText("王");
        activity.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> activity.scoreAdapter.getData().size() == 1);
        assertEquals("E1", activity.scoreAdapter.getData().get(0).empCode);
        assertEquals("1300.00", activity.scoreAdapter.getData().get(0).holeMoney);
    }
}
