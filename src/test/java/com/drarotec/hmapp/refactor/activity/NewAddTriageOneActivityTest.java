package com.drarotec.hmapp.refactor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.NewTriageListBean;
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
 * An arrival whose customer is found by the typed mobile on page one and completed on page two is saved
 * as today's triage record, listed under its name; the same customer's second arrival that day is asked about first.
 */
@RunWith(RobolectricTestRunner.class)
public class NewAddTriageOneActivityTest {

    @Rule
    public ServerRule server = new ServerRule("newHmc");

    private void field(String name, boolean secondPage) {
        JsonObject row = new JsonObject();
        row.addProperty("name", name);
        row.addProperty("title", name);
        row.addProperty("type", "1");
        row.addProperty("secondPage", secondPage);
        server.server.store.insert("appForm:ctmcallinfo", row);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static StringBuilder text(View view) {
        StringBuilder text = new StringBuilder(view instanceof TextView && ((TextView) view).length() > 0 ? ((TextView) view).getText() + "|" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return text;
    }

    @Test
    public void anArrivalIsSavedAcrossBothPages() throws Exception {
        field("ctm_name", false);
        field("ctm_mobile", false);
        field("ctf_ctmcode_id", false);
        field("ctf_remark", true);
        server.signIn();
        UserDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("UPDATE users SET azc = 'Y'"); // the user may save (login's azc_pstatus)
        server.server.store.insert("customers", JsonParser.parseString("{ctm_name:'张三',ctm_mobile:'13912345678',ctm_code:'K0001'}").getAsJsonObject());
        server.prefs().edit().putString("service_code", "3.1.0").commit(); // the server version login stores
        NewAddTriageOneActivity first = Robolectric.buildActivity(NewAddTriageOneActivity.class).setup().get();
        waitFor(() -> first.findValueView("ctm_mobile") != null);
        // The typed mobile finds the stored customer, whose name the form takes.
        EditText mobile = (EditText) first.findValueView("ctm_mobile");
        mobile.setText("13912345678");
        mobile.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> "张三".contentEquals(((EditText) first.findValueView("ctm_name")).getText()));
        assertEquals("张三", ((EditText) first.findValueView("ctm_name")).getText().toString());
        first.findViewById(R.id.tv_next).performClick();
        waitFor(() -> shadowOf(first).peekNextStartedActivity() != null);
        Intent next = shadowOf(first).getNextStartedActivity();
        assertNotNull(next);

        NewAddTriageTwoActivity second = Robolectric.buildActivity(NewAddTriageTwoActivity.class, next).setup().get();
        waitFor(() -> second.findValueView("ctf_remark") != null);
        ((EditText) second.findValueView("ctf_remark")).setText("初诊 双眼皮");
        second.findViewById(R.id.tv_save).performClick();
        waitFor(second::isFinishing);
        assertTrue(second.isFinishing());
        List<JsonObject> saved = server.server.store.all("newCtmcallinfo");
        assertEquals(1, saved.size());
        assertEquals("张三", saved.get(0).get("ctm_name").getAsString());
        assertEquals("13912345678", saved.get(0).get("ctm_mobile").getAsString());
        assertEquals("初诊 双眼皮", saved.get(0).get("ctf_remark").getAsString());
        assertTrue(saved.get(0).get("ctf_date").getAsString().startsWith(DateUtils.today()));

        // The triage list shows the arrival under its name and card, arrived now, as a first visit of the clinic.
        NewTriageActivity list = Robolectric.buildActivity(NewTriageActivity.class).setup().get();
        waitFor(() -> !list.adapter.getDataList().isEmpty());
        NewTriageListBean.DataBean.RowsBean row = (NewTriageListBean.DataBean.RowsBean) list.adapter.getDataList().get(0);
        assertEquals("张三", row.ctf_ctm_name);
        String shown = text(list.adapter.getView(0, null, list.findViewById(R.id.lv))).toString();
        assertTrue(shown, shown.contains("客户卡号: K0001|") && shown.matches("(?s).*到院日期 \\|" + DateUtils.today()
                + "\\|到院时间 \\|\\d\\d:\\d\\d:\\d\\d\\|就诊类型 \\|初诊\\|.*"));
        assertEquals("1", ((TextView) list.findViewById(R.id.tv_fst)).getText().toString());

        // A second arrival of the customer that day asks whether to go on.
        NewAddTriageOneActivity again = Robolectric.buildActivity(NewAddTriageOneActivity.class).setup().get();
        waitFor(() -> again.findValueView("ctm_mobile") != null);
        ((EditText) again.findValueView("ctm_mobile")).setText("13912345678");
        ((EditText) again.findValueView("ctm_mobile")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> "张三".contentEquals(((EditText) again.findValueView("ctm_name")).getText()));
        again.findViewById(R.id.tv_next).performClick();
        BooleanSupplier asked = () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_desc) != null
                && "客户<张三>已经有分诊咨询记录了，是否继续做分诊咨询".contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_desc)).getText());
        waitFor(asked);
        assertTrue(asked.getAsBoolean());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void aFormWithoutSecondPageFieldsShowsThemOnPageOne() throws Exception {
        field("ctm_name", false);
        field("ctm_mobile", false);
        server.signIn();
        NewAddTriageOneActivity first = Robolectric.buildActivity(NewAddTriageOneActivity.class).setup().get();
        waitFor(() -> first.findValueView("ctm_mobile") != null);
        assertNotNull(first.findValueView("ctm_name"));
        assertNotNull(first.findValueView("ctm_mobile"));
    }
}
