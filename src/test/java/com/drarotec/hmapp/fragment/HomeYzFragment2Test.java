package com.drarotec.hmapp.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.MainActivity;
import com.drarotec.hmapp.activity.manager.ServiceIndexDetailActivity;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DateUtils;
import unnamed.UserDbHelper;

/**
 * The classic main screen opens the director's home of a user whose home key is app_yzhm, with the branch's income card,
 * the month's return-visit rings and, switched on by its KPI module, the branch's sales ranking from the combined report.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeYzFragment2Test {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    @Test
    public void theDirectorsHomeShowsTheBranchsIncome() throws Exception {
        server.signIn();
        ContentValues home = new ContentValues();
        home.put("menuhome", "app_yzhm");
        UserDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase().update("users", home, null, null);
        server.server.store.insert("headData", JsonParser.parseString("{ear_id:'002',tIncome:'99.00'}").getAsJsonObject());
        server.server.store.insert("headData", JsonParser.parseString("{ear_id:'001',tIncome:'12800.00',dayReceivables:'3000.00',nGuest:2,oGuest:5,dealNum:3}").getAsJsonObject());
        String today = DateUtils.today();
        server.server.store.insert("kpiModules", JsonParser.parseString("{menuCode:'24',menuStatus:'TRU',rank:'12'}").getAsJsonObject());
        for (String plan : new String[]{"newCustomer:true,visited:true", "newCustomer:true,visited:false", "newCustomer:false,visited:false"}) {
            server.server.store.insert("visitPlans", JsonParser.parseString("{date:'" + today + "',empCode:'E1'," + plan + "}").getAsJsonObject());
        }
        server.server.store.insert("empDeals", JsonParser.parseString("{empName:'王五',date:'" + today + "',earId:'001',actualIncome:5000}").getAsJsonObject());
        server.server.store.insert("empDeals", JsonParser.parseString("{empName:'赵六',date:'" + today + "',earId:'002',actualIncome:9000}").getAsJsonObject());
        server.server.store.user(ServerRule.ACCOUNT).addProperty("queryRight", "TRU"); // may open the visits' detail
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView income = null;
        ViewGroup sales = null;
        for (int i = 0; i < 100 && (income == null || !"12800.00".contentEquals(income.getText()) || sales.getChildCount() == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            income = activity.findViewById(R.id.tv_income);
            sales = activity.findViewById(R.id.lly_sell_rate);
        }
        assertEquals("12800.00", income.getText().toString());
        assertEquals("3000.00", ((TextView) activity.findViewById(R.id.tv_day_receive)).getText().toString());
        assertEquals("3", ((TextView) activity.findViewById(R.id.tv_deal)).getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_hf_times)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_hf_count)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_sale_rate).getVisibility());
        assertEquals(1, sales.getChildCount());
        assertEquals("王五", ((TextView) sales.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("￥5000", ((TextView) sales.getChildAt(0).findViewById(R.id.tv_money)).getText().toString());
        activity.findViewById(R.id.tv_see).performClick();
        assertEquals(ServiceIndexDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
