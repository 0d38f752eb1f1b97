/*
 * Shows a card with a ring chart that compares two amounts over a chosen date range, with a label,
 * percentage and money value for each side. The title text decides the mode: for the title
 * "微商城成交占比" the labels switch to in-store and mall receipts, the helper icon appears and the
 * data-scope dialog can open; any other title uses the new-versus-old customer labels. The start
 * and end dates are fields inherited from ReportView; picking today or the current month updates
 * them, refreshes the range text and notifies the date listener. Because updateAmounts reads the
 * title back from the view, setTitleText should be called before it.
 */
package com.drarotec.hmapp.refactor2.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.KPITimeChooseView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DateUtils;
import unnamed.HelpDialog2;
import unnamed.MoneyFormat;

/**
 * 新客老客占比
 */
public class NewOldCusView extends ReportView {
    public TextView titleView;
    public TextView timeView;
    public TextView newTitleView;
    public TextView newAmountView;
    public TextView oldTitleView;
    public TextView oldAmountView;
    public RingChartView2 ringChart;
    public ImageView helperIcon;
    /**
     * Help text shown only in the data-scope dialog, which opens only for the mall title.
     */
    public final String dataScopeDesc = "数据范围：\n" +
            "\n" +
            "当前登录职员，【职员登记】中的“职员查询权限”\n" +
            "时间范围：职员【角色权限】中的“数据查询权限”\n" +
            "\n" +
            "院内实收：包含项目、物资、卡项、药品实收以及会员充值、购买会员、购买券、充值预存金、还款以及收支中的收入。(套餐会拆分到项目和物资中)，退款退单数据将会冲减掉；\n" +
            "\n" +
            "微商城实收：星桥微商城中产生销售的实收金额，退款数据将会冲减掉。";
    
    public NewOldCusView(Context context) {
        this(context, null);
    }
    
    public NewOldCusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public NewOldCusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    
    private void initView(Context context) {
        View view = inflate(context, R.layout.new_old_cus_view, this);
        titleView = view.findViewById(R.id.tv_title);
        timeView = view.findViewById(R.id.tv_time);
        newTitleView = view.findViewById(R.id.tv_new_title);
        newAmountView = view.findViewById(R.id.tv_new_amount);
        oldTitleView = view.findViewById(R.id.tv_old_title);
        oldAmountView = view.findViewById(R.id.tv_old_amount);
        KPITimeChooseView kpiCv = view.findViewById(R.id.kcv_date);
        ringChart = view.findViewById(R.id.rcv_new);
        // Draws an empty chart with a "0" total so the card is not blank before the first
        // updateAmounts call.
        ringChart.setData("收款总额", new ArrayList<>(), "0");
        helperIcon = view.findViewById(R.id.iv_helper);
        // The card starts on today's range without notifying the listener; the caller makes the
        // first load.
        startDate = DateUtils.today();
        endDate = DateUtils.today();
        setRangeText(timeView);
        kpiCv.setTvLeft("本日");
        kpiCv.setTvCenter("本月");
        kpiCv.setClickListener(this::onRangeChanged);
        view.findViewById(R.id.ll_helper).setOnClickListener(v -> showDataScopeDialog(context, v));
    }
    
    private void onRangeChanged(int type) {
        
        // Selector codes: 3 opens ReportView's date picker, 1 selects today, 2 selects the current
        // month, and any other value does nothing.
        if (type == 3) {
            showDatePicker(timeView);
        } else if (type == 1) {
            // 本日
            startDate = DateUtils.today();
            endDate = DateUtils.today();
            setRangeText(timeView);
            if (listener != null)
                listener.onDateRangeChanged(startDate, endDate, "");
            
        } else if (type == 2) {
            // 本月
            startDate = DateUtils.firstDayOfCurrentMonth();
            endDate = DateUtils.lastDayOfCurrentMonth();
            setRangeText(timeView);
            if (listener != null)
                listener.onDateRangeChanged(startDate, endDate, "");
        }
        
    }
    
    private void showDataScopeDialog(Context context, View view) {
        String title = titleView.getText().toString();
        // For any other title a tap on the helper area does nothing, which matches the hidden
        // icon.
        if (TextUtils.equals("微商城成交占比", title)) {
            HelpDialog2 dialog = new HelpDialog2(context);
            dialog.setTitleText(title);
            dialog.setContent(dataScopeDesc);
            dialog.showDialog();
        }
        
    }
    
    public NewOldCusView setTitleText(String title) {
        titleView.setText(title);
        if (TextUtils.equals("微商城成交占比", title))
            helperIcon.setVisibility(VISIBLE);
        else helperIcon.setVisibility(GONE);
        return this;
    }
    
    /**
     * The proportion arguments are fractions and only feed the label percentages, e.g. 0.25 is
     * shown as formatDecimal(25.0) followed by "%". The ring slices are worked out again from the
     * two amounts.
     */
    public void updateAmounts(double newAmount, double newAmtProportion, double oldAmount, double oldAmtProportion) {
        String title = "收款总额";
        if (TextUtils.equals("微商城成交占比", titleView.getText().toString())) {
            title = "实收";
            newTitleView.setText("院内实收" +
                    "(" + MoneyFormat.formatDecimal(newAmtProportion * 100) + "%)");
            oldTitleView.setText("微商城实收" +
                    "(" + MoneyFormat.formatDecimal(oldAmtProportion * 100) + "%)");
        } else {
            newTitleView.setText("新客" + "(" + MoneyFormat.formatDecimal(newAmtProportion * 100) + "%)");
            oldTitleView.setText("老客" +
                    "(" + MoneyFormat.formatDecimal(oldAmtProportion * 100) + "%)");
        }
        newAmountView.setText("￥" + MoneyFormat.formatMoney(newAmount));
        oldAmountView.setText("￥" + MoneyFormat.formatMoney(oldAmount));
        // The ring's centre shows this sum formatted as money, e.g. 300 + 100 shows as
        // formatMoney(400.0).
        double total = newAmount + oldAmount;
        // 计算占比
        float oldProportion = 0, newProportion = 0;
        // A zero total leaves both slices at 0 instead of dividing by zero.
        if (total != 0) {
            // The shares come from the amounts, e.g. 300 and 100 give 0.75 and 0.25. Math.abs
            // drops the sign, so -50 and 150 (total 100) give 0.5 and 1.5.
            newProportion = Math.abs((float) (newAmount / total));
            oldProportion = Math.abs((float) (oldAmount / total));
        }
        List<RingChartView2.Slice> list = buildSlices(newProportion, oldProportion);
        ringChart.setData(title, list, MoneyFormat.formatMoney(total));
    }
    
    @Override
    public void setOnDateChangeListener(DateChangeListener l) {
        this.listener = l;
    }
    
    /**
     * The slice order and colours are fixed: the first amount is always the first slice.
     */
    private List<RingChartView2.Slice> buildSlices(float newProportion, float oldProportion) {
        List<RingChartView2.Slice> slices = new ArrayList<>();
        slices.add(createSlice("新客", newProportion, Color.parseColor("#6366F1")));
        slices.add(createSlice("老客", oldProportion, Color.parseColor("#FACC15")));
        return slices;
    }
    
    private RingChartView2.Slice createSlice(String label, float value, int color) {
        return new RingChartView2.Slice(label, value, color);
    }
}
