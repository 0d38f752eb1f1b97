/*
 * Builds a report card for information-source statistics: a source table with an expand toggle,
 * year-on-year and period-on-period rate labels, a stacked bar chart per organization, a month
 * shortcut bar and a help dialog. The owner pushes data in through updateTable, updateFooter,
 * setRates and setChartData. Date shortcuts flow back out through onDateSelected to the listener
 * held by ReportView. The table state is shared: details and isMoreExpanded let the expand toggle
 * redraw the last rows on its own. The constructor must inflate the layout before initChart looks
 * up the chart inside it.
 */
package com.drarotec.hmapp.refactor2.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.StackedValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor2.bean.param.CloudTableCellParam;
import com.drarotec.hmapp.refactor2.bean.param.CloudTableHeaderParam;
import com.drarotec.hmapp.refactor2.bean.response.CloudSourceBoardRes;
import com.drarotec.hmapp.refactor2.bean.response.CloudSourceStatisticsRes;
import com.drarotec.hmapp.ui.KPITimeChooseView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.DateUtils;
import unnamed.HelpDialog2;
import unnamed.ListUtils;
import unnamed.MoneyFormat;

public class InfoSourceView extends ReportView {

    public TextView tvTime;
    public MultiSourceTable multiTable;
    public TextView tvReceiveYoRate;
    public TextView tvReceiveQoRate;
    public TextView tvDeductYoRate;
    public TextView tvDeductQoRate;
    public LinearLayout llFilter;
    public TextView tvFilter;
    public LinearLayout llMore;
    public TextView tvMore;
    public ImageView ivArrow;
    public BarChart barChart;
    public SegmentedSelector segmentedSelector;

    public final String description =
        "信息来源统计：统计各个分院，各类接诊状态人次以及实收金额。\n" +
            "数据范围：统计当前账号可查看数据的机构以及渠道，在日期筛选范围内的汇总数据。\n" +
            "参考院内《咨询情况明细表》。\n" +
            "\n" +
            "成交率：统计各个所属来源成交率。含初诊、复诊、再消费（不含复查和其他）。成交人次/咨询人次=成交率；\n" +
            "人次统计按照同一日内相同客户去重。合计人次为明细数据相加得出；\n" +
            "例如，甲客户/001所属来源，1月1号在A机构有2条分诊2条成交，在B机构有3条分诊1条成交；乙客户/002所属来源，1月1号在A机构有3条分诊1条成交，在B机构有4条分诊2条成交。即，明细：001来源/成交人次1/咨询人次1，002来源/成交人次1/咨询人次1。合计：成交人次2/咨询人次2。\n" +
            "实收金额统计：\n" +
            "统计各个所属来源实收金额。含初诊、复诊、再消费（不含复查和其他）。\n" +
            "\n" +
            "同比环比统计\n" +
            "同比：对比上一年相同时间段。例如，上一年相同日期/月份\n" +
            "环比：按时间段跨度，对比上个相同跨度的时间段。例如，选择10月1日至7日，则对比9月23日至30日；选择今年10月，则对比9月。\n" +
            "同比增长率＝(本期－上一年同期) ÷ |上一年同期| × 100%\n" +
            "环比增长率＝(本期－上期) ÷ |上期| × 100%\n";

    /**
     * Last list passed to updateTable, kept so the expand toggle can redraw without the owner. It
     * is null until the first updateTable call, and a toggle then renders an empty table.
     */
    public List<CloudSourceStatisticsRes.DetailDataDTO> details;
    /**
     * Starts collapsed, so lists longer than five rows first show only five.
     */
    public boolean isMoreExpanded = false;

    /**
     * Applied in order to the stack segments and handed to the marker view, so the tooltip colors
     * match the bars. With more than six sources the chart library reuses the colors cyclically.
     */
    public final int[] colors = new int[]{
        Color.parseColor("#598EF8"),
        Color.parseColor("#71A7F0"),
        Color.parseColor("#FFFAA67D"),
        Color.parseColor("#8DC891"),
        Color.parseColor("#7584DF"),
        Color.parseColor("#F67A71")
    };

    public InfoSourceView(Context context) {
        this(context, null);
    }

    public InfoSourceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * context is stored before initView and initChart because both resolve colors and drawables
     * through it. initView must come first because initChart finds barChart inside the layout that
     * initView inflates.
     */
    public InfoSourceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
        initChart();
    }

    /**
     * Static chart setup: only horizontal zoom and drag are allowed, so many organizations scroll
     * sideways with about four to five bars visible. The visible range is derived from the current
     * x span, which is empty here, so setChartData applies it again once data exists.
     */
    private void initChart() {
        barChart = findViewById(R.id.barChart);

        barChart.setFitBars(false);
        Description desc = barChart.getDescription();
        desc.setEnabled(false);
        barChart.setDrawGridBackground(false);
        barChart.setDrawBarShadow(false);
        barChart.setPinchZoom(false);
        barChart.setDoubleTapToZoomEnabled(false);
        barChart.setScaleYEnabled(false);
        barChart.setScaleXEnabled(true);
        barChart.setDragEnabled(true);
        barChart.setHighlightPerTapEnabled(true);
        barChart.setHighlightFullBarEnabled(true);
        barChart.setDrawMarkers(true);

        barChart.setVisibleXRangeMaximum(5f);
        barChart.setVisibleXRangeMinimum(4f);

        barChart.setExtraOffsets(0, 0, 0, 0);
        barChart.setNoDataText("暂无数据");
        barChart.setNoDataTextColor(ContextCompat.getColor(context, R.color.colorTextCommon));

        XAxis x = barChart.getXAxis();
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        x.setDrawGridLines(false);
        x.setGranularity(1f);
        x.setCenterAxisLabels(false);

        YAxis left = barChart.getAxisLeft();
        left.setCenterAxisLabels(true);
        left.setLabelCount(6, true);
        left.setAxisMinimum(0.01f);
        left.setSpaceTop(0);
        left.enableGridDashedLine(5f, 5f, 0f);

        YAxis right = barChart.getAxisRight();
        right.setEnabled(false);

        Legend legend = barChart.getLegend();
        legend.setEnabled(false);
    }

    /**
     * Besides binding views, this makes the current month the default range and selects the centre
     * shortcut, so the label and the highlighted button agree on first display. No listener is
     * notified for this default; only later clicks reach onDateSelected.
     */
    private void initView(Context context) {
        View view = View.inflate(context, R.layout.info_source_view, this);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText("信息来源统计");
        tvTime = view.findViewById(R.id.tv_time);

        multiTable = view.findViewById(R.id.hm_table);
        tvReceiveYoRate = view.findViewById(R.id.tv_receive_yo_rate);
        tvReceiveQoRate = view.findViewById(R.id.tv_receive_qo_rate);
        tvDeductYoRate = view.findViewById(R.id.tv_deduct_yo_rate);
        tvDeductQoRate = view.findViewById(R.id.tv_deduct_qo_rate);

        llFilter = view.findViewById(R.id.ll_filter);
        tvFilter = view.findViewById(R.id.tv_filter);
        llMore = view.findViewById(R.id.ll_more);
        tvMore = view.findViewById(R.id.tv_more);
        ivArrow = view.findViewById(R.id.iv_arrow);
        llMore.setOnClickListener(v -> toggleMore());
        multiTable.setTitle("所属来源");

        segmentedSelector = view.findViewById(R.id.segmented_selector);
        // Only the items and the initial selection are set here; no selection handler is attached
        // in this class, and the owner reaches the selector through getSegmentedSelector.
        ArrayList<String> strings = new ArrayList<>(Arrays.asList("实收金额", "划扣金额"));
        segmentedSelector.setItems(strings);
        segmentedSelector.setSelectedIndex(0);

        KPITimeChooseView timeChoose = view.findViewById(R.id.kcv_date);
        startDate = DateUtils.firstDayOfCurrentMonth();
        endDate = DateUtils.lastDayOfCurrentMonth();
        updateRangeText(tvTime);

        timeChoose.setTvLeft("上月");
        timeChoose.setTvCenter("本月");

        timeChoose.selectCenter();
        timeChoose.setClickListener(this::onDateSelected);
        view.findViewById(R.id.ll_helper).setOnClickListener(v -> showHelp(context, v));
    }

    /**
     * Flips the flag first, because updateMoreState reads it to pick the label, the arrow and the
     * row limit.
     */
    private void toggleMore() {
        isMoreExpanded = !isMoreExpanded;
        updateMoreState();
    }

    /**
     * Ends by re-running updateTable on the stored details, which switches between the first five
     * rows and the full list.
     */
    private void updateMoreState() {
        if (isMoreExpanded) {
            tvMore.setText("收起");
            ivArrow.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_grey_small_up));
        } else {
            tvMore.setText("展开");
            ivArrow.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_grey_small_down));
        }
        updateTable(details);
    }

    /**
     * Type 3 hands off to the ReportView date picker and returns without calling the listener
     * here. Types 1 and 2 set last month or this month, for example type 1 gives the first to the
     * last day of the previous month. Any other type changes nothing. The listener is optional and
     * gets an empty third argument.
     */
    private void onDateSelected(int type) {
        if (type == 3) {
            showDatePicker(tvTime);
            return;
        }

        if (type == 1) {
            startDate = DateUtils.firstDayOfLastMonth();
            endDate = DateUtils.lastDayOfLastMonth();
        } else if (type == 2) {
            startDate = DateUtils.firstDayOfCurrentMonth();
            endDate = DateUtils.lastDayOfCurrentMonth();
        } else {
            return;
        }

        updateRangeText(tvTime);
        if (listener != null) {
            listener.onDateRangeChanged(startDate, endDate, "");
        }
    }

    private void showHelp(Context context, View view) {
        HelpDialog2 helpDialog = new HelpDialog2(context);
        helpDialog.setTitleText("信息来源统计");
        helpDialog.setContentText(description);
        helpDialog.showDialog();
    }

    /**
     * Negative values get the red decline icon. Zero and positive values get the green rise icon,
     * so 0 shows as a rise. For example -3.2 is red with the down icon. The icon sits at the end
     * of the text.
     */
    private void setRateView(double value, TextView textView) {
        textView.setText(MoneyFormat.formatRate(value) + "%");
        Drawable drawable;
        int color;
        if (value < 0) {
            drawable = ContextCompat.getDrawable(context, R.mipmap.icon_decline);
            color = ContextCompat.getColor(context, R.color.colorRed);
        } else {
            drawable = ContextCompat.getDrawable(context, R.mipmap.icon_rise);
            color = ContextCompat.getColor(context, R.color.colorGreen);
        }

        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        textView.setTextColor(color);
    }

    /**
     * Converts one statistics row into a table cell and recurses into childData, so nested sources
     * become nested cells at any depth. The success rate is passed unformatted, while counts and
     * amounts go through MoneyFormat. A null or empty child list leaves children unset.
     */
    public final CloudTableCellParam buildCellParam(CloudSourceStatisticsRes.DetailDataDTO detail) {
        CloudTableCellParam p = new CloudTableCellParam(detail.getOneSourceName(),
            detail.getCtfSucRate(),
            MoneyFormat.formatCount(detail.getCtfSucNum()),
            MoneyFormat.formatCount(detail.getCtfTolNum()));
        p.setFourthValue(MoneyFormat.formatAmount(detail.getReceiveAmt()));
        p.setFiveValue(MoneyFormat.formatAmount(detail.getDeductAmt()));
        if (ListUtils.isNotEmpty(detail.getChildData())) {
            List<CloudTableCellParam> children = new ArrayList<>();
            for (CloudSourceStatisticsRes.DetailDataDTO item : detail.getChildData()) {
                children.add(buildCellParam(item));
            }
            p.setChildren(children);
        }
        return p;
    }

    /**
     * The stored listener may be null; onDateSelected checks before calling it.
     */
    @Override
    public void setOnDateChangeListener(DateChangeListener listener) {
        this.listener = listener;
    }

    public void setTime(String time) {
        tvTime.setText(time);
    }

    /**
     * Each argument goes to its matching label; the parameter order must match the label order.
     */
    public void setRates(double receiveYoRate, double receiveQoRate, double deductYoRate, double deductQoRate) {
        setRateView(receiveYoRate, tvReceiveYoRate);
        setRateView(receiveQoRate, tvReceiveQoRate);
        setRateView(deductYoRate, tvDeductYoRate);
        setRateView(deductQoRate, tvDeductQoRate);
    }

    /**
     * Each organization gets x index i and one stacked bar made of its per-source amounts. A null
     * or empty list clears the chart and stops there. An organization with no amount data adds no
     * entry but keeps its name slot, so index i still matches organizeNames[i] and shows as a gap.
     */
    public void setChartData(List<CloudSourceBoardRes.DetailDataDTO> detailList) {
        if (ListUtils.isEmpty(detailList)) {
            barChart.clear();
            barChart.invalidate();
            return;
        }

        int orgCount = detailList.size();
        List<BarEntry> yVals = new ArrayList<>();
        String[] organizeNames = new String[orgCount];

        for (int i = 0; i < orgCount; i++) {
            CloudSourceBoardRes.DetailDataDTO detail = detailList.get(i);
            organizeNames[i] = detail.getOrganizeName();
            List<CloudSourceBoardRes.DetailDataDTO.AmountDataDTO> amountData = detail.getAmountData();

            if (ListUtils.isNotEmpty(amountData)) {
                float[] vals = new float[amountData.size()];
                for (int j = 0; j < amountData.size(); j++) {
                    // Amounts are shown in units of ten thousand
                    vals[j] = (float) amountData.get(j).getAmount() / 10000.0f;
                }
                yVals.add(new BarEntry(i, vals));
            }
        }

        // Segment j of every bar is labelled with the j-th source name of the first organization
        // that has data. The labels are only correct if all organizations list their sources in
        // the same order.
        String[] sourceNames = getSourceNames(detailList);
        BarDataSet set = new BarDataSet(yVals, "");
        set.setColors(colors);
        set.setStackLabels(sourceNames);
        set.setDrawValues(false);

        BarData barData = new BarData(set);
        barData.setValueTextSize(10f);
        barData.setValueFormatter(new StackedValueFormatter(false, "", 1));
        barData.setBarWidth(0.6f);

        barChart.setData(barData);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setGranularity(1f);
        // The x value is cast to an index into organizeNames, and indexes outside the array get an
        // empty label. Names longer than seven characters are cut, so a ten-character name shows
        // its first seven plus "...".
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int index = (int) value;
                if (index >= 0 && index < organizeNames.length) {
                    String name = organizeNames[index];
                    return name.length() > 7 ? name.substring(0, 7) + "..." : name;
                }
                return "";
            }
        });

        // Grid lines are turned off here and replaced by five dashed limit lines at equal fifths
        // of axisMax. For example an axisMax of 100 puts lines at 20, 40, 60, 80 and 100.
        float axisMax = calcAxisMax(yVals);
        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setAxisMinimum(0.01f);
        leftAxis.setAxisMaximum(axisMax);
        leftAxis.setDrawLimitLinesBehindData(true);

        // Clears the lines from any earlier call so repeated updates don't pile up duplicates.
        leftAxis.removeAllLimitLines();
        float step = axisMax / 5f;
        for (int n = 1; n <= 5; n++) {
            LimitLine ll = new LimitLine(step * n);
            ll.enableDashedLine(5f, 5f, 0f);
            ll.setLineColor(Color.LTGRAY);
            ll.setLineWidth(1f);
            leftAxis.addLimitLine(ll);
        }

        // Re-applied now that the data defines the x span, then notifyDataSetChanged recomputes
        // the chart's bounds.
        barChart.setVisibleXRangeMaximum(5f);
        barChart.setVisibleXRangeMinimum(4f);
        barChart.notifyDataSetChanged();

        // A new marker is built on every call, using the same source names, organization names and
        // colors as the bars so the tooltip rows line up with the segments.
        StackedBarMarkerView mv = new StackedBarMarkerView(context, R.layout.stack_bar_marker_view, sourceNames, organizeNames, colors, true);
        mv.setChartView(barChart);
        barChart.setMarker(mv);

        barChart.animateY(1000);
        barChart.invalidate();
    }

    /**
     * Returns the source names of the first organization whose amount list is non-empty. It
     * returns an empty array when the list is empty or no organization has amounts.
     */
    public final String[] getSourceNames(List<CloudSourceBoardRes.DetailDataDTO> detailList) {
        if (ListUtils.isEmpty(detailList)) {
            return new String[0];
        }

        for (CloudSourceBoardRes.DetailDataDTO detail : detailList) {
            List<CloudSourceBoardRes.DetailDataDTO.AmountDataDTO> amountData = detail.getAmountData();
            if (ListUtils.isNotEmpty(amountData)) {
                String[] sourceNames = new String[amountData.size()];
                for (int j = 0; j < amountData.size(); j++) {
                    sourceNames[j] = amountData.get(j).getSourceName();
                }
                return sourceNames;
            }
        }
        return new String[0];
    }

    // Rounds the largest stacked total up to the next power of ten
    private float calcAxisMax(List<BarEntry> entries) {
        float maxVal = 0;
        for (BarEntry entry : entries) {
            float[] vals = entry.getYVals();
            float sum;
            // Entries built by setChartData are always stacked, so getYVals is set; the getY
            // branch covers plain entries.
            if (vals != null) {
                sum = 0;
                for (float v : vals) {
                    sum += v;
                }
            } else {
                sum = entry.getY();
            }
            if (sum > maxVal) {
                maxVal = sum;
            }
        }

        // No entries, or all totals zero, give a fixed maximum of 10 instead of taking log10 of
        // zero.
        if (maxVal == 0) {
            return 10f;
        }

        // For example a total of 3.4 gives log10 of about 0.53, rounded up to 1, so the maximum is
        // 10. A total of exactly 10 stays 10. A total of 0.5 gives a maximum of 1.
        return (float) Math.pow(10, Math.ceil(Math.log10(maxVal)));
    }

    /**
     * Sets three sortable columns, where only receiveAmt carries "DESC" as its fourth argument.
     * The footer gets zero placeholders in the same shape updateFooter uses later: the first cell
     * holds a rate and two counts, the others hold one value each.
     */
    public void initTableHeader() {
        List<CloudTableHeaderParam> header = new ArrayList<>();
        header.add(new CloudTableHeaderParam("成交率", true, "ctfSucRate", ""));
        header.add(new CloudTableHeaderParam("实收金额", true, "receiveAmt", "DESC"));
        header.add(new CloudTableHeaderParam("划扣金额", true, "deductAmt", ""));
        multiTable.setHeader(header);

        List<CloudTableCellParam> footer = new ArrayList<>();
        footer.add(new CloudTableCellParam("", "0.0", "0", "0"));
        footer.add(new CloudTableCellParam("", "0.0"));
        footer.add(new CloudTableCellParam("", "0.0"));
        multiTable.setFooter(footer);
    }

    /**
     * Stores the list, then decides whether the toggle is needed. With eight rows collapsed it
     * shows the first five from ListUtils.limit, and expanded it shows all eight. Five rows or
     * fewer, or null, hide the toggle. An empty or null list clears the cells.
     */
    public void updateTable(List<CloudSourceStatisticsRes.DetailDataDTO> detailList) {
        this.details = detailList;
        List<CloudSourceStatisticsRes.DetailDataDTO> tableData;
        if (detailList != null && detailList.size() > 5) {
            llMore.setVisibility(View.VISIBLE);
            tableData = isMoreExpanded ? detailList : ListUtils.limit(detailList, 5);
        } else {
            tableData = detailList;
            llMore.setVisibility(View.GONE);
        }

        List<CloudTableCellParam> paramList = new ArrayList<>();
        if (ListUtils.isNotEmpty(tableData)) {
            for (CloudSourceStatisticsRes.DetailDataDTO detail : tableData) {
                paramList.add(buildCellParam(detail));
            }
        }

        multiTable.setCells(paramList);
    }

    /**
     * Replaces the placeholder footer from initTableHeader with totals in the same three-cell
     * layout. Unlike the rows, the rate comes from getCtfSucRateValue with "%" appended.
     */
    public void updateFooter(CloudSourceStatisticsRes.DetailDataDTO item) {
        List<CloudTableCellParam> footer = new ArrayList<>();
        footer.add(new CloudTableCellParam("",
            item.getCtfSucRateValue() + "%",
            MoneyFormat.formatCount(item.getCtfSucNum()),
            MoneyFormat.formatCount(item.getCtfTolNum())));
        footer.add(new CloudTableCellParam("",
            MoneyFormat.formatAmount(item.getReceiveAmt())));
        footer.add(new CloudTableCellParam("",
            MoneyFormat.formatAmount(item.getDeductAmt())));
        multiTable.setFooter(footer);
    }

    /**
     * These getters expose child views to the owner; nothing in this class reacts to the selector
     * or the filter views.
     */
    public SegmentedSelector getSegmentedSelector() {
        return segmentedSelector;
    }

    public MultiSourceTable getMultiLevelTable() {
        return multiTable;
    }

    public TextView getTvFilter() {
        return tvFilter;
    }

    public LinearLayout getLlFilter() {
        return llFilter;
    }
}
