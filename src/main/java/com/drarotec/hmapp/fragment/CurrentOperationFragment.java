/*
 * Shows one page of operation records and opens a record's screen when it is tapped. initData
 * registers the fragment on the event bus and sets the list type to 3, and initAdapter builds the
 * adapter from that type. loadData builds the query from inherited paging and date fields and
 * passes it to the presenter's queryCustomerList. showMessage turns a JSON string into
 * OperationListBean and hands its rows to showData. onEvent calls refreshData when certain bus
 * events arrive.
 */
package com.drarotec.hmapp.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.drarotec.hmapp.adapter.BaseListAdapter;
import com.drarotec.hmapp.adapter.BaseRVAdapter;
import com.drarotec.hmapp.bean.OperationListBean;
import com.drarotec.hmapp.tablemodule.AddCustDataPageOneActivity;
import com.drarotec.hmapp.tablemodule.MakeOrderActivity;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.JsonUtils;
import unnamed.EventMessage;
import unnamed.EventBusHelper;
import org.greenrobot.eventbus.Subscribe;
import unnamed.UserDbHelper;
import unnamed.CustomerQueryPresenter;

public class CurrentOperationFragment extends BaseListFragment {
    @Override
    public void initAdapter() {
        // The adapter reads the inherited type field, so it gets the value 3 only if initData has
        // already run.
        adapter = new BaseListAdapter<>(type);
        lv.setAdapter((BaseListAdapter) adapter);
    }

    @Override
    public void showMessage(String json) {
        OperationListBean.DataBean dataData = JsonUtils.fromJson(json, OperationListBean.class).data;
        // If the response has no data object, showData is not called, so this method leaves the
        // list as it was.
        if (dataData != null) {
            showData(dataData.rows);
        }
    }

    @Override
    public void initData() {
        EventBusHelper.register(this);
        this.type = 3;
    }

    @Override
    public void loadData() {
        // An empty or null kpiCode is replaced by the stored earId, so the query always sends an
        // ear id.
        if (TextUtils.isEmpty(kpiCode)) {
            kpiCode = UserDbHelper.getInstance(context).getEarId();
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("earId", kpiCode);
        map.put("currentPage", page);
        map.put("startDate", timestamp);
        map.put("endDate", lastTimestamp);
        CustomerQueryPresenter customerQueryPresenter = (CustomerQueryPresenter) presenter;
        if (customerQueryPresenter != null) {
            customerQueryPresenter.queryCustomerList(map);
        }

        // The home-menu value is read once per load and captured by the listener, so each tap uses
        // the value read at the latest loadData.
        final String menuHome = UserDbHelper.getInstance(context).getMenuHome();

        // loadData replaces the click listener each time it runs, so only one listener is active
        // at a time.
        adapter.setOnItemClickListener(new BaseRVAdapter.OnItemClickListener() {
            @Override
            public <T> void onItemClick(View view, int position, T bean) {
                OperationListBean.DataBean.RowsBean rowsBean = (OperationListBean.DataBean.RowsBean) bean;
                OperationListBean.DataBean.RowsBean.ZsbCustomerBean customerBean = rowsBean.zsbCustomer;

                // When the home menu is "app_fzhm", a tap opens the customer data screen by
                // customer code and does nothing if the row has no customer. Otherwise it opens
                // the order screen in type 2 with the row's ctf_code.
                if (TextUtils.equals(menuHome, "app_fzhm")) {
                    if (customerBean == null) {
                        return;
                    }
                    Intent intent = new Intent(context, AddCustDataPageOneActivity.class);
                    intent.putExtra("code", customerBean.ctm_code);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, MakeOrderActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("ctfCode", rowsBean.ctf_code);
                    startActivity(intent);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        // Codes 101, 103 and 123 each trigger a refresh, and any other code is ignored.
        if (event.getCode() == 101 || event.getCode() == 103) {
            refreshData();
        }
        if (event.getCode() == 123) {
            refreshData();
        }
    }
}
