package com.drarotec.hmapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.fragment.CustReturnVisitFragment;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The classic profile's visit tab imports the ticked plans of a plan kind as the customer's follow-up visits. */
@RunWith(RobolectricTestRunner.class)
public class VisitPlanMVPActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theTickedPlanBecomesAVisit() throws Exception {
        server.signIn();
        server.server.store.insert("rvPlanTypes", JsonParser.parseString("{code:'K1',name:'术后回访'}").getAsJsonObject());
        server.server.store.insert("rvPlans", JsonParser.parseString("{ctn_code:'K1',ctn_remark:'术后三天回访',ctn_days:'3',ctn_rvtype:'电话',emp_code:'E1'}").getAsJsonObject());
        server.server.store.insert("rvPlans", JsonParser.parseString("{ctn_code:'K1',ctn_remark:'术后一周回访',ctn_days:'7',ctn_rvtype:'电话',emp_code:'E1'}").getAsJsonObject());
        Triage.DataBean.RowsBean customer = new Triage.DataBean.RowsBean(); // what a triage row hands the profile
        customer.id = "M1";
        customer.name = "张三";
        customer.ctfEmpcode = "E1";
        App.setTriageRows(customer);
        CustDataActivity profile = Robolectric.buildActivity(CustDataActivity.class, new Intent().putExtra("type", 1)).setup().get(); // as the consult list opens it
        int tab = 0;
        while (!(profile.fragments[tab] instanceof CustReturnVisitFragment)) {
            tab++;
        }
        ((ViewPager) profile.findViewById(R.id.vp)).setCurrentItem(tab);
        idle();
        View plan = profile.fragments[tab].getView().findViewById(R.id.tv_visit_plan);
        plan.performClick();
        Intent open = shadowOf(profile).getNextStartedActivityForResult().intent;
        VisitPlanMVPActivity plans = Robolectric.buildActivity(VisitPlanMVPActivity.class, open).setup().get();
        ListView content = plans.findViewById(R.id.lv_content);
        for (int i = 0; i < 100 && content.getAdapter().getCount() < 2; i++) {
            idle();
        }
        shadowOf(content).populateItems();
        ((CheckBox) content.getChildAt(1).findViewById(R.id.cb_plan)).setChecked(true);
        plans.findViewById(R.id.tv_next).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        for (int i = 0; i < 100 && !plans.isFinishing(); i++) {
            idle();
        }
        List<JsonObject> visits = server.server.store.all("rvinfos");
        assertEquals(1, visits.size());
        assertEquals("术后一周回访", visits.get(0).get("rvi_title").getAsString());
        assertEquals("M1", visits.get(0).get("ctm_code").getAsString());
        assertEquals("E1", visits.get(0).get("ctf_empcode").getAsString());
    }
}
