/*
 * Shows a report with a list fragment only, whose endpoint and title come from the Intent that
 * start builds. Matching the title picks the condition labels, which of llyCondition is shown, the
 * first filter's key and the options endpoint. Clicking a condition view fetches options with the
 * screen's earCode and passes them to showConditionPopup. onConditionSelected then sends the
 * choice to the single list fragment.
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

import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.HttpRequest3;

public class ReportListActivity extends BaseReportActivity {
    /**
     * Both fields are read from the Intent in initData. title also drives the labels, filter key
     * and options endpoint.
     */
    public String title;
    public String url;
    public static void start(Activity activity,String title,String url) {
        Intent intent = new Intent(activity, ReportListActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("url",url);
        activity.startActivity(intent);
    }
    @Override
    public void initData() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
        // Only the list fragment is shown, so the tab container is hidden.
        llyTab.setVisibility(View.GONE);
        tvDesc.setText(title);
        // Titles are matched by exact string equality. A title that matches no branch leaves
        // tempText and the condition labels unchanged here.
        if ("项目预约".equals(title)){
            tempText = "pdtType";
            tvCondition1.setText("预约项目:  ");
            tvCondition2.setText("科室名称:  ");
        }else if ("顾客预约".equals(title)){
            tempText = "pdtType";
            tvCondition1.setText("预约项目:  ");
            llyCondition.setVisibility(View.GONE);
        }else if ("电网明细".equals(title)){
            tempText = "empcode";
            tvCondition1.setText("顾问:  ");
            llyCondition.setVisibility(View.GONE);
        }else if ("咨询明细".equals(title)){
            tempText = "empcode";
            tvCondition1.setText("顾问:  ");
            llyCondition.setVisibility(View.GONE);
        }

        listFragment = new ReportNodealListFragment();
        // No title goes into this bundle; the list gets only url, dates and earCode.
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("startDate", startDate);
        bundle.putString("endDate", endDate);
        bundle.putString("earCode", reportEarCode);
        listFragment.setArguments(bundle);

        fragments = new BaseFragment[]{listFragment};
    }

    @Override
    public void onConditionSelected(int position, ReportCondition.DataBean bean, TextView tv) {
        // The first condition filters under tempText, so the key depends on the title: pdtType for
        // the first two titles and empcode for the last two.
        if (tv == tvConditionName1) {
            String value = "";
            if (position != 0) {
                value = bean.code;
            }
            extraText2 = value;
            listFragment.setFilter(tempText, extraText2);

        } else {
            // The second condition sends the option's name as a deptName extra; position 0 sends
            // an empty value.
            extraText1 = "deptName";
            String value = "";
            if (position != 0) {
                value = bean.name;
            }
            extraText3 = value;
            listFragment.setExtra("deptName", value);

        }
    }

    @OnClick({R.id.tv_condition_name1, R.id.tv_condition_name2})
    public void onConditionClick(View view) {
        // This local shadows the url field, which keeps the Intent value.
        String url = "";
        switch (view.getId()) {
            case R.id.tv_condition_name1:
                // The final else uses the same endpoint as the first branch, so the first title
                // and any unmatched title get the same options list.
                if ("顾客预约".equals(title)){
                    url = "/hosp_interface/mvc/queryCondition/queryAllPdtName";
                }else if ("咨询明细".equals(title)){
                    url = "/hosp_interface/mvc/queryCondition/queryAllEmpNameEmpDetail";
                }else if ("电网明细".equals(title)){
                    url = "/hosp_interface/mvc/queryCondition/queryAllEmpNamePhone";
                }else {
                    url = "/hosp_interface/mvc/queryCondition/queryAllPdtName";
                }
                loadConditions(url, tvConditionName1);
                break;
            case R.id.tv_condition_name2:
                // Department options are loaded only for the second condition view.
                url = "/hosp_interface/mvc/queryCondition/queryAllDeptName";
                loadConditions(url, tvConditionName2);
                break;

        }

    }

    /**
     * Posts reportEarCode as earId to the chosen endpoint and parses the body as a
     * ReportCondition. It passes the data list and tvName to showConditionPopup.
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
