package com.drarotec.hmapp.activity.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.CustDataActivity;
import com.drarotec.hmapp.activity.MainActivity;
import com.drarotec.hmapp.base.BaseTableFragment;
import com.drarotec.hmapp.bean.TriageListBean;
import com.drarotec.hmapp.refactor.activity.NewClientInfoActivity;
import com.drarotec.hmapp.testing.ServerRule;
import com.drarotec.hmapp.ui.timeselector.PickerView;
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
 * The classic triage list shows today's triage visits of the user's branch with their counts, and its 分诊员 header
 * filters them; its search box lists the typed customer's visit alone; a row opens the customer's profile.
 */
@RunWith(RobolectricTestRunner.class)
public class TriageManagerActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    private void visit(String type, String name, String day, String status) {
        server.server.store.insert("callinfos", JsonParser.parseString("{type:'" + type + "',ear_id:'001',ctf_in_time:'" + day
                + " 09:30:00',ctf_status:'" + status + "',ctf_state:'WAT',zsbCustomer:{ctm_name:'" + name + "',ctm_code:'C" + name.length()
                + "',ctm_sex:'F',ctm_age:'30'}}").getAsJsonObject());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Signs in with the triage home (app_fzhm) and opens 分诊接待 from the main screen's menu. */
    private TriageManagerActivity fromTheHome() throws Exception {
        server.signIn();
        ContentValues home = new ContentValues();
        home.put("menuhome", "app_fzhm");
        UserDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase().update("users", home, null, null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.findViewById(R.id.flow) != null && ((ViewGroup) main.findViewById(R.id.flow)).getChildCount() > 0);
        ViewGroup menu = main.findViewById(R.id.flow);
        assertEquals("分诊接待", ((TextView) menu.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        menu.getChildAt(0).performClick();
        return Robolectric.buildActivity(TriageManagerActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theSearchBoxListsTheTypedCustomerAlone() throws Exception {
        visit("0", "甲分诊", DateUtils.today(), "FST");
        visit("0", "乙分诊", DateUtils.today(), "FST");
        TriageManagerActivity list = fromTheHome();
        list.findViewById(R.id.et).performClick();
        SearchManagerActivity search = Robolectric.buildActivity(SearchManagerActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        EditText box = search.findViewById(R.id.et);
        box.setText("乙分诊");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> !search.adapter.getData().isEmpty());
        assertEquals(1, search.adapter.getData().size());
        assertEquals("乙分诊", ((TriageListBean.DataBean.RowsBean) search.adapter.getData().get(0)).zsbCustomer.ctm_name);
        box.setText("无此人");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> search.adapter.getData().isEmpty());
        assertEquals(0, search.adapter.getData().size());
        assertEquals("暂无数据", ((TextView) search.findViewById(R.id.tv_tip)).getText().toString());
    }

    @Test
    public void theStaffPickerListsTheEmployeesAndThePickFiltersTheList() throws Exception {
        server.server.store.insert("emps", JsonParser.parseString("{name:'小王',code:'E1',dpt_name:'分诊部',dpt_code:'D1',ear_id:'001'}").getAsJsonObject());
        server.server.store.insert("emps", JsonParser.parseString("{name:'小李',code:'E2',dpt_name:'分诊部',dpt_code:'D1',ear_id:'001'}").getAsJsonObject());
        for (String[] visit : new String[][]{{"张三", "E1"}, {"李四", "E2"}}) {
            server.server.store.insert("callinfos", JsonParser.parseString("{type:'0',ear_id:'001',ctf_in_time:'" + DateUtils.today()
                    + " 09:30:00',ctf_status:'FST',ctf_jd_emp:'" + visit[1] + "',zsbCustomer:{ctm_name:'" + visit[0] + "'}}").getAsJsonObject());
        }
        TriageManagerActivity list = fromTheHome();
        waitFor(() -> list.adapter.getDataList().size() == 2);
        list.findViewById(R.id.ll_first).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.month_pv) != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertEquals(List.of("分诊部"), ((PickerView) picker.findViewById(R.id.year_pv)).items);
        assertEquals(List.of("小王", "小李"), ((PickerView) picker.findViewById(R.id.month_pv)).items);
        picker.findViewById(R.id.tv_select).performClick();
        waitFor(() -> list.adapter.getDataList().size() == 1);
        assertEquals(1, list.adapter.getDataList().size());
        assertEquals("张三", ((TriageListBean.DataBean.RowsBean) list.adapter.getDataList().get(0)).zsbCustomer.ctm_name);
        assertEquals("小王", list.tvFirst.getText().toString());
    }

    @Test
    public void todaysTriageVisitsAreListed() throws Exception {
        server.signIn();
        visit("0", "张三", DateUtils.today(), "FST");
        visit("0", "李四", DateUtils.today(), "FID");
        visit("1", "王五", DateUtils.today(), "FST");
        visit("0", "赵六", "2000-01-01", "FST");
        server.server.store.insert("callinfos", JsonParser.parseString("{type:'0',ear_id:'001',ctf_in_time:'" + DateUtils.today()
                + " 09:30:00',ctf_status:'FST',zsbCustomer:{ctm_name:'孙七',daily:2}}").getAsJsonObject()); // 已日结: not among 未日结
        TriageManagerActivity activity = Robolectric.buildActivity(TriageManagerActivity.class).setup().get();
        for (int i = 0; i < 100 && activity.adapter.getDataList().size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, activity.adapter.getDataList().size());
        assertEquals("2人", activity.tvTotal.getText().toString());
        assertEquals("1", activity.tvFst.getText().toString());
        shadowOf(activity.lv).populateItems();
        assertEquals("张三", ((TextView) activity.lv.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        StringBuilder cells = new StringBuilder(); // 接待人, 咨询师, 咨询项目, 到院日期, 到院时间, 就诊类型, two a line
        ViewGroup flow = activity.lv.getChildAt(0).findViewById(R.id.flow);
        for (int line = 0; line < flow.getChildCount(); line++) {
            for (int cell = 0; cell < ((ViewGroup) flow.getChildAt(line)).getChildCount(); cell++) {
                cells.append(((TextView) ((ViewGroup) flow.getChildAt(line)).getChildAt(cell).findViewById(R.id.tv_content)).getText()).append(';');
            }
        }
        assertEquals(";;;" + DateUtils.today() + ";09:30:00;初诊;", cells.toString());
    }

    @Test
    public void aRowOpensTheCustomersProfile() throws Exception {
        server.signIn();
        server.prefs().edit().putString("service_code", "3.1.0").commit(); // the server version login stores
        server.server.store.insert("callinfos", JsonParser.parseString("{type:'0',ear_id:'001',ctf_id:'CF1',ctf_in_time:'" + DateUtils.today()
                + " 09:30:00',ctf_status:'FST',pdt_name:'光子嫩肤',zsbCustomer:{ctm_id:'M1',ctm_name:'张三',ctm_code:'C001'}}").getAsJsonObject());
        server.server.store.insert("zsbCustomers", JsonParser.parseString("{ctm_id:'M1',ctm_name:'张三',ctm_code:'C001',ctm_sex:'W',"
                + "ctm_age:'30',ctm_psumamt:'8800',ear_id:'001'}").getAsJsonObject());
        TriageManagerActivity list = Robolectric.buildActivity(TriageManagerActivity.class).setup().get();
        for (int i = 0; i < 100 && list.adapter.getDataList().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(list.lv).populateItems();
        list.lv.performItemClick(list.lv.getChildAt(0), 0, 0);
        Intent opened = shadowOf(list).getNextStartedActivity();
        NewClientInfoActivity profile = Robolectric.buildActivity(NewClientInfoActivity.class, opened).setup().get();
        TextView project = profile.findViewById(R.id.tv_zx_project);
        TextView paid = profile.findViewById(R.id.tv_item1);
        for (int i = 0; i < 100 && !("光子嫩肤".contentEquals(project.getText()) && "8800".contentEquals(paid.getText())); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("张三", ((TextView) profile.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("30岁", ((TextView) profile.findViewById(R.id.tv_age)).getText().toString());
        assertEquals("8800", paid.getText().toString());
        assertEquals("光子嫩肤", project.getText().toString());
    }

    @Test
    public void onAnOlderServerARowOpensTheClassicProfile() throws Exception {
        server.signIn();
        server.server.store.insert("callinfos", JsonParser.parseString("{type:'0',ear_id:'001',ctf_id:'CF1',ctf_in_time:'" + DateUtils.today()
                + " 09:30:00',ctf_status:'FST',ctf_remark:'想做光子嫩肤',zsbCustomer:{ctm_id:'M1',ctm_name:'张三',ctm_code:'C001'}}").getAsJsonObject());
        server.server.store.insert("zsbCustomers", JsonParser.parseString("{ctm_id:'M1',ctm_name:'张三',ctm_code:'C001',ctm_addr:'上海路1号'}").getAsJsonObject());
        server.server.store.insert("customerFields", JsonParser.parseString("{parName:'ctm_addr',parCNNam:'地址',parType:'1',parShow:'1'}").getAsJsonObject());
        server.server.store.insert("triageFields", JsonParser.parseString("{parName:'ctf_remark',parCNNam:'备注',parType:'1',parShow:'1'}").getAsJsonObject());
        TriageManagerActivity list = Robolectric.buildActivity(TriageManagerActivity.class).setup().get();
        for (int i = 0; i < 100 && list.adapter.getDataList().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(list.lv).populateItems();
        list.lv.performItemClick(list.lv.getChildAt(0), 0, 0);
        CustDataActivity profile = Robolectric.buildActivity(CustDataActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        ViewGroup form = ((BaseTableFragment<?>) profile.fragments[0]).getItemContainer();
        for (int i = 0; i < 100 && form.getChildCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("张三", ((TextView) profile.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("上海路1号", ((TextView) form.getChildAt(0).findViewById(R.id.tv_right)).getText().toString());
        ((ViewPager) profile.findViewById(R.id.vp)).setCurrentItem(1); // as a tap on the 分诊情况 tab does
        ViewGroup triage = ((BaseTableFragment<?>) profile.fragments[1]).getItemContainer();
        for (int i = 0; i < 100 && triage.getChildCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("想做光子嫩肤", ((TextView) triage.getChildAt(0).findViewById(R.id.tv_right)).getText().toString());
    }
}
