package com.drarotec.hmapp.refactor2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.KPITimeChooseView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DateUtils;

/**
 * Work summary card of the cloud home boards: a title, a this-month / custom date choice and a
 * grid of counts. Each show...Items call sets the labels of one card kind; setDataList fills the
 * values in the same order.
 */
public class CardStatisticsView extends ReportView {
    public static final int COLUMNS = 3;
    public TextView titleText;
    public KPITimeChooseView dateChooser;
    public LinearLayout itemsLayout;
    public final List<TextView> valueTexts = new ArrayList<>();

    public CardStatisticsView(Context context) {
        this(context, null);
    }

    public CardStatisticsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardStatisticsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View root = View.inflate(context, R.layout.card_statistics_view, this);
        titleText = root.findViewById(R.id.tv_title);
        itemsLayout = root.findViewById(R.id.ll_items);
        dateChooser = root.findViewById(R.id.kcv_date);
        dateChooser.setTvLeft("本日");
        dateChooser.setTvCenter("本月");
        this.startDate = DateUtils.firstDayOfCurrentMonth();
        this.endDate = DateUtils.lastDayOfCurrentMonth();
        dateChooser.selectCenter();
        dateChooser.setClickListener(this::onTimeTypeChanged);
    }

    /**
     * 1 today, 2 this month, 3 a custom range from the date picker.
     */
    private void onTimeTypeChanged(int selectType) {
        if (selectType == 3) {
            showDatePicker(null);
            return;
        }
        if (selectType == 1) {
            this.startDate = DateUtils.today();
            this.endDate = DateUtils.today();
        } else if (selectType == 2) {
            this.startDate = DateUtils.firstDayOfCurrentMonth();
            this.endDate = DateUtils.lastDayOfCurrentMonth();
        } else {
            return;
        }
        if (listener != null) {
            listener.onDateRangeChanged(startDate, endDate, "");
        }
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public CardStatisticsView setCardTitle(String title) {
        setTitle(title);
        return this;
    }

    /** 集团工作汇总 */
    public CardStatisticsView setSummaryTitles() {
        setItemTitles("受理数", "预约数", "到院数", "成交数", "消费人数", "回访失败", "回访总数", "回访成功");
        return this;
    }

    /** 机构工作汇总 */
    public void showWorkSummaryItems() {
        setItemTitles("受理数", "预约数", "到院数", "成交数", "回访总数", "回访成功", "开单数");
    }

    /** 现场 */
    public void showCtmCallItems() {
        setItemTitles("预约数", "到院数", "成交数", "开单数", "回访总数", "回访成功");
    }

    /** 个人门诊 */
    public void showPersonOutpatientItems() {
        setItemTitles("预约数", "待诊人数", "业绩", "回访总数", "回访成功", "成交率");
    }

    /** 团队门诊 */
    public void showTeamOutpatientItems() {
        setItemTitles("预约数", "到院数", "开单数", "回访总数", "回访成功");
    }

    /** 报单 */
    public void showDeclarationItems() {
        setItemTitles("受理数", "预约数", "到院数", "成交数", "回访总数", "回访成功");
    }

    /**
     * Builds one cell per title, COLUMNS to a row, each showing "0" until setDataList.
     */
    public void setItemTitles(String... titles) {
        itemsLayout.removeAllViews();
        valueTexts.clear();
        LinearLayout row = null;
        for (int i = 0; i < titles.length; i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(context);
                row.setOrientation(HORIZONTAL);
                itemsLayout.addView(row);
            }
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(VERTICAL);
            cell.setGravity(Gravity.CENTER);
            TextView value = new TextView(context);
            value.setText("0");
            value.setGravity(Gravity.CENTER);
            TextView title = new TextView(context);
            title.setText(titles[i]);
            title.setGravity(Gravity.CENTER);
            cell.addView(value);
            cell.addView(title);
            row.addView(cell, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            valueTexts.add(value);
        }
        // The last row keeps its columns as wide as the others.
        for (int i = titles.length; i % COLUMNS != 0; i++) {
            row.addView(new View(context), new LinearLayout.LayoutParams(0, 0, 1));
        }
    }

    /**
     * Values in the order of the titles; extra values are dropped, missing ones keep "0".
     */
    public void setDataList(List<String> data) {
        for (int i = 0; i < data.size() && i < valueTexts.size(); i++) {
            valueTexts.get(i).setText(data.get(i));
        }
    }

    @Override
    public void setOnDateChangeListener(DateChangeListener listener) {
        this.listener = listener;
    }
}
