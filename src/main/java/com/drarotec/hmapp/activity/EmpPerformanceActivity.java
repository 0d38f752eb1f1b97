/*
 * Sets up the employee performance report screen. initData labels the two condition views and
 * gives one argument bundle (endpoint, date range, title, ear code) to a chart fragment and a list
 * fragment. Tapping a condition view calls loadConditions, which fetches that view's option list
 * and shows it in a popup. The choice comes back through onConditionSelected, which pushes a
 * department or employee filter to both fragments.
 */
package com.drarotec.hmapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.ReportCondition;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.fragment.ReportEmpPerformChartFragment;
import com.drarotec.hmapp.fragment.ReportNodealListFragment;

import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.HttpRequest3;

public class EmpPerformanceActivity extends BaseReportActivity{
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, EmpPerformanceActivity.class));
    }


    @Override
    public void initData() {
        tvCondition1.setText("科室:  ");
        tvCondition2.setText("顾问:  ");
        chartFragment = new ReportEmpPerformChartFragment();
        listFragment = new ReportNodealListFragment();
        // One Bundle instance is shared, so both fragments start with the same url, dates and
        // earCode. startDate, endDate and reportEarCode must already be set when initData runs.
        Bundle bundle = new Bundle();
        bundle.putString("url", "/hosp_interface/mvc/statement/queryEmpPerformance");
        bundle.putString("startDate", startDate);
        bundle.putString("endDate", endDate);
        bundle.putString("title", "员工业绩排名");
        bundle.putString("earCode", reportEarCode);
        chartFragment.setArguments(bundle);
        listFragment.setArguments(bundle);
        fragments = new BaseFragment[]{chartFragment, listFragment};
    }

    /**
     * Index 0 is the unfiltered entry and sends an empty code; any other index sends the chosen
     * bean's code. The first condition view drives the dptcode filter and the second the empcode
     * value, which the list fragment receives through setExtra rather than setFilter.
     */
    @Override
    public void onConditionSelected(int index, ReportCondition.DataBean dataBean, TextView tvTarget) {
        if (tvTarget == tvConditionName1) {
            tempText = "dptcode";
            extraText2 = index == 0 ? "" : dataBean.code;
            chartFragment.setFilter("dptcode", extraText2);
            listFragment.setFilter(tempText, extraText2);
        } else {
            extraText1 = "empcode";
            extraText3 = index == 0 ? "" : dataBean.code;
            chartFragment.setFilter("empcode", extraText3);
            listFragment.setExtra(extraText1, extraText3);
        }
    }

    /**
     * Sends earId as the only parameter. On completion it parses the body with Gson into
     * ReportCondition and shows the data list in a popup tied to the given view.
     */
    public final void loadConditions(String path, final TextView textView) {
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + path)
                .param("earId", reportEarCode)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        ReportCondition conditions = new Gson().fromJson(response, ReportCondition.class);
                        List<ReportCondition.DataBean> data = conditions.data;
                        showConditionPopup(data, textView);
                    }
                });
    }


    @OnClick({R.id.tv_condition_name1, R.id.tv_condition_name2})
    public void onConditionClick(View view) {
        switch (view.getId()) {
            case R.id.tv_condition_name1:
                loadConditions("/hosp_interface/mvc/queryCondition/queryAllDeptNameEmpPeoformance", this.tvConditionName1);
                break;
            case R.id.tv_condition_name2:
                loadConditions("/hosp_interface/mvc/queryCondition/queryAllEmpNameEmpPeoformance", this.tvConditionName2);
                break;
        }
    }
}
