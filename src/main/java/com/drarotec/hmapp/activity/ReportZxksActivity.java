/*
 * A report screen that ranks consultation revenue by consultant and department, built on
 * BaseReportActivity. initData labels the two condition rows, creates a chart fragment and a list
 * fragment and gives both one shared argument bundle with type 1. Tapping a condition row fetches
 * that row's options from the server and opens a popup. The chosen option is then pushed into the
 * fragments as a filter. Fields such as tvCondition1, startDate, chartFragment and the extraText
 * and tempText strings are inherited and shared with the base class.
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
import com.drarotec.hmapp.fragment.ReportNodealListFragment;
import com.drarotec.hmapp.fragment.ReportZxksChartFragment;

import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.HttpRequest3;

/**
 * 咨询科室排名
 */
public class ReportZxksActivity extends BaseReportActivity {

    /**
     * Passes no extras; the dates and earCode used later come from inherited fields.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, ReportZxksActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {

        tvCondition1.setText("顾问:  ");
        tvCondition2.setText("科室名称:  ");

        chartFragment = new ReportZxksChartFragment();
        listFragment = new ReportNodealListFragment();

        // Because one bundle is shared, both fragments query the same endpoint over the same
        // startDate to endDate window with the same title and earCode.
        Bundle data = new Bundle();
        data.putString("url", "/hosp_interface/mvc/statement/queryEmpConclude");
        data.putString("startDate", startDate);
        data.putString("endDate", endDate);
        data.putString("title", "咨询实收排名");
        data.putString("earCode", reportEarCode);
        data.putInt("type", 1);

        chartFragment.setArguments(data);
        listFragment.setArguments(data);

        fragments = new BaseFragment[]{chartFragment, listFragment};
    }

    @OnClick({R.id.tv_condition_name1, R.id.tv_condition_name2})
    public void onConditionClick(View v) {
        // The first row loads consultant names and the second loads department names. The matching
        // name view is passed along so onConditionSelected can tell which row answered.
        switch (v.getId()) {
            case R.id.tv_condition_name1:
                queryConditions("/hosp_interface/mvc/queryCondition/queryAllEmpName", tvConditionName1);
                break;
            case R.id.tv_condition_name2:
                queryConditions("/hosp_interface/mvc/queryCondition/queryAllDeptName", tvConditionName2);
                break;
        }
    }

    @Override
    public void onConditionSelected(int index, ReportCondition.DataBean dataBean, TextView view) {
        // Index 0 counts as the no-filter choice and sends an empty value. Otherwise the
        // consultant row filters by the option's code and the department row by its name. Example:
        // picking index 0 on the department row sets extraText3 to "" and calls
        // setFilter("deptName", "").
        if (view == tvConditionName1) {
            tempText = "empcode";
            extraText2 = index == 0 ? "" : dataBean.code;
            chartFragment.setFilter("empcode", extraText2);
            listFragment.setFilter(tempText, extraText2);
        } else {
            extraText1 = "deptName";
            extraText3 = index == 0 ? "" : dataBean.name;
            chartFragment.setFilter("deptName", extraText3);
            // For the department row, the list fragment gets its value through setExtra, while the
            // consultant branch uses setFilter.
            listFragment.setExtra(extraText1, extraText3);
        }
    }

    private void queryConditions(String url, TextView view) {
        // The request sends only earId. Gson parses the reply into ReportCondition, and its data
        // list goes straight to the popup together with the row's view.
        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + url).param("earId", reportEarCode).execute(new ApiResultHandler() {
            @Override
            public void onFinish(String jsonStr) {
                super.onFinish(jsonStr);
                ReportCondition reportCondition = new Gson().fromJson(jsonStr, ReportCondition.class);
                List<ReportCondition.DataBean> data = reportCondition.data;
                showConditionPopup(data, view);
            }
        });
    }
}
