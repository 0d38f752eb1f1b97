/*
 * Shows a goal-progress report card for an organization, a category or a department. initView
 * inflates the layout, attaches a CloudGoalAdapter to the table and sets up a month chooser. The
 * chooser writes the inherited startDate and endDate and tells the listener when they change.
 * Callers first call setTitleAndHeaders, which picks the layout mode and headers; its title text
 * also picks the help text. They then feed numbers through updateProgress and rows through
 * setData.
 */
package com.drarotec.hmapp.refactor2.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.base.hm.HmBaseRecyclerAdapter;
import com.drarotec.hmapp.refactor2.adapter.CloudGoalAdapter;
import com.drarotec.hmapp.refactor2.bean.param.CloudTableCellParam;
import com.drarotec.hmapp.refactor2.bean.param.CloudTableHeaderParam;
import com.drarotec.hmapp.ui.KPITimeChooseView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DateUtils;
import unnamed.HelpDialog2;
import unnamed.MoneyFormat;

/**
 * 报表：机构目标、品类销售目标、科室划扣目标进度
 * @see com.drarotec.hmapp.refactor2.adapter.CloudGoalAdapter
 */
public class OrgProgressView extends ReportView {

    /**
     * Public view handles, all looked up once in initView; they are null until the constructor
     * finishes.
     */
    public TextView title, time, detail, empText, saleValue, saleTarget, deductValue, deductTarget;
    public LinearLayout empLayout, progressLayout;
    public TableListView tableListView;
    public GradientCircleProgressView saleProgress, deductProgress;
    /**
     * Holds the same CloudGoalAdapter instance that the table uses, so setData reaches the rows
     * shown in tableListView.
     */
    public HmBaseRecyclerAdapter<CloudTableCellParam> cellAdapter;

    /**
     * Shown only when the title text equals "机构目标进度"; the other two texts are likewise matched by
     * exact title in showHelpDialog.
     */
    public final String orgHelpText = """
            数据范围：当前登录机构的目标及达成数据。
            参考院内《目标完成度报表》-“机构目标”页签数据。
            销售目标

            达成值：根据App中的看板设置，获取整个销售金额/实收金额

            达成值：根据App中的看板设置，累加“所有收款”业务类型销售金额/实收金额

            进度颜色：读取根据院内系统【目标管理-设置】中的“进度偏差范围”，对比当前达成和进度目标的差额，在进度偏差范围内为正常，小于范围下限为滞后，大于范围上限为超前

            进度目标：当月目标×(当月已过天数÷当月份天数)。如果是已经过去的月份，当月进度目标=当月目标。
            进度颜色：读取根据院内系统【目标管理-设置】中的“进度偏差范围”，对比当前达成和进度目标的差额，在进度偏差范围内为正常，小于范围下限为滞后，大于范围上限为超前
            完成率：达成值÷目标值×100%，四舍五入保留整数百分比
            划扣目标
            达成值：累加“所有消费”业务类型的本次用额
            老客销售金额：除初、复诊外的其余消销售/实收金额
            老带新销售金额：客户在这家机构，时间范围内消费金额总和。""";

    public final String categoryHelpText
            = """
            数据范围：所选机构，品类的目标及达成数据。
            只展示设置了目标的品类。
            参考院内《目标完成度报表》-“品类销售”页签数据。
            销售目标
            达成值：根据App中的看板设置，获取整个销售金额/实收金额
            目标值：读取根据院内系统【目标管理】中设置的金额；
            进度目标：当月目标×(当月已过天数÷当月份天数)。如果是已经过去的月份，当月进度目标=当月目标。
            进度颜色：读取根据院内系统【目标管理-设置】中的“进度偏差范围”，对比当前达成和进度目标的差额，在进度偏差范围内为正常，小于范围下限为滞后，大于范围上限为超前
            完成率：达成值÷目标值×100%，四舍五入保留整数百分比""";
    public final String departmentHelpText
            = """
            数据范围：所选机构，科室的目标及达成数据。
            只展示设置了目标的科室。
            参考院内《目标完成度报表》-“科室划扣”页签数据
            划扣目标
            达成值：累加“所有消费”业务类型的本次用额
            目标值：读取根据院内系统【目标管理】中设置的金额；
            进度目标：当月目标×(当月已过天数÷当月份天数)。如果是已经过去的月份，当月进度目标=当月目标。
            进度颜色：读取根据院内系统【目标管理-设置】中的“进度偏差范围”，对比当前达成和进度目标的差额，在进度偏差范围内为正常，小于范围下限为滞后，大于范围上限为超前
            完成率：达成值÷目标值×100%，四舍五入保留整数百分比""";

    public OrgProgressView(Context context) {
        this(context, null);
    }

    public OrgProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here. context is stored before initView because
     * setCircleProgress later resolves colors through it.
     */
    public OrgProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        View view = inflate(context, R.layout.org_progress_view, this);
        title = view.findViewById(R.id.tv_title);
        time = view.findViewById(R.id.tv_time);
        detail = view.findViewById(R.id.tv_detail);
        empLayout = view.findViewById(R.id.ll_emp);
        empText = view.findViewById(R.id.tv_emp);
        progressLayout = view.findViewById(R.id.ll_progress);
        saleProgress = view.findViewById(R.id.sale_progress);
        deductProgress = view.findViewById(R.id.deduct_progress);
        saleValue = view.findViewById(R.id.tv_sale);
        saleTarget = view.findViewById(R.id.tv_sale_target);
        deductValue = view.findViewById(R.id.tv_deduct);
        deductTarget = view.findViewById(R.id.tv_deduct_target);
        tableListView = view.findViewById(R.id.table_list_view);
        CloudGoalAdapter adapter = new CloudGoalAdapter(context);
        cellAdapter = adapter;
        tableListView.setCellAdapter(adapter);

        // The chooser starts on its center option and both dates start at the current month, so UI
        // and state agree. This default is not reported to the listener.
        KPITimeChooseView chooseDate = view.findViewById(R.id.kcv_date);
        chooseDate.setTvLeft("上月");
        chooseDate.setTvCenter("本月");
        chooseDate.selectCenter();
        startDate = DateUtils.currentMonth();
        endDate = DateUtils.currentMonth();
        updateRangeText(time);

        chooseDate.setClickListener(this::onPeriodSelected);

        view.findViewById(R.id.ll_helper).setOnClickListener(v -> {
            showHelpDialog(context, v);
        });
    }

    /**
     * Index 1 means last month and index 2 means this month; each sets start and end to the same
     * month and passes an empty third argument. Index 3 opens the custom picker instead. Any other
     * index is ignored, and with no listener set the dates change silently.
     */
    private void onPeriodSelected(int index) {
        if (index == 3) {
            showTimeSelector(time);
        } else if (index == 1) {
            // 上个月
            startDate = DateUtils.lastMonth();
            endDate = DateUtils.lastMonth();
            updateRangeText(time);
            if (listener != null) {
                listener.onDateRangeChanged(startDate, endDate, "");
            }
        } else if (index == 2) {
            // 本月
            startDate = DateUtils.currentMonth();
            endDate = DateUtils.currentMonth();
            updateRangeText(time);
            if (listener != null) {
                listener.onDateRangeChanged(startDate, endDate, "");
            }
        }
    }

    /**
     * Picks the message by exact title text, so a title other than the three known ones opens a
     * dialog with a title and no message.
     */
    private void showHelpDialog(Context context, View v) {
        HelpDialog2 dialog = new HelpDialog2(context);
        String titleText = title.getText().toString();
        dialog.setTitle(title.getText().toString());
        if (TextUtils.equals("机构目标进度", titleText)) {
            dialog.setMessage(orgHelpText);
        } else if (TextUtils.equals("品类销售目标", titleText)) {
            dialog.setMessage(categoryHelpText);
        } else if (TextUtils.equals("科室划扣目标", titleText)) {
            dialog.setMessage(departmentHelpText);
        }
        dialog.show();
    }

    public LinearLayout getLlEmp() {
        return empLayout;
    }

    public TableListView getTableListView() {
        return tableListView;
    }

    public TextView getTvDetail() {
        return detail;
    }

    public TextView getTvEmp() {
        return empText;
    }

    /**
     * Amounts go through MoneyFormat. Each target gets a leading "/" so it reads as a suffix after
     * the achieved value in the neighbouring text view. The states and rates pass on unchanged to
     * setCircleProgress for the sale and deduct rings.
     */
    public void updateProgress(int totalProgressState, int deductProgressState,
                               double totalCompleteRate, double deductCompleteRate,
                               double sale, double saleTotal,
                               double deduct, double deductTotal) {
        saleValue.setText(MoneyFormat.format(sale));
        String t = "/" + MoneyFormat.format(saleTotal);
        saleTarget.setText(t);
        deductValue.setText(MoneyFormat.format(deduct));
        String tt = "/" + MoneyFormat.format(deductTotal);
        deductTarget.setText(tt);

        setCircleProgress(saleProgress, totalProgressState, totalCompleteRate);
        setCircleProgress(deductProgress, deductProgressState, deductCompleteRate);
    }

    /**
     * categoryCode picks the mode. "app_organization_goal" shows the rings, hides detail and adds
     * two unsortable headers. Any other code hides the rings and shows the employee row. Only the
     * category and department codes add headers, and their second column sorts descending by its
     * completion-rate key. An unknown code builds an empty header list.
     */
    public void setTitleAndHeaders(String text, String categoryCode) {
        List<CloudTableHeaderParam> headers = new ArrayList<>();
        title.setText(text);
        // Table scrolling is turned off whatever the mode.
        tableListView.setRecyclerViewScrollEnabled(false);
        if (TextUtils.equals("app_organization_goal", categoryCode)) {
            progressLayout.setVisibility(VISIBLE);
            detail.setVisibility(GONE);
            headers.add(new CloudTableHeaderParam("维度", false));
            headers.add(new CloudTableHeaderParam("销售目标", false));
        } else {
            progressLayout.setVisibility(GONE);
            empLayout.setVisibility(VISIBLE);
            if (TextUtils.equals("app_category_sale_goal", categoryCode)) {
                headers.add(new CloudTableHeaderParam("品类", false));
                headers.add(new CloudTableHeaderParam("销售目标", true, "completionRate", "DESC"));
            } else if (TextUtils.equals("app_department_deduct_goal", categoryCode)) {
                headers.add(new CloudTableHeaderParam("科室名称", false));
                headers.add(new CloudTableHeaderParam("划扣目标", true, "deductCompletionRate", "DESC"));
            }
        }
        tableListView.buildHeader(headers, Gravity.CENTER);
    }

    /**
     * 设置圆形进度饼
     */
    public void setCircleProgress(GradientCircleProgressView progressView, int isReach, double rate) {
        // A positive rate is drawn with two decimals, e.g. 87.456 gives "87.46%". Zero, negative
        // and NaN (NaN > 0 is false) all draw 0 with "0.00%".
        if (rate > 0) {
            progressView.setProgress((float) rate, String.format("%.2f%%", rate));
        } else {
            progressView.setProgress(0, "0.00%");
        }
        // State 3 paints both gradient ends orange and state 2 paints both main blue, so the ring
        // is a solid color. Any other state leaves the colors from the previous call, so a reused
        // view keeps its old color.
        if (isReach == 3) {
            progressView.setColors(new int[]{ContextCompat.getColor(context, R.color.orange), ContextCompat.getColor(context, R.color.orange)});
        } else if (isReach == 2) {
            progressView.setColors(new int[]{ContextCompat.getColor(context, R.color.colorMainBlue), ContextCompat.getColor(context, R.color.colorMainBlue)});
        }
    }

    /**
     * Replaces all table rows through the shared adapter.
     */
    public void setData(List<CloudTableCellParam> cellParams) {
        cellAdapter.setItems(cellParams);
    }

    @Override
    public void setOnDateChangeListener(DateChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Overwrites the range text; a later updateRangeText from the chooser replaces it again.
     */
    public void setTime(String text) {
        time.setText(text);
    }
}
