package com.drarotec.hmapp.activity.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.DealProjectDetailActivity;
import com.drarotec.hmapp.bean.DealListBean;
import com.drarotec.hmapp.fragment.CustPayFragment;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DateUtils;

/** The classic deal list (成交项目) shows today's deals of the user's branch with their count; a row opens the customer's deals. */
@RunWith(RobolectricTestRunner.class)
public class DealManagerActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    private void row(String json) {
        server.server.store.insert("zpts", JsonParser.parseString(json).getAsJsonObject());
    }

    @Test
    public void todaysDealsAreListed() throws Exception {
        server.signIn();
        String today = DateUtils.today();
        row("{ctp_status:'USE',ear_id:'001',ctp_date:'" + today + "',ctp_pay:100,ctp_zpt_price:100,ctp_zpt_num:1,zsbCustomer:{ctm_name:'张三',ctm_code:'C2',ctm_sex:'F',ctm_age:'30'}}");
        row("{ctp_status:'FSN',ear_id:'001',ctp_date:'" + today + "',ctp_pay:100,ctp_zpt_price:100,ctp_zpt_num:1,zsbCustomer:{ctm_name:'李四',ctm_code:'C2',ctm_sex:'F',ctm_age:'30'}}");
        row("{ctp_status:'USE',ear_id:'001',ctp_date:'2000-01-01',ctp_pay:100,ctp_zpt_price:100,ctp_zpt_num:1,zsbCustomer:{ctm_name:'赵六',ctm_code:'C2',ctm_sex:'F',ctm_age:'30'}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DealManagerActivity.class);
        DealManagerActivity activity = Robolectric.buildActivity(DealManagerActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && activity.adapter.getDataList().size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, activity.adapter.getDataList().size());
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_deal_num)).getText().toString());
        shadowOf(activity.lv).populateItems();
        assertEquals("张三", ((TextView) activity.lv.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void aDealOpensTheCustomersDeals() throws Exception {
        server.signIn();
        String today = DateUtils.today();
        row("{ctp_status:'USE',ear_id:'001',ctp_date:'" + today + "',ctp_ctmcode:'C2',zpt_name:'光子嫩肤',zsbCustomer:{ctm_name:'张三',ctm_code:'C2'}}");
        row("{ctp_status:'USE',ear_id:'001',ctp_date:'2000-01-01',ctp_ctmcode:'C2',zpt_name:'水光针',zsbCustomer:{ctm_name:'张三',ctm_code:'C2'}}");
        row("{ctp_status:'USE',ear_id:'001',ctp_date:'2000-01-01',ctp_ctmcode:'C3',zpt_name:'热玛吉',zsbCustomer:{ctm_name:'李四',ctm_code:'C3'}}");
        DealManagerActivity list = Robolectric.buildActivity(DealManagerActivity.class).setup().get();
        for (int i = 0; i < 100 && list.adapter.getDataList().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.lv.performItemClick(null, list.lv.getHeaderViewsCount(), 0);
        DealProjectDetailActivity detail = Robolectric.buildActivity(DealProjectDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        CustPayFragment deals = (CustPayFragment) detail.fragments.get(0);
        for (int i = 0; i < 100 && deals.adapter.getData().size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("张三", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(2, deals.adapter.getData().size());
    }

    @Test
    public void aReusedRowShowsOnlyItsOwnDeal() throws Exception {
        server.signIn();
        String today = DateUtils.today();
        row("{ctp_status:'USE',ear_id:'001',ctp_date:'" + today + "',ctp_pay:100,zsbCustomer:{ctm_name:'张三',ctm_code:'C2'}}");
        row("{ctp_status:'',ear_id:'001',ctp_date:'" + today + "',ctp_pay:100}");
        row("{ctp_status:'FSN',ear_id:'001',ctp_date:'" + today + "',ctp_pay:100,zsbCustomer:{ctm_name:'李四',ctm_code:'C3'}}");
        DealManagerActivity activity = Robolectric.buildActivity(DealManagerActivity.class).setup().get();
        for (int i = 0; i < 100 && activity.adapter.getDataList().size() < 3; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View view = null;
        for (int i = 0; i < 6; i++) { // twice round, so each row reuses the view of another
            view = activity.adapter.getView(i % 3, view, activity.lv);
            DealListBean.DataBean.RowsBean deal = (DealListBean.DataBean.RowsBean) activity.adapter.getDataList().get(i % 3);
            TextView name = view.findViewById(R.id.tv_name);
            TextView status = view.findViewById(R.id.tv_status);
            assertEquals(deal.zsbCustomer == null ? "" : deal.zsbCustomer.ctm_name, name.getText().toString());
            assertEquals(TextUtils.isEmpty(deal.ctp_status) ? View.GONE : View.VISIBLE, status.getVisibility());
        }
    }
}
