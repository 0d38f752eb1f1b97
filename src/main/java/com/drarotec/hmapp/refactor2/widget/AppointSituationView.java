/*
 * Shows appointment outcomes (visited, lost, no-visit and cancel) as four count labels and a
 * four-slice ring chart. Setup inflates the layout, sets the range to today by default and wires
 * the day/month chooser. Each choice updates the inherited dates and label and notifies the
 * listener when one is registered. setCounts fills the labels and updateChart rebuilds the ring.
 * The two calls are independent, so a full refresh needs both.
 */
package com.drarotec.hmapp.refactor2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.KPITimeChooseView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DateUtils;
import unnamed.MoneyFormat;

public class AppointSituationView extends ReportView {
    public TextView tvTime;
    public TextView tvVisitedCount, tvLostCount, tvNoVisitCount, tvCancelCount;
    public RingChartView2 ringChart;

    public AppointSituationView(Context context) {
        this(context, null);
    }

    public AppointSituationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppointSituationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private RingChartView2.Slice createItem(String name, float value, int color) {
        return new RingChartView2.Slice(name, value, color);
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.appoint_situation_view, this);
        tvTime = view.findViewById(R.id.tv_time);
        tvVisitedCount = view.findViewById(R.id.tv_visited_count);
        tvLostCount = view.findViewById(R.id.tv_lost_count);
        tvNoVisitCount = view.findViewById(R.id.tv_no_visit_count);
        tvCancelCount = view.findViewById(R.id.tv_cancel_count);
        ringChart = view.findViewById(R.id.rcv_tol);
        KPITimeChooseView kcv = view.findViewById(R.id.kcv_date);
        // The default range is today alone, which matches the left option of the chooser.
        startDate = DateUtils.today();
        endDate = DateUtils.today();
        setRangeText(tvTime);
        kcv.setTvLeft("本日");
        kcv.setTvCenter("本月");
        kcv.setClickListener(this::onDateRangeSelected);
    }

    /**
     * Position 1 selects today, position 2 spans the first to the last day of the current month,
     * and position 3 opens showDatePicker. Only positions 1 and 2 notify the listener from here,
     * and any other value is ignored.
     */
    private void onDateRangeSelected(int position) {
        if (position == 3) {
            showDatePicker(tvTime);
        } else if (position == 1) {
            startDate = DateUtils.today();
            endDate = DateUtils.today();
            setRangeText(tvTime);
            if (listener != null) listener.onDateRangeChanged(startDate, endDate, "");
        } else if (position == 2) {
            startDate = DateUtils.firstDayOfCurrentMonth();
            endDate = DateUtils.lastDayOfCurrentMonth();
            setRangeText(tvTime);
            if (listener != null) listener.onDateRangeChanged(startDate, endDate, "");
        }
    }


    /**
     * Slice order and colors are fixed: visited in red, lost in green, no-visit in main blue and
     * cancel in yellow. The colors are resolved from the inherited context field.
     */
    public final List<RingChartView2.Slice> createItems(float visited, float lost, float noVisit, float cancel) {
        List<RingChartView2.Slice> ringChartItems = new ArrayList<>();
        ringChartItems.add(createItem("已上门", visited, ContextCompat.getColor(context, R.color.colorRed)));
        ringChartItems.add(createItem("失约", lost, ContextCompat.getColor(context, R.color.colorGreen)));
        ringChartItems.add(createItem("未到", noVisit, ContextCompat.getColor(context, R.color.colorMainBlue)));
        ringChartItems.add(createItem("取消", cancel, ContextCompat.getColor(context, R.color.colorYellow)));
        return ringChartItems;
    }

    /**
     * Updates only the labels; the ring chart changes only through updateChart.
     */
    public void setCounts(int visitedCount, int lostCount, int noVisitCount, int cancelCount) {
        tvVisitedCount.setText(MoneyFormat.formatCount(visitedCount));
        tvLostCount.setText(MoneyFormat.formatCount(lostCount));
        tvNoVisitCount.setText(MoneyFormat.formatCount(noVisitCount));
        tvCancelCount.setText(MoneyFormat.formatCount(cancelCount));
    }

    /**
     * Each slice is its share of the total. For example, 2, 1, 1 and 0 give 0.5, 0.25, 0.25 and 0,
     * and the center shows the formatted total 4.
     */
    public void updateChart(int visited, int lost, int noVisit, int cancel) {
        int totalCount = visited + lost + noVisit + cancel;
        float visitedRate = 0f, lostRate = 0f, noVisitRate = 0f, cancelRate = 0f;
        // When all four counts are zero, every rate stays 0 instead of becoming NaN from 0/0.
        if (totalCount != 0) {
            visitedRate = visited / (float) totalCount;
            lostRate = lost / (float) totalCount;
            noVisitRate = noVisit / (float) totalCount;
            cancelRate = cancel / (float) totalCount;
        }
        List<RingChartView2.Slice> ringChartItems = createItems(visitedRate, lostRate, noVisitRate, cancelRate);
        ringChart.setData("预约人数", ringChartItems, MoneyFormat.formatCount(totalCount));
    }

    public void setTime(String time) {
        tvTime.setText(time);
    }

    @Override
    public void setOnDateChangeListener(ReportView.DateChangeListener listener) {
        this.listener = listener;
    }
}
