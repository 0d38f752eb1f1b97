package com.drarotec.hmapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.os.Looper;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import unnamed.UserDbHelper;

/** The classic reassignment gives a visit the consultant picked from the branch's employees; or the one found by name search. */
@RunWith(RobolectricTestRunner.class)
public class ChangeConsultActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void theVisitGetsThePickedConsultant() throws Exception {
        JsonObject visit = JsonParser.parseString("{ctf_id:'CF1',ctf_empcode:'E1',ear_id:'001'}").getAsJsonObject();
        server.server.store.insert("callinfos", visit);
        server.server.store.insert("emps", JsonParser.parseString("{name:'新顾问',code:'E2',ear_id:'001'}").getAsJsonObject());
        server.server.store.insert("emps", JsonParser.parseString("{name:'别店顾问',code:'E9',ear_id:'002'}").getAsJsonObject());
        server.signIn();
        UserDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("UPDATE users SET azc = 'Y'"); // the user may save (login's azc_pstatus)
        ChangeConsultActivity activity = Robolectric.buildActivity(ChangeConsultActivity.class, new Intent()
                .putExtra("code", "E1").putExtra("name", "老顾问").putExtra("ctfId", "CF1")).setup().get();
        assertEquals("老顾问", ((TextView) activity.findViewById(R.id.tv_old_name)).getText().toString());

        activity.findViewById(R.id.tv_new_name).performClick();
        waitFor(() -> activity.newNameDialog != null && activity.newNameDialog.dialog.isShowing());
        activity.newNameDialog.dialog.findViewById(R.id.tv_select).performClick();
        assertEquals("新顾问", ((TextView) activity.findViewById(R.id.tv_new_name)).getText().toString());
        activity.findViewById(R.id.tv_right).performClick();
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("E2", visit.get("ctf_empcode").getAsString());
        assertEquals("顾问由<老顾问>改派给<新顾问>进行服务", visit.get("ctf_remark").getAsString());
    }

    @Test
    public void theVisitGetsTheConsultantFoundBySearch() throws Exception {
        JsonObject visit = JsonParser.parseString("{ctf_id:'CF1',ctf_empcode:'E1',ear_id:'001'}").getAsJsonObject();
        server.server.store.insert("callinfos", visit);
        server.server.store.insert("emps", JsonParser.parseString("{name:'王顾问',code:'E2',dpt_name:'咨询部',dpt_code:'D1',ear_id:'001'}").getAsJsonObject());
        server.server.store.insert("emps", JsonParser.parseString("{name:'李医生',code:'E3',dpt_name:'医生部',dpt_code:'D2',ear_id:'001'}").getAsJsonObject());
        server.signIn();
        UserDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("UPDATE users SET azc = 'Y'"); // the user may save (login's azc_pstatus)
        ChangeConsultActivity activity = Robolectric.buildActivity(ChangeConsultActivity.class, new Intent()
                .putExtra("code", "E1").putExtra("name", "老顾问").putExtra("ctfId", "CF1")).setup().get();
        activity.findViewById(R.id.iv_new).performClick();
        Intent search = shadowOf(activity).getNextStartedActivityForResult().intent;
        SearchActivity searching = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        ((EditText) searching.findViewById(R.id.et)).setText("顾问");
        ListView found = searching.findViewById(R.id.lv);
        waitFor(() -> searching.adapter.getDataList().size() > 0);
        assertEquals(1, searching.adapter.getDataList().size());
        found.performItemClick(null, 0, 0);
        shadowOf(activity).receiveResult(search, Activity.RESULT_OK, shadowOf(searching).getResultIntent());
        assertEquals("咨询部-王顾问", ((TextView) activity.findViewById(R.id.tv_new_name)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_right).performClick();
        waitFor(activity::isFinishing);
        assertEquals("E2", visit.get("ctf_empcode").getAsString());
    }
}
