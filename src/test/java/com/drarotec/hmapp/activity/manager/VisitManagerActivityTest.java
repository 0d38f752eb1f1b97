package com.drarotec.hmapp.activity.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DateUtils;

/** The classic follow-up visit list (回访管理) shows today's visits of the user's branch. */
@RunWith(RobolectricTestRunner.class)
public class VisitManagerActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    private void row(String json) {
        server.server.store.insert("rvinfos", JsonParser.parseString(json).getAsJsonObject());
    }

    @Test
    public void todaysFollowUpVisitsAreListed() throws Exception {
        server.signIn();
        String today = DateUtils.today();
        row("{rvi_type:'电话回访',ear_id:'001',rvi_time:'" + today + " 10:00',rvi_code:'R1',rvi_title:'术后',zsbCustomer:{ctm_name:'张三',ctm_code:'C2',ctm_sex:'F',ctm_age:'30'}}");
        row("{rvi_type:'电话回访',ear_id:'001',rvi_time:'" + today + " 10:00',rvi_code:'R1',rvi_title:'术后',zsbCustomer:{ctm_name:'李四',ctm_code:'C2',ctm_sex:'F',ctm_age:'30'}}");
        row("{rvi_type:'电话回访',ear_id:'001',rvi_time:'2000-01-01 10:00',rvi_code:'R1',rvi_title:'术后',zsbCustomer:{ctm_name:'赵六',ctm_code:'C2',ctm_sex:'F',ctm_age:'30'}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VisitManagerActivity.class);
        VisitManagerActivity activity = Robolectric.buildActivity(VisitManagerActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && activity.adapter.getDataList().size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, activity.adapter.getDataList().size());
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_total)).getText().toString());
        shadowOf(activity.lv).populateItems();
        assertEquals("张三", ((TextView) activity.lv.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void aVisitSavedInTheEditorRefreshesTheListUnderOneHeader() throws Exception {
        server.signIn();
        String today = DateUtils.today();
        row("{ear_id:'001',rvi_time:'" + today + " 10:00',rvi_code:'R1',zsbCustomer:{ctm_name:'张三',ctm_code:'C1'}}");
        VisitManagerActivity activity = Robolectric.buildActivity(VisitManagerActivity.class).setup().get();
        for (int i = 0; i < 100 && activity.adapter.getDataList().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        int headers = activity.llInfo.getChildCount();
        row("{ear_id:'001',rvi_time:'" + today + " 11:00',rvi_code:'R2',zsbCustomer:{ctm_name:'李四',ctm_code:'C2'}}");
        activity.onActivityResult(102, 4, null);
        for (int i = 0; i < 100 && activity.adapter.getDataList().size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, activity.adapter.getDataList().size());
        assertEquals(headers, activity.llInfo.getChildCount());
    }

    @Test
    public void theVisitReminderListsTheUnvisitedAloneUnderItsHeader() throws Exception {
        server.signIn();
        String today = DateUtils.today();
        row("{ear_id:'001',rvi_time:'" + today + " 10:00',rvi_code:'R1',zsbCustomer:{ctm_name:'张三',ctm_code:'C1'}}");
        row("{ear_id:'001',rvi_time:'" + today + " 10:00',rvi_code:'R2',actualVisitor:'E1',zsbCustomer:{ctm_name:'李四',ctm_code:'C2'}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VisitManagerActivity.class).putExtra("fromMsg", "visitMessage");
        VisitManagerActivity activity = Robolectric.buildActivity(VisitManagerActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && activity.adapter.getDataList().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, activity.adapter.getDataList().size());
        assertEquals("回访人员|未回访|回访类型", activity.tvFirst.getText() + "|" + activity.tvSecond.getText() + "|" + activity.tvThird.getText());
    }
}
