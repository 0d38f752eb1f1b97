package com.drarotec.hmapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Classic login of a user of several clinics: the picker lists them and a tap opens MainActivity in that clinic. */
@RunWith(RobolectricTestRunner.class)
public class LoginMvpActivityClinicPickerTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    @Test
    public void aUserOfSeveralClinicsGetsIntoThePickedOne() throws Exception {
        server.server.store.user(ServerRule.ACCOUNT).add("organizations", JsonParser.parseString(
                "[{ear_code:'001',ear_name:'总院'},{ear_code:'002',ear_name:'东城分院'}]"));
        LoginMvpActivity activity = Robolectric.buildActivity(LoginMvpActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_account)).setText(ServerRule.ACCOUNT);
        ((EditText) activity.findViewById(R.id.et_pass)).setText(ServerRule.PASSWORD);
        activity.findViewById(R.id.btn).performClick();
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        ListView clinics = ShadowDialog.getLatestDialog().findViewById(R.id.lv);
        clinics.performItemClick(null, 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("东城分院", server.prefs().getString("KPI_MZ_NAME", null));
    }
}
