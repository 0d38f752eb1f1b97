package com.drarotec.hmapp.refactor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.DateUtils;

/** The new call records (code app_thjl) list today's call-centre calls with their counts. */
@RunWith(RobolectricTestRunner.class)
public class NewPhoneRecordListActivityTest {

    @Rule
    public ServerRule server = new ServerRule("newHmc");

    private void call(String time, int callType, int state) {
        server.server.store.insert("trCalls", JsonParser.parseString("{callId:'" + time + "',createTime:'" + time
                + "',callType:" + callType + ",state:" + state + ",ctmName:'张三'}").getAsJsonObject());
    }

    @Test
    public void todaysCallsAreListedAndCounted() throws Exception {
        call(DateUtils.today() + " 09:00:00", 0, 1);
        call(DateUtils.today() + " 10:00:00", 1, 0);
        call("2000-01-01 10:00:00", 0, 1);
        server.signIn();
        NewPhoneRecordListActivity activity = Robolectric.buildActivity(NewPhoneRecordListActivity.class).setup().get();
        for (int i = 0; i < 100 && activity.adapter.getData().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(2, activity.adapter.getData().size());
        assertEquals("2", activity.totalText.getText().toString());
        assertEquals("1", activity.firstNumText.getText().toString());
        assertEquals("1", activity.secondNumText.getText().toString());
        assertEquals("1", activity.thirdNumText.getText().toString());
    }
}
