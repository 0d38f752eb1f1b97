package com.drarotec.hmapp.refactor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.function.BooleanSupplier;

/** A form's search field (the arrival's consultant) takes the employee found and picked in NewSearchActivity. */
@RunWith(RobolectricTestRunner.class)
public class NewSearchActivityTest {

    @Rule
    public ServerRule server = new ServerRule("newHmc");

    private JsonObject field(String name, String type) {
        JsonObject row = new JsonObject();
        row.addProperty("name", name);
        row.addProperty("title", name);
        row.addProperty("type", type);
        return server.server.store.insert("appForm:ctmcallinfo", row);
    }

    private void employee(String id, String name) {
        JsonObject row = new JsonObject();
        row.addProperty("value", id);
        row.addProperty("text", name);
        row.addProperty("organizeName", "本机诊所");
        row.addProperty("dptName", "美容部");
        server.server.store.insert("employees", row);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void theFoundEmployeeFillsTheField() throws Exception {
        field("ctm_name", "1");
        field("ctm_empcode1_select", "5").addProperty("fuzzySearchUrl", "api/Employee/GetAppEmployeeQueryList");
        field("ctf_remark", "1").addProperty("secondPage", "true");
        employee("E1", "王顾问");
        employee("E2", "李顾问");
        server.signIn();
        NewAddTriageOneActivity form = Robolectric.buildActivity(NewAddTriageOneActivity.class).setup().get();
        waitFor(() -> form.findValueView("ctm_empcode1_select") != null);
        TextView consultant = (TextView) form.findValueView("ctm_empcode1_select");
        ((View) consultant.getParent()).findViewById(R.id.iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult search = shadowOf(form).getNextStartedActivityForResult();
        NewSearchActivity searcher = Robolectric.buildActivity(NewSearchActivity.class, search.intent).setup().get();
        ((EditText) searcher.findViewById(R.id.et)).setText("李");
        ListView found = searcher.findViewById(R.id.lv);
        waitFor(() -> found.getAdapter().getCount() > found.getFooterViewsCount());
        assertEquals(1, found.getAdapter().getCount() - found.getFooterViewsCount());
        found.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(form).receiveResult(search.intent, shadowOf(searcher).getResultCode(), shadowOf(searcher).getResultIntent());
        assertEquals("本机诊所-美容部-李顾问", consultant.getText().toString());
    }
}
