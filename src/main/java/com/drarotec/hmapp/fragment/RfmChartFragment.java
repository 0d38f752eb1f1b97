/*
 * Loads RFM histogram data for the inherited date range and earCode and draws it in an
 * RfmLineView, switching to an empty view when there is no data. A date change and a swipe refresh
 * both go through refreshData7, which shows the refresh spinner and then calls loadData. The
 * response handler stops the spinner and picks which views to show.
 */
package com.drarotec.hmapp.fragment;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.RfmChart;
import com.drarotec.hmapp.ui.RfmLineView;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.HttpRequest3;
import unnamed.SwipeRefreshUtil;

public class RfmChartFragment extends BaseReportFragment {
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.rfm_view)
    RfmLineView rfmView;
    @BindView(R.id.empty)
    View empty;
    @BindView(R.id.tip)
    View tip;

    @Override
    public void setDateRange(String s, String e) {
        super.setDateRange(s, e);
        refreshData7();
    }

    /**
     * Starting the spinner here keeps it visible for date changes as well as for pulls, until
     * onFinish clears it.
     */
    private void refreshData7() {
        SwipeRefreshUtil.startRefreshing(swipe);
        loadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_report_rfm_chart;
    }

    @Override
    public void initListeners() {
        swipe.setOnRefreshListener(() -> refreshData7());
    }

    @Override
    public void initViews() {
        super.initViews();
        SwipeRefreshUtil.setup(swipe);
    }

    @Override
    public void loadData() {
        // Sends only the dates and earCode, with no page or filter parameters, so each response
        // holds the whole chart.
        HttpRequest3.with(context).url(CallConfig.getBaseUrl(context) + "/hosp_interface/mvc/rfmModel/getRfmModelHistogram")
                .param("starDate", startDate)
                .param("endDate", endDate)
                .param("earId", earCode)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        // The view binder's unbind sets the views to null, so a response that
                        // arrives after that returns here instead of touching them.
                        if (swipe == null) {
                            return;
                        }
                        swipe.setRefreshing(false);
                        Gson gson = new Gson();
                        RfmChart rfm = gson.fromJson(result, RfmChart.class);

                        // A missing or empty list shows the empty
                        // view and hides both the chart and the tip.
                        if (rfm != null && rfm.data != null && !rfm.data.isEmpty()) {
                            empty.setVisibility(View.GONE);
                            rfmView.setVisibility(View.VISIBLE);
                            tip.setVisibility(View.VISIBLE);
                            rfmView.setData(rfm.data);
                        } else {
                            empty.setVisibility(View.VISIBLE);
                            rfmView.setVisibility(View.GONE);
                            tip.setVisibility(View.GONE);
                        }
                    }
                });
    }
}
