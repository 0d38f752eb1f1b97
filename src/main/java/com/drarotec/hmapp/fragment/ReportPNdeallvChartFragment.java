/*
 * Shows deal-rate summary rows as a bar chart with fixed axis labels. loadData posts the date
 * range, page, earCode and filter; Gson parses the answer into PNdeallv rows, and
 * DealRateBarChartAdapter draws them. Filter changes, date-range changes and pull-to-refresh
 * restart from page 1 through reloadFirstPage, and reaching the list end asks for the next page.
 * page, hasMore and showProgress are shared between the listeners and the response callback.
 * initViews creates chartAdapter, so it must run before initListeners.
 */
package com.drarotec.hmapp.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.PNdeallv;
import com.drarotec.hmapp.ui.LoadListView;

import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.SwipeRefreshUtil;
import unnamed.DealRateBarChartAdapter;
import unnamed.HttpRequest3;

/**
 * 功    能：电网成交率汇总（柱状图形式）
 */
public class ReportPNdeallvChartFragment extends BaseReportFragment {
    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv_deal)
    TextView tvDeal;
    @BindView(R.id.tv_nodeal)
    TextView tvNodeal;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    /**
     * Page sent as currentPage. Reloads reset it to 1, and load-more raises it before requesting.
     */
    public int page = 1;
    public boolean showProgress = true;
    /**
     * Cleared when a later page comes back null or empty; reloadFirstPage sets it true again.
     */
    public boolean hasMore = true;
    public DealRateBarChartAdapter chartAdapter;

    /**
     * 填充固定的刻度数字（适用于百分比类数据）
     */
    public final void setFixedAxisLabels() {
        // Unlike the income chart, these labels never depend on the loaded rows, so they are set
        // from initViews rather than after each load.
        tv2.setText(String.valueOf(20));
        tv3.setText(String.valueOf(40));
        tv4.setText(String.valueOf(60));
        tv5.setText(String.valueOf(80));
        tv6.setText(String.valueOf(100));
    }

    private void reloadFirstPage() {
        showProgress = false;
        page = 1;
        hasMore = true;
        // showProgress is cleared first, so reloads pass false to ApiResultHandler.
        loadData();
    }

    @Override
    public void setFilter(String filterKey, String filterValue) {
        super.setFilter(filterKey, filterValue);
        reloadFirstPage();
    }

    @Override
    public void setDateRange(String startDate, String endDate) {
        super.setDateRange(startDate, endDate);
        reloadFirstPage();
    }

    /**
     * 显示柱状图点击弹窗
     */
    private void showBarPopup(PNdeallv.DataBean itemData, View view) {
        View layout = View.inflate(context, R.layout.pop_barchat, null);
        TextView tvName = (TextView) layout.findViewById(R.id.tv_name);
        TextView tvDeal = (TextView) layout.findViewById(R.id.tv_deal);
        TextView tvNodeal = (TextView) layout.findViewById(R.id.tv_nodeal);
        TextView tvDesc1 = (TextView) layout.findViewById(R.id.tv_desc1);
        TextView tvDesc2 = (TextView) layout.findViewById(R.id.tv_desc2);

        // Both rows of the popup are used: tvNodeal gets advisoryComHosRatio and tvDeal gets
        // appointmentComHosRatio, each printed as given. These locals shadow the fragment's header
        // views of the same name.
        tvDesc1.setText("预约成功率");
        tvDesc2.setText("到诊成功率");
        tvName.setText(itemData.empName);
        tvNodeal.setText("" + itemData.advisoryComHosRatio);
        tvDeal.setText("" + itemData.appointmentComHosRatio);

        PopupWindow popupWindow = new PopupWindow(layout);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(false);

        // Measuring first gives the popup height. The negative y offset uses it to lift the popup
        // until its bottom meets the bar's bottom, starting at the bar's horizontal middle.
        layout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupWindow.showAsDropDown(view, view.getWidth() / 2, -layout.getMeasuredHeight());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_report_nodeal_chart;
    }

    @Override
    public void initListeners() {
        lv.setInterface(new LoadListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The raised page is what loadData sends next. Once hasMore is false, only the
                // footer is stopped.
                page++;
                showProgress = false;
                if (!hasMore) {
                    lv.finishLoad();
                } else {
                    loadData();
                    lv.scheduleReload();
                }
            }
        });
        chartAdapter.setOnBarchartClickListener(new DealRateBarChartAdapter.OnBarchartClickListener() {
            @Override
            public void onBarchartClick(int position, View view) {
                // 先全部置为 false
                for (int i = 0; i < chartAdapter.getData().size(); i++) {
                    // All flags are cleared before the clicked one is set, so at most one bar
                    // shows as selected.
                    chartAdapter.getData().get(i).isSelect = false;
                }
                // 设置当前点击项为 true
                chartAdapter.getData().get(position).isSelect = true;
                chartAdapter.notifyDataSetChanged();
                showBarPopup(chartAdapter.getData().get(position), view);
            }
        });
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh gesture restarts from page 1 after SwipeRefreshUtil has handled it.
                SwipeRefreshUtil.handleRefresh(swipe);
                reloadFirstPage();
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        // These set the chart header's legend texts; the popup inflates its own views with the
        // same ids.
        tvDeal.setText("预约成功率");
        tvNodeal.setText("到诊成功率");
        tvDesc.setText("电网成交率汇总");

        // 设置固定刻度
        setFixedAxisLabels();

        SwipeRefreshUtil.setup(swipe);
        // The adapter must exist before initListeners registers its click listener.
        chartAdapter = new DealRateBarChartAdapter();
        lv.setAdapter(chartAdapter);
    }

    @Override
    public void loadData() {
        // An empty filterKey sends the filter value under the key condition1.
        HttpRequest3.with(context).url(CallConfig.getBaseUrl(context)
                        + "/hosp_interface/mvc/statement/queryPhoneDealHistogram")
                .param("starDate", startDate)
                .param("endDate", endDate)
                .param("currentPage", page)
                .param("earId", earCode)
                .param(TextUtils.isEmpty(filterKey) ? "condition1" : filterKey, filterValue)
                .execute(new ApiResultHandler(showProgress) {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        // Footer and spinner stop before parsing, so they end even when Gson
                        // throws.
                        lv.finishLoad();
                        swipe.setRefreshing(false);
                        PNdeallv responseData = new Gson().fromJson(result, PNdeallv.class);
                        List<PNdeallv.DataBean> data = responseData.data;
                        // page is read when the answer arrives. Page 1 replaces the list, and a
                        // later empty or null page ends paging, so 8 rows plus an empty page 2
                        // stay 8 rows with hasMore false.
                        if (page == 1) {
                            chartAdapter.getData().clear();
                        } else if (data == null || data.size() == 0) {
                            hasMore = false;
                        }
                        if (data != null) {
                            chartAdapter.getData().addAll(data);
                        }
                        chartAdapter.notifyDataSetChanged();
                    }
                });
    }
}
