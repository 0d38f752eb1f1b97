/*
 * Report card for a single month showing two amounts, a half-dial gauge and three amount-and-count
 * pairs. It starts on the current month, taken as the first seven characters of DateUtils.today().
 * Tapping the date label opens a year-month selector, which is created once and reused. A picked
 * month replaces the label and is turned into a first-day to last-day range for
 * dateChangeListener. Callers push figures through setHealthData and dial settings through
 * setHalfClockData, and both restart the gauge animation.
 */
package com.drarotec.hmapp.refactor2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.HalfClockView2;
import com.drarotec.hmapp.ui.timeselector.TimeSelector;

import java.util.Calendar;

import unnamed.DateUtils;
import unnamed.MoneyFormat;

public class ServiceHealthView extends ReportView {
    public TextView dateText;
    public TextView miniText;
    public TextView sprintText;
    public HalfClockView2 halfClockView;
    public TextView money1Text;
    public TextView bs1Text;
    public TextView money2Text;
    public TextView bs2Text;
    public TextView money3Text;
    public TextView bs3Text;
    public TextView detailText;
    public DateChangeListener dateChangeListener;
    public TimeSelector timeSelector;
    public String currentMonth;

    public ServiceHealthView(Context context) {
        this(context, null);
    }

    public ServiceHealthView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ServiceHealthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set before initViews, because inflation writes this value into the date label.
        this.currentMonth = DateUtils.today().substring(0, 7);
        this.context = context;
        //inflate父布局
        initViews(context);
    }


    private void initViews(Context context) {
        View view = View.inflate(context, R.layout.board_service_health, this);
        dateText = view.findViewById(R.id.tv_health_date);
        miniText = view.findViewById(R.id.tv_health_mini);
        sprintText = view.findViewById(R.id.tv_health_sprint);
        halfClockView = view.findViewById(R.id.halfClockView);
        money1Text = view.findViewById(R.id.tv_health_money1);
        bs1Text = view.findViewById(R.id.tv_health_bs1);
        money2Text = view.findViewById(R.id.tv_health_money2);
        bs2Text = view.findViewById(R.id.tv_health_bs2);
        money3Text = view.findViewById(R.id.tv_health_money3);
        bs3Text = view.findViewById(R.id.tv_health_bs3);
        dateText.setText(currentMonth);
        dateText.setOnClickListener(this::onDateClicked);
        detailText = view.findViewById(R.id.tv_detail);
    }

    private void onDateClicked(View v) {
        showTimeSelector();

    }

    public TextView getDetail() {
        return detailText;
    }


    /**
     * Expects a year-month string with the year in the first four characters and the month from
     * the sixth character to the end. The range sent is that month plus "-01" up to
     * DateUtils.lastDayOfMonthOf. The label is updated even when no listener is set.
     */
    public final void onMonthPicked(String now) {
        dateText.setText(now);
        if (dateChangeListener != null) {
            int year = Integer.parseInt(now.substring(0, 4));
            int month = Integer.parseInt(now.substring(5));
            String endTime = DateUtils.lastDayOfMonthOf(year, month);
            dateChangeListener.onDateRangeChanged(now + "-01", endTime, "");
        }
    }

    /**
     * All four dial properties are applied before the animation starts, so it runs with the new
     * settings.
     */
    public void setHalfClockData(String bottom, String center, int nodePosition, int minPosition) {
        halfClockView.setBottomText(bottom);
        halfClockView.setCenterText(center);
        halfClockView.setNodePosition(nodePosition);
        halfClockView.setMinPosition(minPosition);
        halfClockView.startAnimation();
    }

    /**
     * Amounts are formatted with formatMoney and counts with formatCount. The gauge animation is
     * restarted with whatever dial settings were last given.
     */
    public void setHealthData(double burst, double sprint, double money1, int times1,
                              double money2, int times2, double money3, int times3) {

        String m1 = MoneyFormat.formatMoney(burst);
        miniText.setText(m1);

        String m2 = MoneyFormat.formatMoney(sprint);
        sprintText.setText(m2);
        halfClockView.startAnimation();

        String mo1 = MoneyFormat.formatMoney(money1);
        money1Text.setText(mo1);
        String ti1 = MoneyFormat.formatCount(times1);
        bs1Text.setText(ti1);

        String mo2 = MoneyFormat.formatMoney(money2);
        money2Text.setText(mo2);
        String ti2 = MoneyFormat.formatCount(times2);
        bs2Text.setText(ti2);

        String mo3 = MoneyFormat.formatMoney(money3);
        money3Text.setText(mo3);
        String ti3 = MoneyFormat.formatCount(times3);
        bs3Text.setText(ti3);
    }

    /**
     * The selectable years run from thirty years before to two years after the current year.
     * Because the selector is built only on first use, that range stays fixed while the view
     * lives. Only the title and show are repeated on later taps.
     */
    public void showTimeSelector() {
        Calendar calendar = Calendar.getInstance();    //获取当前日期
        int curYear = calendar.get(Calendar.YEAR);
        int beginYear = curYear - 30;
        int endYear = curYear + 2;
        if (timeSelector == null) {
            timeSelector = new TimeSelector(context, beginYear + "-01-01 12:00",
                    endYear + "-01-01 12:00", true);

            timeSelector.setResultHandler(this::onMonthPicked);
            timeSelector.showYearMonth();
            timeSelector.setLoop(true);
        }
        timeSelector.setTitle("日期选择");
        timeSelector.show2();
    }

    @Override
    public void setOnDateChangeListener(DateChangeListener listener) {
        // Stored in this class's own field, which onMonthPicked reads, rather than in the shared
        // listener field.
        this.dateChangeListener = listener;
    }
}
