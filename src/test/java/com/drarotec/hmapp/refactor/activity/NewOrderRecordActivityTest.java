package com.drarotec.hmapp.refactor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.drarotec.hmapp.refactor.bean.NewOrderRecordList;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The new edition's appointment record of a customer lists that customer's appointments; a row opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class NewOrderRecordActivityTest {

    @Rule
    public ServerRule server = new ServerRule("newHmc");

    private void appointment(String ctmId, String name, String day) {
        server.server.store.insert("ctmfuch", JsonParser.parseString("{ctmId:'" + ctmId + "',ctmName:'" + name + "',ctfDate:'" + day
                + "',ctfFuctime:'" + day + " 10:00',ctfStatus:'NEW',ctfStatusName:'未上门'}").getAsJsonObject());
    }

    @Test
    public void theCustomersAppointmentsAreListed() throws Exception {
        appointment("M1", "张三", "2024-05-01");
        appointment("M1", "张三", "2024-05-09");
        appointment("M2", "李四", "2024-05-01");
        server.signIn();
        NewOrderRecordActivity activity = Robolectric.buildActivity(NewOrderRecordActivity.class,
                new Intent().putExtra("ctmId", "M1").putExtra("ctmCode", "C1")).setup().get();
        for (int i = 0; i < 100 && activity.recordAdapter.getData().size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(2, activity.recordAdapter.getData().size());
        assertEquals("2024-05-09", ((NewOrderRecordList.Data.Rows) activity.recordAdapter.getData().get(0)).getCtfDate()); // latest first
        assertEquals("2", activity.tvCount.getText().toString());
    }

    @Test
    public void anAppointmentOpensItsDetail() throws Exception {
        server.server.store.insert("ctmfuch", JsonParser.parseString("{ctmId:'M1',ctfCode:'F100',ctfDate:'2024-05-01',"
                + "ctfFuctime:'2024-05-02 10:00',ctfStatusName:'完成',fucEmpName:'王医生',productInfos:[{zptName:'水光针'}]}").getAsJsonObject());
        server.signIn();
        NewOrderRecordActivity list = Robolectric.buildActivity(NewOrderRecordActivity.class,
                new Intent().putExtra("ctmId", "M1").putExtra("ctmCode", "C1")).setup().get();
        for (int i = 0; i < 100 && list.recordAdapter.getData().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        list.recordAdapter.getOnItemClickListener().onItemClick(list.recordAdapter, null, 0);
        NewOrderRecordDetailActivity detail = Robolectric.buildActivity(NewOrderRecordDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("F100", detail.tv_code.getText().toString());
        assertEquals("2024-05-02 10:00", detail.tv_time.getText().toString());
        assertEquals("王医生", detail.tv_emp.getText().toString());
        assertEquals(View.VISIBLE, detail.ll_project.getVisibility());
        View project = detail.ll_project.getChildAt(detail.ll_project.getChildCount() - 1);
        assertEquals("水光针", ((TextView) project.findViewById(com.drarotec.hmapp.R.id.tv_project)).getText().toString());
    }

    /** The second header sorts by the registration day. */
    @Test
    public void theSecondHeaderSortsByRegistration() throws Exception {
        server.server.store.insert("ctmfuch", JsonParser.parseString("{ctmId:'M1',ctfDate:'2024-05-01',ctfFuctime:'2024-05-15 10:00'}").getAsJsonObject());
        server.server.store.insert("ctmfuch", JsonParser.parseString("{ctmId:'M1',ctfDate:'2024-05-05',ctfFuctime:'2024-05-20 10:00'}").getAsJsonObject());
        server.server.store.insert("ctmfuch", JsonParser.parseString("{ctmId:'M1',ctfDate:'2024-05-09',ctfFuctime:'2024-05-10 10:00'}").getAsJsonObject());
        server.signIn();
        NewOrderRecordActivity activity = Robolectric.buildActivity(NewOrderRecordActivity.class,
                new Intent().putExtra("ctmId", "M1").putExtra("ctmCode", "C1")).setup().get();
        for (int i = 0; i < 100 && activity.recordAdapter.getData().size() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        activity.findViewById(com.drarotec.hmapp.R.id.ll_time2).performClick(); // ascending
        String first = null;
        for (int i = 0; i < 100 && !"2024-05-01".equals(first); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            first = ((NewOrderRecordList.Data.Rows) activity.recordAdapter.getData().get(0)).getCtfDate();
        }
        assertEquals("2024-05-01", first);
    }
}
