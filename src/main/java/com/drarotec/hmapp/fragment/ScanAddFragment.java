/*
 * Shows a paged list of newly added customers and reloads it when its search condition, sex or
 * date range changes, or when a bus event with code 101 arrives. loadData builds the query map
 * from these filter fields and the current page and hands it to the presenter. The JSON reply
 * comes back through showMessage and is parsed and shown. Tapping a row opens the customer data
 * entry screen with that customer's code.
 */
package com.drarotec.hmapp.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.drarotec.hmapp.adapter.BaseListAdapter;
import com.drarotec.hmapp.adapter.BaseRVAdapter;
import com.drarotec.hmapp.bean.ScanAdd;
import com.drarotec.hmapp.tablemodule.AddCustDataPageOneActivity;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BasePresenter;
import unnamed.CustomerQueryPresenter;
import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.JsonUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.UserDbHelper;

public class ScanAddFragment extends BaseListFragment {
    /**
     * Filters sent as request parameters. Each stays null until its setter is called, and is then
     * kept for every later reload.
     */
    public String condition, sex, startDate, endDate;

    @Override
    public void initAdapter() {
        // The adapter is built for the type set in initData.
        adapter = new BaseListAdapter<ScanAdd.DataBean>(type);
        lv.setAdapter(adapter);
    }

    @Override
    public void showMessage(String msg) {
        ScanAdd scanAdd = JsonUtils.fromJson(msg, ScanAdd.class);
        List<ScanAdd.DataBean> data = scanAdd.data;
        // A reply without a data array leaves the list unchanged.
        if (data != null) {
            showData(data);
        }
    }

    @Override
    public void initData() {
        type = 10;
    }

    @Override
    public void loadData() {
        // Registers for the bus here so refresh events can arrive once data loading has begun.
        EventBusHelper.registerSafely(this);
        // Fills kpiCode from the database only when the caller has not supplied one.
        if (TextUtils.isEmpty(kpiCode)) {
            kpiCode = UserDbHelper.getInstance(context).getKpiCode();
        }

        HashMap<String, Object> map = new HashMap<>();
        // page selects which page of results to request. The same map also carries every filter
        // field.
        map.put("currentPage", page);
        map.put("condition", condition);
        map.put("ctm_sex", sex);
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        map.put("pass_iflmte", UserDbHelper.getInstance(context).getPassFlag());

        BasePresenter presenter = this.presenter;
        // Without a presenter no request is sent. The cast assumes the presenter is a
        // CustomerQueryPresenter.
        if (presenter != null) {
            ((CustomerQueryPresenter) presenter).queryAllNewCustomers(map);
        }
        // The listener is set again on each load, replacing the previous one, and passes the row's
        // customer code to the next screen.
        adapter.setOnItemClickListener(new BaseRVAdapter.OnItemClickListener() {
            @Override
            public <T> void onItemClick(View view, int position, T data) {
                ScanAdd.DataBean newCustomer = (ScanAdd.DataBean) data;
                Intent intent = new Intent(context, AddCustDataPageOneActivity.class);
                intent.putExtra("code", newCustomer.ctm_code);
                context.startActivity(intent);

            }
        });
    }

    /**
     * Each setter stores its value and reloads at once, so the other filters stay as they were.
     */
    public void setCondition(String text) {
        condition = text;
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        switch (event.getCode()) {
            // Other event codes are ignored.
            case 101:
                refreshData();
                break;
        }
    }

    public void setDateRange(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        refreshData();
    }

    public void setSex(String sex) {
        this.sex = sex;
        refreshData();
    }
}
