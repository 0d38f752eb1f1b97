/*
 * Shows an income figure and a deduction figure under a date-range chooser, and turns chooser taps
 * into the startDate and endDate fields inherited from ReportView. Types 1 and 2 set the range at
 * once to today or to the current month and notify the listener. Type 3 opens a two-date dialog
 * whose result comes back through setCustomDate. Presets report an empty tag and dialog picks
 * report "custom"; until a choice is made the range is today to today.
 */
package com.drarotec.hmapp.refactor2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.zalrelin.doubledatepicker.DoubleDateSelectDialog;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.KPITimeChooseView;

import unnamed.DateUtils;

/**
 * 经营概览
 */
public class BusinessOverviewTargetView extends ReportView {
    public KPITimeChooseView dateChooser;
    public TextView incomeText;
    public TextView deductText;

    public BusinessOverviewTargetView(Context context) {
        this(context, null);
    }

    public BusinessOverviewTargetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BusinessOverviewTargetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as the root attaches the inflated layout to this view, so the lookups below
        // search that layout.
        View root = View.inflate(context, R.layout.bussiness_overview_target_view, this);
        dateChooser = root.findViewById(R.id.kcv_date);
        incomeText = root.findViewById(R.id.tv_income);
        deductText = root.findViewById(R.id.tv_deduct);
        // Both ends start at today, so the stored range is valid before the user taps anything.
        startDate = DateUtils.today();
        endDate = DateUtils.today();
        // The lambda captures the constructor's context so that chooseDate can build the dialog
        // later.
        dateChooser.setClickListener(type -> chooseDate(context, type));
    }

    /**
     * Also serves as the dialog callback. The range is stored even when no listener is set; only
     * the notification is skipped.
     */
    public final void setCustomDate(String start, String end) {
        this.startDate = start;
        this.endDate = end;
        if (listener != null) {
            listener.onDateRangeChanged(start, end, "custom");
        }
    }

    public final void chooseDate(Context context, int selectType) {
        // Types other than 1, 2 and 3 change nothing and notify no one.
        if (selectType == 3) {
            // The picker is limited to 2000-01-01 through 2050-12-31 and opens on the currently
            // stored range.
            DoubleDateSelectDialog dialog = new DoubleDateSelectDialog(context, "2000-01-01", "2050-12-31", startDate, endDate);
            dialog.setTitle("请选择日期");
            dialog.show();
            // The picked pair goes to setCustomDate, which stores it and reports it with the
            // "custom" tag.
            dialog.setOnDateSelectListener(this::setCustomDate);
        } else if (selectType == 1) {
            this.startDate = DateUtils.today();
            this.endDate = DateUtils.today();
            if (listener != null) {
                listener.onDateRangeChanged(startDate, endDate, "");
            }
        } else if (selectType == 2) {
            this.startDate = DateUtils.firstDayOfCurrentMonth();
            this.endDate = DateUtils.lastDayOfCurrentMonth();
            if (listener != null) {
                listener.onDateRangeChanged(startDate, endDate, "");
            }
        }
    }

    @Override
    public void setOnDateChangeListener(DateChangeListener listener) {
        this.listener = listener;
    }
}
