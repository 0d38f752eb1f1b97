/*
 * Shows a report of visit time slots on BaseReportActivity as a chart fragment and a list fragment
 * that share one argument bundle. Only the advisor condition is offered; the second condition row
 * is hidden. The options request includes the report's ear id. The chosen advisor code is applied
 * as an "empcode" filter to both fragments.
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
import com.drarotec.hmapp.fragment.ReportTimeChartFragment;

import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.HttpRequest3;

/**
 * 来院时间段
 */
public class ReportTimeActivity extends BaseReportActivity {


    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ReportTimeActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        tvCondition1.setText("顾问:  ");
        llyCondition.setVisibility(View.GONE);
        chartFragment = new ReportTimeChartFragment();
        listFragment = new ReportNodealListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", "/hosp_interface/mvc/statement/queryComeHosTimesTable");
        bundle.putString("startDate", startDate);
        bundle.putString("endDate", endDate);
        bundle.putString("title", "来院时间段");
        bundle.putString("earCode", reportEarCode);
        chartFragment.setArguments(bundle);
        listFragment.setArguments(bundle);
        // Index 0 is the chart and index 1 the list.
        fragments = new BaseFragment[]{chartFragment, listFragment};
    }

    /**
     * 选中筛选条件后更新fragment参数
     */
    @Override
    public void onConditionSelected(int which, ReportCondition.DataBean item, TextView view) {
        if (view == tvConditionName1) {
            tempText = "empcode";
            extraText2 = which == 0 ? "" : item.code;
            listFragment.setFilter("empcode", extraText2);
            chartFragment.setFilter(tempText, extraText2);
        }
    }

    @OnClick(R.id.tv_condition_name1)
    public void onConditionClick(View view) {
        if (view.getId() == R.id.tv_condition_name1) {
            loadConditionOptions("/hosp_interface/mvc/queryCondition/queryAllEmpName", tvConditionName1);
        }
    }

    /**
     * Unlike the other report screens, the options request carries earId set to reportEarCode. The
     * parsed data list opens the base class popup under the given label.
     */
    private void loadConditionOptions(String url, final TextView view) {
        String path = CallConfig.getServerIp(context) + url;
        HttpRequest3.with(context).url(path).addParam("earId", reportEarCode).execute(new ApiResultHandler() {
            @Override
            public void onFinish(String json) {
                super.onFinish(json);
                ReportCondition bean = new Gson().fromJson(json, ReportCondition.class);
                List<ReportCondition.DataBean> list = bean.data;
                showConditionPopup(list, view);
            }
        });
    }
}
