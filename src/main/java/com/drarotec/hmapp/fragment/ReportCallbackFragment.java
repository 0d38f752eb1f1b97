/*
 * Shows a two-segment arc chart of done versus not-done follow-ups for the chosen dates and
 * filter. A filter change, a date change and each pull-to-refresh all end in loadData. loadData
 * sends the query and, on answer, parses the JSON. It turns the two percentage strings into
 * fractions through parseRatio and hands the segments and the total to the arc view. When the
 * answer has no data, the chart is hidden and the empty view shown. Unbinding nulls the view
 * fields, so the answer handler checks for that before touching any view.
 */
package com.drarotec.hmapp.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.CallbackBean;
import com.drarotec.hmapp.ui.NormalArcView;
import com.drarotec.hmapp.ui.NormalArcView.ArcSegment;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.SwipeRefreshUtil;
import unnamed.HttpRequest3;

public class ReportCallbackFragment extends BaseReportFragment {
    @BindView(R.id.arc_view)
    NormalArcView arcView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.empty)
    View empty;

    @Override
    public void setFilter(String filterKey, String filterValue) {
        super.setFilter(filterKey, filterValue);
        // Reloads after the base call, so whatever state it sets is in place before the request is
        // built.
        loadData();
    }

    @Override
    public void setDateRange(String startDate, String endDate) {
        super.setDateRange(startDate, endDate);
        loadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_report_project_chart;
    }

    @Override
    public void initListeners() {
        // A pull goes through refreshData6, which starts the load and then hands the layout to
        // SwipeRefreshUtil; the spinner itself is stopped when the answer arrives.
        swipe.setOnRefreshListener(() -> refreshData6());
    }

    @Override
    public void initViews() {
        super.initViews();
        Bundle arguments = getArguments();
        // The names of the two date parameters come from the fragment arguments, so this needs
        // arguments to be set. When the keys are absent, they fall back to "starDate" and
        // "endDate".
        startDateKey = arguments.getString("startDateKey", "starDate");
        endDateKey = arguments.getString("endDateKey", "endDate");
        SwipeRefreshUtil.setup(swipe);
        tvDesc.setText("回访汇总");
    }

    private void refreshData6() {
        loadData();
        SwipeRefreshUtil.handleRefresh(swipe);
    }

    @Override
    public void loadData() {
        // An empty filterKey or extraKey falls back to "condition1" or "condition2". For example,
        // filterKey "" with filterValue "x" sends condition1=x.
        HttpRequest3.with(context)
                .url(CallConfig.getBaseUrl(context) + "/hosp_interface/mvc/statement/queryCallBackPie")
                .addParam(startDateKey, startDate)
                .addParam(endDateKey, endDate)
                .addParam("earId", earCode)
                .addParam(TextUtils.isEmpty(filterKey) ? "condition1" : filterKey, filterValue)
                .addParam(TextUtils.isEmpty(extraKey) ? "condition2" : extraKey, extraValue)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        // the view may already be unbound
                        if (swipe == null)
                            return;
                        swipe.setRefreshing(false);
                        CallbackBean bean = null;
                        try {
                            // Malformed JSON is caught and leaves bean null. That case then takes
                            // the same empty-state path as an answer without data.
                            bean = new Gson().fromJson(response, CallbackBean.class);
                        } catch (JsonParseException e) {
                            e.printStackTrace();
                        }
                        CallbackBean.DataBean data = bean == null ? null : bean.data;
                        List<ArcSegment> list = new ArrayList<>();
                        ArcSegment s1 = new ArcSegment();
                        // INVISIBLE keeps the chart's space in the layout while the empty view is
                        // shown over it.
                        if (data == null) {
                            arcView.setVisibility(View.INVISIBLE);
                            empty.setVisibility(View.VISIBLE);
                            return;
                        }
                        arcView.setVisibility(View.VISIBLE);
                        empty.setVisibility(View.GONE);
                        // The fraction drives the segment size, while the label keeps the server's
                        // raw text. For example, "40%" gives 0.4 and the label "已回访: 40%".
                        s1.percent = parseRatio(data.doneRatio);
                        s1.label = "已回访: " + data.doneRatio;
                        s1.color = Color.parseColor("#4DBEBA");
                        list.add(s1);

                        ArcSegment s2 = new ArcSegment();
                        s2.percent = parseRatio(data.noDoneRatio);
                        s2.label = "未回访: " + data.noDoneRatio;
                        s2.color = Color.parseColor("#5D76B9");
                        list.add(s2);
                        // The total is turned into text by string concatenation and shown under
                        // the "总计" caption in the centre.
                        arcView.setContent(list,
                                "总计",
                                data.totalNum + "");
                    }
                });
    }

    /** Turns a percentage text such as "25%" into a fraction; 0 if empty or not a number. */
    public float parseRatio(String ratio) {
        if (!TextUtils.isEmpty(ratio)) {
            // Every '%' is removed, not only a trailing one. For example, "12.5%" becomes "12.5",
            // which then gives 0.125.
            String s = ratio.replace("%", "");
            try {
                return Float.valueOf(s) / 100;
            } catch (NumberFormatException e) {
                // Text that still is not a number, such as "abc", is logged and falls through to
                // 0, so that segment draws empty.
                e.printStackTrace();
            }
        }
        return 0;
    }

}
