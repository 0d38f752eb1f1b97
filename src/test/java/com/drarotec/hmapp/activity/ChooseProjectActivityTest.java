package com.drarotec.hmapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.ProjectBean;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.fragment.SingleProjectFragment;
import com.drarotec.hmapp.server.Store;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.UserDbHelper;

/** Billing picks a project type from the menu, puts a project of it in the cart, confirms and submits the bill. */
@RunWith(RobolectricTestRunner.class)
public class ChooseProjectActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    private void insert(String table, String row) {
        server.server.store.insert(table, JsonParser.parseString(row).getAsJsonObject());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aProjectIsBilled() throws Exception {
        server.signIn();
        insert("kdMenus", "{kind:'project',code:'T1',name:'皮肤'}");
        insert("kdMenus", "{kind:'package',code:'M1',name:'年卡'}");
        insert("kdMenus", "{kind:'product',code:'G1',name:'护肤品'}");
        insert("productSubtypes", "{parent:'T1',code:'S1',name:'光电'}");
        insert("products", "{zpt_ptype1:'T1',zpt_ptype2:'S1',zpt_code:'Z1',zpt_name:'光子嫩肤',zpt_price:'800',zpt_num:1,zpt_dpt_code:'D1'}");
        insert("products", "{zpt_ptype1:'T1',zpt_ptype2:'S2',zpt_code:'Z2',zpt_name:'水光',zpt_price:'500'}");
        ChooseProjectActivity activity = Robolectric.buildActivity(ChooseProjectActivity.class).setup().get();
        ExpandableListView menu = activity.findViewById(R.id.lv_left);
        waitFor(() -> menu.getCount() > 1);
        activity.findViewById(R.id.tv_state).performClick(); // the tab picker, from the opening tab 项目
        shadowOf((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv)).populateItems();
        menu.performItemClick(null, 1, 0);
        SingleProjectFragment projects = (SingleProjectFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.fly).findFirst().get();
        waitFor(() -> projects.adapter.getProjects().size() == 1);
        assertEquals("光子嫩肤", projects.adapter.getProjects().get(0).zpt_name);

        projects.adapter.getView(0, null, activity.findViewById(R.id.fly)).findViewById(R.id.iv_add).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_shopcar)).getText().toString());
        activity.findViewById(R.id.tv_makesure).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditProjectActivity.class.getName(), next.getComponent().getClassName());
        List<ProjectBean> bill = (List<ProjectBean>) next.getSerializableExtra("list");
        assertEquals("Z1", bill.get(0).zpt_code);

        EditProjectActivity edit = Robolectric.buildActivity(EditProjectActivity.class, next).setup().get();
        assertEquals("合计：800.00", ((TextView) edit.findViewById(R.id.tv_total)).getText().toString());

        UserDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("UPDATE users SET azc = 'Y'"); // the user may bill (login's azc_pstatus)
        Triage.DataBean.RowsBean customer = new Triage.DataBean.RowsBean();
        customer.code = "C1";
        customer.name = "张三";
        App.setTriageRows(customer); // the customer whose profile opened the billing
        edit.findViewById(R.id.tv_confirm).performClick();
        List<JsonObject> stored = server.server.store.all("billItems");
        waitFor(() -> !stored.isEmpty());
        assertEquals("Z1", Store.text(stored.get(0), "zpt_code"));
        assertEquals("C1", Store.text(stored.get(0), "ctp_ctmcode"));
        assertEquals("800.00", Store.text(stored.get(0), "zpt_disprice"));
    }
}
