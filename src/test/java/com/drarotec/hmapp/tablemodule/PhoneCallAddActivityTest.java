package com.drarotec.hmapp.tablemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.SelectKfPeopleActivity;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 17: the classic phone consult form is built from the server's form; a login whose
 * authorization code may only view (what the stand-in, which grants no authorization, leaves)
 * gets the consult refused and stays on the form. Job 33: the developer picked from the employees
 * comes back to the form.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneCallAddActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    private void field(String name, String label) {
        server.server.store.insert("icallFields", JsonParser.parseString("{parName:'" + name + "',parCNNam:'" + label
                + "',parType:'1',parShow:'1',parFill:'1'}").getAsJsonObject());
    }

    @Test
    public void aViewOnlyLoginCannotRecordAConsult() throws Exception {
        server.signIn();
        field("ctm_name", "姓名");
        field("ctm_mobile", "手机");
        PhoneCallAddActivity activity = Robolectric.buildActivity(PhoneCallAddActivity.class).setup().get();
        for (int i = 0; i < 100 && activity.findItemValueView("ctm_mobile") == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, activity.container.getChildCount());
        ((TextView) activity.findItemValueView("ctm_name")).setText("张三");
        ((TextView) activity.findItemValueView("ctm_mobile")).setText("13912345678");
        activity.findViewById(R.id.tv_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("当前登录的授权码只拥有查看权限", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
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
