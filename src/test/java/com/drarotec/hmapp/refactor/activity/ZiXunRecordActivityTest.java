package com.drarotec.hmapp.refactor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.ConsultDesignDetailActivity;
import com.drarotec.hmapp.activity.PhoneConsultDetailActivity;

import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;

import android.app.Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The classic profile's consult record lists that customer's consult visits; a row opens the on-site or phone consult's detail. */
@RunWith(RobolectricTestRunner.class)
public class ZiXunRecordActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    private void visit(String ctmId, String id) {
        server.server.store.insert("callinfos", JsonParser.parseString("{ctf_id:'" + id + "',ctf_time:'2024-05-01 09:30',ctf_state:'SUC',"
                + "remark:'面诊',zsbCustomer:{ctm_id:'" + ctmId + "',ctm_name:'张三'}}").getAsJsonObject());
    }

    @Test
    public void theCustomersConsultVisitsAreListed() throws Exception {
        visit("M1", "CF1");
        visit("M1", "CF2");
        visit("M2", "CF3");
        server.signIn();
        ZiXunRecordActivity activity = Robolectric.buildActivity(ZiXunRecordActivity.class,
                new Intent().putExtra("ctmId", "M1")).setup().get();
        for (int i = 0; i < 100 && activity.adapter.getData().size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(2, activity.adapter.getData().size());
        assertEquals("CF2", activity.recordBean.getData().getRows().get(1).getCtfId());
        assertEquals("2", activity.tvCount.getText().toString());
    }

    private String openedDetail(ZiXunRecordActivity list, int row, Class<? extends Activity> screen, int field) throws Exception {
        list.adapter.getOnItemClickListener().onItemClick(list.adapter, null, row);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(screen, opened).setup().get();
        TextView text = detail.findViewById(field);
        for (int i = 0; i < 100 && !text.getText().toString().startsWith("CF"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return text.getText().toString();
    }

    @Test
    public void aVisitOpensItsOnSiteOrPhoneDetail() throws Exception {
        server.server.store.insert("callinfos", JsonParser.parseString("{ctf_id:'CF1',call_type:'XC',ctf_state_name:'成交',emp2_name:'王顾问',"
                + "zsbCustomer:{ctm_id:'M1'}}").getAsJsonObject());
        server.server.store.insert("callinfos", JsonParser.parseString("{ctf_id:'CF2',call_type:'DW',ctf_state_name:'未成交',"
                + "zsbCustomer:{ctm_id:'M1'}}").getAsJsonObject());
        server.signIn();
        ZiXunRecordActivity list = Robolectric.buildActivity(ZiXunRecordActivity.class,
                new Intent().putExtra("ctmId", "M1")).setup().get();
        for (int i = 0; i < 100 && list.adapter.getData().size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("CF1", openedDetail(list, 0, ConsultDesignDetailActivity.class, R.id.tv_id));
        assertEquals("CF2", openedDetail(list, 1, PhoneConsultDetailActivity.class, R.id.tv_id));
    }
}
