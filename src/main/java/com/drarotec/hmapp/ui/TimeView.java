/*
 * FrameLayout holding year, month and day pickers for a date between January 1 thirty years before
 * the current year and today. The constructor sets those bounds. initRange splits the bounds into
 * min and max fields and range flags, fillLists builds the initial lists, and updatePickers shows
 * them with the selection taken from calendar. Choosing a year or month rebuilds the dependent
 * lists and reports the formatted date to the listener, while choosing a day only reports.
 * setMonthMode hides the day column and switches the output pattern to year and month.
 */
package com.drarotec.hmapp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.timeselector.PickerView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import unnamed.DateUtils;

/**
 * @des 时间选择器
 */
public class TimeView extends FrameLayout {
    /* 可能出现的情况：1.开始日期精确到年或月或日,2.结束日期当前只能到日
       情况1: 开始 结束 开始++ 结束 精确到日，可以取 年 月 日，加载最大最小
       情况2：开始  结束  开始  ++  结束  精确到月  只能取年月   年用最大值
       情况3：开始  结束  开始  结束++  精确到年   0          0
    */
    public PickerView yearPicker;
    public PickerView monthPicker;
    public PickerView dayPicker;
    public View dayView;
    public ArrayList<String> years;
    public ArrayList<String> months;
    public ArrayList<String> days;
    /**
     * Holds the current selection. It starts at the moment of construction, and the picker
     * callbacks mutate it.
     */
    public Calendar calendar = Calendar.getInstance();
    public Calendar minCalendar;
    public Calendar maxCalendar;
    public int minYear;
    public int minMonth;
    public int minDay;
    public int maxYear;
    public int maxMonth;
    public int maxDay;
    public int hour;
    public int minute;
    public boolean hasYearRange;
    public boolean hasMonthRange;
    public boolean hasDayRange;
    public final int monthCount = 12;
    public OnTimeChangeListener listener;
    /**
     * This pattern is used both to parse the bounds in the constructor and to format every
     * reported selection.
     */
    public String format = "yyyy-MM-dd";

    public TimeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = inflate(getContext(), R.layout.layout_time, this);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        minCalendar = Calendar.getInstance();
        maxCalendar = Calendar.getInstance();
        // With current year Y, the lower bound is January 1 of Y - 30.
        Date start = DateUtils.parse((year - 30) + "-01-01", format);
        minCalendar.setTime(start);
        // Today is formatted to a date-only string and parsed back, so the upper bound comes from
        // the date part alone.
        Date max = DateUtils.parse(dateFormat.format(new Date()), format);
        maxCalendar.setTime(max);
        yearPicker = view.findViewById(R.id.year_pv);
        monthPicker = view.findViewById(R.id.month_pv);
        dayPicker = view.findViewById(R.id.day_pv);
        dayView = view.findViewById(R.id.tv_day);
        // Order matters. fillLists reads the fields and flags set by initRange, and the listeners
        // are bound only after the lists exist.
        initRange();
        fillLists();
        bindListeners();
    }

    public final void bindListeners() {
        yearPicker.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(String value) {
                // Changing the year rebuilds the month and day lists; fillDays reports the date.
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.YEAR, Integer.parseInt(value));
                fillMonths();
                fillDays();
            }
        });
        monthPicker.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(String value) {
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                // Picker values run from "01" to "12", while Calendar months are zero-based.
                calendar.set(Calendar.MONTH, Integer.parseInt(value) - 1);
                fillDays();
            }
        });
        dayPicker.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(String value) {
                calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(value));
                // A local variable shadows the format field here, so the pattern is read through
                // TimeView.this.
                String format = DateUtils.format(calendar.getTime(),
                        TimeView.this.format);
                if (listener != null) {
                    listener.onTimeSelected(format);
                }
            }
        });
    }

    private void fillMonths() {
        // In the maximum year only months up to maxMonth are offered. For example, if maxMonth is
        // 5 and August was selected, the month is clamped to May.
        int last = calendar.get(Calendar.YEAR) == maxYear ? maxMonth : monthCount;
        if (calendar.get(Calendar.MONTH) + 1 > last) {
            calendar.set(Calendar.MONTH, last - 1);
        }
        months.clear();
        for (int i = 1; i <= last; i++) {
            months.add(formatTwoDigits(i));
        }
        monthPicker.setData(months);
        // The list always starts at "01", so the zero-based Calendar month is also the list index.
        monthPicker.setSelected(calendar.get(Calendar.MONTH));
    }

    public final void fillDays() {
        days.clear();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        // The first allowed month starts at minDay, and the current month stops at today's day.
        // Any other month lists all of its days.
        if (currentYear == minYear && currentMonth == minMonth) {
            for (int i = minDay; i <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                 i++) {
                days.add(formatTwoDigits(i));
            }
        } else if (currentYear == maxYear && currentMonth == maxMonth) {
            for (int i = 1; i <= maxDay; i++) {
                days.add(formatTwoDigits(i));
            }
        } else {
            for (int i = 1; i <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
                days.add(formatTwoDigits(i));
            }
        }
        // Calendar moves to the first listed day to match the selection at index 0. Every year or
        // month change therefore lands on that day.
        calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(days.get(0)));
        dayPicker.setData(days);
        dayPicker.setSelected(0);
        setScrollable();
        // Because fillDays reports after each rebuild, year and month changes notify the listener
        // as well.
        String format = DateUtils.format(calendar.getTime(), this.format);
        if (listener != null) {
            listener.onTimeSelected(format);
        }
    }

    /**
     * A picker with a single entry is locked against scrolling.
     */
    public final void setScrollable() {
        if (years.size() > 1) {
            yearPicker.setCanScroll(true);
        } else {
            yearPicker.setCanScroll(false);
        }
        if (months.size() > 1) {
            monthPicker.setCanScroll(true);
        } else {
            monthPicker.setCanScroll(false);
        }
        if (days.size() > 1) {
            dayPicker.setCanScroll(true);
        } else {
            dayPicker.setCanScroll(false);
        }
    }

    public final String formatTwoDigits(int i) {
        // For example, 7 becomes "07" and 12 stays "12".
        return i < 10 ? "0" + String.valueOf(i) : String.valueOf(i);
    }

    /**
     * 初始化并清空列表
     */
    public final void resetLists() {
        if (years == null) {
            years = new ArrayList<>();
        }
        if (months == null) {
            months = new ArrayList<>();
        }
        if (days == null) {
            days = new ArrayList<>();
        }
        years.clear();
        months.clear();
        days.clear();
    }

    public final void fillLists() {
        resetLists();
        // The branch is chosen by the initRange flags, with year taking precedence. Under the
        // default bounds the years differ, so the first branch runs. Its months and days stop at
        // today's month and day, which matches the initial calendar.
        if (hasYearRange) {
            //处理年
            for (int i = minYear; i <= maxYear; i++) {
                years.add(String.valueOf(i));
            }
            for (int i = 1; i <= maxMonth; i++) {
                months.add(formatTwoDigits(i));
            }
            for (int i = 1; i <= maxDay; i++) {
                days.add(formatTwoDigits(i));
            }
        } else if (hasMonthRange) {
            years.add(String.valueOf(minYear));
            for (int i = 1; i <= maxMonth; i++) {
                months.add(formatTwoDigits(i));
            }
            for (int i = 1; i <= minCalendar.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
                days.add(formatTwoDigits(i));
            }
        } else if (hasDayRange) {
            years.add(String.valueOf(minYear));
            // This local string shadows the maxMonth field and holds the formatted minMonth.
            String maxMonth = formatTwoDigits(minMonth);
            months.add(maxMonth);
            for (int i = 1; i <= maxDay; i++) {
                days.add(formatTwoDigits(i));
            }
        }
        updatePickers();
    }

    public final void initRange() {
        minYear = minCalendar.get(Calendar.YEAR);
        minMonth = minCalendar.get(Calendar.MONTH) + 1;
        minDay = minCalendar.get(Calendar.DAY_OF_MONTH);
        hour = minCalendar.get(Calendar.HOUR_OF_DAY);
        minute = minCalendar.get(Calendar.MINUTE);
        maxYear = maxCalendar.get(Calendar.YEAR);
        maxMonth = maxCalendar.get(Calendar.MONTH) + 1;
        maxDay = maxCalendar.get(Calendar.DAY_OF_MONTH);
        // Each flag only counts when the coarser fields are equal. hasDayRange does not check
        // hasYearRange, but fillLists tests hasYearRange first.
        hasYearRange = minYear != maxYear;
        hasMonthRange = !hasYearRange && minMonth != maxMonth;
        hasDayRange = !hasMonthRange && minDay != maxDay;
    }

    public final void updatePickers() {
        yearPicker.setData(years);
        monthPicker.setData(months);
        dayPicker.setData(days);
        int y = calendar.get(Calendar.YEAR);
        int m = calendar.get(Calendar.MONTH);
        int d = calendar.get(Calendar.DAY_OF_MONTH);
        // The year index is found by lookup. The month and day use direct indexes because those
        // lists begin at "01".
        yearPicker.setSelected(years.indexOf(String.valueOf(y)));
        monthPicker.setSelected(m);
        dayPicker.setSelected(d - 1);
        setScrollable();
    }

    //=====对外接口==================

    public void setMonthMode() {
        // fillDays still runs on year and month changes, so the listener then receives strings in
        // the new year-month pattern.
        dayPicker.setVisibility(GONE);
        dayView.setVisibility(GONE);
        format = "yyyy-MM";
    }

    public void setListener(OnTimeChangeListener listener) {
        this.listener = listener;
    }

    public interface OnTimeChangeListener {
        void onTimeSelected(String curSelect);
    }
}
