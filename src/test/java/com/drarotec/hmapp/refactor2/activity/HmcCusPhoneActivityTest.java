package com.drarotec.hmapp.refactor2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** A customer's phone list names each phone's relation, and a phone added there is stored and listed. */
@RunWith(RobolectricTestRunner.class)
public class HmcCusPhoneActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private JsonObject row(String table, String... fields) {
        JsonObject row = new JsonObject();
        for (int i = 0; i < fields.length; i += 2) {
            row.addProperty(fields[i], fields[i + 1]);
        }
        return server.server.store.insert(table, row);
    }

    private static void waitFor(HmcCusPhoneActivity activity, int size) throws Exception {
        for (int i = 0; i < 100 && (activity.phoneList.size() != size || activity.relationLinks.isEmpty()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void phonesAreListedAndAdded() throws Exception {
        row("dataItems", "itemCode", "CtmTelRelation", "code", "0", "name", "本人");
        row("dataItems", "itemCode", "CtmTelRelation", "code", "2", "name", "配偶");
        row("customerPhones", "h_UserId", "c1", "h_TelData", "13900000001", "h_TelRelation", "2");
        row("customerPhones", "h_UserId", "c2", "h_TelData", "13900000002", "h_TelRelation", "0");
        server.signIn();
        server.prefs().edit().putString("OtherAuthority", "{\"addCustomerPhone\":true}").commit();
        HmcCusPhoneActivity list = Robolectric.buildActivity(HmcCusPhoneActivity.class,
                new Intent().putExtra("ctmId", "c1")).setup().get();
        waitFor(list, 1);
        assertEquals(1, list.phoneList.size());
        assertEquals("配偶", list.phoneList.get(0).h_TelRelationName);

        list.findViewById(R.id.iv_add).performClick();
        ShadowActivity.IntentForResult add = shadowOf(list).getNextStartedActivityForResult();
        HmcCreatePhoneActivity create = Robolectric.buildActivity(HmcCreatePhoneActivity.class, add.intent).setup().get();
        ((EditText) create.findViewById(R.id.et_phone)).setText("13900000003");
        create.findViewById(R.id.tv_save).performClick();
        for (int i = 0; i < 100 && !create.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(list).receiveResult(add.intent, shadowOf(create).getResultCode(), null);
        waitFor(list, 2);
        assertEquals("13900000003", list.phoneList.get(1).h_TelData);
        assertEquals("139****0003", list.phoneList.get(1).h_TelData_show);
        assertEquals("本人", list.phoneList.get(1).h_TelRelationName);
    }

    @Test
    public void editKeepsRelation() throws Exception {
        row("dataItems", "itemCode", "CtmTelRelation", "code", "2", "name", "配偶");
        JsonObject phone = row("customerPhones", "id", "p1", "h_Id", "p1", "h_UserId", "c1", "h_TelData", "13900000001", "h_TelRelation", "2");
        server.signIn();
        server.prefs().edit().putString("OtherAuthority", "{\"editCustomerPhone\":true}").commit();
        HmcCusPhoneActivity list = Robolectric.buildActivity(HmcCusPhoneActivity.class,
                new Intent().putExtra("ctmId", "c1")).setup().get();
        waitFor(list, 1);
        list.onPhoneItemClick(null, null, 0);
        HmcCreatePhoneActivity edit = Robolectric.buildActivity(HmcCreatePhoneActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) edit.findViewById(R.id.et_phone)).setText("13900000009");
        edit.findViewById(R.id.tv_save).performClick();
        for (int i = 0; i < 100 && !edit.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("13900000009", phone.get("h_TelData").getAsString());
        assertEquals("2", phone.get("h_TelRelation").getAsString());
    }
}
