package com.drarotec.hmapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.page.NewTargetCardPage;
import com.drarotec.hmapp.refactor.fragment.NewHomeYzFragment2New;
import com.drarotec.hmapp.server.Replies;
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
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.function.BooleanSupplier;

import unnamed.UserDbHelper;

/** The branch's turnover targets of the year show, and a changed month is saved (classic and new editions). */
@RunWith(RobolectricTestRunner.class)
public class TargetSetActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    /** Idles the main looper before each check, so a click's pending re-enable runs even when the answer is already there. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(50);
        }
    }

    @Test
    public void aChangedMonthTargetIsSaved() throws Exception {
        JsonObject target = JsonParser.parseString("{ear_id:'001',amt_type:1,amt_year:" + Calendar.getInstance().get(Calendar.YEAR)
                + ",year_target:1200,first_quarter:300,amt_jan:100,amt_feb:100,amt_mar:100}").getAsJsonObject();
        server.server.store.insert("incomeTargets", target);
        server.signIn();
        TargetSetActivity activity = Robolectric.buildActivity(TargetSetActivity.class, new Intent().putExtra("right", true)
                .putExtra("earId", "001").putExtra("earName", "本机诊所").putExtra("amt_type", 1)).setup().get();
        TextView january = activity.findViewById(R.id.tv_january);
        waitFor(() -> "100".contentEquals(january.getText()));
        assertEquals("1200", ((TextView) activity.findViewById(R.id.tv_year)).getText().toString());

        january.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text)).setText("160");
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals("160", january.getText().toString());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click a frame
        activity.findViewById(R.id.tv_right).performClick();
        waitFor(() -> "160".equals(target.get("amt_jan").getAsString()));
        assertEquals("160", target.get("amt_jan").getAsString());
        assertEquals(((TextView) activity.findViewById(R.id.tv_year)).getText().toString(), target.get("year_target").getAsString());
    }

    @Test
    public void aRefusedSaveIsNotShownAsSaved() throws Exception {
        server.signIn();
        server.server.route("/hosp_interface/mvc/appIncomeTarget/save", call -> Replies.classic(-1, "目标已锁定", null));
        TargetSetActivity activity = Robolectric.buildActivity(TargetSetActivity.class, new Intent().putExtra("right", true)
                .putExtra("earId", "001").putExtra("earName", "本机诊所").putExtra("amt_type", 1)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_right).performClick();
        waitFor(() -> ShadowToast.shownToastCount() >= 2); // the server's message, then the outcome
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAmountWithDecimalsLeavesTheMonthAsItWas() throws Exception {
        server.server.store.insert("incomeTargets", JsonParser.parseString("{ear_id:'001',amt_type:1,amt_year:"
                + Calendar.getInstance().get(Calendar.YEAR) + ",year_target:1200,amt_jan:100}").getAsJsonObject());
        server.signIn();
        TargetSetActivity activity = Robolectric.buildActivity(TargetSetActivity.class, new Intent().putExtra("right", true)
                .putExtra("earId", "001").putExtra("earName", "本机诊所").putExtra("amt_type", 1)).setup().get();
        TextView january = activity.findViewById(R.id.tv_january);
        waitFor(() -> "100".contentEquals(january.getText()));
        january.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text)).setText("160.5");
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals("100", january.getText().toString());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes clicks again, also in the next test
    }

    /** The new edition: the director home's target card, for a user with the turnover rights, opens the organisation's targets. */
    @Test
    public void theNewHomesTargetCardOpensTheTargets() throws Exception {
        server.prefs().edit().putString("IS_NEW_HMC", "newHmc").commit();
        server.server.store.user(ServerRule.ACCOUNT).addProperty("queryTurnover", true);
        server.server.store.user(ServerRule.ACCOUNT).addProperty("saveTurnover", true);
        JsonObject target = JsonParser.parseString("{organizeId:'001',amt_type:1,amt_year:" + Calendar.getInstance().get(Calendar.YEAR)
                + ",year_target:1200,amt_jan:100}").getAsJsonObject();
        server.server.store.insert("newIncomeTargets", target);
        server.signIn();
        ContentValues home = new ContentValues();
        home.put("menuhome", "app_yzhm");
        UserDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase().update("users", home, null, null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewTargetCardPage[] card = new NewTargetCardPage[1];
        waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof NewHomeYzFragment2New && ((NewHomeYzFragment2New) f).targetCard != null) {
                    card[0] = (NewTargetCardPage) ((NewHomeYzFragment2New) f).targetCard;
                }
            }
            return card[0] != null && card[0].headData != null;
        });
        card[0].rootView.findViewById(R.id.card_view).performClick();
        TargetSetActivity activity = Robolectric.buildActivity(TargetSetActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TextView january = activity.findViewById(R.id.tv_january);
        waitFor(() -> "100".contentEquals(january.getText()));
        assertEquals("1200", ((TextView) activity.findViewById(R.id.tv_year)).getText().toString());
        january.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text)).setText("160");
        dialog.findViewById(R.id.tv_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click a frame
        activity.findViewById(R.id.tv_right).performClick();
        waitFor(() -> "160".equals(target.get("amt_jan").getAsString()));
        assertEquals("160", target.get("amt_jan").getAsString());
    }
}
