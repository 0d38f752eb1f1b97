/*
 * Shows a customer-service performance screen made of KPI blocks whose order and visibility come
 * from server data, a six-count work report, customer totals with percentage bars, and a ranking
 * section. loadData writes default date labels and starts the KPI request through requestKpi. The
 * show methods that override CusServiceView then put the results on screen. The two time choosers
 * pick day, month, quarter or a custom range, and each builds a request map with the employee id
 * that requestKpi caches, so those handlers rely on loadData having run first. startTime and
 * endTime are shared by both custom-range pickers.
 */
package com.drarotec.hmapp.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.CADetailActivity;
import com.drarotec.hmapp.activity.CusPayBangActivity;
import com.drarotec.hmapp.base.BaseMvpFragment;
import com.drarotec.hmapp.bean.ConsultVisitBean;
import com.drarotec.hmapp.bean.CusServiceKPIBean;
import com.drarotec.hmapp.bean.CusServiceWorkBean;
import com.drarotec.hmapp.bean.PermissionBean;
import com.drarotec.hmapp.ui.CustomerAnalyticsView;
import com.drarotec.hmapp.ui.KPITimeChooseView;

import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;

import unnamed.CusServiceView;
import unnamed.DateRangeDialog;
import unnamed.MoneyUtils;
import unnamed.DateUtils;
import unnamed.PerformancePresenter;
import unnamed.SpUtils;
import unnamed.UserDbHelper;

public class KPICusServiceFragment extends BaseMvpFragment<PerformancePresenter> implements CusServiceView {
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.tv_third)
    TextView tvThird;
    @BindView(R.id.tv_fourth)
    TextView tvFourth;
    @BindView(R.id.tv_fifth)
    TextView tvFifth;
    @BindView(R.id.tv_sixth)
    TextView tvSixth;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_report_time)
    TextView tvReportTime;
    @BindView(R.id.tv_cus_time)
    TextView tvCusTime;
    @BindView(R.id.tv_rank_time)
    TextView tvRankTime;
    @BindView(R.id.kcv_work_report)
    KPITimeChooseView kcvWorkReport;
    @BindView(R.id.kcv_rank)
    KPITimeChooseView kcvRank;
    @BindView(R.id.tv_cus_num)
    TextView tvCusNum;
    @BindView(R.id.cav_new_add)
    CustomerAnalyticsView cavNewAdd;
    @BindView(R.id.tv_add_cus)
    TextView tvAddCus;
    @BindView(R.id.cav_lose)
    CustomerAnalyticsView cavLose;
    @BindView(R.id.tv_lose_num)
    TextView tvLoseNum;
    public String startTime = null;
    public String endTime = null;
    public boolean pending = false;
    public String employeeId = "";
    @BindView(R.id.ll_kpi)
    LinearLayout llKPI;
    @BindView(R.id.rl_kpi_first)
    RelativeLayout rlKpiFirst;
    @BindView(R.id.ll_kpi_second)
    LinearLayout llKpiSecond;
    @BindView(R.id.rl_kpi_third)
    RelativeLayout rlKpiThird;
    @BindView(R.id.empty_page)
    RelativeLayout rlEmptyPage;


    //顺序
    public View[] kpiViews = new View[3];
    /**
     * Parallel to kpiViews: slot i holds the menu status of the block ranked i+1, and only "TRU"
     * blocks are shown. Slots are cleared at the start of each load.
     */
    public String[] kpiStatuses = new String[3];
    /**
     * Filled by loadData as strings of the form start至end and reused as the label text when the
     * month or quarter option is chosen.
     */
    public String monthRange = null;
    public String quarterRange = null;
    /**
     * Stays 1 unless newInstance supplied another value; a value of 2 adds the sign entry to the
     * KPI request.
     */
    public int fromType = 1;

    /**
     * Keeping fromType in the argument bundle lets it survive when the system recreates the
     * fragment, which a constructor value would not.
     */
    public static KPICusServiceFragment newInstance(int fromType) {
        KPICusServiceFragment fragment = new KPICusServiceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("fromType", fromType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_kpi_cus_service;
    }

    @Override
    public PerformancePresenter createPresenter() {
        // Reads fromType back with 1 as the default; because this touches kcvWorkReport, the views
        // must already be bound when the base class creates the presenter.
        fromType= getArguments().getInt("fromType",1);
        kcvWorkReport.setTvLeft("本日");
        kcvWorkReport.setTvCenter("本月");
        return new PerformancePresenter(llContent);
    }

    @Override
    public <T> void showKpi(T kpi) {
        CusServiceKPIBean.DataBean dataBean = (CusServiceKPIBean.DataBean) kpi;
        llKPI.setVisibility(View.VISIBLE);
        rlEmptyPage.setVisibility(View.GONE);
        // Clearing first detaches the blocks added on a previous call, so repeated loads rebuild
        // the list instead of appending to it.
        llKPI.removeAllViews();
        if (dataBean != null) {
            Arrays.fill(kpiViews, null);
            Arrays.fill(kpiStatuses, null);
            // Each block goes into the slot named by its rank, so rank, not t1..t3 order, sets
            // display order: t1 rank 2, t2 rank 1 and t3 rank 3 give llKpiSecond, rlKpiFirst,
            // rlKpiThird. Two blocks with the same rank leave only the later one.
            placeKpiView(dataBean.t1, rlKpiFirst);
            placeKpiView(dataBean.t2, llKpiSecond);
            placeKpiView(dataBean.t3, rlKpiThird);


            // Only filled slots whose status is TRU are added; a null dataBean skips this and
            // falls through to the empty page.
            for (int i = 0; i < kpiViews.length; i++) {
                if (kpiViews[i] != null && "TRU".equals(kpiStatuses[i])) {
                    llKPI.addView(kpiViews[i]);
                }
            }
        }
        // Zero children, whether from null data, bad ranks or no TRU status, replaces the list
        // with the empty page.
        if (llKPI.getChildCount() == 0) {
            llKPI.setVisibility(View.GONE);
            rlEmptyPage.setVisibility(View.VISIBLE);
        }
    }

    private void placeKpiView(PermissionBean permissionBean, View view) {
        // Rank is one-based. Zero or negative ranks are skipped, a rank above 3 throws an
        // out-of-bounds exception, and non-numeric text throws NumberFormatException; both
        // exceptions are caught and the block is left out.
        if (permissionBean != null && !TextUtils.isEmpty(permissionBean.rank)) {
            try {
                int rank = Integer.parseInt(permissionBean.rank);
                if (rank - 1 >= 0) {
                    kpiViews[rank - 1] = view;
                    kpiStatuses[rank - 1] = permissionBean.menuStatus;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void showVisitData(ConsultVisitBean.DataBean dataBean) {
    }

    @Override
    public <T> void showWorkData(T data) {
        CusServiceWorkBean.DataBean dataBean = (CusServiceWorkBean.DataBean) data;
        if (dataBean != null) {
            // Each count is turned into a string by concatenation before formatting; a null
            // dataBean leaves the previous values on screen.
            tvFirst.setText(MoneyUtils.formatWanYi("" + dataBean.callBackNum));
            tvSecond.setText(MoneyUtils.formatWanYi("" + dataBean.unCallBackNum));
            tvThird.setText(MoneyUtils.formatWanYi("" + dataBean.reserveNum));
            tvFourth.setText(MoneyUtils.formatWanYi("" + dataBean.reserveAndComeNum));
            tvFifth.setText(MoneyUtils.formatWanYi("" + dataBean.reserveAgainNum));
            tvSixth.setText(MoneyUtils.formatWanYi("" + dataBean.complaintNum));
        }
    }

    @OnClick({R.id.rl_all, R.id.tv_ca_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_all:
                CusPayBangActivity.start(context, 7);
                break;
            case R.id.tv_ca_detail:
                CADetailActivity.start(context);
                break;
        }
    }

    @Override
    public void showCustomerAnalysis(int cusNum, int addCusNum, int loseNum, String loseRate, String addRate) {
        tvCusNum.setText("" + cusNum);
        tvAddCus.setText("" + addCusNum);
        tvLoseNum.setText("" + loseNum);
        try {
            // the rates arrive as percent strings
            NumberFormat percentInstance = NumberFormat.getPercentInstance();
            percentInstance.setMinimumFractionDigits(2);
            // Percent parsing divides by 100, so "12.5%" in the default locale's percent pattern
            // becomes 0.125. Both rates are parsed before either bar is set, so a bad or null rate
            // leaves both bars unchanged.
            Number lose = percentInstance.parse(loseRate);
            Number add = percentInstance.parse(addRate);
            cavLose.setPercent(lose.floatValue());
            cavNewAdd.setPercent(add.floatValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void showToast(String str) {
        stateLayout.showContentView();
    }

    @Override
    public void onLoadError() {
        stateLayout.showErrorView();
    }

    @Override
    public void initListeners() {
        kcvWorkReport.setClickListener(this::onWorkReportTimeChosen);
        kcvRank.setClickListener(this::onRankTimeChosen);
    }

    @Override
    public void loadData() {
        // Both ranges join two dates with 至, the separator that showDateRangePicker splits on.
        monthRange = DateUtils.firstDayOfCurrentMonth() + "至" + DateUtils.today();
        quarterRange = DateUtils.quarterStart(DateUtils.today()) + "至" + DateUtils.today();
        tvReportTime.setText(DateUtils.today());
        tvCusTime.setText(DateUtils.today());
        tvRankTime.setText(monthRange);
        // requestKpi also caches employeeId, which the time-chooser handlers reuse in their
        // requests.
        requestKpi();
    }

    @Override
    public void refreshData() {
        // The choosers are reset before loadData rewrites the labels to today's date and the month
        // range.
        kcvWorkReport.reset();
        kcvRank.reset();
        loadData();
    }

    private void showDateRangePicker(final TextView view, final HashMap<String, Object> map, final int type) {
        // A label holding a range gives its two ends as the dialog's initial selection; a single
        // date, as written for the day option, falls back to the whole current month.
        String trim = view.getText().toString();
        if (trim.contains("至")) {
            String[] split = trim.split("至");
            startTime = split[0];
            endTime = split[1];
        } else {
            startTime = DateUtils.firstDayOfCurrentMonth();
            endTime = DateUtils.lastDayOfCurrentMonth();
        }
        // Selectable dates run from January 1 five years back to December 31 two years ahead.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        DateRangeDialog dateRangeDialog = new DateRangeDialog(context,
                (year - 5) + "-01-01", (year + 2) + "-12-31", startTime, endTime);
        // On selection, the picked range replaces the shared startTime and endTime and is added to
        // the caller's map next to the entries already in it; type 1 reloads the work report and
        // any other type reloads the ranking.
        dateRangeDialog.setOnRangeSelectedListener((start, end) -> {
            startTime = start;
            endTime = end;
            view.setText(startTime + "至" + endTime);
            map.put("start", startTime);
            map.put("end", endTime);
            if (type == 1) {
                presenter.loadCusServiceWorkReport(map);
            } else {
                presenter.loadCallBackRage(map);
            }
        });
        dateRangeDialog.show();
    }

    private void requestKpi() {
        // A non-empty stored KPI_MZ value takes precedence; otherwise the id returned by
        // UserDbHelper is used.
        employeeId = SpUtils.getString(context, "KPI_MZ");
        if (TextUtils.isEmpty(employeeId)) {
            employeeId = UserDbHelper.getInstance(context).getEarId();
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("earId", employeeId);
        if (fromType == 2) {
            map.put("sign", "ws");
        }
        presenter.loadCusServiceAll(map);
    }

    private void onWorkReportTimeChosen(int index) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("earId", employeeId);
        // Index 1 means day, 2 means month and 3 opens the custom range picker; any other index
        // does nothing.
        if (index == 1) {
            map.put("flag", "day");
            tvReportTime.setText(DateUtils.today());
            presenter.loadCusServiceWorkReport(map);
        } else if (index == 2) {
            map.put("flag", "month");
            tvReportTime.setText(monthRange);
            presenter.loadCusServiceWorkReport(map);
        } else if (index == 3) {
            showDateRangePicker(tvReportTime, map, 1);
        }
    }

    private void onRankTimeChosen(int index) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("earId", employeeId);
        // The ranking request always asks for the first page of five entries.
        map.put("currentPage", 1);
        map.put("pageSize", 5);
        if (index == 1) {
            map.put("flag", "month");
            tvRankTime.setText(monthRange);
            presenter.loadCallBackRage(map);
        } else if (index == 2) {
            map.put("flag", "quarter");
            tvRankTime.setText(quarterRange);
            presenter.loadCallBackRage(map);
        } else if (index == 3) {
            showDateRangePicker(tvRankTime, map, 2);
        }
    }

    @Override
    public void onRetry() {
        // Retry repeats the full initial load, including the KPI request.
        loadData();
    }
}
