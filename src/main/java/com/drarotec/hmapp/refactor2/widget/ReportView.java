/*
 * Base layout for report widgets that keeps the selected range as two date strings and reports
 * changes to one DateChangeListener. Subclasses open either a two-date dialog through
 * showDatePicker or a year-month selector through showTimeSelector. The callbacks route through
 * applyCustomRange or applySingleDate, which store the new dates, rewrite the given TextView as
 * "start~end" and notify the listener with "custom".
 */
package com.drarotec.hmapp.refactor2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrelin.doubledatepicker.DoubleDateSelectDialog;
import com.drarotec.hmapp.ui.timeselector.TimeSelector;

import java.util.Calendar;

public abstract class ReportView extends LinearLayout {
    public Context context;
    public TimeSelector timeSelector;
    public String startDate,endDate;
    public DateChangeListener listener;

    public interface DateChangeListener {
        void onDateRangeChanged(String startDate, String endDate, String chooseDate);
    }

    public ReportView(Context context) {
        this(context,null);
    }

    public ReportView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ReportView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public abstract void setOnDateChangeListener(DateChangeListener listener);

    /**
     * 显示自定义日期选择器
     */
    public void showDatePicker(TextView dateRange) {
        // The dialog allows dates between its fixed bounds and opens on the current startDate and
        // endDate. The listener is attached after show and fires only when a range is chosen.
        DoubleDateSelectDialog doubleDateSelectDialog = new DoubleDateSelectDialog(context,
                "2000-01-01",
                "2050-12-31",
                this.startDate,
                this.endDate);
        doubleDateSelectDialog.setTitle("请选择日期");
        doubleDateSelectDialog.show();
        doubleDateSelectDialog.setOnDateSelectListener((start, end) -> applyCustomRange(dateRange,start,end));
    }

    public void showTimeSelector(TextView dateView) {
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // The selector is built once and reused, so its result handler keeps the TextView from the
        // first call; later calls with a different view still update that first one. For a current
        // year Y it offers Y-30 through Y+2, each starting January 1 at 12:00.
        if (timeSelector == null) {
            String beginTime = (currentYear - 30) + "-01-01 12:00";
            String endTime = (currentYear + 2) + "-01-01 12:00";
            timeSelector = new TimeSelector(context, beginTime, endTime, true);
            timeSelector.setResultHandler(time -> applySingleDate(dateView, time));
            timeSelector.showYearMonth();
            timeSelector.setLoop(true);
        }
        timeSelector.setTitle("日期选择");
        timeSelector.show2();
    }

    /**
     * 应用自定义日期范围
     */
    public final void applyCustomRange(TextView dateView,String start, String end) {
        this.startDate = start;
        this.endDate = end;
        // A null view skips only the text update; the fields and the listener are still updated.
        if(dateView!=null)  setRangeText(dateView);
        if (listener != null) {
            listener.onDateRangeChanged(this.startDate, this.endDate, "custom");
        }
    }

    public final void applySingleDate(TextView dateView,String end) {
        // Both ends become the one chosen value. dateView must be non-null here, because it is
        // written without a check.
        this.startDate = end;
        this.endDate = end;
        updateRangeText(dateView);
        if (listener != null) {
            listener.onDateRangeChanged(this.startDate, this.endDate, "custom");
        }
    }

    public void updateRangeText(TextView dateView) {
        dateView.setText( this.startDate + "~" + this.endDate);
    }

    public void setRangeText(TextView dateRange) {
        dateRange.setText( this.startDate + "~" + this.endDate);
    }


}
