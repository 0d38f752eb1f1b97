package com.drarotec.hmapp.refactor2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.NewTriageListBean;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import unnamed.DateUtils;
import unnamed.UserDbHelper;

/**
 * The cloud triage reception list shows today's stored triage rows and their count.
 * An arrival registered from the list's add button over both pages, of a new or a stored customer, is stored and listed.
 */
@RunWith(RobolectricTestRunner.class)
public class HmcNewTriage2ActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private void triage(String name, String code, String day) {
        JsonObject row = new JsonObject();
        row.addProperty("ctf_ctmname", name);
        row.addProperty("ctf_ctmcode", code);
        row.addProperty("ctf_date", day + " 09:30");
        row.addProperty("ctf_status", "FST");
        server.server.store.insert("ctmcallinfo", row);
    }

    /** One text field of the server's registration form. */
    private void field(int sort, String code) {
        JsonObject field = new JsonObject();
        field.addProperty("s_ModuleId", "7600d672-033d-451a-8352-dce1f39e6a2b");
        field.addProperty("s_SortCode", sort);
        field.addProperty("s_EnCode", code);
        field.addProperty("s_FullName", code);
        field.addProperty("s_AppType", "1");
        for (String flag : new String[]{"s_IsHidden", "s_IsNewReadonly", "s_IsNewRequire", "s_IsEditReadonly", "s_IsEditRequire"}) {
            field.addProperty(flag, false);
        }
        field.addProperty("s_IsNewWrite", true);
        field.addProperty("s_IsEditWrite", true);
        server.server.store.insert("moduleButtons", field);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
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
    public void todaysTriageRowsAreListed() throws Exception {
        triage("张三", "C001", DateUtils.today());
        triage("李四", "C002", DateUtils.today());
        triage("王五", "C003", "2000-01-01");
        server.signIn();
        HmcNewTriage2Activity activity = Robolectric.buildActivity(HmcNewTriage2Activity.class).setup().get();
        waitFor(() -> activity.adapter.getData().size() >= 2);
        assertEquals(2, activity.adapter.getData().size());
        assertEquals("张三", ((NewTriageListBean.DataBean.RowsBean) activity.adapter.getData().get(0)).ctf_ctm_name);
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_fst)).getText().toString());
    }

    @Test
    public void anArrivalRegisteredFromTheListIsStoredAndListed() throws Exception {
        field(1, "ctm_name");
        field(2, "ctm_mobile");
        field(3, "ctf_remark");
        server.signIn();
        UserDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("update users set azc = ?", new Object[]{"Y"});
        HmcNewTriage2Activity list = Robolectric.buildActivity(HmcNewTriage2Activity.class).setup().get();
        list.findViewById(R.id.iv_right).performClick();
        HmcNewAddTriagePageAActivity first = Robolectric.buildActivity(HmcNewAddTriagePageAActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        waitFor(() -> first.findValueViewByName("ctm_mobile") != null);
        ((EditText) first.findValueViewByName("ctm_name")).setText("赵六");
        ((EditText) first.findValueViewByName("ctm_mobile")).setText("13900000006");
        first.findViewById(R.id.tv_next).performClick();
        waitFor(() -> shadowOf(first).peekNextStartedActivity() != null);

        HmcNewAddTriagePageBActivity second = Robolectric.buildActivity(HmcNewAddTriagePageBActivity.class,
                shadowOf(first).getNextStartedActivity()).setup().get();
        waitFor(() -> second.ctmCode != null);
        ((EditText) second.findValueViewByName("ctf_remark")).setText("初诊 祛斑");
        second.findViewById(R.id.tv_save).performClick();
        waitFor(second::isFinishing);
        assertTrue(second.isFinishing() && first.isFinishing());
        JsonObject customer = server.server.store.all("customers").get(0);
        assertEquals("13900000006", customer.get("ctm_mobile_decode").getAsString());
        assertEquals(second.ctmCode, customer.get("ctm_code").getAsString());
        JsonObject arrival = server.server.store.all("ctmcallinfo").get(0);
        assertEquals("初诊 祛斑", arrival.get("ctf_remark").getAsString());
        assertEquals(customer.get("h_Id").getAsString(), arrival.get("ctf_ctmcode_id").getAsString());

        waitFor(() -> list.adapter.getData().size() == 1);
        assertEquals("赵六", ((NewTriageListBean.DataBean.RowsBean) list.adapter.getData().get(0)).ctf_ctm_name);
    }

    @Test
    public void anExistingCustomersArrivalIsStoredOnThatCustomer() throws Exception {
        field(1, "ctm_name");
        field(2, "ctm_mobile");
        field(3, "ctf_remark");
        JsonObject known = new JsonObject();
        for (String[] pair : new String[][]{{"id", "C9"}, {"h_Id", "C9"}, {"ctm_name", "钱七"}, {"ctm_code", "K0007"},
                {"ctm_mobile_decode", "13900000007"}, {"ctm_mobile_show", "139****0007"}}) {
            known.addProperty(pair[0], pair[1]);
        }
        server.server.store.insert("customers", known);
        server.signIn();
        UserDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("update users set azc = ?", new Object[]{"Y"});
        HmcNewTriage2Activity list = Robolectric.buildActivity(HmcNewTriage2Activity.class).setup().get();
        list.findViewById(R.id.iv_right).performClick();
        HmcNewAddTriagePageAActivity first = Robolectric.buildActivity(HmcNewAddTriagePageAActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        waitFor(() -> first.findValueViewByName("ctm_mobile") != null);
        ((EditText) first.findValueViewByName("ctm_name")).setText("钱七");
        ((EditText) first.findValueViewByName("ctm_mobile")).setText("13900000007");
        first.findViewById(R.id.tv_next).performClick();
        waitFor(() -> shadowOf(first).peekNextStartedActivity() != null);

        HmcNewAddTriagePageBActivity second = Robolectric.buildActivity(HmcNewAddTriagePageBActivity.class,
                shadowOf(first).getNextStartedActivity()).setup().get();
        assertEquals("C9", second.customerId);
        waitFor(() -> second.findValueViewByName("ctf_remark") != null);
        ((EditText) second.findValueViewByName("ctf_remark")).setText("复诊");
        second.findViewById(R.id.tv_save).performClick();
        waitFor(second::isFinishing);
        assertEquals(1, server.server.store.all("customers").size());
        JsonObject arrival = server.server.store.all("ctmcallinfo").get(0);
        assertEquals("C9", arrival.get("ctf_ctmcode_id").getAsString());
        assertEquals("K0007", arrival.get("ctf_ctmcode").getAsString());

        // The form has no date field; the arrival is of today and listed with its card, arrival time and visit type.
        waitFor(() -> list.adapter.getData().size() == 1);
        assertEquals("钱七", ((NewTriageListBean.DataBean.RowsBean) list.adapter.getData().get(0)).ctf_ctm_name);
        String row = text(list.adapter.getView(0, null, list.findViewById(R.id.lv))).toString();
        assertTrue(row, row.contains("客户卡号: K0007|") && row.matches("(?s).*到院日期 \\|" + DateUtils.today()
                + "\\|到院时间 \\|\\d\\d:\\d\\d:\\d\\d\\|就诊类型 \\|初诊\\|.*"));
    }
}
