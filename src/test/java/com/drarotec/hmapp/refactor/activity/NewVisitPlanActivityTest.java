package com.drarotec.hmapp.refactor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.BaseInfoBean;
import com.drarotec.hmapp.refactor.fragment.InfoVisitFragment;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.Gson;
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

import unnamed.ModuleType;
import unnamed.UserDbHelper;

/**
 * The new edition's visit plans of a customer are listed, and importing them stores the planned visits,
 * which the customer's profile then lists on its visits tab.
 */
@RunWith(RobolectricTestRunner.class)
public class NewVisitPlanActivityTest {

    @Rule
    public ServerRule server = new ServerRule("newHmc");

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private void plan(String id, String days, String remark) {
        server.server.store.insert("visitPlans", JsonParser.parseString("{sortCode:'S1',properties:[{name:'ctmrvdays_id',title:'计划id',value:'"
                + id + "'},{name:'ctn_days',title:'天数',value:'" + days + "'},{name:'ctn_remark',title:'回访内容',value:'" + remark + "'}]}")
                .getAsJsonObject());
    }

    @Test
    public void importedPlansBecomeTheCustomersVisits() throws Exception {
        server.server.store.insert("visitPlanSorts", JsonParser.parseString("{text:'术后回访',value:'S1'}").getAsJsonObject());
        plan("P1", "1", "术后第一天");
        plan("P2", "7", "术后一周");
        server.signIn();
        UserDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("UPDATE users SET azc = 'Y'"); // the user may save (login's azc_pstatus)
        BaseInfoBean customer = new BaseInfoBean();
        customer.key = "C7";
        App.setBaseInfo(customer);
        NewVisitPlanActivity activity = Robolectric.buildActivity(NewVisitPlanActivity.class, new Intent()
                .putExtra("partType", ModuleType.CUSTOMER_TYPE).putExtra("ctmId", "C7")).setup().get();
        ListView plans = activity.findViewById(R.id.lv_content);
        waitFor(() -> plans.getAdapter().getCount() == 2);
        assertEquals(2, plans.getAdapter().getCount());

        activity.findViewById(R.id.tv_next).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_sure).performClick();
        List<JsonObject> visits = server.server.store.all("rvinfo");
        waitFor(() -> visits.size() == 2);
        assertEquals(2, visits.size());
        assertEquals("C7", visits.get(0).get("ctm_primarykey").getAsString());
        assertEquals("术后一周", visits.get(1).get("ctn_remark").getAsString());

        // The customer's profile lists the planned visits on its visits tab.
        CustomerInfoActivity profile = Robolectric.buildActivity(CustomerInfoActivity.class, new Intent()
                .putExtra("partType", ModuleType.CUSTOMER_TYPE)).setup().get();
        ((ViewPager) profile.findViewById(R.id.vp)).setCurrentItem(5);
        InfoVisitFragment tab = (InfoVisitFragment) profile.fragments[5];
        waitFor(() -> tab.adapter != null && tab.adapter.getCount() == 2);
        assertEquals(2, tab.adapter.getCount());
        assertTrue(new Gson().toJson(tab.adapter.getData().get(1).properties).contains("术后一周"));
    }

    @Test
    public void aServerOlderThan304OffersNoVisitorForAll() {
        server.signIn();
        server.prefs().edit().putString("service_code", "2.10.0").commit(); // 2.10.0 is older than 3.0.4
        NewVisitPlanActivity activity = Robolectric.buildActivity(NewVisitPlanActivity.class, new Intent()
                .putExtra("partType", ModuleType.CUSTOMER_TYPE).putExtra("ctmId", "C7")).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.tv_right).getVisibility());
    }
}
