/*
 * Shows a month-based table of advisers' sales-target progress, with one row per employee and four
 * columns: overall, new-customer, old-customer and referral targets. The constructor inflates the
 * layout and wires the table, adapter and month chooser, then fills in the column headers.
 * Choosing a month updates the inherited start and end dates and the range label, then notifies
 * the registered DateChangeListener. The caller sends results back through setData, which turns
 * each employee into four cells for the adapter.
 */
package com.drarotec.hmapp.refactor2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.base.hm.HmBaseRecyclerAdapter;
import com.drarotec.hmapp.refactor2.adapter.CloudAdviserAdapter;
import com.drarotec.hmapp.refactor2.bean.param.CloudTableCellParam;
import com.drarotec.hmapp.refactor2.bean.param.CloudTableHeaderParam;
import com.drarotec.hmapp.refactor2.bean.response.CloudAdviserGoalRes;
import com.drarotec.hmapp.ui.KPITimeChooseView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DateUtils;
import unnamed.HelpDialog2;
import unnamed.ListUtils;
import unnamed.MoneyFormat;

public class AdviserProgressView extends ReportView {
    public TextView tvTime;
    public HmTable hmTable;
    public HmBaseRecyclerAdapter<CloudTableCellParam> adapter;

    public LinearLayout llEmp;
    public TextView tvEmp;
    public TextView tvDetail;
    /**
     * Help text shown in the info dialog. It explains the data scope, how visits are counted once
     * per day, and how the progress target is prorated over the month.
     */
    public final String description = """
            数据范围：所选机构，职员的目标及达成数据。
            只展示设置了目标的职员。
            参考院内《目标完成度报表》-“顾问销售”页签数据。
            
            光临次数：客户分诊单据数量，按天去重；
            举例：A客户第一天分诊了2条，计1。第二天分诊了3条。计1。
            
            实收金额：客户在这家机构，时间范围内实收金额总和；
            进度目标：当月目标×(当月已过天数÷当月份天数)。如果是已经过去的月份，当月进度目标=当月目标。
            
            消费金额：客户在这家机构，时间范围内消费金额总和。
            """;

    public AdviserProgressView(Context context) {
        this(context, null);
    }

    public AdviserProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdviserProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
        // Must run after initView, because hmTable is only assigned there.
        initTableHeaders();
    }

    private void initTableHeaders() {
        List<CloudTableHeaderParam> headers = new ArrayList<>();
        // The column order must match the order in which setData adds each employee's four cells.
        // Each header carries a field key; only the first header passes "DESC", and the others
        // pass an empty string.
        headers.add(new CloudTableHeaderParam("销售目标", true, "completionRate", "DESC"));
        headers.add(new CloudTableHeaderParam("新客", true, "newCustCompletionRate", ""));
        headers.add(new CloudTableHeaderParam("老客", true, "oldCustCompletionRate", ""));
        headers.add(new CloudTableHeaderParam("老带新", true, "introCompletionRate", ""));
        hmTable.setTitle("职员名称");
        hmTable.setTopData(headers);
    }

    public HmTable getHmTable() {
        return hmTable;
    }

    public LinearLayout getLlEmp() {
        return llEmp;
    }

    public TextView getTvDetail() {
        return tvDetail;
    }

    public TextView getTvEmp() {
        return tvEmp;
    }

    /**
     * Builds one table cell from the row title, the rate formatted by formatPercent with "%"
     * appended, and the amount and objective formatted as money.
     */
    public final CloudTableCellParam createCellParam(String rowTitle, double rate, double amount, double objective) {
        return new CloudTableCellParam(
                rowTitle,
                MoneyFormat.formatPercent(rate) + "%",
                MoneyFormat.formatMoney(amount),
                MoneyFormat.formatMoney(objective)
        );
    }

    public final void initView(Context context) {
        View view = View.inflate(context, R.layout.adviser_progress_view, this);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText("顾问销售目标");
        tvTime = view.findViewById(R.id.tv_time);
        hmTable = view.findViewById(R.id.hm_table);
        llEmp = view.findViewById(R.id.ll_emp);
        tvEmp = view.findViewById(R.id.tv_emp);
        tvDetail = view.findViewById(R.id.tv_detail);
        adapter = new CloudAdviserAdapter(context);
        hmTable.setCellAdapter(adapter);
        // The inner list does not scroll on its own, and setData keeps it to at most five
        // employees.
        hmTable.setRecyclerViewScrollEnabled(false);
        KPITimeChooseView kcv = view.findViewById(R.id.kcv_date);
        kcv.setTvLeft("上月");
        kcv.setTvCenter("本月");
        // The center option is preselected, which matches the current-month range assigned just
        // below.
        kcv.selectCenter();
        // Start and end get the same month value, so the range covers a single month.
        startDate = DateUtils.currentMonth();
        endDate = DateUtils.currentMonth();
        updateRangeText(tvTime);
        kcv.setClickListener(this::onDateRangeSelected);
        // 帮助信息
        view.findViewById(R.id.ll_helper).setOnClickListener(v -> showHelpDialog(context, v));
    }

    /**
     * Position 1 selects last month, position 2 selects this month, and position 3 opens a custom
     * selector through showTimeSelector. Any other value is ignored. Within this method, the
     * listener is notified only for positions 1 and 2, and only if one is registered.
     */
    public final void onDateRangeSelected(int position) {
        if (position == 3) {
            showTimeSelector(tvTime);
        } else if (position == 1) {
            startDate = DateUtils.lastMonth();
            endDate = DateUtils.lastMonth();
            updateRangeText(tvTime);
            if (listener != null) listener.onDateRangeChanged(startDate, endDate, "");
        } else if (position == 2) {
            startDate = DateUtils.currentMonth();
            endDate = DateUtils.currentMonth();
            updateRangeText(tvTime);
            if (listener != null) listener.onDateRangeChanged(startDate, endDate, "");
        }
    }

    public final void showHelpDialog(Context context, View v) {
        HelpDialog2 dialog = new HelpDialog2(context);
        dialog.setTitle("顾问销售目标");
        String content = description;
        dialog.setContent(content);
        dialog.show();
    }

    public void setData(List<CloudAdviserGoalRes> data) {
        List<String> empList = new ArrayList<>();
        List<CloudTableCellParam> items = new ArrayList<>();
        // If data fails isNotEmpty, both lists stay empty, so the table and adapter are cleared
        // instead of keeping old rows.
        if (ListUtils.isNotEmpty(data)) {
            // Only the first five employees are kept. For example, seven records give five row
            // titles and twenty cells.
            if (data.size() > 5) {
                data = ListUtils.limit(data, 5);
            }
            // Each employee adds four cells in header order, so the adapter list is always four
            // times the size of empList.
            for (int i = 0; i < data.size(); i++) {
                CloudAdviserGoalRes item = data.get(i);
                empList.add(item.getEmpName());
                CloudTableCellParam param = createCellParam(item.getEmpName(), item.getCompletionRate(), item.getAmount(), item.getObjective());
                param.setStatus(item.getCompletionStauts());
                items.add(param);

                param = createCellParam(item.getEmpName(), item.getNewCustCompletionRate(), item.getNewCustAmount(), item.getNewCustObjective());
                param.setStatus(item.getNewCustCompletionStauts());
                items.add(param);

                param = createCellParam(item.getEmpName(), item.getOldCustCompletionRate(), item.getOldCustAmount(), item.getOldCustObjective());
                param.setStatus(item.getOldCustCompletionStauts());
                items.add(param);

                param = createCellParam(item.getEmpName(), item.getIntroCompletionRate(), item.getIntroAmount(), item.getIntroObjective());
                param.setStatus(item.getIntroCompletionStauts());
                items.add(param);
            }
        }

        // Both lists come from the same loop, so each row title lines up with its group of four
        // cells.
        hmTable.setData(empList);
        adapter.setItems(items);
    }

    public void setTime(String time) {
        tvTime.setText(time);
    }

    @Override
    public void setOnDateChangeListener(ReportView.DateChangeListener listener) {
        this.listener = listener;
    }
}
