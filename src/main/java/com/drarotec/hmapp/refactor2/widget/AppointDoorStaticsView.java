/*
 * Shows appointment arrivals split into new and old customers. Six count labels hold the figures,
 * and a two-slice ring chart shows the new/old share. Setup inflates the layout, sets the range to
 * today by default and wires the day/month chooser; each choice updates the inherited dates and
 * label and notifies the listener. Callers push figures back with setCounts for the labels and
 * updateChart for the ring. The two calls are independent, so a full refresh needs both.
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

public class AppointDoorStaticsView extends ReportView {
    public TextView tvTime;
    public TextView tvNewCusCount, tvNewArriveCount, tvNewNotArriveCount, tvOldCusCount, tvOldArriveCount, tvOldNotArriveCount;
    public RingChartView2 ringChart;

    public AppointDoorStaticsView(Context context) {
        this(context, null);
    }

    public AppointDoorStaticsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppointDoorStaticsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The inherited context is set before initView, and createItems later resolves slice
        // colors from it.
        this.context = context;
        initView(context);
    }

    public final RingChartView2.Slice createItem(String name, float value, int color) {
        return new RingChartView2.Slice(name, value, color);
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.appoint_door_statics_view, this);
        tvTime = view.findViewById(R.id.tv_time);
        tvNewCusCount = view.findViewById(R.id.tv_new_cus_count);
        tvNewArriveCount = view.findViewById(R.id.tv_new_arrive_count);
        tvNewNotArriveCount = view.findViewById(R.id.tv_new_not_arrive_count);
        tvOldCusCount = view.findViewById(R.id.tv_old_cus_count);
        tvOldArriveCount = view.findViewById(R.id.tv_old_arrive_count);
        tvOldNotArriveCount = view.findViewById(R.id.tv_old_not_arrive_count);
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
     * and other values are ignored.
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
     * Slice order is fixed: new customers in the main blue, then old customers in yellow.
     */
    public final List<RingChartView2.Slice> createItems(float newCus, float oldCus) {
        List<RingChartView2.Slice> ringChartItems = new ArrayList<>();

        ringChartItems.add(createItem("新客", newCus, ContextCompat.getColor(context, R.color.colorMainBlue)));
        ringChartItems.add(createItem("老客", oldCus, ContextCompat.getColor(context, R.color.colorYellow)));
        return ringChartItems;
    }

    /**
     * Updates only the six labels; the ring chart changes only through updateChart.
     */
    public void setCounts(int newCusCount, int newArrive, int newNotArrive,
                          int oldCusCount, int oldArrive, int oldNotArrive) {
        tvNewCusCount.setText(MoneyFormat.formatCount(newCusCount));
        tvNewArriveCount.setText(MoneyFormat.formatCount(newArrive));
        tvNewNotArriveCount.setText(MoneyFormat.formatCount(newNotArrive));
        tvOldCusCount.setText(MoneyFormat.formatCount(oldCusCount));
        tvOldArriveCount.setText(MoneyFormat.formatCount(oldArrive));
        tvOldNotArriveCount.setText(MoneyFormat.formatCount(oldNotArrive));
    }

    /**
     * Slices get fractions of the total, not raw counts. For example, 3 new and 1 old give 0.75
     * and 0.25, with the formatted total 4 as the center value.
     */
    public void updateChart(int newCount, int oldCount) {
        int totalCount = newCount + oldCount;
        float newRate = 0f, oldRate = 0f;
        // A zero total leaves both rates at 0 instead of computing 0/0, which would be NaN.
        if (totalCount != 0) {
            newRate = newCount / (float) totalCount;
            oldRate = oldCount / (float) totalCount;
        }
        List<RingChartView2.Slice> ringChartItems = createItems(newRate, oldRate);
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
