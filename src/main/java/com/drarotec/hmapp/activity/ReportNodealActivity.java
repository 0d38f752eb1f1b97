/*
 * Sets up a report screen with a chart fragment and a list fragment that share one argument
 * bundle, plus two server-backed filters. Clicking a condition view loads its options and passes
 * them to showConditionPopup. onConditionSelected then applies the chosen code. The first filter
 * reaches both fragments as empcode, and the second reaches only the list as a pdtType extra.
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
import com.drarotec.hmapp.fragment.ReportNodealChartFragment;
import com.drarotec.hmapp.fragment.ReportNodealListFragment;

import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.HttpRequest3;

public class ReportNodealActivity extends BaseReportActivity {
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ReportNodealActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        tvCondition1.setText("顾问:  ");
        tvCondition2.setText("咨询项目:  ");
        chartFragment = new ReportNodealChartFragment();
        listFragment = new ReportNodealListFragment();
        // The bundle is shared, so both fragments read the same url, dates, title, earCode and
        // type.
        Bundle bundle = new Bundle();
        bundle.putString("url", "/hosp_interface/mvc/statement/queryFailSummary");
        bundle.putString("startDate", startDate);
        bundle.putString("endDate", endDate);
        bundle.putString("title", "成交情况");
        bundle.putString("earCode", reportEarCode);
        // The int type 1 is the only non-string argument; both fragments receive it.
        bundle.putInt("type", 1);
        chartFragment.setArguments(bundle);
        listFragment.setArguments(bundle);

        fragments = new BaseFragment[]{chartFragment, listFragment};
    }

    @Override
    public void onConditionSelected(int position, ReportCondition.DataBean bean, TextView tv) {
        // Identity check against the view passed to loadConditions; any other view takes the
        // second-condition branch.
        if (tv == tvConditionName1) {
            tempText = "empcode";
            String value = "";
            // Row 0 sends an empty code, which clears the filter; other rows send bean.code.
            if (position != 0) {
                value = bean.code;
            }
            extraText2 = value;
            chartFragment.setFilter(tempText, extraText2);
            listFragment.setFilter(tempText, extraText2);

        } else {
            // The second condition also uses the code, not the name, and goes only to the list
            // fragment. The chart is not filtered by it.
            extraText1 = "pdtType";
            String value = "";
            if (position != 0) {
                value = bean.code;
            }
            extraText3 = value;
            listFragment.setExtra(extraText1, value);

        }
    }

    @OnClick({R.id.tv_condition_name1, R.id.tv_condition_name2})
    public void onConditionClick(View view) {
        String url = "";
        switch (view.getId()) {
            case R.id.tv_condition_name1:
                // The first condition lists options from the employee-name endpoint.
                url = "/hosp_interface/mvc/queryCondition/queryAllEmpName";
                loadConditions(url, tvConditionName1);
                break;
            case R.id.tv_condition_name2:
                // The second condition lists options from the product-name endpoint, which matches
                // the pdtType extra set in onConditionSelected.
                url = "/hosp_interface/mvc/queryCondition/queryAllPdtName";
                loadConditions(url, tvConditionName2);
                break;

        }

    }

    /**
     * Posts reportEarCode as earId to the chosen endpoint and parses the body as a
     * ReportCondition. It passes the data list and tvName to showConditionPopup, so a selection
     * can be matched against tvConditionName1.
     */
    private void loadConditions(String url, final TextView tvName) {
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + url)
                .addParam("earId", reportEarCode)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String response) {
                        // The base handler runs before the response is parsed.
                        super.onFinish(response);
                        List<ReportCondition.DataBean> mData = new Gson().fromJson(response, ReportCondition.class).data;
                        showConditionPopup(mData, tvName);
                    }
                });
    }


}
