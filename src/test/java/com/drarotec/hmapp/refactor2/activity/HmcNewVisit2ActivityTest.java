package com.drarotec.hmapp.refactor2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.drarotec.hmapp.R;

import com.drarotec.hmapp.refactor.bean.NewVisitListBean;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.DateUtils;

/** The cloud visit list shows the stored visits still waiting that are due today, and their total; a new visit starts from a customer search. */
@RunWith(RobolectricTestRunner.class)
public class HmcNewVisit2ActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private void visit(String name, String code, String day, String execute) {
        JsonObject row = new JsonObject();
        row.addProperty("rvi_ctm_name", name);
        row.addProperty("rvi_ctm_code", code);
        row.addProperty("rvi_next", day + " 10:00");
        row.addProperty("rvi_execute", execute);
        server.server.store.insert("rvinfo", row);
    }

    @Test
    public void visitsDueTodayAreListed() throws Exception {
        visit("张三", "C001", DateUtils.today(), "wait");
        visit("李四", "C002", DateUtils.today(), "wait");
        visit("王五", "C003", "2000-01-01", "wait");
        visit("赵六", "C004", DateUtils.today(), "finish");
        server.signIn();
        HmcNewVisit2Activity activity = Robolectric.buildActivity(HmcNewVisit2Activity.class).setup().get();
        for (int i = 0; i < 100 && activity.adapter.getData().size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, activity.adapter.getData().size());
        assertEquals("张三", ((NewVisitListBean.DataBean.RowsBean) activity.adapter.getData().get(0)).ctm_name);
        assertEquals("2", activity.totalView.getText().toString());
    }

    @Test
    public void newVisitStartsFromCustomerSearch() throws Exception {
        JsonObject module = new JsonObject();
        module.addProperty("s_Encode", "app_khwh");
        server.server.store.insert("appMenuModules", module);
        JsonObject customer = new JsonObject();
        customer.addProperty("h_Id", "c9");
        customer.addProperty("ctm_code", "C009");
        customer.addProperty("ctm_name", "张三丰");
        customer.addProperty("ctm_mobile_decode", "13900000009");
        server.server.store.insert("customers", customer);
        JsonObject other = customer.deepCopy();
        other.addProperty("h_Id", "c8");
        other.addProperty("ctm_name", "李四");
        server.server.store.insert("customers", other);
        server.signIn();
        HmcNewVisit2Activity list = Robolectric.buildActivity(HmcNewVisit2Activity.class).setup().get();
        for (int i = 0; i < 100 && !list.hasVisitAuth; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.findViewById(R.id.iv_right).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(HmcSearchCustomerActivity.class.getName(), opened.getComponent().getClassName());

        HmcSearchCustomerActivity search = Robolectric.buildActivity(HmcSearchCustomerActivity.class, opened).setup().get();
        EditText keyword = search.findViewById(R.id.et);
        keyword.setText("张三");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TextView total = search.findViewById(R.id.tc_cus_total);
        for (int i = 0; i < 100 && !"1".contentEquals(total.getText()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("1", total.getText().toString());
        ListView rows = search.findViewById(R.id.lv);
        rows.performItemClick(null, 0, 0);
        Intent visit = shadowOf(search).getNextStartedActivity();
        assertEquals(HmcAddEditVisitActivity.class.getName(), visit.getComponent().getClassName());
        assertEquals("c9", visit.getStringExtra("ctmId"));
        assertEquals("张三丰", visit.getStringExtra("ctmName"));
    }
}
