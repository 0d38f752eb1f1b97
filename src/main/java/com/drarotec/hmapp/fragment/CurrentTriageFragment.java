/*
 * Lists triage records and opens a client detail screen for the tapped record. The "type" argument
 * from newInstance becomes pageType, which picks the adapter type, is sent in the query and
 * chooses the detail mode on tap. loadData builds a call-info query that includes the stored pass
 * level, sends it to queryCallInfoList and then sets the tap handler. The handler maps the tapped
 * TriageListBean row into a Triage row and stores both rows in App before launching. showMessage
 * turns a JSON string into TriageListBean rows, and onEvent refreshes on codes 101, 105 and 123.
 */
package com.drarotec.hmapp.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.drarotec.hmapp.App;
import com.drarotec.hmapp.activity.CustDataActivity;
import com.drarotec.hmapp.adapter.BaseListAdapter;
import com.drarotec.hmapp.adapter.BaseRVAdapter;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.bean.TriageListBean;
import com.drarotec.hmapp.refactor.activity.NewClientInfoActivity;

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

public class CurrentTriageFragment extends BaseListFragment {
    /**
     * Stays 0 until initData reads the "type" argument. 0 and 1 each open a detail screen in that
     * mode.
     */
    public int pageType = 0;

    /**
     * Puts the page type into the arguments bundle under "type", where initData and loadData both
     * read it.
     */
    public static CurrentTriageFragment newInstance(int type) {
        CurrentTriageFragment currentFragment = new CurrentTriageFragment();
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
        TriageListBean listBean = JsonUtils.fromJson(json, TriageListBean.class);
        if (listBean != null && listBean.data != null) {
            showData(listBean.data.rows);
        }
    }

    @Override
    public void initData() {
        EventBusHelper.register(this);
        pageType = getArguments().getInt("type");
        // Only 0 keeps adapter type 0, and every other value gives 1. For example, pageType 2 gets
        // adapter type 1.
        if (pageType == 0) {
            this.type = 0;
        } else {
            this.type = 1;
        }
    }

    @Override
    public void loadData() {
        // pageType is read from the arguments again on every load, so the query always sends the
        // type the fragment was created with.
        Bundle arguments = getArguments();
        pageType = arguments.getInt("type");
        if (TextUtils.isEmpty(kpiCode)) {
            kpiCode = UserDbHelper.getInstance(context).getEarId();
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageSize", 10);
        map.put("type", pageType);
        map.put("earId", kpiCode);
        map.put("currentPage", page);
        map.put("startDate", timestamp);
        map.put("endDate", lastTimestamp);
        // The status, JD employee and employee code filters are sent as empty strings, and stype
        // is fixed at 1.
        map.put("ctfStatus", "");
        map.put("stype", 1);
        map.put("ctfJdEmp", "");
        map.put("ctfEmpcode", "");
        String passOprlev = UserDbHelper.getInstance(context).getPassoprLev();
        map.put("passOprlev", passOprlev);
        CustomerQueryPresenter customerQueryPresenter = (CustomerQueryPresenter) presenter;
        if (customerQueryPresenter != null) {
            customerQueryPresenter.queryCallInfoList(map);
        }
        adapter.setOnItemClickListener(new BaseRVAdapter.OnItemClickListener() {
            @Override
            public <T> void onItemClick(View view, int position, T bean) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                TriageListBean.DataBean.RowsBean rowsBean = (TriageListBean.DataBean.RowsBean) bean;
                // A new Triage row is built on each tap, so values from an earlier tap are not
                // carried over.
                Triage.DataBean.RowsBean rows = new Triage.DataBean.RowsBean();
                rows.ctfId = rowsBean.ctf_id;
                // The employee code set here is overwritten by the consultant's emp_code further
                // down when a consultant is present, so the consultant's value wins.
                rows.ctfEmpcode = rowsBean.ctf_empcode;
                rows.kd = rowsBean.kd;
                rows.ctfPidno = rowsBean.ctf_pidno;
                rows.ctfStatus = rowsBean.ctf_status;
                // Only the first ten characters of the check-in time are kept. For example, a
                // 19-character timestamp string is cut down to its first 10. Empty or null values
                // leave ctfTime unset.
                if (!TextUtils.isEmpty(rowsBean.ctf_in_time)) {
                    rows.ctfTime = rowsBean.ctf_in_time.substring(0, 10);
                }
                rows.daily = 1;
                TriageListBean.DataBean.RowsBean.ZsbCustomerBean customerBean = rowsBean.zsbCustomer;
                if (customerBean != null) {
                    rows.id = customerBean.ctm_id;
                    rows.name = customerBean.ctm_name;
                    rows.code = customerBean.ctm_code;
                    rows.ctm_sex = customerBean.ctm_sex;
                }
                TriageListBean.DataBean.RowsBean.ConsultantBean consultant = rowsBean.consultant;
                if (consultant != null) {
                    rows.empName = consultant.emp_name;
                    rows.ctfEmpcode = consultant.emp_code;
                }
                App.setTriageRows(rows);
                // Both the mapped row and the raw list row are stored in App, because the launch
                // calls pass only a mode number.
                App.setTriageListRows(rowsBean);
                // Modes 0 and 1 open the detail screen in the matching mode. For any other
                // pageType, such as 2, the rows are stored but no screen opens.
                if (pageType == 0) {

                    if (PermissionUtil.isVersionAtLeast(context, 300)) {
                        NewClientInfoActivity.launch(context, 0);
                    } else {
                        CustDataActivity.launch(context, 0);
                    }
                } else if (pageType == 1) {
                    if (PermissionUtil.isVersionAtLeast(context, 300)) {
                        NewClientInfoActivity.launch(context, 1);
                    } else {
                        CustDataActivity.launch(context, 1);
                    }

                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        // Codes 101, 105 and 123 refresh in the same way, and other codes are ignored.
        if (event.getCode() == 101) {
            refreshData();
        } else if (event.getCode() == 105) {
            refreshData();
        } else if (event.getCode() == 123) {
            refreshData();
        }
    }
}
