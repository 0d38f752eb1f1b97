/*
 * A customer-spending report screen on top of BaseReportActivity. initData sets up a single sort
 * row, hides the second condition, and gives a chart fragment and a list fragment one shared
 * argument bundle with type 2. Tapping the sort row opens a static picker over three sort options.
 * The chosen value goes to the list fragment as the "flag" filter, while the chart fragment keeps
 * its original arguments.
 */
package com.drarotec.hmapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.fragment.ReportNodealListFragment;
import com.drarotec.hmapp.fragment.RfmChartFragment;
import com.drarotec.hmapp.ui.LinkSelectorHelper;

/**
 * rfm模型
 */
public class RfmActivity extends BaseReportActivity {
    /**
     * These are parallel arrays: the label at index i is shown and the value at the same index is
     * sent. For example, 消费金额 maps to "3".
     */
    public String[] sortLabels = {"消费时间", "消费频次", "消费金额"};
    public String[] sortValues = {"1", "2", "3"};

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, RfmActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        tvCondition1.setText("排序：");
        // The initial label equals sortLabels[0], so the first picker opens on the first option.
        tvConditionName1.setText("消费时间");
        tvCondition2.setText("");
        tvConditionName2.setVisibility(View.GONE);
        chartFragment = new RfmChartFragment();
        listFragment = new ReportNodealListFragment();

        Bundle data = new Bundle();
        data.putString("url", "/hosp_interface/mvc/rfmModel/getRfmModelTable");
        data.putString("startDate", startDate);
        data.putString("endDate", endDate);
        data.putString("title", "客户消费分析");
        data.putString("earCode", reportEarCode);
        data.putInt("type", 2);

        chartFragment.setArguments(data);
        listFragment.setArguments(data);

        fragments = new BaseFragment[]{chartFragment, listFragment};
    }

    @OnClick(R.id.tv_condition_name1)
    public void onConditionClick(View v) {
        switch (v.getId()) {
            case R.id.tv_condition_name1:
                // A new picker is built on each tap. It starts from the label currently shown and
                // has the all option turned off.
                LinkSelectorHelper linkSelectorHelper = new LinkSelectorHelper();
                linkSelectorHelper
                        .setContext(context)
                        .setShowAllOption(false)
                        .setInitialSelection(tvConditionName1.getText().toString())
                        .showStaticPicker("payType", sortLabels, sortValues, new LinkSelectorHelper.SelectCallback() {
                            @Override
                            public void onSelect(String label, String value, String labelCode, String valueCode) {
                                // Only the list fragment is filtered again. tempText and
                                // extraText2 keep the current flag pair in the inherited fields.
                                tvConditionName1.setText(label);
                                tempText = "flag";
                                extraText2 = value;
                                listFragment.setFilter("flag", extraText2);
                            }
                        });
                break;
        }
    }
}
