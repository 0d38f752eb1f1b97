/*
 * Shows a department deal report on top of BaseReportActivity as a chart fragment and a list
 * fragment that share one argument bundle. Two condition labels, department and consulted item,
 * each fetch their option list from the server and open the base class popup. A selection changes
 * only the list fragment's filter or extra value; the chart is left unchanged.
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
import com.drarotec.hmapp.fragment.ReportProjectChartFragment;

import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.HttpRequest3;

/**
 * 科室成交汇总
 */
public class ReportProjectDealActivity extends BaseReportActivity {


    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ReportProjectDealActivity.class);
        activity.startActivity(intent);
    }


    @Override
    public void initData() {
        tvCondition1.setText("科室名称:  ");
        tvCondition2.setText("咨询项目:  ");
        chartFragment = new ReportProjectChartFragment();
        listFragment = new ReportNodealListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", "/hosp_interface/mvc/statement/queryProDeal");
        bundle.putString("startDate", startDate);
        bundle.putString("endDate", endDate);
        bundle.putString("title", "科室成交汇总");
        bundle.putString("earCode", reportEarCode);
        chartFragment.setArguments(bundle);
        listFragment.setArguments(bundle);
        // Index 0 is the chart and index 1 the list, in the order the base class uses for its
        // pages.
        fragments = new BaseFragment[]{chartFragment, listFragment};
    }


    @Override
    public void onConditionSelected(int which, ReportCondition.DataBean item, TextView view) {
        if (view == tvConditionName1) {
            tempText = "deptName";
            extraText2 = which == 0 ? "" : item.name;
            listFragment.setFilter("deptName", extraText2);
        } else {
            extraText1 = "pdtType";
            extraText3 = which == 0 ? "" : item.code;
            listFragment.setExtra("pdtType", extraText3);
        }
    }

    private void loadConditionOptions(String url, final TextView view) {
        // The options request sends no parameters, and the parsed data list goes straight to the
        // base class popup once the response arrives.
        String path = CallConfig.getServerIp(context) + url;
        HttpRequest3.with(context).url(path).execute(new ApiResultHandler() {
            @Override
            public void onFinish(String json) {
                super.onFinish(json);
                ReportCondition bean = new Gson().fromJson(json, ReportCondition.class);
                List<ReportCondition.DataBean> list = bean.data;
                showConditionPopup(list, view);
            }
        });
    }


    @OnClick({R.id.tv_condition_name1, R.id.tv_condition_name2})
    public void onConditionClick(View view) {
        switch (view.getId()) {
            case R.id.tv_condition_name1:
                loadConditionOptions("/hosp_interface/mvc/queryCondition/queryAllDeptName", tvConditionName1);
                break;
            case R.id.tv_condition_name2:
                loadConditionOptions("/hosp_interface/mvc/queryCondition/queryAllPdtName", tvConditionName2);
                break;
        }
    }
}
