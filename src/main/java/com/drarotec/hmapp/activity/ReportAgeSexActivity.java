/*
 * Age and sex report screen built on BaseReportActivity. initData labels the first condition,
 * hides the second, and gives a chart fragment and a list fragment one shared argument bundle with
 * the report endpoint, date range and ear code. Tapping the first condition label fetches
 * department names from the server and shows them in the popup from BaseReportActivity. The chosen
 * entry is passed to both fragments as a deptName filter.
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
import com.drarotec.hmapp.fragment.ReportAgeChartFragment;
import com.drarotec.hmapp.fragment.ReportNodealListFragment;

import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.HttpRequest3;

public class ReportAgeSexActivity extends BaseReportActivity {


    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ReportAgeSexActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        tvCondition1.setText("科室名称:  ");
        //不用显示第二个筛选框
        llyCondition.setVisibility(View.GONE);
        chartFragment = new ReportAgeChartFragment();
        listFragment = new ReportNodealListFragment();
        Bundle data = new Bundle();
        // Both fragments receive the same Bundle, so they share the endpoint, dates and ear code;
        // startDate, endDate and reportEarCode are read at the moment initData runs.
        data.putString("url", "/hosp_interface/mvc/statement/queryAgeAndSex");
        data.putString("startDate", startDate);
        data.putString("endDate", endDate);
        data.putString("title", "年龄占比汇总");
        data.putString("earCode", reportEarCode);
        //不要加载更多功能
        data.putBoolean("loadmore", false);
        chartFragment.setArguments(data);
        listFragment.setArguments(data);
        fragments = new BaseFragment[]{chartFragment, listFragment};
    }


    @OnClick({R.id.tv_condition_name1, R.id.tv_condition_name2})
    public void onConditionClick(View view) {
        // Only the first label has a case; the second condition row is hidden in initData.
        switch (view.getId()) {
            case R.id.tv_condition_name1:
                loadConditionOptions("/hosp_interface/mvc/queryCondition/queryAllDeptName", tvConditionName1);
                break;
        }
    }

    /**
     * 加载选择条件的选项
     */
    private void loadConditionOptions(String url, TextView txt) {
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + url)
                .execute(new ApiResultHandler() {

                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);

                        // The response is parsed as ReportCondition, and its data list goes to
                        // showConditionPopup together with the tapped label.
                        ReportCondition rc = new Gson().fromJson(result, ReportCondition.class);
                        List<ReportCondition.DataBean> list = rc.data;

                        showConditionPopup(list, txt);
                    }
                });
    }

    @Override
    public void onConditionSelected(int index, ReportCondition.DataBean data, TextView tvView) {
        if (tvView == tvConditionName1) {
            tempText = "deptName";
            // Index 0 sends an empty department name, which clears the filter; any other index
            // sends data.name. The same key and value go to both fragments.
            extraText2 = index == 0 ? "" : data.name;
            listFragment.setFilter("deptName", extraText2);
            chartFragment.setFilter(tempText, extraText2);
        }

    }

}
