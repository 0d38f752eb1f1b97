package com.drarotec.hmapp.refactor2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** A collection target shows the stored one, and a new year total is split over quarters and months and saved. */
@RunWith(RobolectricTestRunner.class)
public class HmcSetTargetActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private static void idle(int times) throws Exception {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static String text(HmcSetTargetActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void yearTargetIsSplitAndSaved() throws Exception {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        JsonObject stored = new JsonObject();
        stored.addProperty("organizeId", "001");
        stored.addProperty("amt_year", year);
        stored.addProperty("amt_type", 2);
        stored.addProperty("year_target", 1200);
        stored.addProperty("amt_jan", 100);
        server.server.store.insert("incomeTargets", stored);
        JsonObject org = new JsonObject();
        org.addProperty("h_Id", "001");
        org.addProperty("s_FullName", "本机诊所");
        server.server.store.insert("organizes", org);
        server.signIn();
        HmcSetTargetActivity activity = Robolectric.buildActivity(HmcSetTargetActivity.class, new Intent()
                .putExtra("right", false).putExtra("earId", "001").putExtra("earName", "本机诊所").putExtra("amt_type", 2)).setup().get();
        for (int i = 0; i < 100 && !"1200".equals(text(activity, R.id.tv_year)); i++) {
            idle(1);
        }
        assertEquals("100", text(activity, R.id.tv_january));

        activity.findViewById(R.id.tv_jigou).performClick();
        for (int i = 0; i < 100 && activity.organizes.isEmpty(); i++) {
            idle(1);
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select).performClick();
        idle(10);
        activity.findViewById(R.id.tv_year).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_text)).setText("1000");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertEquals("250", text(activity, R.id.tv_fst_jidu));
        assertEquals("84", text(activity, R.id.tv_march));

        idle(1);
        activity.findViewById(R.id.tv_right).performClick();
        for (int i = 0; i < 100 && !"1000".equals(saved(stored, "year_target")); i++) {
            idle(1);
        }
        assertEquals("1000", saved(stored, "year_target"));
        assertEquals("83", saved(stored, "amt_jan"));
    }

    @Test
    public void decimalAmountIsRefused() throws Exception {
        server.signIn();
        HmcSetTargetActivity activity = Robolectric.buildActivity(HmcSetTargetActivity.class, new Intent()
                .putExtra("right", true).putExtra("earId", "001").putExtra("earName", "本机诊所").putExtra("amt_type", 2)).setup().get();
        idle(5);
        String before = text(activity, R.id.tv_year);
        activity.findViewById(R.id.tv_year).performClick();
        idle(1);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_text)).setText("1000.5");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertEquals(before, text(activity, R.id.tv_year));
    }

    private String saved(JsonObject row, String field) {
        return server.server.store.byId("incomeTargets", row.get("id").getAsString()).get(field).getAsString();
    }
}
