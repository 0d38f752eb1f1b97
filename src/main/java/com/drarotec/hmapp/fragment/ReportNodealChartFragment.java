/*
 * Draws a paged bar chart of deal and no-deal counts per employee for the chosen dates,
 * organisation and filter, shown in a LoadListView with pull-to-refresh. loadData sends the
 * current page with those filters. Its answer replaces the rows when it is for page 1 and appends
 * them otherwise, then rescales the axis labels and the adapter's maximum. Date or filter changes
 * and pull-to-refresh restart from page 1 and raise loadGeneration. Load-more raises pageNo, and a
 * failed later page lowers it again. Tapping a bar selects only that bar and shows a popup with
 * its figures.
 */
package com.drarotec.hmapp.fragment;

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
import com.drarotec.hmapp.bean.NoDealReport;
import com.drarotec.hmapp.ui.LoadListView;

import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.BarChartAdapter;
import unnamed.CallConfig;
import unnamed.SwipeRefreshUtil;
import unnamed.HttpRequest3;

public class ReportNodealChartFragment extends BaseReportFragment {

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
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;


    public BarChartAdapter<NoDealReport.DataBean> chartAdapter;
    /**
     * The page sent by the next loadData, counted from 1. It is raised by load-more and reset to 1
     * by reload and by refresh.
     */
    public int pageNo = 1;
    public boolean showLoading = true;
    /**
     * Turns false when a later page comes back null or empty. Load-more then only ends its footer
     * and sends nothing.
     */
    public boolean hasMore = true;
    // Raised by every reload from page 1; answers of an older generation are dropped.
    private int loadGeneration;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_report_nodeal_chart;
    }

    @Override
    public void setDateRange(String start, String end) {
        super.setDateRange(start, end);
        reload();
    }

    @Override
    public void setFilter(String key, String value) {
        super.setFilter(key, value);
        reload();
    }

    // Restarts from the first page without the loading indicator.
    private void reload() {
        showLoading = false;
        pageNo = 1;
        hasMore = true;
        loadGeneration++;
        loadData();
    }

    @Override
    public void initListeners() {
        lv.setInterface(new LoadListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageNo is raised even when hasMore is false and no request follows. It goes back
                // to 1 on the next reload or refresh.
                pageNo++;
                showLoading = false;
                if (!hasMore) {

                    lv.finishLoad();
                    return;
                }
                loadData();
                lv.scheduleReload();
            }
        });

        chartAdapter.setOnBarchartClickListener(new BarChartAdapter.OnBarClickListener() {
            @Override
            public void onBarClick(int pos, View view) {
                // Clearing every flag before setting the tapped one leaves exactly one bar
                // selected.
                for (int i = 0; i < chartAdapter.getData().size(); i++) {
                    chartAdapter.getData().get(i).isSelect = false;
                }
                chartAdapter.getData().get(pos).isSelect = true;
                chartAdapter.notifyDataSetChanged();

                showBarPopup(chartAdapter.getData().get(pos), view);
            }
        });

        // Performs the same reset as reload after SwipeRefreshUtil handles the gesture. The raised
        // generation makes answers still pending from before the refresh be ignored.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                SwipeRefreshUtil.handleRefresh(swipe);
                showLoading = false;
                pageNo = 1;
                hasMore = true;
                loadGeneration++;
                loadData();
            }
        });
    }

    public final void showBarPopup(NoDealReport.DataBean chartBean, View view) {
        View barChatView = View.inflate(context, R.layout.pop_barchat, null);
        final TextView tvName = barChatView.findViewById(R.id.tv_name);
        final TextView tvDeal = barChatView.findViewById(R.id.tv_deal);
        final TextView tvNoDeal = barChatView.findViewById(R.id.tv_nodeal);
        tvName.setText(chartBean.empName);
        tvDeal.setText("" + chartBean.tradingVolume);
        tvNoDeal.setText("" + chartBean.noVolume);
        final PopupWindow popupWindow = new PopupWindow(barChatView);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(false);
        // Measuring with UNSPECIFIED gives the popup its natural size before it is shown. The
        // negative y offset lifts it by its own height from below the bar view, and the x offset
        // puts its left edge at the bar's horizontal middle.
        barChatView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupWindow.showAsDropDown(view, view.getWidth() / 2, -barChatView.getMeasuredHeight());
    }

    @Override
    public void initViews() {
        super.initViews();
        SwipeRefreshUtil.init(swipe);

        chartAdapter = new BarChartAdapter();
        lv.setAdapter(chartAdapter);
    }

    @Override
    public void loadData() {
        // The page and generation are captured at send time. The callbacks then judge the answer
        // against the request that produced it, not against the fields, which may have changed by
        // the time it arrives.
        final int requestPage = pageNo;
        final int generation = loadGeneration;
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/statement/queryFailSummaryHistogram")
                .param("starDate", startDate)
                .param("endDate", endDate)
                .param("currentPage", pageNo)
                .param("earId", earCode)
                .param(TextUtils.isEmpty(filterKey) ? "condition1" : filterKey, filterValue)
                .execute(new ApiResultHandler(showLoading) {
                    @Override
                    public void onFinish(String json) {
                        super.onFinish(json);
                        // Unbinding sets the views to null; an answer after that touches none.
                        if (lv == null) {
                            return;
                        }
                        // Both spinners stop before the generation check, so even an answer that
                        // will be ignored ends the loading state.
                        lv.finishLoad();
                        swipe.setRefreshing(false);
                        if (generation != loadGeneration) {
                            return;
                        }
                        Gson gson = new Gson();
                        final NoDealReport report = gson.fromJson(json, NoDealReport.class);
                        List<NoDealReport.DataBean> data = report.data;
                        // A page-1 answer replaces every row. A later page that is null or empty
                        // marks the end. Example: pages 1 to 3 return rows and page 4 returns an
                        // empty list, so hasMore becomes false and further load-mores send
                        // nothing.
                        if (requestPage == 1) {
                            chartAdapter.getData()
                                    .clear();
                        } else if (data == null || data.size() == 0) {
                            hasMore = false;
                        }
                        if (data != null) {
                            chartAdapter.getData()
                                    .addAll(data);
                        }
                        // The axis is recomputed over all rows loaded so far, not just the new
                        // page, so appending a taller bar rescales every bar.
                        int axisMax = computeAxisMax(chartAdapter.getData());
                        chartAdapter.setMaxValue(axisMax);
                        chartAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        // A failed later page is asked for again by the next load-more.
                        if (generation == loadGeneration && requestPage == pageNo && pageNo > 1) {
                            pageNo--;
                        }
                        // Skips the views once unbinding has set them to null.
                        if (swipe != null) {
                            swipe.setRefreshing(false);
                            lv.finishLoad();
                        }
                    }
                });
    }

    /**
     * Takes the larger of the highest deal count and the highest no-deal count, splits it into
     * five equal steps rounded up, writes the steps to tv2 to tv6, and returns five steps as the
     * chart maximum. Example: highest count 23 gives a step of ceil(4.6) = 5, labels 5, 10, 15,
     * 20, 25, and a return value of 25. A null or empty list, or all zeros, uses 5, giving a step
     * of 1, labels 1 to 5, and a return value of 5.
     */
    private int computeAxisMax(List<NoDealReport.DataBean> reports) {
        int maxDeal = 0;
        int maxNoDeal = 0;
        if (reports != null) {
            for (NoDealReport.DataBean report : reports) {
                if (report.tradingVolume > maxDeal) {
                    maxDeal = report.tradingVolume;
                }
                if (report.noVolume > maxNoDeal) {
                    maxNoDeal = report.noVolume;
                }
            }
            maxDeal = Math.max(maxDeal, maxNoDeal);
        }
        if (maxDeal == 0) {
            maxDeal = 5;
        }
        final int unitValue = (int) Math.ceil(maxDeal / 5F);

        tv2.setText(String.valueOf(unitValue));
        tv3.setText(String.valueOf(unitValue * 2));
        tv4.setText(String.valueOf(unitValue * 3));
        tv5.setText(String.valueOf(unitValue * 4));
        tv6.setText(String.valueOf(unitValue * 5));
        return unitValue * 5;
    }
}
