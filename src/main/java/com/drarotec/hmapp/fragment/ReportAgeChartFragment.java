package com.drarotec.hmapp.fragment;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.SexBeanChart;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.HttpRequest3;

/**
 * Chart side of the age and sex report: the share of each age group, then the female and male
 * share of each, from the "url" query over the report's dates and branch.
 */
public class ReportAgeChartFragment extends BaseReportFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_report_age_chart;
    }

    @Override
    public void loadData() {
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + getArguments().getString("url"))
                .param(startDateKey, startDate)
                .param(endDateKey, endDate)
                .param("earId", earCode)
                .execute(new ApiResultHandler(true) {
                    @Override
                    public void onFinish(String json) {
                        super.onFinish(json);
                        SexBeanChart chart = new Gson().fromJson(json, SexBeanChart.class);
                        List<String> rows = new ArrayList<>();
                        if (chart != null && chart.data != null) {
                            if (chart.data.list1 != null) {
                                for (SexBeanChart.DataBean.List1Bean age : chart.data.list1) {
                                    rows.add(age.age + "  " + age.ageRatio + "%");
                                }
                            }
                            if (chart.data.list2 != null) {
                                for (SexBeanChart.DataBean.List2Bean sex : chart.data.list2) {
                                    rows.add(sex.age + "  女 " + sex.femailRatio + "%  男 " + sex.mailRatio + "%");
                                }
                            }
                        }
                        if (getView() == null) {
                            return;
                        }
                        ((ListView) getView().findViewById(R.id.lv)).setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, rows));
                    }
                });
    }
}
