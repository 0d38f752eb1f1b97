package com.drarotec.hmapp.refactor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 22: the new customer detail's consult record lists that customer's consultations. */
@RunWith(RobolectricTestRunner.class)
public class NewZiXunRecordActivityTest {

    @Rule
    public ServerRule server = new ServerRule("newHmc");

    private void consult(String ctmId, String id) {
        server.server.store.insert("newCtmcallinfo", JsonParser.parseString("{ctmId:'" + ctmId + "',ctfId:'" + id
                + "',ctfTime:'2024-05-01 09:30',ctfState:'SUC',ctfStateName:'成交'}").getAsJsonObject());
    }

    @Test
    public void theCustomersConsultationsAreListed() throws Exception {
        consult("M1", "CF1");
        consult("M1", "CF2");
        consult("M2", "CF3");
        server.signIn();
        NewZiXunRecordActivity activity = Robolectric.buildActivity(NewZiXunRecordActivity.class,
                new Intent().putExtra("ctmId", "M1")).setup().get();
        for (int i = 0; i < 100 && activity.adapter.getData().size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(2, activity.adapter.getData().size());
        assertEquals("2", activity.tvCount.getText().toString());
    }
}
