/*
 * A home header fragment that shows a one-day KPI summary and lets the user pick an organization.
 * loadData and refreshData both go through loadKpi. It sends today's date range, the passIfsum and
 * passOprlev values from the user record, the module code and the selected organization code
 * through loadDataWithCacheCheck. onCachedDataLoaded parses a KPI reply, and showKpi writes it to
 * the header counters according to homeType. Tapping the organization label reuses earList or
 * calls loadRights. onDataLoaded parses the organization list and opens the picker.
 */
package com.drarotec.hmapp.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.MainActivity;
import com.drarotec.hmapp.bean.KPIHead;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.bean.Mz;
import com.drarotec.hmapp.tablemodule.AddCustDataPageOneActivity;
import com.drarotec.hmapp.tablemodule.PhoneCallAddActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.DateUtils;
import unnamed.EventMessage;
import unnamed.JsonUtils;
import unnamed.SpUtils;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;
import org.greenrobot.eventbus.Subscribe;

public class HomeBaseFragment extends CommonHomeFragment {
    public List<Mz.DataBean> earList = new ArrayList<>();

    /**
     * Copies the name and code of each cached entry, in order, into a LinkBean; an empty earList
     * gives an empty list.
     */
    private List<LinkBean> buildLinks() {
        List<LinkBean> links = new ArrayList<>();
        for (int i = 0; i < earList.size(); i++) {
            LinkBean bean = new LinkBean();
            bean.name = earList.get(i).ear_name;
            bean.code = earList.get(i).ear_code;
            links.add(bean);
        }
        return links;
    }

    /**
     * The type travels in the argument bundle under the enumType key, which Android keeps when the
     * fragment is recreated.
     */
    public static HomeBaseFragment newInstance(HomeType enumType) {
        HomeBaseFragment fragment = new HomeBaseFragment();
        Bundle args = new Bundle();
        args.putSerializable("enumType", enumType);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * 渲染头部KPI
     */
    public final void showKpi(KPIHead.DataBean headbean) {
        // Each type fills a different set of counters, and counters not set for a type keep their
        // previous text. TYPE_CONSULT shows success over total, so fSucNum 3 with fstNum 10
        // displays as 3/10.
        if (homeType == HomeType.TYPE_TRIAGE) {
            // The empty-string prefix turns the value into text; passing an int straight to
            // setText would be read as a string resource id.
            tvCurTotal.setText("" + headbean.consultNum);
            tvNumberFirst.setText("" + headbean.fstNum);
            tvNumberSecond.setText("" + headbean.fidNum);
            tvNumberThird.setText("" + headbean.thrNum);
            tvNumberFourth.setText("" + headbean.chkNum);
            tvNumberFifth.setText("" + headbean.othNum);
        } else if (homeType == HomeType.TYPE_CONSULT) {
            tvCurTotal.setText("" + headbean.consultNum);
            tvNumberFirst.setText(headbean.fSucNum + "/" + headbean.fstNum);
            tvNumberSecond.setText(headbean.iSucNum + "/" + headbean.fidNum);
            tvNumberThird.setText(headbean.tSucNum + "/" + headbean.thrNum);
        } else if (homeType == HomeType.TYPE_PHONE) {
            tvCurTotal.setText("" + headbean.acceptNum);
            tvNumberFirst.setText("" + headbean.rVisit);
            tvNumberSecond.setText("" + headbean.dropInNum);
        } else if (homeType == HomeType.TYPE_CUS_SERVICE) {
            tvCurTotal.setText("" + headbean.rVisit);
            tvNumberFirst.setText("" + headbean.visited);
            tvNumberSecond.setText("" + headbean.rVisiting);
            tvNumberThird.setText("" + headbean.resVisit);
        }
    }

    @Override
    public void onCachedDataLoaded(String response) {
        // A null bean or null data leaves the header as it was.
        KPIHead bean = JsonUtils.fromJson(response, KPIHead.class);
        if (bean != null) {
            KPIHead.DataBean headbean = bean.data;
            if (headbean != null) {
                showKpi(headbean);
            }
        }
    }

    @Override
    public void onDataLoaded(String response) {
        // An empty list only shows a no-data toast and leaves earList empty, so the next tap on
        // the organization label requests the list again.
        Mz bean = JsonUtils.fromJson(response, Mz.class);
        if (bean != null) {
            if (bean.data != null) {
                earList = bean.data;
                if (earList.size() == 0) {
                    ToastUtils.show("暂无数据");
                } else {
                    showOrganizationPicker(buildLinks());
                }
            }
        }
    }

    public void loadKpi() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("passIfsum", UserDbHelper.getInstance(context).getPassIfSum());
        params.put("passOprlev", UserDbHelper.getInstance(context).getPassoprLev());
        params.put("menuCode", moduleCode);
        params.put("earId", organizationCode);
        // Start and end are both today, so the summary covers a single day for the currently
        // selected organizationCode.
        params.put("startDate", DateUtils.today());
        params.put("endDate", DateUtils.today());

        loadDataWithCacheCheck(params, "/hosp_interface/mvc/headDataSummary/query");
    }

    public void loadRights() {
        // Sends an empty map to the rights query endpoint through the parent's two-argument
        // loadData.
        loadData(new HashMap<>(), "/hosp_interface/mvc/earQueryRight/query");
    }

    @Override
    public void onOrgCodeChanged(String code) {
        // The test reads the organizationCode field, not the parameter: "000" stores "all" under
        // REPORT_EAR_CODE, and any other value stores the new code.
        SpUtils.putString(context, "REPORT_EAR_CODE", TextUtils.equals(organizationCode, "000") ? "all" : code);
    }

    @Override
    public void loadData() {
        loadKpi();
    }

    @Override
    public void refreshData() {
        // The header KPI is reloaded first, then the current page. currentFragment is used without
        // a null check, so it must be set.
        loadData();
        currentFragment.refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        if (message.getCode() == 101) {
            if (isTopActivity(MainActivity.class)) {
                // With six tabs the pager jumps to index 2; with fewer than four tabs the page
                // stays as it is.
                if (tabTitles.size() - 4 >= 0) {
                    currentIndex = tabTitles.size() - 4;
                    vp.setCurrentItem(currentIndex);
                    currentFragment = fragmentArray[currentIndex];
                }
            }
        }
    }


    @OnClick({R.id.iv_right, R.id.tv_organization})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_organization:
                if (earList != null && earList.size() > 0) {
                    showOrganizationPicker(buildLinks());
                } else {
                    loadRights();
                }
                break;
            case R.id.iv_right:
                // Only the triage and phone types open an add screen from the right icon; other
                // types ignore the tap.
                if (homeType == HomeType.TYPE_TRIAGE) {
                    AddCustDataPageOneActivity.start(getActivity());
                } else if (homeType == HomeType.TYPE_PHONE) {
                    PhoneCallAddActivity.launch(getActivity());
                }
                break;
        }
    }
}
