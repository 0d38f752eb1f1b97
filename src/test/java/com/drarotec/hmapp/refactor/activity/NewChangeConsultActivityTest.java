package com.drarotec.hmapp.refactor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.BaseInfoBean;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import unnamed.UserDbHelper;

/** Reassigning a consultation to another consultant picked from the list stores the new one. */
@RunWith(RobolectricTestRunner.class)
public class NewChangeConsultActivityTest {

    @Rule
    public ServerRule server = new ServerRule("newHmc");

    private void employee(String id, String name, String type) {
        JsonObject row = new JsonObject();
        row.addProperty("value", id);
        row.addProperty("text", name);
        row.addProperty("employeeType", type);
        server.server.store.insert("employees", row);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void theConsultationGetsThePickedConsultant() throws Exception {
        JsonObject record = new JsonObject();
        record.addProperty("ctf_key", "K1");
        record.addProperty("ctf_empcode_id", "E1");
        record.addProperty("ctf_empcode_name", "老顾问");
        server.server.store.insert("newCtmcallinfo", record);
        employee("E2", "新顾问", "ADV");
        employee("E3", "医生", "DOC");
        server.signIn();
        UserDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("UPDATE users SET azc = 'Y'"); // the user may save (login's azc_pstatus)
        BaseInfoBean info = new BaseInfoBean();
        info.primary_key = "K1";
        info.ctf_empcode_name = "老顾问";
        App.setBaseInfo(info);
        NewChangeConsultActivity activity = Robolectric.buildActivity(NewChangeConsultActivity.class).setup().get();
        assertEquals("老顾问", ((TextView) activity.findViewById(R.id.tv_old_name)).getText().toString());

        activity.findViewById(R.id.tv_new_name).performClick();
        waitFor(() -> activity.newNameDialog != null && activity.newNameDialog.dialog.isShowing());
        activity.newNameDialog.dialog.findViewById(R.id.tv_select).performClick();
        assertEquals("新顾问", ((TextView) activity.findViewById(R.id.tv_new_name)).getText().toString());
        activity.findViewById(R.id.tv_right).performClick();
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("新顾问", record.get("ctf_empcode_name").getAsString());
        assertEquals("E2", record.get("ctf_empcode_id").getAsString());
    }
}
