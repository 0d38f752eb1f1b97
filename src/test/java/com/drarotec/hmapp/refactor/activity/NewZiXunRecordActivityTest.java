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

/** The new customer detail's consult record lists that customer's consultations; a row opens its detail. */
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

    private NewZiXunRecordActivity listOf(String ctmId) throws Exception {
        server.signIn();
        NewZiXunRecordActivity activity = Robolectric.buildActivity(NewZiXunRecordActivity.class,
                new Intent().putExtra("ctmId", ctmId)).setup().get();
        for (int i = 0; i < 100 && activity.adapter.getData().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        activity.adapter.getOnItemClickListener().onItemClick(activity.adapter, null, 0);
        return activity;
    }

    @Test
    public void anOnSiteConsultOpensItsDetail() throws Exception {
        server.server.store.insert("newCtmcallinfo", JsonParser.parseString("{ctmId:'M1',ctfId:'CF1',callType:'XC',"
                + "ctfStateName:'成交',ctfTypeName:'光电',emp2Name:'王顾问',ctfCfdpt:'皮肤科'}").getAsJsonObject());
        NewXcConsultDetailActivity detail = Robolectric.buildActivity(NewXcConsultDetailActivity.class,
                shadowOf(listOf("M1")).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 100 && !"CF1".contentEquals(detail.tv_id.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("CF1", detail.tv_id.getText().toString());
        assertEquals("顾问 王顾问", detail.tv_order_time.getText().toString());
        assertEquals("皮肤科", detail.tv_room.getText().toString());
    }

    @Test
    public void aPhoneConsultOpensItsDetail() throws Exception {
        server.server.store.insert("newCtmcallinfo", JsonParser.parseString("{ctmId:'M1',ctfId:'CF2',callType:'DW',"
                + "ctfTime:'2024-05-01 09:30',ctfStateName:'未上门',ctfTel:'13800000000',emp1Name:'李客服'}").getAsJsonObject());
        NewPhoneConsultDetailActivity detail = Robolectric.buildActivity(NewPhoneConsultDetailActivity.class,
                shadowOf(listOf("M1")).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 100 && !"CF2".contentEquals(detail.tv_id.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("CF2", detail.tv_id.getText().toString());
        assertEquals("13800000000", detail.tv_order_tel.getText().toString());
        assertEquals("2024-05-01 09:30", detail.tv_time.getText().toString());
    }
}
