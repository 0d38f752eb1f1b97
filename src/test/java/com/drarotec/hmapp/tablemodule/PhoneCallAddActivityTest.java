package com.drarotec.hmapp.tablemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.SelectKfPeopleActivity;
import com.drarotec.hmapp.activity.manager.PhoneFormActivity;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.ClickGuard;

/**
 * The classic phone consult form is built from the server's form; a consult recorded on it,
 * with its remark, is stored with its new customer and listed among today's phone consults; a user
 * whose authorization code may only view gets the consult refused and stays on the form.
 * The developer picked from the employees comes back to the form.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneCallAddActivityTest {

    private static final String VIEW_ONLY = "当前登录的授权码只拥有查看权限";

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    private void field(String name, String label) {
        server.server.store.insert("icallFields", JsonParser.parseString("{parName:'" + name + "',parCNNam:'" + label
                + "',parType:'1',parShow:'1',parFill:'1'}").getAsJsonObject());
    }

    private PhoneCallAddActivity fillIn() throws Exception {
        field("ctm_name", "姓名");
        field("ctm_mobile", "手机");
        field("ctf_remark", "备注");
        assertTrue(server.logIn());
        PhoneCallAddActivity activity = Robolectric.buildActivity(PhoneCallAddActivity.class).setup().get();
        for (int i = 0; i < 100 && activity.getRemarkEditText() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, activity.container.getChildCount());
        ((TextView) activity.findItemValueView("ctm_name")).setText("张三");
        ((TextView) activity.findItemValueView("ctm_mobile")).setText("13912345678");
        activity.getRemarkEditText().setText("想做双眼皮");
        ClickGuard.lastClickTime = 0; // the form drops a second tap within 500 ms
        activity.findViewById(R.id.tv_next).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take clicks again
        for (int i = 0; i < 100 && !activity.isFinishing() && !VIEW_ONLY.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void aConsultIsRecordedAndListed() throws Exception {
        assertTrue(fillIn().isFinishing());
        JsonObject consult = server.server.store.all("icalls").get(0);
        assertEquals("想做双眼皮", consult.get("ctf_remark").getAsString());
        assertEquals("13912345678", server.server.store.all("zsbCustomers").get(0).get("ctm_mobile").getAsString());
        PhoneFormActivity list = Robolectric.buildActivity(PhoneFormActivity.class, new Intent().putExtra("enterCode", "app_dwgl")).setup().get();
        for (int i = 0; i < 100 && list.adapter.getDataList().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ListView rows = list.findViewById(R.id.lv);
        shadowOf(rows).populateItems();
        assertEquals("张三", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void aViewOnlyLoginCannotRecordAConsult() throws Exception {
        server.server.store.user(ServerRule.ACCOUNT).addProperty("azc_pstatus", "N");
        PhoneCallAddActivity activity = fillIn();
        assertEquals(VIEW_ONLY, ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertTrue(server.server.store.all("icalls").isEmpty());
    }

    @Test
    public void aPickedDeveloperComesBackToTheForm() throws Exception {
        server.signIn();
        server.server.store.insert("icallFields", JsonParser.parseString("{parName:'ctf_empcode2',parCNNam:'开发人',parType:'5',parShow:'1',"
                + "parUrl:'zsbEmployee/queryAllEmployees'}").getAsJsonObject());
        server.server.store.insert("emps", JsonParser.parseString("{name:'王医生',code:'E1',ear_id:'001'}").getAsJsonObject());
        server.server.store.insert("emps", JsonParser.parseString("{name:'李顾问',code:'E2',ear_id:'001'}").getAsJsonObject());
        PhoneCallAddActivity form = Robolectric.buildActivity(PhoneCallAddActivity.class).setup().get();
        TextView developer = null;
        for (int i = 0; i < 100 && developer == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            developer = (TextView) form.findItemValueView("ctf_empcode2");
        }
        developer.performClick();
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        SelectKfPeopleActivity picker = Robolectric.buildActivity(SelectKfPeopleActivity.class, pick).setup().get();
        ListView list = picker.findViewById(R.id.lv);
        for (int i = 0; i < 100 && list.getAdapter().getCount() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(list).populateItems();
        list.getChildAt(1).performClick();
        picker.findViewById(R.id.tv_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take clicks again
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("李顾问", developer.getText().toString());
    }
}
