package com.drarotec.hmapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

import java.util.function.BooleanSupplier;

import unnamed.DateUtils;

/** The goal screen's log lists who set whose goals this month. */
@RunWith(RobolectricTestRunner.class)
public class OperateLogActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void theMonthsGoalChangesAreListed() throws Exception {
        server.signIn();
        String today = DateUtils.today();
        server.server.store.insert("healthTargetLogs", JsonParser.parseString("{earId:'001',month:'" + today.substring(0, 7)
                + "',type:1,empName:'王医生',superiorName:'张院长',createTime:'" + today.substring(5) + "',minimumGoal:'9000',sprintGoal:'12000'}").getAsJsonObject());
        server.server.store.insert("healthTargetLogs", JsonParser.parseString("{earId:'001',month:'2000-01',type:1,empName:'李顾问',"
                + "superiorName:'张院长',createTime:'01-05',minimumGoal:'1',sprintGoal:'2'}").getAsJsonObject());
        HealthSetTargetActivity targets = Robolectric.buildActivity(HealthSetTargetActivity.class).setup().get();
        targets.findViewById(R.id.iv_right).performClick();
        Intent intent = shadowOf(targets).getNextStartedActivity();
        OperateLogActivity activity = Robolectric.buildActivity(OperateLogActivity.class, intent).setup().get();
        waitFor(() -> activity.adapter.getItems().size() > 0);
        assertEquals(1, activity.adapter.getItems().size());
        ListView lv = activity.findViewById(R.id.lv);
        TextView content = lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_content);
        assertEquals(today.substring(5) + " 由张院长保存", content.getText().toString());
    }
}
