package com.drarotec.hmapp.activity.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.RuleSetActivity;
import com.drarotec.hmapp.bean.ServiceDetailBean;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.DateUtils;

/**
 * The service index detail lists the month's planned visits per employee; the chosen
 * employees get a rule for the month, which the list then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceIndexDetailActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ServiceDetailBean.DataBean.RowsBean row(ServiceIndexDetailActivity activity, int i) {
        return (ServiceDetailBean.DataBean.RowsBean) activity.lv.getAdapter().getItem(i + 1);
    }

    private static ListAdapter rowsOf(ServiceIndexDetailActivity activity, double mark) throws InterruptedException {
        ListAdapter rows = activity.lv.getAdapter();
        for (int i = 0; i < 100 && (rows.getCount() != 3 || row(activity, 0).asr_qmark != mark); i++) {
            idle();
        }
        return rows;
    }

    @Test
    public void aRuleIsSetForTheChosenEmployees() throws Exception {
        server.signIn();
        String today = DateUtils.today();
        for (String plan : new String[]{"{empCode:'E1',newCustomer:false,visited:true}", "{empCode:'E1',newCustomer:true,visited:false}",
                "{empCode:'E2',newCustomer:false,visited:false}"}) {
            JsonObject row = JsonParser.parseString(plan).getAsJsonObject();
            row.addProperty("date", today);
            server.server.store.insert("visitPlans", row);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceIndexDetailActivity.class)
                .putExtra("date", "本月").putExtra("right", true);
        ServiceIndexDetailActivity detail = Robolectric.buildActivity(ServiceIndexDetailActivity.class, intent).setup().get();
        rowsOf(detail, 0);
        assertEquals("E1", row(detail, 0).emp_code);
        assertEquals(1, row(detail, 0).ppl_visited);
        assertEquals(1, row(detail, 1).ppl_nvisited);

        detail.findViewById(R.id.ll_bottom).performClick();
        idle();
        detail.findViewById(R.id.iv_right).performClick();
        idle();
        Intent ruleIntent = shadowOf(detail).getNextStartedActivityForResult().intent;
        ActivityController<RuleSetActivity> controller = Robolectric.buildActivity(RuleSetActivity.class, ruleIntent).setup();
        RuleSetActivity ruleSet = controller.get();
        idle();
        ((EditText) ruleSet.findViewById(R.id.tv_point)).setText("70");
        ((EditText) ruleSet.findViewById(R.id.et_pass_score)).setText("80");
        ruleSet.findViewById(R.id.tv_right).performClick();
        for (int i = 0; i < 100 && !ruleSet.isFinishing(); i++) {
            idle();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(ruleSet).getResultCode());
        assertEquals(2, server.server.store.all("serviceRules").size());

        shadowOf(detail).receiveResult(ruleIntent, Activity.RESULT_OK, null);
        rowsOf(detail, 80);
        assertEquals(80, row(detail, 1).asr_qmark, 0);
        assertEquals(70, row(detail, 1).asr_pnqmark, 0);

        ArrayList<?> both = (ArrayList<?>) ruleIntent.getSerializableExtra("list");
        Intent one = new Intent(ruleIntent).putExtra("list", new ArrayList<>(both.subList(0, 1)));
        RuleSetActivity again = Robolectric.buildActivity(RuleSetActivity.class, one).setup().get();
        for (int i = 0; i < 100 && again.savedMonth == 0; i++) {
            idle();
        }
        assertEquals("80", ((EditText) again.findViewById(R.id.et_pass_score)).getText().toString());
    }
}
