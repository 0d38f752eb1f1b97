package com.drarotec.hmapp.refactor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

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
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.DateUtils;
import unnamed.UserDbHelper;

/**
 * An appointment made from a schedule slot for a customer, its day picked again and a bookable slot of
 * that day chosen as its start, is saved with that day and times.
 */
@RunWith(RobolectricTestRunner.class)
public class NewAddOperationActivityTest {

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

    @Test
    public void aSlotAppointmentIsSaved() throws Exception {
        JsonObject customer = new JsonObject();
        customer.addProperty("ctm_name", "张三");
        customer.addProperty("ctm_code", "C001");
        customer.addProperty("ctm_mobile", "13912345678");
        String customerId = server.server.store.insert("customers", customer).get("id").getAsString();
        field("ctf_ctmId", "1");
        field("ctf_name", "1");
        field("ctm_mobile", "1");
        field("ctf_type_select", "2").addProperty("queryUrl", "api/Dictionary/GetSelectItemByCode?sortCode=CtfType");
        field("ctf_fucdate", "2");
        field("ctf_fuctime", "2");
        String day = DateUtils.today();
        server.server.store.insert("timeSlots", JsonParser.parseString("{empId:'D1',day:'" + day
                + "',timeSlot:'10:00~11:00',startTime:'10:00',endTime:'11:00',isAppoint:true}").getAsJsonObject());
        JsonObject surgery = new JsonObject();
        surgery.addProperty("sortCode", "CtfType");
        surgery.addProperty("text", "手术预约");
        surgery.addProperty("value", "SS");
        server.server.store.insert("dictionary", surgery);
        server.signIn();
        server.prefs().edit().putString("service_code", "3.1.0").commit(); // the server version login stores
        UserDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("UPDATE users SET azc = 'Y'"); // the user may save (login's azc_pstatus)
        String slot = "{\"orderDate\":\"" + day + "\",\"startTime\":\"09:00\",\"endTime\":\"10:00\",\"appointType\":\"3\","
                + "\"empId\":\"D1\",\"empName\":\"皮肤科\",\"organizationId\":\"001\",\"organizationName\":\"本机诊所\"}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewAddOperationActivity.class)
                .putExtra("scheduler", slot).putExtra("ctm_code", "C001").putExtra("isOrderIn", true);
        NewAddOperationActivity activity = Robolectric.buildActivity(NewAddOperationActivity.class, intent).setup().get();
        waitFor(() -> customerId.equals(activity.customerId));
        assertEquals(customerId, activity.customerId);
        View typeRow = ((View) activity.findViewById(R.id.container)).findViewWithTag("ctf_type_select");
        typeRow.findViewById(R.id.ll_root).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_select) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select).performClick();
        assertEquals("手术预约", activity.typeText.getText().toString());
        // The day picked again stays a plain date, and the subject's bookable slots of that day offer another start.
        ((View) activity.findViewById(R.id.container)).findViewWithTag("ctf_fucdate").findViewById(R.id.ll_root).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_select) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select).performClick();
        assertEquals(day, activity.fucDateText.getText().toString());
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.grid_view) != null);
        GridView slots = ShadowDialog.getLatestDialog().findViewById(R.id.grid_view);
        slots.performItemClick(slots.getAdapter().getView(0, null, slots), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals("10:00", activity.startTimeText.getText().toString());
        activity.findViewById(R.id.tv_next).performClick();
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        List<JsonObject> saved = server.server.store.all("ctmfuch");
        assertEquals(1, saved.size());
        assertEquals(customerId, saved.get(0).get("ctf_ctmId").getAsString());
        assertEquals(day + " 10:00", saved.get(0).get("ctf_fuctime").getAsString());
        assertEquals(day + " 11:00", saved.get(0).get("ctf_msgtime2").getAsString());
    }
}
