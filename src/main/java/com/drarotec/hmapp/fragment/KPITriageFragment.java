/*
 * Shows a triage staff member's KPI cards, a work report with counts and times, and a ranking,
 * each with its own time-range chooser. `loadData` builds the month and quarter range labels and
 * then asks the presenter to load everything for the current ear id. The presenter calls back into
 * `showKpi` and `showWorkData`. When a chooser position changes, a parameter map is built with the
 * same `earId`. Its "custom" position opens a date-range dialog, and the chosen dates pass through
 * `applyRange` back to the presenter. The `rangeStart`/`rangeEnd`, `monthRange`/`quarterRange` and
 * `kpiViews`/`kpiStatuses` fields are state that these callbacks share.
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
import com.drarotec.hmapp.activity.CusPayBangActivity;
import com.drarotec.hmapp.base.BaseMvpFragment;
import com.drarotec.hmapp.bean.ConsultVisitBean;
import com.drarotec.hmapp.bean.PermissionBean;
import com.drarotec.hmapp.bean.TriageKPIBean;
import com.drarotec.hmapp.bean.TriageWorkBean;
import com.drarotec.hmapp.ui.KPITimeChooseView;

import java.util.Calendar;
import java.util.HashMap;

import unnamed.DateRangeDialog;
import unnamed.DateUtils;
import unnamed.MoneyUtils;
import unnamed.PerformancePresenter;
import unnamed.SpUtils;
import unnamed.TriageView;
import unnamed.UserDbHelper;

public class KPITriageFragment extends BaseMvpFragment<PerformancePresenter> implements TriageView {


    @BindView(R.id.empty_page)
    RelativeLayout rlEmptyPage;
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.tv_third)
    TextView tvThird;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_report_time)
    TextView tvReportTime;
    @BindView(R.id.tv_rank_time)
    TextView tvRankTime;

    @BindView(R.id.kcv_work_report)
    KPITimeChooseView kcvWorkReport;
    @BindView(R.id.kcv_rank)
    KPITimeChooseView kcvRank;
    @BindView(R.id.ll_kpi)
    LinearLayout llKPI;
    @BindView(R.id.ll_kpi_first)
    LinearLayout llKpiFirst;
    @BindView(R.id.ll_kpi_second)
    LinearLayout llKpiSecond;


    /**
     * Holds the last range shown or picked. `pickRange` writes it before the dialog opens, and
     * `applyRange` overwrites it after a pick.
     */
    public String rangeStart = null;
    public String rangeEnd = null;

    public boolean pending = false;

    /**
     * Set by `loadKpi` and reused by every later report and ranking request, so the choosers send
     * whatever id the last full load resolved.
     */
    public String earId = "";

    /**
     * Indexed by module rank minus one, so index 0 holds the rank-1 card. `kpiStatuses` is kept
     * parallel to this array and holds each card's menu status.
     */
    public View[] kpiViews = new View[2];

    public String[] kpiStatuses = new String[2];
    /**
     * These stay null until `loadData` runs, and the chooser handlers copy them straight into the
     * time labels.
     */
    public String monthRange = null;
    public String quarterRange = null;

    /**
     * Read from the fragment arguments in `createPresenter`. A value of 2 adds `sign=ws` to the
     * full load, and any other value omits it.
     */
    public int fromType = 1;


    /**
     * 按模块的 rank 记录对应视图及其菜单状态
     */
    private void setKpiView(PermissionBean hmcKPIModuleBean, View kpiView) {
        // A missing bean or an empty rank leaves the card unregistered, so `showKpi` will not show
        // it.
        if (hmcKPIModuleBean == null || TextUtils.isEmpty(hmcKPIModuleBean.rank)) {
            return;
        }

        try {
            // With rank "2" the index is 1. A non-numeric rank, or a rank above 2, throws here or
            // at the array store, and the catch just logs it. A rank of 0 or below is skipped by
            // the check that follows.
            int rank = Integer.parseInt(hmcKPIModuleBean.rank) - 1;
            if (rank >= 0) {
                kpiViews[rank] = kpiView;
                kpiStatuses[rank] = hmcKPIModuleBean.menuStatus;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Seeds the dialog from the label's current text, then hands the user's choice to `applyRange`
     * using the same label, map and report type.
     */
    private void pickRange(TextView tvRange, HashMap<String, Object> params, int reportType) {

        String rangeStr = tvRange.getText().toString();
        // A label like "A至B" is split into its start and end. Any other text, such as a single
        // day, falls back to the current calendar month.
        if (rangeStr.contains("至")) {
            String[] dateRange = rangeStr.split("至");
            rangeStart = dateRange[0];
            rangeEnd = dateRange[1];
        } else {
            rangeStart = DateUtils.firstDayOfCurrentMonth();
            rangeEnd = DateUtils.lastDayOfCurrentMonth();
        }
        int year = Calendar.getInstance().get(Calendar.YEAR);

        // If the year is Y, dates can be chosen from (Y-5)-01-01 through (Y+2)-12-31.
        DateRangeDialog dialog = new DateRangeDialog(context, "" + (year - 5) + "-01-01", "" + (year + 2) + "-12-31", rangeStart, rangeEnd);
        dialog.setOnDateSelectedListener((startDate, endDate) -> applyRange(tvRange, params, reportType, startDate, endDate));
        dialog.show();
    }

    /**
     * A saved "KPI_MZ" value takes precedence over the logged-in user's own ear id.
     */
    private void loadKpi() {

        // 优先读取已保存的 earId，为空时取当前用户的
        earId = SpUtils.getString(context, "KPI_MZ");
        if (TextUtils.isEmpty(earId)) {
            earId = UserDbHelper.getInstance(context).getEarId();
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("earId", earId);
        if (fromType == 2) {
            params.put("sign", "ws");
        }

        presenter.loadTriageAll(params);

    }

    private void onReportTimeChanged(int position) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("earId", earId);
        // Positions 1 and 2 send a `flag` and set the label right away. Position 3 sends no flag,
        // and the label and request wait for the dialog's dates.
        if (position == 1) {
            params.put("flag", "day");
            tvReportTime.setText(DateUtils.today());
            presenter.loadReceptionWorkReport(params);
        } else if (position == 2) {
            params.put("flag", "month");
            tvReportTime.setText(monthRange);
            presenter.loadReceptionWorkReport(params);
        } else if (position == 3) {
            // Report type 1 makes `applyRange` call the work-report loader.
            pickRange(tvReportTime, params, 1);
        }
    }

    private void onRankTimeChanged(int position) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("earId", earId);
        // Ranking requests always ask for the first page of five rows.
        params.put("currentPage", 1);
        params.put("pageSize", 5);
        if (position == 1) {
            params.put("flag", "month");
            tvRankTime.setText(monthRange);
            presenter.loadReceptionRage(params);
        } else if (position == 2) {
            params.put("flag", "quarter");
            tvRankTime.setText(quarterRange);
            presenter.loadReceptionRage(params);
        } else if (position == 3) {
            pickRange(tvRankTime, params, 2);
        }
    }

    /**
     * The dates are stored in both the shared fields and the map that was captured when the dialog
     * opened. The label is rewritten in the "start至end" form so that the next `pickRange` can
     * parse it back.
     */
    private void applyRange(TextView tvRange, HashMap<String, Object> params, int reportType, String startDate, String endDate) {
        rangeStart = startDate;
        rangeEnd = endDate;
        tvRange.setText(rangeStart + "至" + rangeEnd);
        params.put("start", rangeStart);
        params.put("end", rangeEnd);
        // Any type other than 1 goes to the ranking loader.
        if (reportType == 1) {
            presenter.loadReceptionWorkReport(params);
        } else {
            presenter.loadReceptionRage(params);
        }
    }

    /**
     * The type is stored as "fromType" and read back in `createPresenter`, where the default is 1
     * if the key is absent.
     */
    public static KPITriageFragment newInstance(int type) {
        KPITriageFragment fragment = new KPITriageFragment();
        Bundle args = new Bundle();
        args.putInt("fromType", type);
        fragment.setArguments(args);
        return fragment;
    }


    @OnClick(R.id.rl_all)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.rl_all) {
            CusPayBangActivity.start(context, 4);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_kpi_triage;
    }

    @Override
    public PerformancePresenter createPresenter() {
        fromType = getArguments().getInt("fromType", 1);
        kcvWorkReport.setTvLeft("本日");
        kcvWorkReport.setTvCenter("本月");
        // The presenter is given the content container view.
        return new PerformancePresenter(llContent);
    }

    @Override
    public void onLoadError() {
        stateLayout.hideLoadingView();
    }

    @Override
    public void onRetry() {
        loadData();
    }

    @Override
    public void initListeners() {
        kcvWorkReport.setClickListener(this::onReportTimeChanged);
        kcvRank.setClickListener(this::onRankTimeChanged);
    }


    @Override
    public void loadData() {
        // Both labels run from the period's start up to today, and not to the period's end.
        monthRange = DateUtils.firstDayOfCurrentMonth() + "至" + DateUtils.today();
        quarterRange = DateUtils.quarterStart(DateUtils.today()) + "至" + DateUtils.today();

        tvReportTime.setText(DateUtils.today());
        tvRankTime.setText(monthRange);
        loadKpi();
    }

    /**
     * 刷新数据
     */
    @Override
    public void refreshData() {
        // Moves both choosers back to their first position before the full reload, so the labels
        // `loadData` sets agree with the chooser state.
        kcvWorkReport.selectLeft();
        kcvRank.selectLeft();
        loadData();
    }

    @Override
    public void showToast(String msg) {
        stateLayout.hideErrorView();
    }

    @Override
    public <T> void showKpi(T data) {
        TriageKPIBean.DataBean kpiData = (TriageKPIBean.DataBean) data;
        // The container is emptied and shown first, and the empty-page check at the end decides
        // the final visibility.
        llKPI.removeAllViews();
        llKPI.setVisibility(View.VISIBLE);
        rlEmptyPage.setVisibility(View.GONE);

        if (kpiData != null) {

            // New arrays are made so that a module missing from this response leaves no card from
            // an earlier call behind.
            kpiViews = new View[2];
            kpiStatuses = new String[2];
            setKpiView(kpiData.t1, llKpiFirst);
            setKpiView(kpiData.t2, llKpiSecond);

            for (int i = 0; i < kpiViews.length; i++) {
                // Cards are added in rank order, and only those whose menu status is exactly
                // "TRU".
                if (kpiViews[i] != null && "TRU".equals(kpiStatuses[i])) {
                    llKPI.addView(kpiViews[i]);
                }
            }
        }

        // No enabled card, or null data, leaves the container empty, and the empty page is shown
        // in its place.
        if (llKPI.getChildCount() == 0) {
            llKPI.setVisibility(View.GONE);
            rlEmptyPage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public <T> void showWorkData(T data) {
        TriageWorkBean.DataBean bean = (TriageWorkBean.DataBean) data;
        if (bean != null) {
            // Each label reads "formatted count/time". The count is turned into a string before
            // `MoneyUtils.formatWanYi` formats it, and a null bean leaves the labels unchanged.
            tvFirst.setText(MoneyUtils.formatWanYi("" + bean.triageNum) + "/" + bean.triageTime);
            tvSecond.setText(MoneyUtils.formatWanYi("" + bean.fstNum) + "/" + bean.fstTime);
            tvThird.setText(MoneyUtils.formatWanYi("" + bean.reservationNum) + "/" + bean.reservationTime);
        }
    }

    @Override
    public void showCustomerAnalysis(int type, int customSize, int dealNum, String dealMoney, String arriveNum) {

    }

    @Override
    public void showVisitData(ConsultVisitBean.DataBean visitData) {

    }

}
