package com.drarotec.hmapp.refactor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.BaseInfoBean;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.ModuleType;
import unnamed.UserDbHelper;

/** From servers 3.0.5 on, the visitor picked for all of a customer's visit plans is saved with the visits they become. */
@RunWith(RobolectricTestRunner.class)
public class NewSelectVisitManActivityTest {

    @Rule
    public ServerRule server = new ServerRule("newHmc");

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void theVisitorPickedForAllPlansIsSavedWithThem() throws Exception {
        server.server.store.insert("visitPlanSorts", JsonParser.parseString("{text:'术后回访',value:'S1'}").getAsJsonObject());
        server.server.store.insert("visitPlans", JsonParser.parseString("{sortCode:'S1',properties:[{name:'ctmrvdays_id',value:'P1'},"
                + "{name:'ctn_days',value:'1'},{name:'ctn_remark',value:'术后第一天'},{name:'ctn_emp_name',title:'回访人员'},"
                + "{name:'ctn_emp_id',title:'回访人员id'}]}").getAsJsonObject());
        server.server.store.insert("employees", JsonParser.parseString("{value:'E5',text:'回访专员'}").getAsJsonObject());
        server.signIn();
        server.prefs().edit().putString("service_code", "3.0.5").commit();
        UserDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("UPDATE users SET azc = 'Y'");
        BaseInfoBean customer = new BaseInfoBean();
        customer.key = "C7";
        App.setBaseInfo(customer);
        NewVisitPlanActivity activity = Robolectric.buildActivity(NewVisitPlanActivity.class, new Intent()
                .putExtra("partType", ModuleType.CUSTOMER_TYPE).putExtra("ctmId", "C7")).setup().get();
        ListView plans = activity.findViewById(R.id.lv_content);
        waitFor(() -> plans.getAdapter().getCount() == 1);

        activity.findViewById(R.id.tv_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        NewSelectVisitManActivity picker = Robolectric.buildActivity(NewSelectVisitManActivity.class, pick.intent).setup().get();
        ListView employees = picker.findViewById(R.id.lv);
        waitFor(() -> employees.getAdapter().getCount() > employees.getFooterViewsCount());
        employees.getAdapter().getView(0, null, employees).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        picker.findViewById(R.id.tv_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        activity.findViewById(R.id.tv_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        List<JsonObject> visits = server.server.store.all("rvinfo");
        waitFor(() -> visits.size() == 1);
        assertEquals("C7", visits.get(0).get("ctm_primarykey").getAsString());
        // Each plan becomes a visit of its day, as the profile's visits tab lists it.
        assertEquals("E5", visits.get(0).get("rvi_emp_id").getAsString());
        assertEquals("术后第一天", visits.get(0).get("rvi_title").getAsString());
        assertEquals(LocalDate.now().plusDays(1).toString(), visits.get(0).get("rvi_next").getAsString());
    }

    @Test
    public void everyPickedVisitorIsReturned() throws Exception {
        server.server.store.insert("employees", JsonParser.parseString("{value:'E5',text:'回访专员'}").getAsJsonObject());
        server.server.store.insert("employees", JsonParser.parseString("{value:'E6',text:'回访主管'}").getAsJsonObject());
        server.signIn();
        NewSelectVisitManActivity picker = Robolectric.buildActivity(NewSelectVisitManActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        ListView employees = picker.findViewById(R.id.lv);
        waitFor(() -> employees.getAdapter().getCount() > employees.getFooterViewsCount() + 1);
        employees.getAdapter().getView(0, null, employees).performClick();
        employees.getAdapter().getView(1, null, employees).performClick();
        picker.findViewById(R.id.tv_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("回访专员,回访主管", result.getStringExtra("selectName"));
        assertEquals("E5,E6", result.getStringExtra("selectId"));
    }
}
