/*
 * Lists employees as a paged bar chart of actual income, with axis labels scaled to the largest
 * value loaded. A filter change, a date change and a pull all call resetAndReload. It returns to
 * page 1 and bumps loadGeneration, so answers to older requests are dropped. Scrolling to the end
 * loads the next page. Each answer replaces the list (page 1) or appends to it, then the axis is
 * rescaled over everything loaded. Tapping a bar marks only that item as selected and shows a
 * popup with the name and income.
 */
package com.drarotec.hmapp.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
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
import unnamed.SwipeRefreshUtil;
import unnamed.HttpRequest3;

public class ReportEmpPerformChartFragment extends BaseReportFragment {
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
    /**
     * Created in initViews and read in initListeners, so initViews has to run first.
     */
    public BarChartAdapter<PNdeallv.DataBean> adapter;
    /**
     * The page that the next loadData sends; numbering starts at 1.
     */
    public int currentPage = 1;
    /**
     * Passed to ApiResultHandler for each request. It is true only until the first load-more or
     * reset sets it false.
     */
    public boolean showLoading = true;
    /**
     * Cleared when a later page comes back empty; a reset sets it true again.
     */
    public boolean hasMoreData = true;
    /**
     * Bumped on every reset. Each request captures it, and answers carrying an older value are
     * ignored.
     */
    private int loadGeneration;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.rly_desc)
    View rlyDesc;

    @Override
    public void setFilter(String filterKey, String filterValue) {
        super.setFilter(filterKey, filterValue);
        resetAndReload();
    }

    @Override
    public void setDateRange(String startDate, String endDate) {
        super.setDateRange(startDate, endDate);
        resetAndReload();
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
                // The page is advanced and the loading indicator turned off before the hasMoreData
                // check.
                currentPage++;
                showLoading = false;
                if (!hasMoreData) {
                    lv.finishLoad();
                } else {
                    loadData();
                    lv.scheduleReload();
                }
            }
        });
        adapter.setOnBarchartClickListener(new BarChartAdapter.OnBarchartClickListener() {
            @Override
            public void onBarchartClick(int pos, View tv) {
                // Every item is unselected first, so exactly one bar, the tapped one, ends up
                // marked.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    adapter.getData().get(i).isSelect = false;
                }
                adapter.getData().get(pos).isSelect = true;
                adapter.notifyDataSetChanged();
                showBarPopup(adapter.getData().get(pos), tv);
            }
        });
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The layout is handed to SwipeRefreshUtil first, then the list reloads from page
                // 1.
                SwipeRefreshUtil.handleRefresh(swipe);
                resetAndReload();
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        // The description row is hidden in this chart's layout. The unit label set below tells the
        // reader the values are in 万.
        rlyDesc.setVisibility(View.GONE);
        tvDesc.setText("员工业绩排名");
        SwipeRefreshUtil.setup(swipe);
        adapter = new BarChartAdapter();
        lv.setAdapter(adapter);
        tvUnit.setText("单位:万");

    }

    private void resetAndReload() {
        showLoading = false;
        currentPage = 1;
        hasMoreData = true;
        // Any request already in flight keeps the old generation. For example, if a page-3 request
        // was sent under generation 4 and the dates then change, the generation becomes 5 and that
        // page-3 answer is thrown away.
        loadGeneration++;
        loadData();
    }

    @Override
    public void loadData() {
        String jurl = CallConfig.getBaseUrl(context) + "/hosp_interface/mvc/statement/queryEmpPerformanceHistogram";
        HttpRequest3 request = HttpRequest3.with(context).url(jurl);
        // page and generation are frozen at send time, because currentPage and loadGeneration can
        // change before the answer comes back.
        final int page = currentPage;
        final int generation = loadGeneration;
        request.addParam("starDate", startDate)
                .addParam("endDate", endDate)
                .addParam("currentPage", currentPage)
                .addParam("earId", earCode)
                .addParam(TextUtils.isEmpty(filterKey) ? "condition1" : filterKey, filterValue)
                ;
        request.execute(new ApiResultHandler(showLoading) {
            @Override
            public void onFinish(String response) {
                super.onFinish(response);
                // Unbinding sets the views to null; an answer after that touches none.
                if (lv == null) {
                    return;
                }
                if (generation != loadGeneration) {
                    return;
                }
                lv.finishLoad();
                swipe.setRefreshing(false);
                PNdeallv s = new Gson().fromJson(response, PNdeallv.class);
                List<PNdeallv.DataBean> data = s.data;
                // Page 1 replaces the whole list. An empty or missing later page only clears
                // hasMoreData, so the next load-more just finishes.
                if (page == 1) {
                    adapter.getData().clear();
                } else if (data == null || data.size() == 0) {
                    hasMoreData = false;
                }
                if (data != null) {
                    adapter.getData().addAll(data);
                }
                // The axis is rescaled over the whole accumulated list, not just this page, so
                // adding a taller bar raises the scale for all bars.
                int max = computeAxisMax(adapter.getData());
                adapter.setMax(max);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                // A failed later page is asked for again by the next load-more.
                if (generation == loadGeneration && page == currentPage && currentPage > 1) {
                    currentPage--;
                }
                // The view calls are skipped when the views were already unbound.
                if (swipe != null) {
                    swipe.setRefreshing(false);
                    lv.finishLoad();
                }
            }

        });
    }

    /** Fills the five axis labels from the largest income and returns the axis maximum. */
    public final int computeAxisMax(List<PNdeallv.DataBean> data) {
        int max = 0;
        if (data != null) {
            for (PNdeallv.DataBean s : data) {
                // Income is rounded up to an int before comparing; 7.1 counts as 8.
                int v = (int) Math.ceil(parseValue(s.actualIncome));
                if (v > max)
                    max = v;
            }
        }

        // Splits the axis into five equal steps. For example, a max of 23 gives ceil(4.6) = 5,
        // labels 5/10/15/20/25, and a return of 25. A max of 0 is treated as 5, giving a step of 1
        // and a return of 5. tv1 is not set here.
        int interval = (int) Math.ceil((max == 0 ? 5 : max) / 5f);
        tv2.setText(String.valueOf(interval));
        tv3.setText(String.valueOf(interval * 2));
        tv4.setText(String.valueOf(interval * 3));
        tv5.setText(String.valueOf(interval * 4));
        tv6.setText(String.valueOf(interval * 5));
        return interval * 5;
    }

    public float parseValue(String ratio) {
        // Unlike parseRatio, this strips '%' but does not divide. For example, "12.5" gives 12.5
        // and "12.5%" also gives 12.5. Empty or unparsable text gives 0.
        if (!TextUtils.isEmpty(ratio)) {
            String s = ratio.replace("%", "");
            try {
                return Float.valueOf(s);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }



    public final void showBarPopup(PNdeallv.DataBean dataBean, View anchor) {
        // The popup inflates its own layout. The local tvDeal, tvNodeal and tv2 refer to views
        // inside it, not to the fragment's fields of the same names.
        View contentView = View.inflate(context, R.layout.pop_barchat, null);
        TextView tvName = (TextView) contentView.findViewById(R.id.tv_name);
        TextView tvDeal = (TextView) contentView.findViewById(R.id.tv_deal);
        TextView tvNodeal = (TextView) contentView.findViewById(R.id.tv_nodeal);
        View lly = contentView.findViewById(R.id.lly);
        TextView tv2 = (TextView) contentView.findViewById(R.id.tv_desc2);
        tv2.setText("实收金额");
        // The row inside lly is hidden, so only the name and the income under the "实收金额" caption
        // are shown.
        lly.setVisibility(View.GONE);
        tvName.setText(dataBean.empName);
        tvNodeal.setText(dataBean.actualIncome +"");

        PopupWindow popupWindow = new PopupWindow(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(RadioGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        // The popup does not take focus. Touches outside it are delivered to it, and the
        // transparent background lets them act on it.
        popupWindow.setFocusable(false);
        // The content must be measured before showing, so that its height is known for the
        // negative vertical offset. That offset lifts the popup by its full height from the
        // anchor's bottom edge.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // show above the bar, horizontally centred on it
        popupWindow.showAsDropDown(anchor, anchor.getWidth() / 2, -contentView.getMeasuredHeight());
    }


}
