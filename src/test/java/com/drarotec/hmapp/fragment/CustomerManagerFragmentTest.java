package com.drarotec.hmapp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.ComFragmentActivity;
import com.drarotec.hmapp.activity.CustomerListActivity;
import com.drarotec.hmapp.base.BaseTableFragment;
import com.drarotec.hmapp.bean.CustomerListBean;
import com.drarotec.hmapp.bean.ScanAdd;
import com.drarotec.hmapp.refactor.activity.NewClientInfoActivity;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The classic customer lists that the workspace codes app_kfwf (客户维护) and app_code
 * (扫码新增) open in CustomerListActivity; a customer's profile opens the full details form. The list
 * asks its filter keys and shows no load failure under its rows.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerManagerFragmentTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    private void customer(String json) {
        server.server.store.insert("zsbCustomers", JsonParser.parseString(json).getAsJsonObject());
    }

    private CustomerListActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerListActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(CustomerListActivity.class, intent).setup().get();
    }

    private static void waitFor(java.util.List<?> list, int size) throws InterruptedException {
        for (int i = 0; i < 100 && list.size() != size; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theBranchsCustomersAreListedWithTheirTotal() throws Exception {
        server.signIn();
        customer("{ctm_name:'张三',ctm_code:'C1',ear_id:'001',ctm_crndate:'2026-01-02'}");
        customer("{ctm_name:'李四',ctm_code:'C2',ear_id:'001',ctm_crndate:'2026-01-03'}");
        customer("{ctm_name:'王五',ctm_code:'C3',ear_id:'002',ctm_crndate:'2026-01-03'}");
        CustomerListActivity activity = open(1);
        CustomerManagerFragment list = (CustomerManagerFragment) activity.listFragment;
        waitFor(list.adapter.getList(), 2);
        assertEquals(2, list.adapter.getList().size());
        assertEquals("张三", ((CustomerListBean.DataBean.RowsBean) list.adapter.getList().get(0)).ctm_name);
        assertEquals("2", ((TextView) list.getView().findViewById(R.id.tv_total)).getText().toString());
    }

    @Test
    public void theScannedCustomersAreListedAndSearchedByName() throws Exception {
        server.signIn();
        customer("{ctm_name:'张三',ctm_code:'C1',ctm_time:'2026-01-02 10:00'}");
        customer("{ctm_name:'李四',ctm_code:'C2',ctm_time:'2026-01-03 10:00'}");
        customer("{ctm_name:'王五',ctm_code:'C3'}");
        CustomerListActivity activity = open(2);
        ScanAddFragment list = activity.scanAddFragment;
        waitFor(list.adapter.items, 2);
        assertEquals("李四", ((ScanAdd.DataBean) list.adapter.items.get(0)).ctm_name);
        EditText name = activity.findViewById(R.id.et_name);
        name.setText("张");
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(list.adapter.items, 1);
        assertEquals(1, list.adapter.items.size());
        assertEquals("张三", ((ScanAdd.DataBean) list.adapter.items.get(0)).ctm_name);
    }

    @Test
    public void aCustomerRowOpensTheProfileAndItsDetails() throws Exception {
        server.signIn();
        server.prefs().edit().putString("service_code", "3.1.0").commit(); // the server version login stores
        customer("{ctm_id:'M1',ctm_name:'张三',ctm_code:'C1',ear_id:'001',ctm_crndate:'2026-01-02',ctm_addr:'上海路1号'}");
        server.server.store.insert("customerFields", JsonParser.parseString("{parName:'ctm_addr',parCNNam:'地址',parType:'1',parShow:'1'}").getAsJsonObject());
        // the customer's labels as the server sends them: a label without options carries an empty object
        server.server.store.insert("labelGroups", JsonParser.parseString("{ctmId:'M1',labId:'009',labName:'明星顾客',labType:'3',list:{}}").getAsJsonObject());
        server.server.store.insert("labelGroups", JsonParser.parseString("{ctmId:'M1',labId:'020',labName:'会员等级',labType:'1',"
                + "list:[{labId:'021',labName:'金卡',labType:'6',labValid:'01',ifSelected:'1'}]}").getAsJsonObject());
        CustomerListActivity activity = open(1);
        CustomerManagerFragment list = (CustomerManagerFragment) activity.listFragment;
        waitFor(list.adapter.getList(), 1);
        for (int i = 0; i < 100 && list.presenter.keyList == null; i++) { // the filter keys that version asks, none stored
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(list.customStateLayout.failView == null || list.customStateLayout.failView.getVisibility() != View.VISIBLE);
        list.getView().findViewById(R.id.ll_fourth).performClick(); // that version's filter sheet takes its two more rows
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        shadowOf(list.lv).populateItems();
        list.lv.performItemClick(list.lv.getChildAt(0), 0, 0);
        NewClientInfoActivity profile = Robolectric.buildActivity(NewClientInfoActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        waitFor(profile.labelGroups, 2);
        assertEquals(2, profile.labelGroups.size());
        assertEquals("01", profile.labelGroups.get(1).getCurrentSelectLabValid());
        profile.findViewById(R.id.ll_cust_detail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(ComFragmentActivity.class.getName(), next.getComponent().getClassName());
        ComFragmentActivity details = Robolectric.buildActivity(ComFragmentActivity.class, next).setup().get();
        ViewGroup form = ((BaseTableFragment<?>) details.fragment).getItemContainer();
        for (int i = 0; i < 100 && form.getChildCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("上海路1号", ((TextView) form.getChildAt(0).findViewById(R.id.tv_right)).getText().toString());
    }
}
