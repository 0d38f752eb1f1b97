/*
 * Sets up a report screen with a chart fragment and a list fragment that share one argument
 * bundle, plus two server-backed filters and a static type picker. Clicking a condition view
 * fetches its options from the server and passes them to showConditionPopup; onConditionSelected
 * then pushes the chosen code or name into the fragments. Choosing a type swaps the date parameter
 * names both fragments use and re-applies the current date range. The click and selection handlers
 * work on the fragments that initData creates.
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
import com.drarotec.hmapp.fragment.ReportCallbackFragment;
import com.drarotec.hmapp.fragment.ReportNodealListFragment;
import com.drarotec.hmapp.ui.LinkSelectorHelper;

import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.HttpRequest3;

public class ReportCallBackActivity extends BaseReportActivity {


    /**
     * Parallel arrays for the type picker: index 0 pairs with "1" and index 1 with "2". Only the
     * first name keeps the Done date keys in onConditionClick.
     */
    public String[] typeNames = new String[]{"回访完成", "计划回访"};
    public String[] typeValues = new String[]{"1", "2"};

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ReportCallBackActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        // The type selector is made visible here so that its tv_type click case can be reached.
        tvType.setVisibility(View.VISIBLE);
        tvCondition1.setText("顾问:  ");
        tvCondition2.setText("回访类型:  ");
        chartFragment = new ReportCallbackFragment();
        listFragment = new ReportNodealListFragment();
        Bundle bundle = new Bundle();
        // One bundle is shared by both fragments, so each gets the same URL, date range, date key
        // names and earCode.
        bundle.putString("url", "/hosp_interface/mvc/statement/queryCallBackConclusion");
        bundle.putString("startDate", startDate);
        bundle.putString("endDate", endDate);
        // These Done key names are the starting keys and match the first type name; choosing the
        // other type switches them to starDate and endDate.
        bundle.putString("startDateKey", "starDateDone");
        bundle.putString("endDateKey", "endDateDone");
        bundle.putString("title", "回访汇总");
        bundle.putString("earCode", reportEarCode);
        chartFragment.setArguments(bundle);
        listFragment.setArguments(bundle);

        fragments = new BaseFragment[]{chartFragment, listFragment};
    }

    @Override
    public void onConditionSelected(int position, ReportCondition.DataBean bean, TextView tv) {
        // This is an identity check against the TextView passed to loadConditions. Any other view,
        // here the second condition, takes the else branch.
        if (tv == tvConditionName1) {
            tempText = "empcode";
            String value = "";
            // Position 0 yields an empty value, so that row clears the filter; for position 3 the
            // code of that row is sent.
            if (position != 0) {
                value = bean.code;
            }
            extraText2 = value;
            chartFragment.setFilter("empcode", value);
            listFragment.setFilter(tempText, extraText2);

        } else {
            // The second condition sends the item's name, not its code. The chart gets it as a
            // type filter, and the list gets it as a type extra.
            extraText1 = "type";
            String value = "";
            if (position != 0) {
                value = bean.name;
            }
            extraText3 = value;
            chartFragment.setFilter("type", value);
            listFragment.setExtra(extraText1, value);

        }
    }

    @OnClick({R.id.tv_condition_name1, R.id.tv_condition_name2, R.id.tv_type})
    public void onConditionClick(View view) {
        String url = "";
        switch (view.getId()) {
            case R.id.tv_condition_name1:
                url = "/hosp_interface/mvc/queryCondition/queryAllEmpNameCallBack";
                loadConditions(url, tvConditionName1);
                break;
            case R.id.tv_condition_name2:
                url = "/hosp_interface/mvc/queryCondition/queryAllRviType";
                loadConditions(url, tvConditionName2);
                break;
            case R.id.tv_type:
                // The picker uses the fixed arrays and no server request. It offers no all row and
                // starts on the type text now shown.
                new LinkSelectorHelper().setContext(context).setShowAllOption(false)
                        .setInitialSelection(tvType.getText().toString()).showStaticPicker("", typeNames, typeValues, new LinkSelectorHelper.SelectCallback() {
                            @Override
                            public void onSelect(String selection, String selectedToken, String customToken1, String customToken2) {
                                tvType.setText(selection);
                                String key1 = "starDateDone";
                                String key2 = "endDateDone";
                                // Any selection other than the first type name switches both
                                // fragments to the plain starDate and endDate keys; the first type
                                // name keeps the Done keys.
                                if (!selection.equals(typeNames[0])) {//"回访完成"
                                    key1 = "starDate";
                                    key2 = "endDate";
                                }
                                chartFragment.setDateKeys(key1, key2);
                                listFragment.setDateKeys(key1, key2);
                                // The unchanged range is set again after the keys, so both
                                // fragments receive it under the new key names.
                                chartFragment.setDateRange(startDate, endDate);
                                listFragment.setDateRange(startDate, endDate);
                            }
                        });
                break;
        }

    }

    /**
     * Posts reportEarCode as earId to the given endpoint. On finish it parses the body as a
     * ReportCondition and passes its data list and tvName to showConditionPopup. tvName goes along
     * so a later selection can be matched against tvConditionName1.
     */
    private void loadConditions(String url, final TextView tvName) {
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + url)
                .addParam("earId", reportEarCode)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String response) {
                        // The base handler runs before the body is parsed.
                        super.onFinish(response);
                        List<ReportCondition.DataBean> mData = new Gson().fromJson(response, ReportCondition.class).data;
                        showConditionPopup(mData, tvName);
                    }
                });
    }
}
