/*
 * Shows follow-up visit counts per organization as a stacked bar chart and an expandable two-level
 * table of organizations and their employees. The constructor inflates the layout, sets the range
 * to the current month and then configures the chart; setChartData feeds both the chart and the
 * table, while updateTable refreshes only the table. The expanded flag and the details list are
 * shared state: the more button flips expanded and rebuilds the table from the last stored
 * details. Date choices are reported through the listener field inherited from ReportView;
 * setupTable sets the headers and a zero footer, and updateFooter replaces that footer with
 * totals.
 */
package com.drarotec.hmapp.refactor2.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor2.bean.param.CloudTableCellParam;
import com.drarotec.hmapp.refactor2.bean.param.CloudTableHeaderParam;
import com.drarotec.hmapp.refactor2.bean.response.CloudVisitExecuteRes;
import com.drarotec.hmapp.ui.KPITimeChooseView;

import java.util.ArrayList;
import java.util.List;

import com.github.mikephil.charting.formatter.StackedValueFormatter;
import unnamed.DateUtils;
import unnamed.HelpDialog2;
import unnamed.ListUtils;
import unnamed.MoneyFormat;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;

public class VisitExecuteView extends ReportView {
    public LinearLayout moreLayout;
    public TextView moreText;
    public ImageView arrowIcon;
    /**
     * When false and there are more than five organizations, the table shows only the first five
     * rows.
     */
    public boolean expanded;
    /**
     * Full list from the last updateTable call, kept untrimmed so toggling the more button can
     * rebuild the table without new data; may be null.
     */
    public List<CloudVisitExecuteRes.DetailDataDTO> details;
    public TextView timeView;
    public BarChart barChart;
    public HmMultiLevelTable multiLevelTable;
    public final String description="回访执行情况：统计各个分院，各职员的回访任务情况。\n" +
            "数据范围：统计当前账号可查看数据的机构以及渠道，在日期筛选范围内的汇总数据。 \n" +
            "参考院内《回访情况统计表》数据。\n\n" +
            "未回访/待回访/已回：\n" +
            "统计各机构职员的回访条数。按照机构汇总。\n" +
            "回访条数不会按照客户和日期去重\n" +
            "未回访：即在计划回访日期内未执行的回访\n" +
            "待回访：即未超过计划回访日期的未执行回访\n" +
            "已回访：按照计划回访日期查询，在计划回访日期内完成的回访。如计划回访日期1月1日有2条回访已完成回访，在1月1日提前完成了2日的1条回访。则此处计1月1日的已回访将是2条，1月2日的已回访是1条。";
    /**
     * Index-matched with labels and with the stack value order built in setChartData: not visited,
     * pending, visited.
     */
    public final int[] colors = new int[]{
            Color.parseColor("#FF928A"),
            Color.parseColor("#FAB25D"),
            Color.parseColor("#30A575")
    };
    public final String[] labels = new String[]{
            "未回访", "待回访", "已回访"
    };

    public VisitExecuteView(Context context) {
        this(context, null);
    }

    public VisitExecuteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VisitExecuteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        expanded = false;
        initView(context);
        // Must run after initView, because setupChart looks up the chart inside the inflated
        // layout.
        initChartView();
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.visit_execute_view, this);
        TextView title = view.findViewById(R.id.tv_title);
        title.setText("回访执行情况");
        timeView = view.findViewById(R.id.tv_time);
        moreLayout = view.findViewById(R.id.ll_more);
        moreText = view.findViewById(R.id.tv_more);
        arrowIcon = view.findViewById(R.id.iv_arrow);
        moreLayout.setOnClickListener(this::onMoreClicked);
        multiLevelTable = view.findViewById(R.id.multi_level_table);
        KPITimeChooseView chooseView = view.findViewById(R.id.kcv_date);
        // Starts on the current month, matching the chooser's center option selected below.
        startDate = DateUtils.firstDayOfCurrentMonth();
        endDate = DateUtils.lastDayOfCurrentMonth();
        updateRangeText(timeView);
        chooseView.setTvLeft("上月");
        chooseView.setTvCenter("本月");
        chooseView.selectCenter();
        chooseView.setClickListener(this::onDateTypeChanged);
        view.findViewById(R.id.ll_helper).setOnClickListener(helper -> showHelpDialog(context, helper));
    }
    /**
     * Flips the collapsed state and rebuilds the button and table so the row count follows it.
     */
    private void onMoreClicked(View v) {
        expanded = !expanded;
        refreshMoreButton();
    }
    /**
     * Type 3 opens the date picker, 1 selects last month and 2 the current month; any other value
     * is ignored. The listener is passed an empty string as its third argument.
     */
    private void onDateTypeChanged(int type) {
        if (type == 3) {
            showDatePicker(timeView);
        } else if (type == 1) {
            // 上月
            startDate = DateUtils.firstDayOfLastMonth();
            endDate = DateUtils.lastDayOfLastMonth();
            updateRangeText(timeView);
            if (listener != null) {
                listener.onDateRangeChanged(startDate, endDate, "");
            }
        } else if (type == 2) {
            // 本月
            startDate = DateUtils.firstDayOfCurrentMonth();
            endDate = DateUtils.lastDayOfCurrentMonth();
            updateRangeText(timeView);
            if (listener != null) {
                listener.onDateRangeChanged(startDate, endDate, "");
            }
        }
    }
    /**
     * Sets the label and arrow for the new state, then re-runs updateTable on the stored details,
     * which trims to five rows only when collapsed.
     */
    private void refreshMoreButton() {
        if (expanded) {
            moreText.setText("收起");
            arrowIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_grey_small_up));
        } else {
            moreText.setText("展开");
            arrowIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_grey_small_down));
        }
        updateTable(details);
    }
    private void showHelpDialog(Context context, View view) {
        HelpDialog2 infoDialog = new HelpDialog2(context);
        infoDialog.setDialogTitle("回访执行情况");
        infoDialog.setDialogContent(description);
        infoDialog.showDialog();
    }
    @Override
    public void setOnDateChangeListener(DateChangeListener listener) {
        this.listener = listener;
    }

    public void setTime(String time) {
        timeView.setText(time);
    }

    private void initChartView() {
        setupChart();
    }

    private void setupChart() {
        barChart = findViewById(R.id.barChart);
        barChart.setFitBars(false);
        barChart.getDescription().setEnabled(false);
        barChart.setDrawGridBackground(false);
        barChart.setDrawBarShadow(false);
        // 禁用双指缩放，仅保留左右滑动
        barChart.setPinchZoom(false);
        barChart.setDoubleTapToZoomEnabled(false);
        barChart.setScaleYEnabled(false); // 禁用Y轴缩放
        barChart.setScaleXEnabled(true);  // 只启用X轴缩放
        barChart.setDragEnabled(true);
        barChart.setHighlightPerTapEnabled(true);
        // 启用 Marker 随点击/拖动更新
        barChart.setHighlightFullBarEnabled(true);
        barChart.setDrawMarkers(true);
        // 一屏可见 4~5 根柱子
        barChart.setVisibleXRangeMaximum(5f);
        barChart.setVisibleXRangeMinimum(4f);
        barChart.setExtraOffsets(0f, 0f, 0f, 0f);
        barChart.setNoDataText("暂无数据");
        barChart.setNoDataTextColor(ContextCompat.getColor(context,R.color.colorTextCommon));
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setCenterAxisLabels(false);
        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setCenterAxisLabels(true);
        leftAxis.setLabelCount(6, true);
        leftAxis.setAxisMinimum(0.01f);
        leftAxis.setSpaceTop(0f);
        leftAxis.enableGridDashedLine(5f, 5f, 0f);
        barChart.getAxisRight().setEnabled(false);
        barChart.getLegend().setEnabled(false);
    }

    /**
     * The table is updated before the empty check, so a null or empty list clears the table as
     * well as the chart. Each organization becomes one stacked BarEntry at x equal to its list
     * index.
     */
    public void setChartData(List<CloudVisitExecuteRes.DetailDataDTO> dataList) {
        updateTable(dataList);
        if(ListUtils.isEmpty(dataList)){
            barChart.clear();
            barChart.invalidate();
            return;
        }

        int n = dataList.size();
        List<BarEntry> entries = new ArrayList<>();
        String[] xLabels = new String[n];

        for (int i = 0; i < n; i++) {
            CloudVisitExecuteRes.DetailDataDTO dto = dataList.get(i);
            xLabels[i] = dto.getOrganizeName();

            // This order must match colors and labels, which the marker and stack colors use by
            // index.
            float[] values = new float[]{ // 顺序：未回访 -> 待回访 -> 已回访
                    dto.getRviFailNum(),
                    dto.getRviTolNum(),
                    dto.getRviSucNum()
            };

            BarEntry entry = new BarEntry(i, values);
            entries.add(entry);
        }

        BarDataSet set = new BarDataSet(entries, "");
        set.setColors(colors);
        set.setStackLabels(labels);
        set.setDrawValues(false);

        BarData data = new BarData(set);
        data.setValueTextSize(10f);
        data.setValueFormatter(new StackedValueFormatter(false,"",1));
        // Bars take half of each one-unit x slot.
        data.setBarWidth(0.5f);
        barChart.setData(data);

        // 显示 Marker，点击柱子显示三种数量
        MarkerView marker = new StackedBarMarkerView(context, R.layout.stack_bar_marker_view,
                labels, xLabels, colors, false);
        marker.setChartView(barChart);
        barChart.setMarker(marker);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setGranularity(1f);
        // Maps an x value back to its organization name and cuts names longer than seven
        // characters to their first seven plus "..."; x values outside the label array give an
        // empty label.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int index = (int) value;
                if (index >= 0 && index < xLabels.length) {
                    String orgName = xLabels[index];
                    return orgName.length() > 7 ? orgName.substring(0, 7) + "..." : orgName;
                }
                return "";
            }
        });

        // 动态计算Y轴最大值
        float maxY = calculateAxisMax(entries);
        // 左侧Y轴设置
        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setAxisMinimum(0.01f);
        leftAxis.setAxisMaximum(maxY);
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.removeAllLimitLines();

        // Splits the axis into five equal steps, e.g. maxY 100 gives dashed lines at 20, 40, 60,
        // 80 and 100, the last one on the axis top.
        float intervalTotal = (maxY) / 5;
        // 绘制5条限制线
        for (int i = 1; i <= 5; i++) {
            float limitValue = i * intervalTotal;
            LimitLine line = new LimitLine(limitValue);
            line.enableDashedLine(5f,5f,0);
            line.setLineColor(Color.LTGRAY);
            line.setLineWidth(1f);
            leftAxis.addLimitLine(line);
        }


        // Reapplied after setData so the visible-range limits are computed against the x range of
        // the new data.
        barChart.setVisibleXRangeMaximum(5f);
        barChart.setVisibleXRangeMinimum(4f);
        barChart.notifyDataSetChanged();

        barChart.animateY(1000);
        barChart.invalidate();
    }
    /**
     * Sums the stack values of each entry, or takes its plain y when it has none, keeps the
     * tallest sum and rounds it up to a power of ten. Example: tallest bar 37 gives log10 about
     * 1.57, ceil 2, axis top 100; exactly 100 stays 100; 101 gives 1000.
     */
    private float calculateAxisMax(List<BarEntry> entries) {
        float maxYValue = 0f;
        for (BarEntry entry : entries) {
            float sum;
            float[] values = entry.getYVals();
            if(values!=null){
                sum=0f;
                for (float value : values) {
                    sum+=value;
                }
            }else{
                sum=entry.getY();
            }
            if (sum > maxYValue) {
                maxYValue = sum;
            }
        }
        // 取不小于最大柱子高度的 10 的整数次幂作为坐标轴顶部
        float axisMax;
        // An all-zero or empty list would make log10 return negative infinity, so a fixed top of
        // 10 is used instead.
        if (maxYValue == 0f) {
            axisMax = 10f;
        } else {
            float exponent = (float) Math.pow(10, Math.ceil(Math.log10(maxYValue)));
            axisMax = exponent;
        }
        return axisMax;
    }
    public HmMultiLevelTable getMultiLevelTable() {
        return multiLevelTable;
    }

    /**
     * Header keys name the response fields behind each column; the footer starts with one "0" cell
     * for each of the four columns, in the order updateFooter later fills.
     */
    public void setupTable() {
        multiLevelTable.setTitle("职员/名称");
        List<CloudTableHeaderParam> headerParams = new ArrayList<>();
        headerParams.add(new CloudTableHeaderParam("未回访", true, "rviFailNum", ""));
        headerParams.add(new CloudTableHeaderParam("待回访", true, "rviTolNum", ""));
        headerParams.add(new CloudTableHeaderParam("已回访", true, "rviSucNum", "DESC"));
        headerParams.add(new CloudTableHeaderParam("合计", true, "rviSumNum", ""));
        multiLevelTable.setHeader(headerParams);
        List<CloudTableCellParam> footerDataList = new ArrayList<>();
        footerDataList.add(new CloudTableCellParam("", "0"));
        footerDataList.add(new CloudTableCellParam("", "0"));
        footerDataList.add(new CloudTableCellParam("", "0"));
        footerDataList.add(new CloudTableCellParam("", "0"));
        multiLevelTable.setFooter(footerDataList);
    }

    /**
     * Stores the full list before any trimming so expanding can show every row. The more button
     * appears only for more than five organizations, and while collapsed only the first five are
     * shown. Each organization row carries its employees from getRvinfoList as child rows; an
     * empty cell list is still passed so old rows are cleared.
     */
    public void updateTable(List<CloudVisitExecuteRes.DetailDataDTO> dataList) {
        details = dataList;
        if(details!=null && details.size()>5){
            moreLayout.setVisibility(View.VISIBLE);
           if(!expanded){
               dataList=ListUtils.limit(dataList,5);
           }
        }else{
            moreLayout.setVisibility(View.GONE);
        }
        List<CloudTableCellParam> cellDataList = new ArrayList<>();
        if (ListUtils.isNotEmpty(dataList)) {
            for (int i = 0; i < dataList.size(); i++) {
                CloudVisitExecuteRes.DetailDataDTO item = dataList.get(i);
                CloudTableCellParam cellParam = new CloudTableCellParam(item.getOrganizeName(),
                        MoneyFormat.format(item.getRviFailNum()),
                        MoneyFormat.format(item.getRviTolNum()),
                        MoneyFormat.format(item.getRviSucNum()));
                // The constructor takes only three values, so the total column is set separately.
                cellParam.setFourthValue(MoneyFormat.format(item.getRviSumNum()));

                List<CloudTableCellParam> childList = new ArrayList<>();
                if (ListUtils.isNotEmpty(item.getRvinfoList())) {
                    item.getRvinfoList().forEach(child -> {
                        addDetailRow(childList, child);
                    });
                }
                cellParam.setChildren(childList);
                cellDataList.add(cellParam);
            }
        }
        multiLevelTable.setCellData(cellDataList, this::createChildView);
    }

    /**
     * Row factory handed to the table for child cells: one inflated row with the four column
     * values.
     */
    public final View createChildView(CloudTableCellParam item) {
        View view = View.inflate(context, R.layout.item_table_level, null);
        TextView column1 = view.findViewById(R.id.tv_column1);
        TextView column2 = view.findViewById(R.id.tv_column2);
        TextView column3 = view.findViewById(R.id.tv_column3);
        TextView column4 = view.findViewById(R.id.tv_column4);

        column1.setText(item.getFirstValue());
        column2.setText(item.getSecondValue());
        column3.setText(item.getThirdValue());
        column4.setText(item.getFourthValue());
        return view;
    }

    /**
     * Same columns as an organization row, but labelled with the employee name.
     */
    public static void addDetailRow(List<CloudTableCellParam> childList,CloudVisitExecuteRes.DetailDataDTO item) {
        CloudTableCellParam child = new CloudTableCellParam(item.getEmpName(), MoneyFormat.format(item.getRviFailNum()),
                MoneyFormat.format(item.getRviTolNum()),MoneyFormat.format(item.getRviSucNum()));
        child.setFourthValue(MoneyFormat.format(item.getRviSumNum()));
        childList.add(child);
    }

    /**
     * Replaces the footer with totals from one summary object, in the same column order as the
     * header.
     */
    public void updateFooter(CloudVisitExecuteRes.DetailDataDTO cvc) {
        List<CloudTableCellParam> footerDataList = new ArrayList<>();
        footerDataList.add(new CloudTableCellParam("", MoneyFormat.format(cvc.getRviFailNum())));
        footerDataList.add(new CloudTableCellParam("", MoneyFormat.format(cvc.getRviTolNum())));
        footerDataList.add(new CloudTableCellParam("", MoneyFormat.format(cvc.getRviSucNum())));
        footerDataList.add(new CloudTableCellParam("", MoneyFormat.format(cvc.getRviSumNum())));
        multiLevelTable.setFooter(footerDataList);
    }

}
