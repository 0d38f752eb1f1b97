/*
 * Shows a paged income ranking as a bar chart. loadData posts the date range, page, earCode and
 * filter; Gson turns the answer into PNdeallv rows, and the rows pile up in IncomeBarChartAdapter,
 * whose scale comes from computeAxisMax. Filter changes, date-range changes and pull-to-refresh
 * all go through reloadFirstPage, while reaching the list end raises page and fetches the next
 * one. The listeners and response callbacks share page, hasMore, showProgress and loadGeneration.
 * initListeners dereferences chartAdapter, so initViews must run before it.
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
import unnamed.IncomeBarChartAdapter;
import unnamed.HttpRequest3;

/**
 * 功    能：电网实收排名（柱状图形式）
 */
public class ReportPNIncomeChartFragment extends BaseReportFragment {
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
    @BindView(R.id.rly_desc)
    View rlyDesc;
    /**
     * Page sent as currentPage, starting at 1. Load-more raises it before loading, and a failed
     * later page lowers it again.
     */
    public int page = 1;
    public boolean showProgress = true;
    /**
     * Turned false when a later page comes back empty; onLoadMore then only stops the footer,
     * until reloadFirstPage sets it true.
     */
    public boolean hasMore = true;
    // Raised by every reload from page 1; answers of an older generation are dropped.
    private int loadGeneration;
    public IncomeBarChartAdapter chartAdapter;

    /**
     * 计算真实数据最大值，并自动按 5 段平均刻度生成
     */
    private int computeAxisMax(List<PNdeallv.DataBean> dataList) {
        // Only the integer part of actualIncome counts, and values at or below 0 never lift
        // maxVal.
        int maxVal = 0;
        if (dataList != null) {
            for (PNdeallv.DataBean dataBean : dataList) {
                int val = (int) parsePercent(dataBean.actualIncome);
                if (val > maxVal) maxVal = val;
            }
        }
        // With no rows, or none of at least 1, the scale falls back to labels 1 to 5 instead of
        // all zeros.
        if (maxVal == 0) maxVal = 5;

        // 分 5 段
        int scaleUpper = (int) Math.ceil(maxVal / 5f);

        // Example: a largest value of 1234 gives ceil(1234 / 5) = 247, so the labels read 247,
        // 494, 741, 988 and 1235, and 1235 is returned.
        tv2.setText(String.valueOf(scaleUpper * 1));
        tv3.setText(String.valueOf(scaleUpper * 2));
        tv4.setText(String.valueOf(scaleUpper * 3));
        tv5.setText(String.valueOf(scaleUpper * 4));
        tv6.setText(String.valueOf(scaleUpper * 5));

        // 返回总最大刻度值
        return scaleUpper * 5;
    }

    private void reloadFirstPage() {
        showProgress = false;
        page = 1;
        hasMore = true;
        // Raising the generation makes every request already in flight drop its answer, so a late
        // page from the old query never lands in the new list.
        loadGeneration++;
        loadData();
    }

    /**
     * 显示柱状图点击弹窗
     */
    private void showBarPopup(PNdeallv.DataBean itemData, View view) {
        View layout = View.inflate(context, R.layout.pop_barchat, null);
        TextView tvName = (TextView) layout.findViewById(R.id.tv_name);
        TextView tvDeal = (TextView) layout.findViewById(R.id.tv_deal);
        TextView tvNodeal = (TextView) layout.findViewById(R.id.tv_nodeal);
        // The popup keeps lly hidden and fills only tvNodeal; these locals shadow the fragment's
        // fields of the same name.
        View lly = layout.findViewById(R.id.lly);
        TextView tvDesc2 = (TextView) layout.findViewById(R.id.tv_desc2);
        tvDesc2.setText("实收金额");
        lly.setVisibility(View.GONE);
        tvName.setText(itemData.empName);
        tvNodeal.setText("" + itemData.actualIncome);

        PopupWindow popupWindow = new PopupWindow(layout);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A transparent background with outside touch enabled lets a tap outside the popup close
        // it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(false);

        // Measuring first gives the popup height. With a 40 px wide bar and a 120 px tall popup,
        // it opens 20 px right of the bar's left edge and is lifted 120 px, so its bottom meets
        // the bar's bottom.
        layout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupWindow.showAsDropDown(view, view.getWidth() / 2, -layout.getMeasuredHeight());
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

    @Override
    public int getLayoutId() {
        return R.layout.fragment_report_nodeal_chart;
    }

    @Override
    public void initListeners() {
        lv.setInterface(new LoadListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // loadData reads the raised value and keeps it as requestPage, which onError
                // compares with page.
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
        chartAdapter.setOnBarchartClickListener(new IncomeBarChartAdapter.OnBarchartClickListener() {
            @Override
            public void onBarchartClick(int position, View view) {
                // 先全部置为 false
                for (int i = 0; i < chartAdapter.getData().size(); i++) {
                    // Clearing every flag first keeps at most one bar selected. position must be a
                    // valid index into the adapter's list.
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
                SwipeRefreshUtil.handleRefresh(swipe);
                reloadFirstPage();
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        rlyDesc.setVisibility(View.GONE);
        tvDesc.setText("电网实收排名");

        SwipeRefreshUtil.setup(swipe);
        chartAdapter = new IncomeBarChartAdapter();
        lv.setAdapter(chartAdapter);
    }

    @Override
    public void loadData() {
        // Page and generation are copied when the request is sent, so the callbacks judge the
        // answer by the request that produced it, not by later field changes.
        final int requestPage = page;
        final int generation = loadGeneration;
        // With an empty filterKey, the filter value is sent under the key condition1.
        HttpRequest3.with(context).url(CallConfig.getBaseUrl(context)
                        + "/hosp_interface/mvc/statement/queryPhoneDealIncome")
                .param("starDate", startDate)
                .param("endDate", endDate)
                .param("currentPage", page)
                .param("earId", earCode)
                .param(TextUtils.isEmpty(filterKey) ? "condition1" : filterKey, filterValue)
                .execute(new ApiResultHandler(showProgress) {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        // The list footer and the swipe spinner are stopped before parsing, so
                        // both end even if parsing throws.
                        // Unbinding sets the views to null; an answer after that touches none.
                        if (lv == null) {
                            return;
                        }
                        lv.finishLoad();
                        swipe.setRefreshing(false);
                        // The generation check comes after the indicators stop, so a dropped
                        // answer still ends the footer and the spinner.
                        if (generation != loadGeneration) {
                            return;
                        }
                        PNdeallv responseData = new Gson().fromJson(result, PNdeallv.class);
                        List<PNdeallv.DataBean> data = responseData.data;
                        // Page 1 replaces the list. A later null or empty page ends paging: with
                        // 10 rows shown and an empty page 2, hasMore turns false and the list
                        // stays at 10. An empty page 1 leaves hasMore true.
                        if (requestPage == 1) {
                            chartAdapter.getData().clear();
                        } else if (data == null || data.size() == 0) {
                            hasMore = false;
                        }
                        if (data != null) {
                            chartAdapter.getData().addAll(data);
                        }
                        // 动态计算最大值
                        int axisMax = computeAxisMax(chartAdapter.getData());
                        // 将刻度最大值同步设置到适配器
                        chartAdapter.setMaxValue(axisMax);
                        // The scale is computed over every accumulated row, so a later page with a
                        // larger income raises all labels before this redraw.
                        chartAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        // A failed later page is asked for again by the next load-more.
                        if (generation == loadGeneration && requestPage == page && page > 1) {
                            // Example: page 3 fails while page is still 3, so page drops to 2 and
                            // the next load-more asks for 3 again. Page 1 is never lowered, and a
                            // stale generation changes nothing.
                            page--;
                        }
                        // The check covers answers arriving after unbind, which clears swipe and
                        // the list together.
                        if (swipe != null) {
                            swipe.setRefreshing(false);
                            lv.finishLoad();
                        }
                    }
                });
    }

    /**
     * @return 成功解析，返回 float；
     * 无法解析，返回 0
     */
    public float parsePercent(String f) {
        // Every percent sign is stripped first, so "85.5%" gives 85.5 and "1200" gives 1200. Null,
        // empty or unparsable text gives 0, the last after printing the stack trace.
        if (!TextUtils.isEmpty(f)) {
            try {
                String value = f.replace("%", "");
                return Float.valueOf(value);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }
}
