/*
 * Lists visit records in pages and opens the visit edit screen for a tapped row. initData sets the
 * adapter type to 4, and unlike the other list fragments this one does not register on the event
 * bus. loadData sends the ear id, paging, dates and two stored pass values to queryByPath and sets
 * the tap handler. When the edit screen returns, onActivityResult reloads from page 1.
 */
package com.drarotec.hmapp.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.drarotec.hmapp.App;
import com.drarotec.hmapp.adapter.BaseListAdapter;
import com.drarotec.hmapp.adapter.BaseRVAdapter;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.bean.VisitListBean;
import com.drarotec.hmapp.tablemodule.AddVisitActivity;

import java.util.HashMap;

import unnamed.JsonUtils;
import unnamed.UserDbHelper;
import unnamed.CustomerQueryPresenter;

public class CurrentVisitFragment extends BaseListFragment {

    @Override
    public void initAdapter() {
        // The adapter reads type, which initData sets to 4, so the value is correct only if
        // initData ran first.
        adapter = new BaseListAdapter<>(type);
        lv.setAdapter((BaseListAdapter) adapter);

    }

    @Override
    public void showMessage(String json) {
        VisitListBean visitListBean = JsonUtils.fromJson(json, VisitListBean.class);
        if (visitListBean != null && visitListBean.data != null) {
            showData(visitListBean.data.rows);
        }
    }

    @Override
    public void initData() {
        this.type = 4;
    }

    @Override
    public void loadData() {
        if (TextUtils.isEmpty(kpiCode)) {
            kpiCode = UserDbHelper.getInstance(context).getEarId();
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("earId", kpiCode);
        map.put("currentPage", page);
        map.put("startDate", timestamp);
        map.put("endDate", lastTimestamp);
        // The pass level and the pass-if-sum flag both come from the stored user record and are
        // added to the query unchanged.
        String passOprlev = UserDbHelper.getInstance(context).getPassoprLev();
        String passoPassIfsum = UserDbHelper.getInstance(context).getPassIfSum();
        map.put("passOprlev", passOprlev);
        map.put("passIfsum", passoPassIfsum);
        CustomerQueryPresenter customerQueryPresenter = (CustomerQueryPresenter) presenter;
        if (customerQueryPresenter != null) {
            customerQueryPresenter.queryByPath(map, "/hosp_interface/mvc/zsbRvinfo/queryList");
        }
        adapter.setOnItemClickListener(new BaseRVAdapter.OnItemClickListener() {
            @Override
            public <T> void onItemClick(View view, int position, T bean) {
                Triage.DataBean.RowsBean rows = new Triage.DataBean.RowsBean();
                VisitListBean.DataBean.RowsBean rowsBean = (VisitListBean.DataBean.RowsBean) bean;
                VisitListBean.DataBean.RowsBean.ZsbCustomerBean customerBean = rowsBean.zsbCustomer;
                // A row without a customer is ignored. Otherwise the visit code is stored as
                // ctfId, the row is saved in App, and the edit screen opens.
                if (customerBean != null) {
                    rows.name = customerBean.ctm_name;
                    rows.id = customerBean.ctm_id;
                    rows.code = customerBean.ctm_code;
                    rows.ctfId = rowsBean.rvi_code;
                    App.setTriageRows(rows);
                    String sex = customerBean.ctm_sex;
                    launchVisitEdit(rowsBean.rvi_code, sex);
                }
            }
        });
    }

    /**
     * Opens AddVisitActivity in "edit" mode with editType 100, the visit code and the sex, and
     * uses request code 101 so that onActivityResult can match the result.
     */
    private void launchVisitEdit(String code, String sex) {
        Intent intent = new Intent(context, AddVisitActivity.class);
        intent.putExtra("type", "edit");
        intent.putExtra("editType", 100);
        intent.putExtra("rvi_code", code);
        intent.putExtra("sex", sex);
        startActivityForResult(intent, 101);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when request 101 comes back with result code 4. Resetting refreshing, page
        // and hasMore before loadData makes the query start again at page 1.
        if (requestCode == 101 && resultCode == 4) {
            refreshing = false;
            page = 1;
            hasMore = true;
            loadData();
        }
        // Request 123 reloads whatever its result code is, using the same reset to page 1.
        if (requestCode == 123){
            refreshing = false;
            page = 1;
            hasMore = true;
            loadData();
        }
    }
}
