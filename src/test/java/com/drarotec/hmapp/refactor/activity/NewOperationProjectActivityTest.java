package com.drarotec.hmapp.refactor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.UserDbHelper;

/** The projects picked for a consultation appointment (NewOperationProjectActivity) are saved with it. */
@RunWith(RobolectricTestRunner.class)
public class NewOperationProjectActivityTest {

    @Rule
    public ServerRule server = new ServerRule("newHmc");

    private JsonObject field(String name, String type) {
        JsonObject row = new JsonObject();
        row.addProperty("name", name);
        row.addProperty("title", name);
        row.addProperty("type", type);
        return server.server.store.insert("appForm:ctmfuch", row);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private void project(String id, String name) {
        JsonObject row = new JsonObject();
        row.addProperty("Id", id);
        row.addProperty("pdt_name", name);
        server.server.store.insert("projects", row);
    }

    @Test
    public void thePickedProjectsAreBookedWithTheAppointment() throws Exception {
        JsonObject customer = new JsonObject();
        customer.addProperty("ctm_name", "张三");
        customer.addProperty("ctm_code", "C001");
        String customerId = server.server.store.insert("customers", customer).get("id").getAsString();
        field("ctf_ctmId", "1");
        field("ctf_name", "1");
        field("ctf_type_select", "2").addProperty("queryUrl", "api/Dictionary/GetSelectItemByCode?sortCode=CtfType");
        field("ctf_ptype_select", "2");
        JsonObject consult = new JsonObject();
        consult.addProperty("sortCode", "CtfType");
        consult.addProperty("text", "咨询预约");
        consult.addProperty("value", "ZX");
        server.server.store.insert("dictionary", consult);
        project("P1", "水光针");
        project("P2", "热玛吉");
        server.signIn();
        UserDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("UPDATE users SET azc = 'Y'"); // the user may save (login's azc_pstatus)
        String slot = "{\"orderDate\":\"2030-05-06\",\"startTime\":\"09:00\",\"endTime\":\"10:00\",\"appointType\":\"3\","
                + "\"empId\":\"D1\",\"empName\":\"皮肤科\",\"organizationId\":\"001\",\"organizationName\":\"本机诊所\"}";
        NewAddOperationActivity activity = Robolectric.buildActivity(NewAddOperationActivity.class, new Intent()
                .putExtra("scheduler", slot).putExtra("ctm_code", "C001").putExtra("isOrderIn", true)).setup().get();
        waitFor(() -> customerId.equals(activity.customerId));
        View form = activity.findViewById(R.id.container);
        form.findViewWithTag("ctf_type_select").findViewById(R.id.ll_root).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_select) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("咨询预约", activity.typeText.getText().toString());

        form.findViewWithTag("ctf_ptype_select").findViewById(R.id.container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        NewOperationProjectActivity picker = Robolectric.buildActivity(NewOperationProjectActivity.class, pick.intent).setup().get();
        RecyclerView projects = picker.findViewById(R.id.rv);
        waitFor(() -> picker.projectAdapter.getData().size() == 2);
        projects.measure(0, 0);
        projects.layout(0, 0, 1000, 3000);
        projects.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        picker.findViewById(R.id.tv_finish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("热玛吉", activity.projectText.getText().toString());

        activity.findViewById(R.id.tv_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        List<JsonObject> saved = server.server.store.all("ctmfuch");
        assertEquals(1, saved.size());
        assertTrue(saved.get(0).get("ctf_ptype_select").toString().contains("P2"));
    }
}
