/*
 * Shows visit counts per arrival time slot as a bar list: each row holds a traded count and a
 * not-traded count. Date range changes, filter changes and swipe-to-refresh all go through
 * reloadAll, which clears firstLoad and calls loadData. loadData passes firstLoad to the
 * ApiResultHandler and, when the reply arrives, replaces the adapter's rows. It then rescales the
 * vertical axis so the largest count fits, and redraws. Tapping a bar leaves it as the only
 * selected row and opens a small popup with that slot's two counts above the bar.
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
import com.drarotec.hmapp.bean.ReportTimeBean;
import com.drarotec.hmapp.ui.LoadListView;

import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.BarChartAdapter;
import unnamed.CallConfig;
import unnamed.HttpRequest3;
import unnamed.SwipeRefreshUtil;

public class ReportTimeChartFragment extends BaseReportFragment {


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
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    /**
     * Created in initViews; initListeners registers a click listener on it, so initViews must run
     * first.
     */
    public BarChartAdapter adapter;
    /**
     * Passed to ApiResultHandler; it can be true only for a loadData call made before any
     * reloadAll.
     */
    public boolean firstLoad = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_report_nodeal_chart;
    }

    @Override
    public void initViews() {
        super.initViews();
        SwipeRefreshUtil.setup(swipe);
        adapter = new BarChartAdapter();
        lv.setAdapter(adapter);
        tvDesc.setText("来院时间段");
    }

    @Override
    public void setFilter(String filterKey, String filterValue) {
        super.setFilter(filterKey, filterValue);
        reloadAll();
    }

    @Override
    public void setDateRange(String startDate, String endDate) {
        super.setDateRange(startDate, endDate);
        reloadAll();
    }

    private void reloadAll() {
        // Every later request runs with firstLoad false, including a manual swipe refresh.
        firstLoad = false;
        loadData();
    }

    @Override
    public void initListeners() {
        lv.setInterface(new LoadListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // All rows come in one reply, so a load-more request only stops the footer at
                // once.
                lv.finishLoad();
            }
        });

        adapter.setOnBarchartClickListener(new BarChartAdapter.OnBarchartClickListener() {
            @Override
            public void onBarchartClick(int position, View view) {
                // Deselects every row before selecting the tapped one, so at most one bar is
                // marked at a time.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    ((ReportTimeBean.DataBean) adapter.getData().get(i)).isSelect = false;
                }
                ((ReportTimeBean.DataBean) adapter.getData().get(position)).isSelect = true;
                adapter.notifyDataSetChanged();

                // The tapped bar's view is the anchor used to position the popup.
                showBarPopup((ReportTimeBean.DataBean) adapter.getData().get(position), view);
            }
        });

        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                SwipeRefreshUtil.handleRefresh(swipe);
                reloadAll();
            }
        });
    }

    @Override
    public void loadData() {

        HttpRequest3.with(context).url(CallConfig.getBaseUrl(context) + "/hosp_interface/mvc/statement/queryComeHosTimesHistogram")
                .param("starDate", startDate)
                .param("endDate", endDate)
                .param("earId", earCode)
                .param(TextUtils.isEmpty(filterKey) ? "condition1" : filterKey, filterValue)
                .execute(new ApiResultHandler(firstLoad) {
                    @Override
                    public void onFinish(String data) {
                        super.onFinish(data);
                        // lv is null once the view binder has unbound, so a reply after that
                        // returns before touching any view.
                        if (lv != null) {
                            lv.finishLoad();
                            swipe.setRefreshing(false);
                        } else {
                            return;
                        }
                        ReportTimeBean reportTimeBean = new Gson().fromJson(data, ReportTimeBean.class);
                        List<ReportTimeBean.DataBean> datas = reportTimeBean.data;
                        // A reply without data keeps the previous rows, but the axis is still
                        // recomputed from them below.
                        if (datas != null) {
                            adapter.getData().clear();
                            adapter.getData().addAll(datas);
                        }
                        int axisMax = updateAxisLabels(adapter.getData());
                        adapter.setMaxAxis(axisMax);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Fits the larger of the highest traded and highest not-traded count into five equal steps and
     * writes the ticks to tv2 to tv6. For example, maxima of 23 and 17 give max 23, unit ceil(4.6)
     * = 5, labels 5, 10, 15, 20, 25 and a return value of 25. An empty list or all-zero counts
     * fall back to max 5, which gives unit 1 and labels 1 to 5.
     */
    private int updateAxisLabels(List<ReportTimeBean.DataBean> datas) {
        int max = 0;
        if (datas != null) {
            int maxSaleNum = 0;
            int maxNoSaleNum = 0;
            for (ReportTimeBean.DataBean dataBean : datas) {
                int saleNum = dataBean.tradingVolume;
                if (saleNum > maxSaleNum) {
                    maxSaleNum = saleNum;
                }
                int noSaleNum = dataBean.noVolume;
                if (noSaleNum > maxNoSaleNum) {
                    maxNoSaleNum = noSaleNum;
                }
            }
            max = Math.max(maxSaleNum, maxNoSaleNum);
        }

        if (max == 0) {
            max = 5;
        }
        // 纵轴分为5格，返回最大刻度
        int unit = (int) Math.ceil(1.0f * max / 5.0f);

        tv2.setText(String.valueOf(unit));
        tv3.setText(String.valueOf(2 * unit));
        tv4.setText(String.valueOf(3 * unit));
        tv5.setText(String.valueOf(4 * unit));
        tv6.setText(String.valueOf(5 * unit));
        return unit * 5;
    }

    /**
     * 显示弹窗
     */
    public final void showBarPopup(ReportTimeBean.DataBean dataBean, View view) {

        // The popup layout is inflated anew on every tap, and the bar's name and two counts are
        // written into it.
        View popView = View.inflate(context, R.layout.pop_barchat, null);
        TextView tv_name = (TextView) popView.findViewById(R.id.tv_name);
        TextView tv_deal = (TextView) popView.findViewById(R.id.tv_deal);
        TextView tv_nodeal = (TextView) popView.findViewById(R.id.tv_nodeal);
        tv_name.setText(dataBean.times);
        tv_deal.setText(dataBean.tradingVolume + "");
        tv_nodeal.setText(dataBean.noVolume + "");
        PopupWindow popupWindow = new PopupWindow(popView);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable, transparent here, is set together with outside-touchable so that
        // a touch outside the popup can close it.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(false);
        //获取高度
        popView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int height = popView.getMeasuredHeight();

        // The x offset starts the popup at the bar's horizontal middle; the negative y offset
        // lifts it by its own height, so its bottom edge meets the anchor's bottom edge.
        popupWindow.showAsDropDown(view, view.getWidth() / 2, -height);


    }
}
