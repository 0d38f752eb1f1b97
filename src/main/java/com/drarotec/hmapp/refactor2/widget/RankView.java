/*
 * A ranking card that inflates card_rank_view into itself and shows a title, a date range and an
 * HmRankView table. It also opens a help dialog whose text is picked by the current title. The
 * range starts as the current month. Choices in the KPITimeChooseView update the inherited
 * startDate and endDate and notify the date listener. Sort changes in the table go to a separate
 * SortChangeListener, and table rows come only from setData.
 */
package com.drarotec.hmapp.refactor2.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.HmRankBean;
import com.drarotec.hmapp.ui.HmRankView;
import com.drarotec.hmapp.ui.KPITimeChooseView;

import java.util.List;

import unnamed.DateUtils;
import unnamed.HelpDialog2;

public class RankView extends ReportView {

    /**
     * Help texts in this block are shown by showHelp only when the title text exactly equals the
     * matching title string.
     */
    public final String deptRevenueHint = "数据范围：所选择机构全部结算部门时段内的实收数据。无数据权限限制。\n\n" +
            "科室营收：项目、物资、药品以及卡项所对应的结算部门（套餐不会单独计数，将会算入具体项目物资）。成交后的实收金额（实收=线上收款+现金收款）。\n\n" +
            "入会费、购券、预存金未指定结算科室类型的收款将会计给财务部。\n\n";

    public final String customerActivityHint = "数据范围：所选择机构时段内的实收累计数据。无数据权限限制。\n\n" +
            "光临次数：客户分诊单据数量，按天去重；\n即，A客户第一天分诊了2条，计1。第二天分诊了3条。计1。\n\n" +
            "实收金额：客户在这家机构，时间范围内实收金额总和；\n\n消费金额：客户在这家机构，时间范围内消费金额总和。";
    public final String consultRankHint = "数据范围：所选择机构内主岗位以及辅岗位拥有顾问岗位类型的职员。无数据权限限制。\n\n" +
            "咨询人次：客户分诊单据中当次顾问统计数量，按天按客户去重；\n即，A职员作为当次顾问，第1天接待甲客户2次分诊，计1。第2天接待甲客户3次分诊，计1。一共计2；\n\n" +
            "实收金额参照《职员工作明细表》中顾问岗位的职员，收款业务类型的实收金额总额；（未减去退款数据）\n\n" +
            "计提金额参照《职员工作明细表》中顾问岗位的职员，收款业务类型的计提金额；（未减去退款数据）";

    public final String doctorServiceHint = "数据范围：所选择机构内主岗位以及辅岗位拥有医生岗位类型的职员。无数据权限限制。\n\n" +
            "服务人次：客户划扣单据中划扣人员参数的条数，按天按客户去重；\n即：A职员，第1天参与划扣甲客户2次，计1。第2天参与划扣甲客户3次，计1。一共计2；\n\n" +
            "服务总额参照《职员工作明细表》中医生岗位的职员，划扣业务类型的服务总额不含券；（未减去退款数据）\n\n" +
            "计提金额参照《职员工作明细表》中医生岗位的职员，划扣业务类型的计提金额；（未减去退款数据）";

    public TextView titleView;
    public TextView timeView;
    public HmRankView rankView;
    public TextView detailView;
    public ImageView helperIcon;
    /**
     * Read from the layout attributes before initView runs, so the title from XML is applied
     * during inflation.
     */
    public String titleAttr;
    /**
     * May stay null, in which case sort changes from the table are dropped.
     */
    public SortChangeListener sortListener;

    public RankView(Context context) {
        this(context, null);
    }

    public RankView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Views built in code pass null attrs, so titleAttr stays null and the title starts empty.
        if (attrs != null) {
            // Only index 0 of the EmpRankView styleable is read, as the title.
            TypedArray obtain = context.obtainStyledAttributes(attrs, R.styleable.EmpRankView);
            titleAttr = obtain.getString(0);
            obtain.recycle();
        }
        initView(context);
    }

    private void initView(Context context) {
        View inflate = View.inflate(context, R.layout.card_rank_view, this);
        titleView = inflate.findViewById(R.id.tv_title);
        timeView = inflate.findViewById(R.id.tv_time);
        KPITimeChooseView timeChooseView = inflate.findViewById(R.id.kcv_date);
        rankView = inflate.findViewById(R.id.hm_rank_view);
        detailView = inflate.findViewById(R.id.tv_detail);
        helperIcon = inflate.findViewById(R.id.iv_helper);
        // Must come after helperIcon is assigned, because setTitle may hide it.
        setTitle(titleAttr);

        // The default range is set without notifying the listener, so the first load must be
        // requested by the caller.
        startDate = DateUtils.firstDayOfCurrentMonth();
        endDate = DateUtils.lastDayOfCurrentMonth();
        setRangeText(timeView);
        timeChooseView.setTvLeft("本月");
        timeChooseView.setTvCenter("本季度");
        timeChooseView.setClickListener(this::handleRangeSelected);
        rankView.setOnSortChangeListener(this::dispatchSortChange);
        inflate.findViewById(R.id.ll_helper).setOnClickListener(v -> showHelp(context, v));
    }

    // 1: this month, 2: this quarter, 3: custom range
    private void handleRangeSelected(int which) {
        // Custom ranges are left to the inherited showDatePicker, which also owns any
        // notification.
        if (which == 3) {
            showDatePicker(timeView);
        } else if (which == 1) {
            startDate = DateUtils.firstDayOfCurrentMonth();
            endDate = DateUtils.lastDayOfCurrentMonth();
            setRangeText(timeView);
            // The third argument is always an empty string here, and any other selector value is
            // ignored.
            if (listener != null) listener.onDateRangeChanged(startDate, endDate, "");
        } else if (which == 2) {
            // The start is today's quarter start formatted to text, while the end comes already
            // formatted from quarterEnd.
            startDate = DateUtils.formatDate(DateUtils.quarterStart(DateUtils.today()));
            endDate = DateUtils.quarterEnd();
            setRangeText(timeView);
            if (listener != null) listener.onDateRangeChanged(startDate, endDate, "");
        }
    }

    private void showHelp(Context context, View v) {
        String title = titleView.getText().toString();
        HelpDialog2 dialog = new HelpDialog2(context);
        dialog.setTitle(title);
        // Titles that match none of these branches still get a dialog, with a title but no content
        // set.
        if (TextUtils.equals("科室实收排行", title)) {
            dialog.setContent(deptRevenueHint);
        } else if (TextUtils.equals("客户活跃度排行", title)) {
            dialog.setContent(customerActivityHint);
        } else if (TextUtils.equals("顾问业绩排行", title)) {
            dialog.setContent(consultRankHint);
        } else if (TextUtils.equals("医生业绩排行", title)) {
            dialog.setContent(doctorServiceHint);
        }
        dialog.show();
    }

    public HmRankView getHmRankView() {
        return rankView;
    }

    public TextView getTvDetail() {
        return detailView;
    }

    public TextView getTvTime() {
        return timeView;
    }

    /**
     * Final and used as a method reference for HmRankView, so the table's sort bean reaches
     * sortListener unchanged.
     */
    public final void dispatchSortChange(HmRankBean sortBean) {
        if (sortListener != null) sortListener.onSortChanged(sortBean);
    }

    /**
     * Delegates to HmRankView and returns this, so calls can be chained after setTitle.
     */
    public RankView setData(HmRankBean[] beans, List<String[]> data) {
        rankView.setData(beans, data);
        return this;
    }

    public RankView setTitle(String title) {
        titleView.setText(title);
        // 客户消费排行
        // 项目销售排行
        if (TextUtils.equals("客户消费排行", title) || TextUtils.equals("项目销售排行", title)) {
            helperIcon.setVisibility(GONE);
        }
        return this;
    }

    /**
     * Replaces only the shown text. startDate and endDate keep their values, so the next preset
     * choice overwrites this text.
     */
    public void setDate(String date) {
        timeView.setText(date);
    }

    @Override
    public void setOnDateChangeListener(DateChangeListener listener) {
        this.listener = listener;
    }

    public void setOnSortChangeListener(SortChangeListener listener) {
        this.sortListener = listener;
    }

    public interface SortChangeListener {
        void onSortChanged(HmRankBean sortBean);
    }
}
