/*
 * Report card that lists each branch's received amount, deal count, deduction amount and deduction
 * count in a table, with a month switch and an expand/collapse control. Data enters through
 * refreshTable, which keeps the list in allData so that toggling expand can redraw it without a
 * new load. Choosing a month sets the inherited startDate/endDate, redraws the range label and
 * passes the range to the registered listener. setupTable defines the headers and a zeroed footer.
 * updateFooter later replaces that footer with totals.
 */
package com.drarotec.hmapp.refactor2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor2.bean.param.CloudTableCellParam;
import com.drarotec.hmapp.refactor2.bean.param.CloudTableHeaderParam;
import com.drarotec.hmapp.refactor2.bean.response.CloudGroupBranchOperation;
import com.drarotec.hmapp.ui.KPITimeChooseView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DateUtils;
import unnamed.HelpDialog2;
import unnamed.ListUtils;
import unnamed.MoneyFormat;

/**
 * 分院运营情况
 */
public class BranchBusinessView extends ReportView {
    public final String description = "分院运营情况：统计各个分院的实收和划扣金额及人次。\n\n" +
            "数据范围：统计当前账号可查看数据的机构，在日期筛选范围内的汇总数据。\n\n" +
            "参考院内《客户消费明细表》数据（注：App看板人次数据为按客户按天去重数据，而院内报表没去重）。";

    public TextView timeView;
    public HmMultiLevelTable table;
    public LinearLayout moreLayout;
    public TextView moreText;
    /**
     * False means collapsed: lists longer than five rows show only their first five.
     */
    public boolean moreFlag = false;

    public ImageView ivArrow;

    /**
     * Null until the first refreshTable call; a toggle made before then redraws an empty table.
     */
    public List<CloudGroupBranchOperation.DetailDataDTO> allData;
    /**
     * setColumnTitle only stores this value; setupTable takes its first header title from its own
     * parameter.
     */
    public String columnTitle = "实收金额";

    public BranchBusinessView(Context context) {
        this(context, null);
    }

    public BranchBusinessView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here; context is stored before initView because the arrow-icon code
     * reads the field.
     */
    public BranchBusinessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.branch_business_view, this);
        TextView title = view.findViewById(R.id.tv_title);
        title.setText("分院运营情况");
        timeView = view.findViewById(R.id.tv_time);
        table = view.findViewById(R.id.multi_level_table);
        moreLayout = view.findViewById(R.id.ll_more);
        moreText = view.findViewById(R.id.tv_more);
        ivArrow = view.findViewById(R.id.iv_arrow);
        moreLayout.setOnClickListener(v -> {
            onMoreClick(v);
        });

        // Single-level table: rows come only from refreshTable, one per branch.
        table.setMultiLevel(false);

        KPITimeChooseView kpiTimeChooseView = view.findViewById(R.id.kcv_date);
        kpiTimeChooseView.setTvLeft("上月");
        kpiTimeChooseView.setTvCenter("本月");
        // The initial state matches the highlighted center tab, so the range is this month before
        // any click; the listener is not called for this default.
        kpiTimeChooseView.selectCenter();
        startDate = DateUtils.firstDayOfCurrentMonth();
        endDate = DateUtils.lastDayOfCurrentMonth();
        updateRangeText(timeView);
        // Index 1 is the left tab (last month), 2 the center tab (this month), 3 the custom range;
        // other values do nothing.
        kpiTimeChooseView.setClickListener((index) -> {
            onDateSelected(index);
        });

        view.findViewById(R.id.ll_helper).setOnClickListener(v -> {
            showHelp(context, v);
        });
    }

    /**
     * 获取显示表格控件
     */
    public HmMultiLevelTable getHmTable() {
        return table;
    }

    public final void onMoreClick(View view) {
        moreFlag = !moreFlag;
        updateExpandButton();
    }

    public final void updateExpandButton() {
        // 展开/收起
        if (moreFlag) {
            moreText.setText("收起");
            ivArrow.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_grey_small_up));
        } else {
            moreText.setText("展开");
            ivArrow.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_grey_small_down));
        }
        // Re-renders the cached list so the number of rows follows the new flag.
        refreshTable(allData);
    }

    public final void onDateSelected(int index) {
        // The custom range is handed to showDatePicker; this branch does not call the listener
        // itself.
        if (index == 3) {
            // 自定义
            showDatePicker(timeView);
        } else if (index == 1) {
            // 选择上月
            startDate = DateUtils.firstDayOfLastMonth();
            endDate = DateUtils.lastDayOfLastMonth();
            updateRangeText(timeView);
            // The listener is optional; the third argument is always empty from this view.
            if (listener != null) {
                listener.onDateRangeChanged(startDate, endDate, "");
            }
        } else if (index == 2) {
            // 选择本月
            startDate = DateUtils.firstDayOfCurrentMonth();
            endDate = DateUtils.lastDayOfCurrentMonth();
            updateRangeText(timeView);
            if (listener != null) {
                listener.onDateRangeChanged(startDate, endDate, "");
            }
        }
    }

    public final void showHelp(Context context, View view) {
        HelpDialog2 dialog = new HelpDialog2(context);
        dialog.setTitle("分院运营情况");
        dialog.setContent("分院运营情况：统计各个分院的实收和划扣金额及人次。\n" +
                "\n" +
                "数据范围：统计当前账号可查看数据的机构，在日期筛选范围内的汇总数据。\n" +
                "\n" +
                "参考院内《客户消费明细表》数据（注：App看板人次数据为按客户按天去重数据，而院内报表没去重）。");
        dialog.show();
    }

    /**
     * The four headers are sortable; only the first sets an initial direction, descending on
     * receiveAmt. The footer starts with placeholder zeros until updateFooter supplies totals.
     */
    public void setupTable(String columnTitle) {
        table.setTitle("机构");
        List<CloudTableHeaderParam> headers = new ArrayList<>();
        headers.add(new CloudTableHeaderParam(columnTitle, true, "receiveAmt", "DESC"));
        headers.add(new CloudTableHeaderParam("成交人次", true, "ctfSucNum", ""));
        headers.add(new CloudTableHeaderParam("划扣金额", true, "deductAmt", ""));
        headers.add(new CloudTableHeaderParam("划扣人次", true, "deductNum", ""));
        table.setHeader(headers);

        List<CloudTableCellParam> footers = new ArrayList<>();
        footers.add(new CloudTableCellParam("实收金额", "0.00%", "0", "0.00"));
        footers.add(new CloudTableCellParam("成交人次", "0.00%", "0", "0.00"));
        footers.add(new CloudTableCellParam("划扣金额", "0.00%", "0", "0.00"));
        footers.add(new CloudTableCellParam("划扣人次", "0.00%", "0", "0.00"));
        table.setFooter(footers);
    }

    /**
     * Row factory passed to setCellData. The view is inflated without a parent so the table can
     * attach it. It shows the param's first to fourth values in four columns.
     */
    public final View createRowView(CloudTableCellParam param) {
        View itemView = View.inflate(context, R.layout.item_table_level, null);
        TextView tv1;
        TextView tv2;
        TextView tv3;
        TextView tv4;
        tv1 = itemView.findViewById(R.id.tv_column1);
        tv2 = itemView.findViewById(R.id.tv_column2);
        tv3 = itemView.findViewById(R.id.tv_column3);
        tv4 = itemView.findViewById(R.id.tv_column4);
        tv1.setText(param.getFirstValue());
        tv2.setText(param.getSecondValue());
        tv3.setText(param.getThirdValue());
        tv4.setText(param.getFourthValue());
        return itemView;
    }

    public void setColumnTitle(String columnTitle) {
        this.columnTitle = columnTitle;
    }

    @Override
    public void setOnDateChangeListener(DateChangeListener listener) {
        this.listener = listener;
    }

    public void setTime(String time) {
        timeView.setText(time);
    }

    /**
     * 刷新表格
     */
    public void refreshTable(List<CloudGroupBranchOperation.DetailDataDTO> data) {
        allData = data;

        List<CloudGroupBranchOperation.DetailDataDTO> showedData = data;
        // A toggle appears only above five rows. With eight rows, the collapsed view shows five
        // via ListUtils.limit and the expanded view shows all eight. With exactly five, the toggle
        // is hidden and all five are shown.
        if (data != null && data.size() > 5) {
            moreLayout.setVisibility(View.VISIBLE);
            if (!moreFlag) {
                showedData = ListUtils.limit(data, 5);
            }
        } else {
            moreLayout.setVisibility(View.GONE);
        }

        List<CloudTableCellParam> cellParams = new ArrayList<>();
        // For a null or empty list, no rows are built and the table receives an empty list.
        if (ListUtils.isNotEmpty(showedData)) {
            for (int i = 0; i < showedData.size(); i++) {
                CloudGroupBranchOperation.DetailDataDTO item = showedData.get(i);
                CloudTableCellParam param = new CloudTableCellParam(
                        item.getOrganizeName(),
                        MoneyFormat.formatMoney(item.getReceiveAmt()),
                        MoneyFormat.formatCount(item.getCtfSucNum()),
                        MoneyFormat.formatMoney(item.getDeductAmt()));
                // The deduction count is set as the fourth value after construction, so each row
                // carries all four figures.
                param.setFourthValue(MoneyFormat.formatCount(item.getDeductNum()));
                cellParams.add(param);
            }
        }
        table.setCellData(cellParams, this::createRowView);
    }

    /**
     * Replaces the whole footer with one summary item's four totals, each with an empty first
     * field; item must be non-null because its getters are called directly.
     */
    public void updateFooter(CloudGroupBranchOperation.DetailDataDTO item) {
        List<CloudTableCellParam> footers = new ArrayList<>();
        footers.add(new CloudTableCellParam("", MoneyFormat.formatMoney(item.getReceiveAmt())));
        footers.add(new CloudTableCellParam("", MoneyFormat.formatCount(item.getCtfSucNum())));
        footers.add(new CloudTableCellParam("", MoneyFormat.formatMoney(item.getDeductAmt())));
        footers.add(new CloudTableCellParam("", MoneyFormat.formatCount(item.getDeductNum())));
        table.setFooter(footers);
    }
}
