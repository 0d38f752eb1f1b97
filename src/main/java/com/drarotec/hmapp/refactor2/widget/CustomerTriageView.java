/*
 * Shows a report card of customer visit counts and collected amounts: a per-organization table
 * with a five-row collapse toggle, a totals footer, six growth-rate labels, a
 * last-month/this-month date chooser, a help dialog, and a combined chart of stacked bars and a
 * line. The constructor inflates the layout and then styles the chart. Callers then push data
 * through setupTable, setTableData, setTableFooterData, setRateValues and setChartData. The fields
 * expanded and detailData decide what each table redraw shows. Date changes go out through the
 * inherited listener, and the chart marker reads the segmented selector's current index to pick
 * its title.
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

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.base.hm.HmBaseRecyclerAdapter;
import com.drarotec.hmapp.refactor2.adapter.CloudAdviserAdapter;
import com.drarotec.hmapp.refactor2.bean.param.CloudTableCellParam;
import com.drarotec.hmapp.refactor2.bean.param.CloudTableHeaderParam;
import com.drarotec.hmapp.refactor2.bean.response.CloudCustomerTriageBoardRes;
import com.drarotec.hmapp.refactor2.bean.response.CloudCustomerTriageRes;
import com.drarotec.hmapp.ui.KPITimeChooseView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import unnamed.MoneyFormat;
import com.github.mikephil.charting.data.CombinedData;
import unnamed.DateUtils;
import unnamed.ListUtils;
import com.github.mikephil.charting.data.LineData;
import unnamed.HelpDialog2;

/**
 * Uses context, startDate, endDate and listener without declaring them, so they come from
 * ReportView along with updateRangeText and showDatePicker.
 */
public class CustomerTriageView extends ReportView {

    public TextView timeText;
    public HmTable hmTable;
    public HmBaseRecyclerAdapter<CloudTableCellParam> cellAdapter;
    public HmBaseRecyclerAdapter<CloudTableCellParam> footerAdapter;
    public TextView triageYoRateText;
    public TextView triageQoRateText;
    public TextView dealYoRateText;
    public TextView dealQoRateText;
    public TextView receiveYoRateText;
    public TextView receiveQoRateText;
    public SegmentedSelector segmentedSelector;

    /**
     * Holds the same text that showHelpDialog passes to the dialog.
     */
    public final String description= "客户到诊情况：统计各个分院，各类接诊状态人次以及实收金额。\n" +
            "数据范围：统计当前账号可查看数据的机构，在日期筛选范围内的汇总数据。\n" +
            "参考院内《咨询情况明细表》。\n" +
            "\n" +
            "人次统计：\n" +
            "到诊人次：统计初诊、复诊、再消费、复查、其他接诊状态的到诊人次。含成交以及未成交。\n" +
            "成交人次：统计初诊、复诊、再消费、复查、其他接诊状态的到诊人次。只含成交。\n" +
            "人次统计按照同一日内相同客户去重。合计值同样会去重；\n" +
            "例如，甲客户，1月1号在A机构有2条再消费分诊，在B机构有3条再消费分诊。即，明细：1号/A机构/再消费1，1号/B机构/再消费1。合计：再消费1。\n" +
            "表格中第一行是人次数据：成交人次/到诊人次\n" +
            "\n" +
            "实收金额统计：\n" +
            "统计对应初诊、复诊、再消费、复查、其他接诊状态的开单实收金额。\n" +
            "同比环比统计：\n" +
            "同比：对比上一年相同时间段。例如，上一年相同日期/月份\n" +
            "环比：按时间段跨度，对比上个相同跨度的时间段。例如，选择10月1日至7日，则对比9月23日至30日；选择今年10月，则对比9月。\n" +
            "同比增长率＝(本期－上一年同期) ÷ |上一年同期| × 100%\n" +
            "环比增长率＝(本期－上期) ÷ |上期| × 100%";

    public CustomerTriageView(Context context) {
        this(context, null);
    }

    public CustomerTriageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * context is stored before initView and setupChart because updateMoreState, setRateText and
     * setupChart read the field rather than a parameter.
     */
    public CustomerTriageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView(context);
        setupChart();
    }

    /**
     * While false, setTableData shows at most the first five organizations.
     */
    public boolean expanded = false;
    public TextView moreText;
    public ImageView arrowImage;
    public LinearLayout moreLayout;
    /**
     * Keeps the full list last passed to setTableData, so toggling can re-render without new data;
     * only the displayed copy is truncated.
     */
    public List<CloudCustomerTriageRes.DetailDataDTO> detailData;

    private void toggleExpanded(View view) {
        expanded = !expanded;
        updateMoreState();
    }

    /**
     * Swaps the label and arrow to match the new state, then redraws the table from detailData; a
     * null detailData clears the table and hides the toggle.
     */
    private void updateMoreState() {
        if (expanded) {
            moreText.setText("收起");
            arrowImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_grey_small_up));
        } else {
            moreText.setText("展开");
            arrowImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_grey_small_down));
        }
        setTableData(detailData);
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.customer_triage_view, this);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText("客户到诊情况");
        timeText = view.findViewById(R.id.tv_time);

        hmTable = view.findViewById(R.id.hm_table);
        triageYoRateText = view.findViewById(R.id.tv_triage_yo_rate);
        triageQoRateText = view.findViewById(R.id.tv_triage_qo_rate);
        dealYoRateText = view.findViewById(R.id.tv_deal_yo_rate);
        dealQoRateText = view.findViewById(R.id.tv_deal_qo_rate);
        receiveYoRateText = view.findViewById(R.id.tv_receive_yo_rate);
        receiveQoRateText = view.findViewById(R.id.tv_receive_qo_rate);

        moreLayout = view.findViewById(R.id.ll_more);
        moreText = view.findViewById(R.id.tv_more);
        arrowImage = view.findViewById(R.id.iv_arrow);

        // Each tap flips expanded and re-renders, so repeated taps alternate between five rows and
        // all rows.
        moreLayout.setOnClickListener(view1 -> toggleExpanded(view1));

        cellAdapter = new CloudAdviserAdapter(context);
        hmTable.setCellAdapter(cellAdapter);

        footerAdapter = new CloudAdviserAdapter(context, true);
        hmTable.setFooterAdapter(footerAdapter);
        hmTable.setRecyclerViewScrollEnabled(false);

        segmentedSelector = view.findViewById(R.id.segmented_selector);

        // Copies the titles into a new ArrayList so the selector gets its own list; index 0 ("初诊")
        // starts selected.
        List<String> segmentedItems = new ArrayList<>(Arrays.asList(segmentTitles));
        segmentedSelector.setItems(segmentedItems);
        segmentedSelector.setSelectedIndex(0);

        KPITimeChooseView timeChooseView = view.findViewById(R.id.kcv_date);

        // Defaults to the current month, matching selectCenter() below, and writes that range into
        // timeText before any tap.
        startDate = DateUtils.firstDayOfCurrentMonth();
        endDate = DateUtils.lastDayOfCurrentMonth();

        updateRangeText(timeText);
        timeChooseView.setTvLeft("上月");
        timeChooseView.setTvCenter("本月");
        timeChooseView.selectCenter();
        // The chooser's tap index goes to onSegmentChanged; it is unrelated to segmentedSelector's
        // index.
        timeChooseView.setClickListener(index -> {
            this.onSegmentChanged(index);
        });
        View llHelp = view.findViewById(R.id.ll_helper);
        llHelp.setOnClickListener(v -> {
            showHelpDialog(context, v);
        });
    }

    /**
     * Index 1 (the "上月" side) loads last month, 2 ("本月") loads the current month, and 3 opens the
     * date picker for timeText; any other index does nothing. Listener calls are null-checked
     * because setOnDateChangeListener may not have run yet, and an empty string is passed as the
     * third argument.
     */
    private void onSegmentChanged(int index) {
        if (index == 3) {
            showDatePicker(timeText);
        } else if (index == 1) {
            startDate = DateUtils.firstDayOfLastMonth();
            endDate = DateUtils.lastDayOfLastMonth();
            updateRangeText(timeText);
            if(listener!=null) listener.onDateRangeChanged(startDate, endDate, "");
        }else if (index == 2) {
            startDate = DateUtils.firstDayOfCurrentMonth();
            endDate = DateUtils.lastDayOfCurrentMonth();
            updateRangeText(timeText);
            if(listener!=null) listener.onDateRangeChanged(startDate, endDate, "");
        }
    }

    /**
     * Builds a new dialog on every tap; the view argument is unused by the body.
     */
    private void showHelpDialog(Context context, View v) {
        // 弹出Dialog
        HelpDialog2 infoDialog = new HelpDialog2(context);
        infoDialog.setTitleText("客户到诊情况");
        infoDialog.setContentText("客户到诊情况：统计各个分院，各类接诊状态人次以及实收金额。\n" +
                "数据范围：统计当前账号可查看数据的机构，在日期筛选范围内的汇总数据。\n" +
                "参考院内《咨询情况明细表》。\n" +
                "\n" +
                "人次统计：\n" +
                "到诊人次：统计初诊、复诊、再消费、复查、其他接诊状态的到诊人次。含成交以及未成交。\n" +
                "成交人次：统计初诊、复诊、再消费、复查、其他接诊状态的到诊人次。只含成交。\n" +
                "人次统计按照同一日内相同客户去重。合计值同样会去重；\n" +
                "例如，甲客户，1月1号在A机构有2条再消费分诊，在B机构有3条再消费分诊。即，明细：1号/A机构/再消费1，1号/B机构/再消费1。合计：再消费1。\n" +
                "表格中第一行是人次数据：成交人次/到诊人次\n" +
                "\n" +
                "实收金额统计：\n" +
                "统计对应初诊、复诊、再消费、复查、其他接诊状态的开单实收金额。\n" +
                "同比环比统计：\n" +
                "同比：对比上一年相同时间段。例如，上一年相同日期/月份\n" +
                "环比：按时间段跨度，对比上个相同跨度的时间段。例如，选择10月1日至7日，则对比9月23日至30日；选择今年10月，则对比9月。\n" +
                "同比增长率＝(本期－上一年同期) ÷ |上一年同期| × 100%\n" +
                "环比增长率＝(本期－上期) ÷ |上期| × 100%");
        infoDialog.showDialog();
    }

    public HmTable getHmTable() {
        return hmTable;
    }

    public SegmentedSelector getSegmentedSelector() {
        return segmentedSelector;
    }

    /**
     * The six header titles line up with the six addCellParam calls per row: the overall total
     * first, then the five statuses. segmentTitles omits the total and is indexed by the
     * selector's position to title the chart marker.
     */
    public String[] headerTitles = new String[]{"总到诊", "初诊", "复诊", "再消费", "复查", "其他"};
    public String[] segmentTitles = new String[]{"初诊", "复诊", "再消费", "复查", "其他"};
    /**
     * Adds one cell with an empty first field, the amount formatted by MoneyFormat with a "￥"
     * prefix, then the success count and the total count, in that order.
     */
    public final void addCellParam(List<CloudTableCellParam> data, double receivableAmt, int successNum, int toleranceNum) {
        data.add(new CloudTableCellParam("", "￥" + MoneyFormat.formatMoney(receivableAmt), MoneyFormat.formatCount(successNum), MoneyFormat.formatCount(toleranceNum)));
    }

    /**
     * Span count 6 equals headerTitles.length, so each table row holds exactly six cells. The
     * footer starts as one zero placeholder per column, with the title in the first field, until
     * setTableFooterData replaces it. setupChart is rerun so the chart returns to its base
     * styling.
     */
    public void setupTable(){
        hmTable.setTitle("机构名称");
        hmTable.setSpanCount(6);

        List<CloudTableHeaderParam> headerData = new ArrayList<>();
        List<CloudTableCellParam> footerData = new ArrayList<>();

        for (String title : headerTitles) {
            headerData.add(new CloudTableHeaderParam(title, false));
            footerData.add(new CloudTableCellParam(title, "0", "0", "0"));
        }

        hmTable.setTopData(headerData);
        footerAdapter.setItems(footerData);
        setupChart();
    }

    @Override
    public void setOnDateChangeListener(DateChangeListener listener) {
        this.listener = listener;
    }

    /**
     * With more than five rows the toggle is shown, and while collapsed only the first five are
     * rendered. For example, eight organizations give 5 names and 30 cells when collapsed, and 8
     * names and 48 cells when expanded. Five or fewer rows, or null, hide the toggle. Null or
     * empty input yields empty lists, which clears the table.
     */
    public void setTableData(List<CloudCustomerTriageRes.DetailDataDTO> data) {
        this.detailData = data;
        List<String> leftData = new ArrayList<>();
        List<CloudTableCellParam> cellData = new ArrayList<>();
        if (this.detailData != null && this.detailData.size()>5) {
            moreLayout.setVisibility(VISIBLE);
            if(!expanded){
                data = ListUtils.limit(this.detailData, 5);
            }
        }else{
            moreLayout.setVisibility(GONE);
        }
        // Each organization adds its name to the left column and six cells in header order: total,
        // first visit, return visit, re-consumption, check-up, other.
        if(ListUtils.isNotEmpty(data)){
            for(int i=0, len=data.size();i<len;i++){
                CloudCustomerTriageRes.DetailDataDTO dataDTO = data.get(i);
                leftData.add(dataDTO.getOrganizeName());
                addCellParam(cellData, dataDTO.getReceiveAmt(), dataDTO.getCtfSucNum(), dataDTO.getCtfTolNum());
                addCellParam(cellData, dataDTO.getFstReceiveAmt(), dataDTO.getFstSucNum(), dataDTO.getFstTolNum());
                addCellParam(cellData, dataDTO.getFidReceiveAmt(), dataDTO.getFidSucNum(), dataDTO.getFidTolNum());
                addCellParam(cellData, dataDTO.getThrReceiveAmt(), dataDTO.getThrSucNum(), dataDTO.getThrTolNum());
                addCellParam(cellData, dataDTO.getChkReceiveAmt(), dataDTO.getChkSucNum(), dataDTO.getChkTolNum());
                addCellParam(cellData, dataDTO.getOthReceiveAmt(), dataDTO.getOthSucNum(), dataDTO.getOthTolNum());
            }
        }
        hmTable.setData(leftData);
        cellAdapter.setItems(cellData);
    }

    /**
     * Builds the footer in the same six-cell order as a row; null input gives an empty footer,
     * which also removes the placeholders from setupTable.
     */
    public void setTableFooterData(CloudCustomerTriageRes.DetailDataDTO data) {
        List<CloudTableCellParam> cellData = new ArrayList<>();
        if(data != null){
            addCellParam(cellData, data.getReceiveAmt(), data.getCtfSucNum(), data.getCtfTolNum());
            addCellParam(cellData, data.getFstReceiveAmt(), data.getFstSucNum(), data.getFstTolNum());
            addCellParam(cellData, data.getFidReceiveAmt(), data.getFidSucNum(), data.getFidTolNum());
            addCellParam(cellData, data.getThrReceiveAmt(), data.getThrSucNum(), data.getThrTolNum());
            addCellParam(cellData, data.getChkReceiveAmt(), data.getChkSucNum(), data.getChkTolNum());
            addCellParam(cellData, data.getOthReceiveAmt(), data.getOthSucNum(), data.getOthTolNum());
        }

        footerAdapter.setItems(cellData);
    }

    public void setTime(String time) {
        timeText.setText(time);
    }

    /**
     * Negative values get the decline icon in red; zero and positive values get the rise icon in
     * green. The icon is placed at the end of the text, and a "%" is appended to the MoneyFormat
     * output.
     */
    public final void setRateText(double value, TextView textView) {
        textView.setText(MoneyFormat.formatRate(value) + "%");
        Drawable rateDrawable;
        int rateTextColor;
        if (value < 0) {
            rateDrawable = ContextCompat.getDrawable(context, R.mipmap.icon_decline);
            rateTextColor = ContextCompat.getColor(context, R.color.colorRed);
        } else {
            rateDrawable = ContextCompat.getDrawable(context, R.mipmap.icon_rise);
            rateTextColor = ContextCompat.getColor(context, R.color.colorGreen);
        }
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, rateDrawable, null);
        textView.setTextColor(rateTextColor);
    }

    /**
     * Argument order maps to labels: receive rates go to the triage labels, dealAmt rates to the
     * deal labels, and deltaReceive rates to the receive labels, each as year-on-year then
     * period-on-period.
     */
    public void setRateValues(double receiveYOYRate, double receiveQOQRate, double dealAmtYOYRate, double dealAmtQOQRate, double deltaReceiveYOYRate, double deltaReceiveQOQRate) {
        setRateText(receiveYOYRate, triageYoRateText);
        setRateText(receiveQOQRate, triageQoRateText);
        setRateText(dealAmtYOYRate, dealYoRateText);
        setRateText(dealAmtQOQRate, dealQoRateText);
        setRateText(deltaReceiveYOYRate, receiveYoRateText);
        setRateText(deltaReceiveQOQRate, receiveQoRateText);
    }

    public CombinedChart combinedChart;
    /**
     * Runs once from the constructor and again from setupTable. Only horizontal scaling and
     * dragging are allowed, and taps highlight a bar so the marker appears.
     */
    public final void setupChart() {
        combinedChart = findViewById(R.id.combinedChart);

        combinedChart.getDescription().setEnabled(false);
        combinedChart.setDrawGridBackground(false);
        combinedChart.setDrawBarShadow(false);
        //手指缩放图表(横向和纵向都是true)
        combinedChart.setPinchZoom(false);
        //双击缩放图表(横向和纵向都是true)
        combinedChart.setDoubleTapToZoomEnabled(false);
        //纵向缩放图表关闭
        combinedChart.setScaleYEnabled(false);
        //横向缩放图表开启
        combinedChart.setScaleXEnabled(true);
        //横向拖拽图表开启
        combinedChart.setDragEnabled(true);
        //点击高亮点显示marker
        combinedChart.setHighlightPerTapEnabled(true);
        //显示弹框
        combinedChart.setDrawMarkers(true);

        // Limits the window to four to five x units, so longer series scroll sideways;
        // setChartData sets this again after data is attached.
        combinedChart.setVisibleXRangeMaximum(5);
        combinedChart.setVisibleXRangeMinimum(4);

        combinedChart.setExtraOffsets(0, 0, 0, 0);
        combinedChart.setNoDataText("暂无数据");
        combinedChart.setNoDataTextColor(ContextCompat.getColor(context, R.color.colorTextCommon));

        Legend legend = combinedChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setYOffset(15f);
        legend.setXOffset(-15f);

        // The legend is custom rather than built from the data, so these colors and labels must be
        // kept in step with the bar and line data sets in setChartData.
        List<LegendEntry> legendEntries = new ArrayList<LegendEntry>(){
            {
                add(new LegendEntry("到诊人次",
                        Legend.LegendForm.SQUARE, 10f, 5f, null, Color.parseColor("#7599F4")));
                add(new LegendEntry("成交人次", Legend.LegendForm.SQUARE,
                        10f, 5f, null, Color.parseColor("#F4A175")));
                add(new LegendEntry("实收", Legend.LegendForm.LINE, 10f,
                        3f, null, Color.parseColor("#55C4AE")));
            }
        };
        legend.setCustom(legendEntries);

        XAxis xAxis = combinedChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setGranularity(1f);

        YAxis leftAxis = combinedChart.getAxisLeft();
        // Six labels are forced evenly from zero, and the formatter truncates to whole counts.
        leftAxis.setCenterAxisLabels(true);
        leftAxis.setLabelCount(6, true);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setSpaceTop(0f);
        leftAxis.enableGridDashedLine(5f, 5f, 0f);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setValueFormatter(new ValueFormatter(){
            @Override
            public String getFormattedValue(float value) {
                //自定义显示
                int newValue = (int) value;
                return String.valueOf(newValue);
            }
        });
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

        // The right axis carries the line series; its labels are whole numbers with a "￥" prefix.
        YAxis rightAxis = combinedChart.getAxisRight();
        rightAxis.setEnabled(true);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setLabelCount(6, true);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setSpaceTop(0f);
        rightAxis.setValueFormatter(new ValueFormatter(){
            @Override
            public String getFormattedValue(float value) {
                int newValue = (int) value;
                return  "￥"+newValue;
            }
        });
        rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
    }

    /**
     * Rounds the largest y up to the next power of ten; 0 or all-negative input gives 10.
     * Examples: max 3.2 gives log10 ≈ 0.51, ceil 1, result 10; max 100 stays 100; max 0.5 gives
     * ceil(−0.30) = 0, result 1.
     */
    public final float calcMaxValue(List<Entry> entries) {
        float rawMax = 0;
        for (Entry line : entries) {
            rawMax = Math.max(rawMax, line.getY());
        }
        if (rawMax == 0) return 10;
        float roundedMax = (float) Math.pow(10, Math.ceil(Math.log10(rawMax)));
        return roundedMax;
    }

    /**
     * Uses the full stack height of each bar by summing its stacked values, or the plain y when
     * unstacked, then rounds up like calcMaxValue. For example, total 120 plus success 45 gives
     * 165, which rounds up to 1000.
     */
    public final float calcBarMax(List<BarEntry> bars) {
        float rawMax = 0;
        for (BarEntry bar : bars) {
            float sum = 0;
            float[] stackValues = bar.getYVals();
            if (stackValues != null) {
                for (float v : stackValues) sum += v;
            } else {
                sum = bar.getY();
            }
            rawMax = Math.max(rawMax, sum);
        }
        if (rawMax == 0) return 10;
        float roundedMax = (float) Math.pow(10, Math.ceil(Math.log10(rawMax)));
        return roundedMax;
    }

    /**
     * 设置图表数据（堆叠柱 + 折线双轴）
     *
     * @param details 月份数据列表
     */
    public void setChartData(List<CloudCustomerTriageBoardRes.DetailDataDTO> details) {
        // Null or empty input wipes the chart so its no-data text shows, and skips all axis work.
        if (ListUtils.isEmpty(details)) {
            combinedChart.clear();
            combinedChart.invalidate();
            return;
        }
        int size = details.size();
        final String[] monthValues = new String[size];
        List<BarEntry> barEntries = new ArrayList<>();
        final List<Entry> referenceEntries = new ArrayList<>();
        for (int i = 0; i < details.size(); i++) {
            CloudCustomerTriageBoardRes.DetailDataDTO data = details.get(i);
            // Entry i is the i-th month. The bar stacks the total count with the success count on
            // top of it.
            monthValues[i] = data.getMonth();
            barEntries.add(new BarEntry(
                    i,
                    new float[]{data.getCtfTolNum(), data.getCtfSucNum()}
            ));
            // The amount is divided by 10000 before plotting, so 25000 becomes 2.5 on the right
            // axis.
            referenceEntries.add(new Entry(i, (float) data.getReceiveAmt()/10000));
        }

        BarDataSet barDataSet = new BarDataSet(barEntries,"");
        barDataSet.setColors(Color.parseColor("#7599F4"), Color.parseColor("#F4A175"));
        barDataSet.setStackLabels(new String[]{"到诊人次", "成交人次"});
        barDataSet.setDrawValues(false);
        barDataSet.setValueTextSize(10f);

        // Both formatters truncate to integers; they only affect output if value drawing is turned
        // on.
        barDataSet.setValueFormatter(new ValueFormatter(){
            @Override
            public String getBarStackedLabel(float value, BarEntry entry) {
                int newValue = (int) value;
                return String.valueOf(newValue);
            }

            @Override
            public String getFormattedValue(float value) {
                int newValue = (int) value;
                return String.valueOf(newValue);
            }
        });
        BarData barData = new BarData(barDataSet);
        // Bars take 0.6 of each one-unit x slot, leaving gaps between months.
        barData.setBarWidth(0.6f);
        barData.setHighlightEnabled(true);

        LineDataSet referenceDataSet = new LineDataSet(referenceEntries, "实收");
        referenceDataSet.setColor(Color.parseColor("#55C4AE"));
        referenceDataSet.setLineWidth(2.5f);
        referenceDataSet.setCircleColor(Color.parseColor("#55C4AE"));
        referenceDataSet.setCircleRadius(4f);
        referenceDataSet.setCircleHoleRadius(2f);
        referenceDataSet.setDrawValues(false);
        referenceDataSet.setMode(LineDataSet.Mode.LINEAR);
        referenceDataSet.setValueTextSize(10f);
        // Line highlighting is off, so taps resolve to bars and the marker is driven by bar
        // selection.
        referenceDataSet.setHighlightEnabled(false);
        referenceDataSet.setValueFormatter(new ValueFormatter(){
            @Override
            public String getFormattedValue(float value) {
                int newValue = (int) value;
                return String.valueOf(newValue);
            }
        });
        // Ties the line to the right axis so amounts scale apart from the counts on the left.
        referenceDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        LineData lineData = new LineData(referenceDataSet);
        CombinedData combinedData = new CombinedData();
        combinedData.setBarData(barData);
        combinedData.setLineData(lineData);

        combinedChart.setData(combinedData);

        XAxis xAxis = combinedChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(size);
        // A half-unit pad on each side keeps the first and last bars fully visible; with three
        // months the axis runs from −0.5 to 2.5.
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setAxisMaximum(size - 0.5f);
        xAxis.setValueFormatter(new ValueFormatter(){
            @Override
            public String getFormattedValue(float value) {
                int newValue = (int) value;

                // Labels past the last month are blank. The int cast truncates toward zero, so
                // −0.5 maps to index 0.
                if(newValue > monthValues.length-1) return "";

                // Strings longer than five characters are shown as characters 5–6 followed by "月";
                // shorter strings are shown unchanged.
                return monthValues[newValue].length()>5?(monthValues[newValue].substring(5, 7)+"月"):monthValues[newValue];
            }
        });

        float leftMax = calcBarMax(barEntries);

        YAxis leftAxis = combinedChart.getAxisLeft();

        // Grid lines give way to five dashed limit lines at equal steps up to leftMax; removing
        // the old lines first stops repeated calls from stacking them. With leftMax 1000 the lines
        // sit at 200, 400, 600, 800 and 1000.
        leftAxis.setDrawGridLines(false);
        leftAxis.removeAllLimitLines();
        float step = leftMax / 5f;
        for (int i = 1; i <= 5; i++) {
            LimitLine limitLine = new LimitLine(i * step);
            limitLine.enableDashedLine(5, 5, 0);
            limitLine.setLineColor(Color.LTGRAY);
            limitLine.setLineWidth(1f);
            leftAxis.addLimitLine(limitLine);
        }

        leftAxis.setDrawAxisLine(true);
        // Replaces the zero minimum from setupChart, and the maximum is fixed to the rounded stack
        // maximum so the top limit line meets the axis top.
        leftAxis.setAxisMinimum(0.01f);
        leftAxis.setAxisMaximum(leftMax);
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setAxisMaximum(leftMax);

        // The right axis top is the power-of-ten ceiling of the scaled amounts, for example 10
        // when the largest month is 3.2.
        float rightMax = calcMaxValue(referenceEntries);
        combinedChart.getAxisRight().setAxisMaximum(rightMax);

        combinedChart.setVisibleXRangeMaximum(5);
        combinedChart.setVisibleXRangeMinimum(4);

        // The marker title comes from segmentTitles at the selector's current index, so that index
        // must stay within 0–4. The marker also receives the same month labels and entry lists the
        // chart draws.
        MarkerView markerView = new BarLineMarkerView(context, R.layout.bar_line_mark_view, segmentTitles[segmentedSelector.getSelectedIndex()],
                monthValues,  barEntries, referenceEntries);

        markerView.setChartView(combinedChart);
        combinedChart.setMarker(markerView);


        // Rebuilds the chart's cached values after the axis changes, then animates bars and line
        // up over 1500 ms.
        combinedChart.notifyDataSetChanged();
        combinedChart.animateY(1500);
        combinedChart.invalidate();
    }
}
