/*
 * Shows phone records in pages and opens the customer detail for a tapped row. newInstance stores
 * a type argument, and initData copies it into pageType and sets the adapter type to 2. loadData
 * sends paging, date, ear id and pageType to the presenter's queryByUrl and then sets the tap
 * handler. showMessage turns a JSON string into PhoneFormBean rows for showData. onEvent refreshes
 * the list on bus codes 101 and 102.
 */
package com.drarotec.hmapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.drarotec.hmapp.App;
import com.drarotec.hmapp.activity.CustDataActivity;
import com.drarotec.hmapp.adapter.BaseListAdapter;
import com.drarotec.hmapp.adapter.BaseRVAdapter;
import com.drarotec.hmapp.bean.PhoneFormBean;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.refactor.activity.NewClientInfoActivity;
import com.drarotec.hmapp.tablemodule.AddCustDataPageOneActivity;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.JsonUtils;
import unnamed.EventMessage;
import unnamed.EventBusHelper;
import unnamed.ClickGuard;
import org.greenrobot.eventbus.Subscribe;
import unnamed.UserDbHelper;
import unnamed.PermissionUtil;
import unnamed.CustomerQueryPresenter;

public class CurrentPhoneFragment extends BaseListFragment {
    /**
     * Starts at 1 and is overwritten in initData by the "type" argument, which is then sent as the
     * query's "type" field.
     */
    public int pageType = 1;

    /**
     * Stores type under the key "type", which is the key initData reads. Because initData reads
     * from getArguments(), the fragment needs to be created through this method.
     */
    public static CurrentPhoneFragment newInstance(int type) {
        CurrentPhoneFragment currentFragment = new CurrentPhoneFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        currentFragment.setArguments(bundle);
        return currentFragment;
    }

    @Override
    public void initAdapter() {
        adapter = new BaseListAdapter<>(type);
        lv.setAdapter((BaseListAdapter) adapter);
    }

    @Override
    public void showMessage(String json) {
        PhoneFormBean fromBean = JsonUtils.fromJson(json, PhoneFormBean.class);
        if (fromBean != null && fromBean.data != null) {
            showData(fromBean.data.rows);
        }
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        pageType = arguments.getInt("type");
        EventBusHelper.register(this);
        this.type = 2;
    }

    @Override
    public void loadData() {
        if (TextUtils.isEmpty(kpiCode)) {
            kpiCode = UserDbHelper.getInstance(context).getEarId();
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("currentPage", page);
        // The page size is fixed at 10 rows and sits beside the inherited page number, so the
        // request asks for page N in blocks of 10.
        map.put("pageSize", 10);
        map.put("earId", kpiCode);
        map.put("startDate", timestamp);
        map.put("endDate", lastTimestamp);
        map.put("type", pageType);
        CustomerQueryPresenter customerQueryPresenter = (CustomerQueryPresenter) presenter;
        if (customerQueryPresenter != null) {
            // The endpoint path is passed in here, so this query reuses the same presenter with a
            // different path.
            customerQueryPresenter.queryByUrl(map, "/hosp_interface/mvc/zsbCtmicall/queryList");
        }
        final String menuHome = UserDbHelper.getInstance(context).getMenuHome();
        adapter.setOnItemClickListener(new BaseRVAdapter.OnItemClickListener() {
            @Override
            public <T> void onItemClick(View view, int position, T bean) {
                // ClickGuard drops taps that come too quickly, so a double tap does not open two
                // screens.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                PhoneFormBean.DataBean.RowsBean rowsBean = (PhoneFormBean.DataBean.RowsBean) bean;
                PhoneFormBean.DataBean.RowsBean.ZsbCustomerBean customerBean = rowsBean.zsbCustomer;
                // In the "app_fzhm" menu, the customer screen still opens when the row has no
                // customer, but without the "code" extra.
                if (TextUtils.equals(menuHome, "app_fzhm")) {
                    Intent intent = new Intent(context, AddCustDataPageOneActivity.class);
                    if (customerBean != null) {
                        intent.putExtra("code", customerBean.ctm_code);
                    }
                    startActivity(intent);
                } else {
                    // Copies the call time, call id and, when a customer is present, its id, name,
                    // code and sex into a triage row. The launch call carries only the mode number
                    // 2, so the row is passed through App.setTriageRows first.
                    Triage.DataBean.RowsBean rows = new Triage.DataBean.RowsBean();
                    rows.ctfTime = rowsBean.ctf_time;
                    rows.ctfId = rowsBean.ctf_id;
                    if (customerBean != null) {
                        rows.id = customerBean.ctm_id;
                        rows.name = customerBean.ctm_name;
                        rows.code = customerBean.ctm_code;
                        rows.ctm_sex = customerBean.ctm_sex;
                    }
                    App.setTriageRows(rows);
                    // The newer client-info screen is used when PermissionUtil.isVersionAtLeast
                    // reports at least 300, and the older CustDataActivity otherwise, both in mode
                    // 2.
                    if (PermissionUtil.isVersionAtLeast(context, 300)) {
                        NewClientInfoActivity.launch(context, 2);
                    } else {
                        CustDataActivity.launch(context, 2);
                    }

                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        // Only codes 101 and 102 trigger a refresh.
        if (event.getCode() == 101 || event.getCode() == 102) {
            refreshData();
        }
    }
}
