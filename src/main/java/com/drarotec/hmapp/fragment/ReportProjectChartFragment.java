/*
 * Shows each department's share of deals as segments of an arc chart, loaded from a statement
 * endpoint. A change of date range, filter or extra value, and a swipe-to-refresh, each call
 * loadData. loadData sends the date, filter and extra fields kept by the base fragment and, in
 * onFinish, parses the JSON reply with Gson into one segment per department. The empty view is
 * shown exactly when the reply holds no departments. parseRatio turns the percentage strings in
 * the reply into fractions for the segment sizes.
 */
package com.drarotec.hmapp.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.ProjectDealChartBean;
import com.drarotec.hmapp.ui.NormalArcView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.HttpRequest3;
import unnamed.SwipeRefreshUtil;

public class ReportProjectChartFragment extends BaseReportFragment {


    @BindView(R.id.arc_view)
    NormalArcView arcView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.empty)
    View emptyView;

    /**
     * Palette for the segments, picked by segment index in onFinish; six entries, so indexes from
     * 6 upward wrap around.
     */
    public int[] colors = new int[]{Color.parseColor("#41C5C0"),
            Color.parseColor("#6278BA"),
            Color.parseColor("#83BB81"),
            Color.parseColor("#CAD881"),
            Color.parseColor("#F5ED8F"),
            Color.parseColor("#EAC078")};

    @Override
    public int getLayoutId() {
        return R.layout.fragment_report_project_chart;
    }

    @Override
    public void initViews() {
        super.initViews();
        SwipeRefreshUtil.setup(swipe);
    }

    @Override
    public void setDateRange(String startDate, String endDate) {
        super.setDateRange(startDate, endDate);
        // Each setter reloads at once with the new values, so calling several setters in a row
        // sends one request per call.
        loadData();
    }

    @Override
    public void setFilter(String filterKey, String filterValue) {
        super.setFilter(filterKey, filterValue);
        loadData();

    }

    @Override
    public void setExtra(String extraKey, String extraValue) {
        super.setExtra(extraKey, extraValue);
        loadData();
    }

    @Override
    public void initListeners() {
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The request is started before the refresh indicator is handled; onFinish later
                // stops the indicator with setRefreshing(false).
                loadData();
                SwipeRefreshUtil.handleRefresh(swipe);
            }
        });
    }

    @Override
    public void loadData() {

        HttpRequest3.with(context).url(CallConfig.getBaseUrl(context) + "/hosp_interface/mvc/statement/queryDeptDealPie")
                .param("starDate", startDate)
                .param("endDate", endDate)
                .param("earId", earCode)
                .param(TextUtils.isEmpty(filterKey) ? "condition1" : filterKey, filterValue)
                .param(TextUtils.isEmpty(extraKey) ? "condition2" : extraKey, extraValue)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String data) {
                        super.onFinish(data);
                        // swipe is nulled by the view binder's unbind, so a reply that arrives
                        // after the views are released returns here before any view is touched.
                        if (swipe == null) {
                            return;
                        }
                        swipe.setRefreshing(false);
                        ProjectDealChartBean projectDealChartBean = new Gson().fromJson(data, ProjectDealChartBean.class);
                        List<ProjectDealChartBean.DataBean> datas = projectDealChartBean.data;
                        // A missing data array is treated as an empty list, so the empty view
                        // shows and the chart is given zero segments rather than failing.
                        if (datas == null) {
                            datas = new ArrayList<>();
                        }
                        emptyView.setVisibility(datas.isEmpty() ? View.VISIBLE : View.GONE);

                        List<NormalArcView.ArcSegment> list = new ArrayList<>();

                        for (int i = 0; i < datas.size(); i++) {
                            ProjectDealChartBean.DataBean dataBean = datas.get(i);
                            NormalArcView.ArcSegment arcSegment = new NormalArcView.ArcSegment();
                            // A ratio such as "35.5%" becomes a segment percent of 0.355.
                            float percent = parseRatio(dataBean.dealRatioDept);
                            arcSegment.percent = percent;
                            arcSegment.label = dataBean.deptName + ": " + dataBean.dealRatioDept;
                            // Indexes 0 to 5 use their own colour; from 6 on the index is (i + 1)
                            // % 6, e.g. i = 6 gives 1, i = 7 gives 2 and i = 11 gives 0.
                            arcSegment.color = colors[i >= colors.length ? (i + 1) % colors.length : i];

                            list.add(arcSegment);
                        }
                        arcView.setData(list);

                    }
                });
    }

    /**
     * Strips every "%" and divides by 100, e.g. "42%" gives 0.42. Null or empty input gives 0, and
     * text that still does not parse prints the exception and also yields 0.
     */
    public float parseRatio(String ratio) {
        if (!TextUtils.isEmpty(ratio)) {
            ratio = ratio.replace("%", "");
            float ret = 0f;
            try {
                ret = Float.valueOf(ratio);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            return ret / 100f;
        }
        return 0f;
    }
}
