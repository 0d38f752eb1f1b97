/*
 * Sets up a report screen with a chart fragment and a list fragment that share one argument
 * bundle, and a single empcode filter. Clicking the first condition loads options from the server
 * and passes them to showConditionPopup. onConditionSelected then sends the chosen code to both
 * fragments under the same key.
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
import com.drarotec.hmapp.fragment.ReportCusdealFragment;
import com.drarotec.hmapp.fragment.ReportNodealListFragment;

import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.HttpRequest3;

public class ReportCusdealActivity extends BaseReportActivity {

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ReportCusdealActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        tvCondition1.setText("顾问:  ");
        // With llyCondition hidden, the click and selection handlers deal only with the first
        // condition view.
        llyCondition.setVisibility(View.GONE);
        chartFragment = new ReportCusdealFragment();
        listFragment = new ReportNodealListFragment();
        // This bundle carries url, dates, title and earCode but no date key names.
        Bundle bundle = new Bundle();
        bundle.putString("url", "/hosp_interface/mvc/statement/queryCusDeal");
        bundle.putString("startDate", startDate);
        bundle.putString("endDate", endDate);
        bundle.putString("title", "成交占比汇总");
        bundle.putString("earCode", reportEarCode);
        chartFragment.setArguments(bundle);
        listFragment.setArguments(bundle);

        fragments = new BaseFragment[]{chartFragment, listFragment};
    }

    @Override
    public void onConditionSelected(int position, ReportCondition.DataBean bean, TextView tv) {
        // Selections reported for any other view are ignored.
        if (tv == tvConditionName1) {
            tempText = "empcode";
            String value;
            // Row 0 maps to an empty code, which clears the filter in both fragments; any other
            // row sends bean.code.
            if (position == 0) {
                value = "";
            } else {
                value = bean.code;
            }
            extraText2 = value;
            chartFragment.setFilter(tempText, extraText2);
            listFragment.setFilter(tempText, extraText2);

        }
    }

    /**
     * The switch has one case, matching the single id bound here and in the view binder.
     */
    @OnClick({R.id.tv_condition_name1})
    public void onConditionClick(View view) {
        String url = "";
        switch (view.getId()) {
            case R.id.tv_condition_name1:
                url = "/hosp_interface/mvc/queryCondition/queryAllEmpName";
                loadConditions(url, tvConditionName1);
                break;

        }

    }

    /**
     * Posts reportEarCode as earId to the chosen endpoint and parses the body as a
     * ReportCondition. It passes the data list and tvName to showConditionPopup, so a later
     * selection can be matched against tvConditionName1.
     */
    private void loadConditions(String url, final TextView tvName) {
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + url)
                .addParam("earId", reportEarCode)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        List<ReportCondition.DataBean> mData = new Gson().fromJson(response, ReportCondition.class).data;
                        showConditionPopup(mData, tvName);
                    }
                });
    }


}
