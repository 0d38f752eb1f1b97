/*
 * A report card with a help icon, a changeable income title and a date-range chooser whose left
 * and center options read "本日" (today) and "本月" (this month). Unlike the target variant, it starts
 * on the current month and highlights the center option to match. Taps on type 1 or 2 store a new
 * range in the inherited startDate and endDate fields and notify any listener with an empty tag.
 * Type 3 goes to showDatePicker. Callers push figures in through setAmounts and setIncomeTitle.
 */
package com.drarotec.hmapp.refactor2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.KPITimeChooseView;

import unnamed.DateUtils;
import unnamed.HelpDialog2;

/**
 * 经营概览
 */
public class BusinessOverviewView extends ReportView {
    public KPITimeChooseView dateChooser;
    public TextView incomeText;
    public TextView deductText;
    public TextView incomeTitleText;
    /**
     * Plain text with \n line breaks, shown word for word by showHelpDialog. It explains how the
     * amounts, targets and progress colours are worked out elsewhere.
     */
    public final String helpText = "数据展示:\n" +
            "根据卡片设置，统计实收金额或销售金额\n" +
            "根据卡片设置，展示或不展示目标数据。\n" +
            "数据范围:\n" +
            "统计当前账号可查看数据的机构，在日期筛选范围内的汇总数据。\n" +
            "\n" +
            "目标数据，根据卡片设置的金额类型，获取集团对应类型的销售目标数据。\n" +
            "如果卡片设置的金额类型和集团的销售目标类型不匹配，或者没有数据，则展示“未设置”。例如，卡片设置的是实收金额，但目标设置的是销售金额，则显示“未设置”\n" +
            "\n" +
            "进度目标=所选月目标 × (所选月份已过天数 ÷ 所选月份总天数)。\n" +
            "进度条的竖线是进度目标；\n" +
            "已经过去的月份，进度目标=月目标（已过天数 ÷ 总天数=1）。\n" +
            "\n" +
            "进度颜色，根据当前达成对比进度目标的正常值范围展示。\n" +
            "正常值范围=进度目标 × (1±正常偏差百分比)。例如，当天进度目标是10万，设置的正常偏差是5%，则正常值范围=(100%±5%)*10万=[9.5万,10.5万]。\n" +
            "滞后橙色、正常绿色、超前彩紫色\n";

    public BusinessOverviewView(Context context) {
        this(context, null);
    }

    public BusinessOverviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BusinessOverviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View root = View.inflate(context, R.layout.bussiness_overview_view, this);
        incomeTitleText = root.findViewById(R.id.tv_income_title);
        dateChooser = root.findViewById(R.id.kcv_date);
        incomeText = root.findViewById(R.id.tv_income);
        deductText = root.findViewById(R.id.tv_deduct);
        // Labels are set in code, so they override whatever the layout holds for these two
        // options.
        dateChooser.setTvLeft("本日");
        dateChooser.setTvCenter("本月");
        // The stored range must match the option highlighted on the next line. Otherwise the
        // chooser would show "this month" while the fields held a different range.
        this.startDate = DateUtils.firstDayOfCurrentMonth();
        this.endDate = DateUtils.lastDayOfCurrentMonth();
        dateChooser.selectCenter();
        dateChooser.setClickListener(this::onTimeTypeChanged);
        // The click listener sits on the ll_helper container, so a tap anywhere in it opens the
        // help text.
        root.findViewById(R.id.ll_helper).setOnClickListener(v -> showHelpDialog(context, v));
    }

    /**
     * 时间类型点击
     *
     * @param selectType 1是本日，2是本月，3是自定义日期
     */
    private void onTimeTypeChanged(int selectType) {
        if (selectType == 3) {
            // This branch hands off with a null argument and does not itself change the stored
            // range or notify the listener.
            showDatePicker(null);
        } else if (selectType == 1) {
            this.startDate = DateUtils.today();
            this.endDate = DateUtils.today();
            if (listener != null) {
                listener.onDateRangeChanged(startDate, endDate, "");
            }
        } else if (selectType == 2) {
            // The month bounds are computed when the tap happens, so tapping again after the month
            // rolls over moves the range to the new month.
            this.startDate = DateUtils.firstDayOfCurrentMonth();
            this.endDate = DateUtils.lastDayOfCurrentMonth();
            if (listener != null) {
                listener.onDateRangeChanged(startDate, endDate, "");
            }
        }
    }

    private void showHelpDialog(Context mContext, View view) {
        // The dialog title is fixed text and does not follow setIncomeTitle.
        HelpDialog2 infoDialog = new HelpDialog2(mContext);
        infoDialog.setTitle("分院运营情况");
        infoDialog.setMessage(helpText);
        infoDialog.show();
    }

    public void setAmounts(String amount, String target) {
        // Both figures get a "￥" prefix. Callers pass bare numbers; a null becomes the text
        // "￥null" through string concatenation.
        incomeText.setText("￥" + amount);
        deductText.setText("￥" + target);
    }

    public void setIncomeTitle(String txt) {
        incomeTitleText.setText(txt);
    }

    @Override
    public void setOnDateChangeListener(DateChangeListener listener) {
        this.listener = listener;
    }

}
