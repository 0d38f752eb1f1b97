/*
 * Shows a paged, pull-to-refresh bar chart of actualIncome per empName for the date range and
 * filters held by BaseReportFragment. A filter change, a date change and a swipe refresh all go
 * through resetAndLoad, which rewinds to page 1 before calling loadData; scrolling to the end asks
 * for the next page. Each response replaces the adapter's list on page 1 or is appended to it on
 * later pages. updateAxisLabels then rescales the five axis labels and the adapter's maximum from
 * the whole list. Tapping a bar makes it the only selected one and opens a popup with its name and
 * income.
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
import com.drarotec.hmapp.bean.PNdeallv;
import com.drarotec.hmapp.ui.LoadListView;

import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.BarChartAdapter;
import unnamed.CallConfig;
import unnamed.HttpRequest3;
import unnamed.SwipeRefreshUtil;

/**
 * 报表 - 咨询实收排名 - 柱状图
 */
public class ReportZxksChartFragment extends BaseReportFragment {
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
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.rly_desc)
    View rlyDesc;
    /**
     * Created in initViews, and initListeners registers the bar click listener on it, so initViews
     * has to run before initListeners.
     */
    public BarChartAdapter<PNdeallv.DataBean> adapter;
    /**
     * 1-based page number sent as currentPage; resetAndLoad sets it back to 1 and each load-more
     * raises it.
     */
    public int page = 1;
    /**
     * hasMore turns false once a page after the first comes back empty or null, and after that
     * load-more makes no request. isLoad starts true and is handed to ApiResultHandler with each
     * request; every reset and load-more sets it false, so only a load made before either of those
     * passes true.
     */
    public boolean hasMore = true, isLoad = true;

    @Override
    public void setFilter(String fKey, String fValue) {
        super.setFilter(fKey, fValue);
        resetAndLoad();
    }

    @Override
    public void setDateRange(String start, String end) {
        super.setDateRange(start, end);
        resetAndLoad();
    }

    /**
     * Going back to page 1 with hasMore true makes the next result replace the list rather than
     * append to it.
     */
    private void resetAndLoad() {
        isLoad = false;
        page = 1;
        hasMore = true;
        loadData();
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
                page++;
                isLoad = false;

                // With no more pages, only the list's loading state is ended; otherwise the next
                // page is fetched.
                if (!hasMore) {
                    lv.finishLoad();
                } else {
                    loadData();
                    lv.scheduleReload();
                }
            }
        });

        adapter.setOnBarchartClickListener(new BarChartAdapter.OnBarchartClickListener() {
            @Override
            public void onBarchartClick(int position, View anchor) {
                // Clearing every flag first keeps at most one bar selected, and
                // notifyDataSetChanged redraws the highlight before the popup opens.
                for (int i = 0; i < adapter.getList().size(); i++) {
                    adapter.getList().get(i).isSelect = false;
                }
                adapter.getList().get(position).isSelect = true;
                adapter.notifyDataSetChanged();
                showDealPopup(adapter.getList().get(position), anchor);
            }
        });
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                SwipeRefreshUtil.startRefreshing(swipe);
                resetAndLoad();
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        rlyDesc.setVisibility(View.GONE);
        tvDesc.setText("咨询实收排名");
        tvUnit.setText("单位:万");
        SwipeRefreshUtil.setup(swipe);

        adapter = new BarChartAdapter();
        lv.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        // The filter and extra values are always sent; when their keys are empty, the parameter
        // names fall back to condition1 and condition2.
        HttpRequest3.with(context).url(CallConfig.getBaseUrl(context) + "/hosp_interface/mvc/statement/queryEmpConcludeHistogram")
                .param("starDate", startDate)
                .param("endDate", endDate)
                .param("currentPage", page)
                .param("earId", earCode)
                .param(TextUtils.isEmpty(filterKey) ? "condition1" : filterKey, filterValue)
                .param(TextUtils.isEmpty(extraKey) ? "condition2" : extraKey, extraValue)
                .execute(new ApiResultHandler(isLoad) {
            @Override
            public void onFinish(String result) {
                super.onFinish(result);
                lv.finishLoad();
                swipe.setRefreshing(false);
                Gson gson = new Gson();
                List<PNdeallv.DataBean> list = gson.fromJson(result, PNdeallv.class).data;

                // Page 1 replaces the list. On later pages, an empty or null list ends paging. An
                // empty first page only clears the chart and leaves hasMore true.
                if (1 == page) {
                    adapter.getList().clear();
                } else {
                    if (null == list || list.size() == 0) {
                        hasMore = false;
                    }
                }
                if (null != list) {
                    adapter.getList().addAll(list);
                }

                // The axis maximum is recomputed over all loaded rows, not just this page, so bars
                // from earlier pages rescale with it.
                int max = updateAxisLabels(adapter.getList());
                adapter.setMaxValue(max);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Takes the largest actualIncome, with the fraction dropped by the int cast, and rounds it up
     * to a multiple of five. For example, a top value of 12.3 gives 12, step ceil(12/5) = 3,
     * labels 3, 6, 9, 12 and 15, and a return value of 15. A null list, an empty list, or values
     * all below 1 fall back to a max of 5, which gives step 1 and labels 1 to 5. tv1 is left
     * unchanged.
     */
    private int updateAxisLabels(List<PNdeallv.DataBean> list) {
        int max = 0;
        if (null != list) {
            for (PNdeallv.DataBean dataBean : list) {
                int v = (int) parsePercent(dataBean.actualIncome);
                if (v > max) {
                    max = v;
                }
            }
        }

        if (0 == max) {
            max = 5;
        }

        int step = (int) Math.ceil((max / 5f));
        tv2.setText(String.valueOf(step));
        tv3.setText(String.valueOf(step * 2));
        tv4.setText(String.valueOf(step * 3));
        tv5.setText(String.valueOf(step * 4));
        tv6.setText(String.valueOf(step * 5));
        return step * 5;
    }

    /**
     * Removes every % sign and parses the rest as a float, so "45.5%" gives 45.5. Null, empty or
     * unparsable text gives 0; for unparsable text the stack trace is printed first.
     */
    public float parsePercent(String s) {
        if (!TextUtils.isEmpty(s)) {
            String v = s.replace("%", "");
            try {
                return Float.valueOf(v);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    private void showDealPopup(PNdeallv.DataBean dataBean, View anchor) {
        // A new popup view is inflated on every tap. The income goes into tv_nodeal under the
        // label set on tv_desc2, and the lly row is hidden.
        View view = View.inflate(context, R.layout.pop_barchat, null);
        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvDeal = view.findViewById(R.id.tv_deal);
        TextView tvNoDeal = view.findViewById(R.id.tv_nodeal);
        TextView tvDesc2 = view.findViewById(R.id.tv_desc2);

        View lly = view.findViewById(R.id.lly);

        tvDesc2.setText("实收金额");
        lly.setVisibility(View.GONE);

        tvName.setText(dataBean.empName);
        tvNoDeal.setText("" + dataBean.actualIncome);

        PopupWindow popupWindow = new PopupWindow(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));//设置点击弹框外部,弹框消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(false);

        // measure(0, 0) passes UNSPECIFIED specs, so the popup view gets its natural height before
        // it is shown. The negative y offset uses that height to lift the popup so its bottom sits
        // level with the anchor's bottom edge, and the x offset shifts it right by half the
        // anchor's width.
        view.measure(0, 0);
        popupWindow.showAsDropDown(anchor, anchor.getWidth() / 2, -view.getMeasuredHeight());
    }
}
