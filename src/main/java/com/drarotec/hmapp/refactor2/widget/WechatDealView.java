/*
 * Shows a report card whose date chooser offers today and the current month, starting with today's
 * range shown in the time text. Choosing type 1 or 2 resets startDate and endDate, refreshes the
 * text and notifies the listener inherited from ReportView, while type 3 opens the date picker.
 */
package com.drarotec.hmapp.refactor2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.KPITimeChooseView;

import unnamed.DateUtils;

public class WechatDealView extends ReportView {
    public TextView timeView;

    public WechatDealView(Context context) {
        this(context, null);
    }

    public WechatDealView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WechatDealView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    private void initView(Context context) {
        View view = View.inflate(context, R.layout.wechat_deal_view, this);
        timeView = view.findViewById(R.id.tv_time);
        KPITimeChooseView chooseView = view.findViewById(R.id.kcv_date);
        // Start and end are both today, so the initial range covers a single day.
        startDate = DateUtils.today();
        endDate = DateUtils.today();
        setRangeText(timeView);
        chooseView.setTvLeft("本日");
        chooseView.setTvCenter("本月");
        chooseView.setClickListener(this::onDateTypeChanged);
    }

    /**
     * Any type other than 1, 2 or 3 leaves the range unchanged and sends no notification.
     */
    private void onDateTypeChanged(int type) {
        if (type == 3) {
            showDatePicker(timeView);
        } else if (type == 1) {
            // 本日
            startDate = DateUtils.today();
            endDate = DateUtils.today();
            setRangeText(timeView);
            if (listener != null) {
                listener.onDateRangeChanged(startDate, endDate, "");
            }
        } else if (type == 2) {
            // 本月
            startDate = DateUtils.firstDayOfCurrentMonth();
            endDate = DateUtils.lastDayOfCurrentMonth();
            setRangeText(timeView);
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
