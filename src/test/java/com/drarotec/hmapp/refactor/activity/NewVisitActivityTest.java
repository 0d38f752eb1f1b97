package com.drarotec.hmapp.refactor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.NewVisitListBean;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.DateUtils;

/**
 * The new visit list opens on the clinic's visits still to make today; a listed visit is edited in
 * place; its customer search.
 */
@RunWith(RobolectricTestRunner.class)
public class NewVisitActivityTest {

    @Rule
    public ServerRule server = new ServerRule("newHmc");

    private JsonObject visit(String name, String organizeId, String day, String finished) {
        JsonObject row = new JsonObject();
        row.addProperty("ctm_name", name);
        row.addProperty("h_OrganizeId", organizeId);
        row.addProperty("rvi_next", day);
        row.addProperty("finish_state", finished);
        return server.server.store.insert("rvinfo", row);
    }

    @Test
    public void todaysPendingVisitsOfTheClinicAreListed() throws Exception {
        visit("张三", "001", DateUtils.today(), "2");
        visit("李四", "001", DateUtils.today(), "1");
        visit("王五", "001", "2000-01-01", "2");
        visit("赵六", "002", DateUtils.today(), "2");
        server.signIn();
        NewVisitActivity activity = Robolectric.buildActivity(NewVisitActivity.class).setup().get();
        for (int i = 0; i < 100 && activity.adapter.getDataList().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, activity.adapter.getDataList().size());
        assertEquals("张三", ((NewVisitListBean.DataBean.RowsBean) activity.adapter.getDataList().get(0)).ctm_name);
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_total)).getText().toString());
    }

    @Test
    public void aListedVisitIsEditedInPlace() throws Exception {
        for (String field : new String[]{"rvi_primarykey", "rvi_result"}) {
            JsonObject row = new JsonObject();
            row.addProperty("name", field);
            row.addProperty("title", field);
            row.addProperty("type", "1");
            row.addProperty("hide", field.equals("rvi_primarykey"));
            server.server.store.insert("appForm:rvinfo", row);
        }
        JsonObject stored = visit("张三", "001", DateUtils.today(), "2");
        stored.addProperty("rvi_id", "V1");
        stored.addProperty("rvi_result", "未接通");
        server.signIn();
        NewVisitActivity list = Robolectric.buildActivity(NewVisitActivity.class).setup().get();
        for (int i = 0; i < 100 && list.adapter.getDataList().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(list.lv).populateItems();
        list.lv.performItemClick(list.lv.getChildAt(0), 0, 0);
        NewEditVisitActivity editor = Robolectric.buildActivity(NewEditVisitActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 100 && editor.findValueView("rvi_result") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        EditText result = (EditText) editor.findValueView("rvi_result");
        assertEquals("未接通", result.getText().toString());
        result.setText("已回访, 恢复良好");
        editor.findViewById(R.id.tv_save).performClick();
        for (int i = 0; i < 100 && !"已回访, 恢复良好".equals(stored.get("rvi_result").getAsString()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("已回访, 恢复良好", stored.get("rvi_result").getAsString());
        assertEquals(1, server.server.store.all("rvinfo").size());
    }

    /** The visit list's customer search finds the customers holding the typed text; a found one gets a new visit. */
    @Test
    public void aSearchedCustomerGetsANewVisit() throws Exception {
        for (String c : new String[]{"{ctm_name:'王小美',ctm_code:'C1',ctm_mobile:'13900000001'}", "{ctm_name:'李四',ctm_code:'C2'}"}) {
            server.server.store.insert("customers", JsonParser.parseString(c).getAsJsonObject());
        }
        server.signIn();
        NewVisitActivity list = Robolectric.buildActivity(NewVisitActivity.class).setup().get();
        list.findViewById(R.id.iv_right).performClick();
        CustomerSearchListActivity search = Robolectric.buildActivity(CustomerSearchListActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        search.et.setText("小美");
        search.et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        for (int i = 0; i < 100 && search.adapter.getData().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, search.adapter.getData().size());
        shadowOf(search.lv).populateItems();
        search.lv.performItemClick(search.lv.getChildAt(0), 0, 0);
        assertEquals(NewAddVisitActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        assertEquals("王小美", App.getBaseInfo().ctm_name);
        assertEquals("C1", App.getBaseInfo().ctm_code);
    }
}
