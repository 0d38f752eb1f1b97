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
import org.robolectric.RuntimeEnvironment;

import unnamed.DateUtils;

/** Menu app_zxks: the consult summary sums this month's consults per consultant under a total row. */
@RunWith(RobolectricTestRunner.class)
public class NewZiXunTotalActivityTest {

    @Rule
    public ServerRule server = new ServerRule("newHmc");

    @Test
    public void theMonthsConsultsAreSummedPerConsultant() throws Exception {
        String today = DateUtils.today();
        add("{CTF_DATE:'" + today + " 10:00:00',CTF_EMPCODE:'E1',CTF_CFDPT:'皮肤科',CTF_PTYPE:'水光针',CTF_STATE:'成交',CPY_ACCOUNT:1200,CPY_RECEIVE:1000}");
        add("{CTF_DATE:'" + today + " 11:00:00',CTF_EMPCODE:'E1',CTF_CFDPT:'皮肤科',CTF_PTYPE:'水光针',CTF_STATE:'未成交',CPY_ACCOUNT:0,CPY_RECEIVE:0}");
        add("{CTF_DATE:'" + today + " 12:00:00',CTF_EMPCODE:'E2',CTF_CFDPT:'整形科',CTF_PTYPE:'隆鼻',CTF_STATE:'成交',CPY_ACCOUNT:9000,CPY_RECEIVE:3000}");
        add("{CTF_DATE:'2000-01-01 09:00:00',CTF_EMPCODE:'E2',CTF_CFDPT:'整形科',CTF_PTYPE:'隆鼻',CTF_STATE:'成交',CPY_ACCOUNT:500,CPY_RECEIVE:500}");
        server.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewZiXunTotalActivity.class).putExtra("chartType", 1);
        NewZiXunTotalActivity activity = Robolectric.buildActivity(NewZiXunTotalActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && activity.leftAdapter.getCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(3, activity.leftAdapter.getCount());
        assertEquals("合计", activity.leftAdapter.getItem(0).getCTF_EMPCODE());
        assertEquals("3", activity.leftAdapter.getItem(0).getCTF_TOLNUM());
        assertEquals("4000", activity.leftAdapter.getItem(0).getCTF_RECEIVE());
        assertEquals("E1", activity.leftAdapter.getItem(1).getCTF_EMPCODE());
        assertEquals("1", activity.leftAdapter.getItem(1).getCTF_ZXFALNUM());
        assertEquals("9000", activity.leftAdapter.getItem(2).getCTF_ZXRECEIVE());
    }

    private void add(String row) {
        server.server.store.insert("consultEntries", JsonParser.parseString(row).getAsJsonObject());
    }
}
