/*
 * Shows a performance dashboard: a work-report pie chart with a per-category legend, visit counts,
 * customer analysis figures, a ranking section and a set of KPI panels ordered by rank. loadData
 * fills in the default date labels and sends one combined request through the presenter via
 * loadKpi. The show methods then render the results handed to this view. Each of the three time
 * choosers calls its load method with a flag, which either requests a fixed period or opens a
 * date-range dialog that sends the request itself. The earId fetched in loadKpi, the month and
 * quarter labels, and the last chosen date range are fields shared by all of these paths.
 */
package com.drarotec.hmapp.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.CADetailActivity;
import com.drarotec.hmapp.activity.CusPayBangActivity;
import com.drarotec.hmapp.base.BaseMvpFragment;
import com.drarotec.hmapp.bean.ConsultKPIBean;
import com.drarotec.hmapp.bean.ConsultVisitBean;
import com.drarotec.hmapp.bean.ConsultWorkBean;
import com.drarotec.hmapp.bean.PermissionBean;
import com.drarotec.hmapp.ui.CustomerAnalyticsView;
import com.drarotec.hmapp.ui.KPITimeChooseView;
import com.drarotec.hmapp.ui.PieChartView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import unnamed.DateRangeDialog;
import unnamed.PerformancePresenter;
import unnamed.DateUtils;
import unnamed.SpUtils;
import unnamed.ConsultKpiView;
import unnamed.UserDbHelper;
import unnamed.DisplayUtils2;

public class KPIConsultFragment extends BaseMvpFragment<PerformancePresenter> implements ConsultKpiView {

    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_report_time)
    TextView tvReportTime;
    @BindView(R.id.tv_visit_time)
    TextView tvVisitTime;
    @BindView(R.id.tv_cus_time)
    TextView tvCusTime;

    @BindView(R.id.tv_rank_time)
    TextView tvRankTime;
    @BindView(R.id.kcv_work_report)
    KPITimeChooseView kcvWorkReport;
    @BindView(R.id.kcv_visit)
    KPITimeChooseView kcvVisit;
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
    @BindView(R.id.tv_visit_first)
    TextView tvVisitFirst;
    @BindView(R.id.tv_visit_second)
    TextView tvVisitSecond;
    @BindView(R.id.tv_visit_third)
    TextView tvVisitThird;

    @BindView(R.id.ll_first)
    LinearLayout llFirst;
    @BindView(R.id.lly_pie)
    TableLayout llyPie;
    @BindView(R.id.pieView)
    PieChartView pieView;

    @BindView(R.id.ll_kpi)
    LinearLayout llKPI;
    @BindView(R.id.rl_kpi_first)
    RelativeLayout rlKpiFirst;
    @BindView(R.id.rl_kpi_second)
    RelativeLayout rlKpiSecond;
    @BindView(R.id.ll_kpi_third)
    LinearLayout llKpiThird;
    @BindView(R.id.rl_kpi_fourth)
    RelativeLayout rlKpiFourth;
    @BindView(R.id.empty_page)
    RelativeLayout rlEmptyPage;

    //开始时间
    public String startDate = null;
    //结束时间
    public String endDate = null;

    /**
     * Filled by loadKpi and reused by every section request, so the section loaders depend on
     * loadKpi having run first.
     */
    public String earId = "";
    public boolean pendingFlag = false;
    /**
     * viewSlots and slotStatuses are parallel arrays indexed by one-based KPI rank minus one;
     * their length caps how many ranks can be placed.
     */
    public View[] viewSlots = new View[4];
    public String[] slotStatuses = new String[4];

    /**
     * Set by loadData to first-day-to-today and quarter-start-to-today labels joined by the range
     * separator; the loaders display them and showDateRangePicker later parses them back.
     */
    public String monthRange = null;
    public String quarterRange = null;
    /**
     * Defaults to 1 and is overwritten from the arguments in createPresenter; only the value 2
     * changes a request, where loadKpi adds a sign entry.
     */
    public int fromType = 1;


    /**
     * Stores fromType in the arguments so it survives fragment re-creation; createPresenter reads
     * it back.
     */
    public static KPIConsultFragment newInstance(int fromType) {
        KPIConsultFragment fragment = new KPIConsultFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("fromType", fromType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public PerformancePresenter createPresenter() {
        // Reading the arguments and configuring the choosers here requires the views to be bound
        // already; otherwise the chooser fields are null.
        fromType = getArguments().getInt("fromType", 1);
        // Only the report and visit choosers get day and month labels, matching their flags 1 and
        // 2; the rank chooser is not relabelled, and its flags mean month and quarter.
        kcvWorkReport.setTvLeft("本日");
        kcvWorkReport.setTvCenter("本月");
        kcvVisit.setTvLeft("本日");
        kcvVisit.setTvCenter("本月");
        return new PerformancePresenter(llContent);
    }

    @Override
    public void initListeners() {
        // Each chooser reports a flag: 1 and 2 pick fixed periods and 3 opens the date-range
        // dialog; the loaders do nothing for any other value.
        pieView.setOnSpecialTypeClickListener((type, color) -> onPieTypeSelected(type, color));
        kcvWorkReport.setClickListener(flag -> loadReport(flag));
        kcvVisit.setClickListener(flag -> loadVisit(flag));
        kcvRank.setClickListener(flag -> loadRank(flag));
    }

    @Override
    public void loadData() {
        // The range labels are rebuilt on every load so that they follow the current day.
        monthRange = DateUtils.firstDayOfCurrentMonth() + "至" + DateUtils.today();
        quarterRange = DateUtils.quarterStart(DateUtils.today()) + "至" + DateUtils.today();

        tvReportTime.setText(DateUtils.today());
        tvVisitTime.setText(DateUtils.today());
        tvCusTime.setText(DateUtils.today());
        // The rank label starts at the month range because the rank section's first option is
        // month, not day.
        tvRankTime.setText(monthRange);
        // Only the combined request is sent here; the section loaders run later, when a chooser
        // reports a flag.
        loadKpi();
    }

    @Override
    public void onRetry() {
        loadData();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_kpi_consult;
    }

    @Override
    public void onLoadError() {
        stateLayout.showError();
    }

    @Override
    public void showToast(String mess) {
        // Only ends the loading state of stateLayout.
        stateLayout.hideLoading();
    }

    @Override
    public void refreshData() {
        // Resets each chooser to its first option before reloading, so that the labels written by
        // loadData match the selection.
        kcvWorkReport.selectLeft();
        kcvVisit.selectLeft();
        kcvRank.selectLeft();
        loadData();
    }

    private void loadKpi() {
        // A saved KPI_MZ value takes precedence; an empty or missing value falls back to the id
        // stored for the current user.
        earId = SpUtils.getString(context, "KPI_MZ");
        if (TextUtils.isEmpty(earId)) {
            earId = UserDbHelper.getInstance(context).getEarId();
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("earId", earId);
        if (fromType == 2) {
            map.put("sign", "ws");
        }
        presenter.loadConsultAll(map);

    }

    /**
     * The map always carries earId. Flags 1 and 2 add day or month, while flag 3 passes the map to
     * the picker without a flag entry, and the picker adds start and end.
     */
    private void loadReport(int flag) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("earId", earId);
        if (flag == 1) {
            map.put("flag", "day");
            tvReportTime.setText(DateUtils.today());
            presenter.loadConsultWorkReport(map);
        } else if (flag == 2) {
            map.put("flag", "month");
            tvReportTime.setText(monthRange);
            presenter.loadConsultWorkReport(map);
        } else if (flag == 3) {
            showDateRangePicker(tvReportTime, map, 1);
        }
    }

    private void loadVisit(int flag) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("earId", earId);
        if (flag == 1) {
            map.put("flag", "day");
            tvVisitTime.setText(DateUtils.today());
            presenter.loadCallBackVisit(map);
        } else if (flag == 2) {
            map.put("flag", "month");
            tvVisitTime.setText(monthRange);
            presenter.loadCallBackVisit(map);
        } else if (flag == 3) {
            showDateRangePicker(tvVisitTime, map, 2);
        }
    }

    private void loadRank(int flag) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("earId", earId);
        // Ranking requests always ask for the first page of five entries, including requests sent
        // from the date-range dialog.
        map.put("currentPage", 1);
        map.put("pageSize", 5);
        if (flag == 1) {
            map.put("flag", "month");
            tvRankTime.setText(monthRange);
            presenter.loadPerformRank(map);
        } else if (flag == 2) {
            map.put("flag", "quarter");
            tvRankTime.setText(quarterRange);
            presenter.loadPerformRank(map);
        } else if (flag == 3) {
            showDateRangePicker(tvRankTime, map, 3);
        }
    }

    /**
     * 饼状图点击事件的回调
     *
     * @param type  返回的类型
     * @param color 对应的颜色
     */
    private void onPieTypeSelected(String type, int color) {
        // The chart is told which type is selected, and the legend rows are recoloured to match.
        pieView.setType(type);
        highlightPieType(type, color);
    }

    /**
     * 把选中的项目标出来
     *
     * @param type  选中 的类型
     * @param color 选中的颜色
     */
    private void highlightPieType(String type, int color) {
        View view;
        TextView tvChannelType;
        TextView tvTypeCount;
        TextView mingCi;
        TextView money;
        //更改选中项与其他项的文本颜色
        for (int i = 0; i < llyPie.getChildCount(); i++) {
            view = llyPie.getChildAt(i);
            tvChannelType = view.findViewById(R.id.tv_type);
            tvTypeCount = view.findViewById(R.id.tv_type_count);
            mingCi = view.findViewById(R.id.tv_jine);
            money = view.findViewById(R.id.tv_money);
            if (TextUtils.equals(type, tvChannelType.getText().toString())) {
                tvChannelType.setTextColor(color);
                tvTypeCount.setTextColor(color);
                mingCi.setTextColor(color);
                money.setTextColor(color);
            } else {
                // Unselected rows go back to grey and the normal text colour, so only the matching
                // row stays highlighted.
                tvChannelType.setTextColor(Color.parseColor("#a5a5a5"));
                tvTypeCount.setTextColor(getResources().getColor(R.color.colorTextNormal));
                mingCi.setTextColor(Color.parseColor("#a5a5a5"));
                money.setTextColor(getResources().getColor(R.color.colorTextNormal));
            }
        }
    }

    /**
     * Returns value as a share of total, and returns 0 when total is zero instead of an infinite
     * or undefined float; for example, 3 of 12 gives 0.25.
     */
    public final float computeRatio(int value, int total) {
        if (total == 0) return 0f;
        return (value + 0f) / total;
    }

    @Override
    public <T> void showWorkData(T data) {
        // A null result leaves the previous chart and legend unchanged.
        ConsultWorkBean value = (ConsultWorkBean) data;
        if (value != null) {
            ConsultWorkBean mResultBean = value;
            //各类型人数占总人数的比例
            llyPie.removeAllViews();

            List<PieChartView.PieData> datas = new ArrayList<>();
            // outpatient is the denominator for all five shares. Each label reads successes over
            // count, so fstsuc 2 and fst 5 give 2/5, and the extra text is the category amount.
            int total = mResultBean.outpatient;
            datas.add(new PieChartView.PieData("初诊", computeRatio(mResultBean.fst, total), Color.parseColor("#219C9C"), mResultBean.fstsuc + "/" + mResultBean.fst, mResultBean.fstAmount));
            datas.add(new PieChartView.PieData("复诊", computeRatio(mResultBean.fid, total), Color.parseColor("#2FC25B"), mResultBean.fidsuc + "/" + mResultBean.fid, mResultBean.fidAmount));
            datas.add(new PieChartView.PieData("再消费", computeRatio(mResultBean.thr, total), Color.parseColor("#FFC061"), mResultBean.thrsuc + "/" + mResultBean.thr, mResultBean.thrAmount));
            datas.add(new PieChartView.PieData("复查", computeRatio(mResultBean.chk, total), Color.parseColor("#F04864"), mResultBean.chksuc + "/" + mResultBean.chk, mResultBean.chkAmount));
            datas.add(new PieChartView.PieData("其他", computeRatio(mResultBean.oth, total), Color.parseColor("#1890FF"), mResultBean.othsuc + "/" + mResultBean.oth, mResultBean.othAmount));

            // Besides the slices, the chart receives the total and the suc count.
            pieView.setData(datas, total, mResultBean.suc);


            // On screens that are not large, the chart and legend stack vertically, and a top
            // margin separates the legend from the chart.
            if (!DisplayUtils2.isLargeScreen()) {
                //非大屏时改为纵向展示
                llFirst.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llyPie.getLayoutParams();
                layoutParams.topMargin = (int) getResources().getDimension(R.dimen.dp_13);
                llyPie.setLayoutParams(layoutParams);
            }

            //动态添加布局
            for (int i = 0; i < datas.size(); i++) {
                View view1 = View.inflate(context, R.layout.item_pie_consult, null);
                TextView tvChannelType = view1.findViewById(R.id.tv_type);
                TextView tvTypeCount = view1.findViewById(R.id.tv_type_count);
                TextView tvJine = view1.findViewById(R.id.tv_jine);
                TextView tvMoney = view1.findViewById(R.id.tv_money);
                View colorView = view1.findViewById(R.id.view);
                PieChartView.PieData data1 = datas.get(i);
                tvChannelType.setText(data1.getType());
                colorView.setBackgroundColor(data1.getColor());
                tvTypeCount.setText(data1.getLabel());
                tvMoney.setText(data1.getExtra());
                llyPie.addView(view1);
            }

        }
    }

    private void showDateRangePicker(TextView targetTv, HashMap<String, Object> params, int flag) {
        // The current label sets the dialog's initial range: a label containing the separator is
        // split into start and end, and a single-day label starts from the whole current month.
        String allMoneyDate = targetTv.getText().toString();
        //判断当前时间是否带有</至>标识符，如果没有就是当月的汇总
        if (allMoneyDate.contains("至")) {
            String[] split = allMoneyDate.split("至");
            startDate = split[0];
            endDate = split[1];
        } else {
            startDate = DateUtils.firstDayOfCurrentMonth();
            endDate = DateUtils.lastDayOfCurrentMonth();
        }
        Calendar calendar = Calendar.getInstance();
        // The selectable range runs from January 1 five years back to December 31 two years ahead.
        int curYear = calendar.get(Calendar.YEAR);
        DateRangeDialog dialog = new DateRangeDialog(context,
                (curYear - 5) + "-01-01", (curYear + 2) + "-12-31",
                startDate, endDate);
        // The chosen range overwrites the shared startDate and endDate, rewrites the label in
        // separator form, and adds start and end to the caller's map before the request is sent.
        dialog.setOnRangeSelectedListener((s1, s2) -> {
            startDate = s1;
            endDate = s2;
            targetTv.setText(startDate + "至" + endDate);
            params.put("start", startDate);
            params.put("end", endDate);
            // flag 1 reloads the report, 2 the visits, and any other value the ranking.
            if (flag == 1) {
                presenter.loadConsultWorkReport(params);
            } else if (flag == 2) {
                presenter.loadCallBackVisit(params);
            } else {
                presenter.loadPerformRank(params);
            }
        });
        dialog.show();
    }

    @OnClick({R.id.rl_all, R.id.tv_ca_detail})
    public void onViewClicked(View view) {
        // Both bound click targets share this handler; any other id is ignored.
        switch (view.getId()) {
            case R.id.rl_all:
                CusPayBangActivity.start(context, 5);
                break;
            case R.id.tv_ca_detail:
                CADetailActivity.start(context);
                break;
        }
    }

    @Override
    public void showCustomerAnalysis(int allCusCount, int newCusCount, int LossCount, String lossRate, String NewRate) {
        tvCusNum.setText("" + allCusCount);
        tvAddCus.setText("" + newCusCount);
        tvLoseNum.setText("" + LossCount);
        // A percent sign is stripped before the rate is passed on, so 12.5% becomes 12.5; null,
        // empty or sign-free values pass through unchanged.
        if (!TextUtils.isEmpty(lossRate) && lossRate.contains("%")) {
            cavLose.setPercent(lossRate.replace("%", ""));
        } else {
            cavLose.setPercent(lossRate);
        }
        if (!TextUtils.isEmpty(NewRate) && NewRate.contains("%")) {
            cavNewAdd.setPercent(NewRate.replace("%", ""));
        } else {
            cavNewAdd.setPercent(NewRate);
        }
    }

    @Override
    public <T> void showKpi(T data) {
        ConsultKPIBean.DataBean mDataBean = (ConsultKPIBean.DataBean) data;
        // The list is made visible and emptied before rebuilding; it switches to the empty page at
        // the end only if nothing was added, which includes the case where the data is null.
        llKPI.setVisibility(View.VISIBLE);
        rlEmptyPage.setVisibility(View.GONE);
        llKPI.removeAllViews();
        if (mDataBean != null) {
            // Fresh arrays of the same length drop any slots left from a previous result.
            viewSlots = new View[viewSlots.length];
            slotStatuses = new String[slotStatuses.length];
            registerKpiSlot(mDataBean.t1, rlKpiFirst);
            registerKpiSlot(mDataBean.t2, rlKpiSecond);
            registerKpiSlot(mDataBean.t3, llKpiThird);
            registerKpiSlot(mDataBean.t4, rlKpiFourth);
            // Panels are added in rank order, and only when their status is TRU; for example, t2
            // with rank 1 and t1 with rank 3 put the second panel first, and missing ranks are
            // skipped.
            for (int i = 0; i < viewSlots.length; i++) {
                if (viewSlots[i] != null && "TRU".equals(slotStatuses[i])) {
                    llKPI.addView(viewSlots[i]);
                }
            }
        }
        if (llKPI.getChildCount() == 0) {
            llKPI.setVisibility(View.GONE);
            rlEmptyPage.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showVisitData(ConsultVisitBean.DataBean mDataBean) {
        // Counts are turned into text by string concatenation before being shown in the three
        // visit fields.
        tvVisitFirst.setText("" + mDataBean.planCallBackNum);
        tvVisitSecond.setText("" + mDataBean.callBackNum);
        tvVisitThird.setText("" + mDataBean.unCallBackNum);
    }

    /**
     * Places view at rank minus one. A rank of zero or below is skipped. A non-numeric rank, or
     * one beyond the array length, throws inside the try and is only logged. A repeated rank lets
     * the later panel replace the earlier one.
     */
    private void registerKpiSlot(PermissionBean bean, View view) {
        if (bean != null && !TextUtils.isEmpty(bean.rank)) {
            try {
                int index = Integer.parseInt(bean.rank) - 1;
                if (index >= 0) {
                    viewSlots[index] = view;
                    slotStatuses[index] = bean.menuStatus;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
