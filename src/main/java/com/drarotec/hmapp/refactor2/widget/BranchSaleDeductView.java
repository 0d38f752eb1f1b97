/*
 * A report card that lists branches with a progress bar, a current amount and a target amount,
 * showing either sale data or deduct data depending on the title text. Callers set the title and
 * push a list through setDataList or setDeductDataList. The view keeps the full list so the
 * expand/collapse toggle can rebuild the rows, capped at five while collapsed. A month chooser
 * updates the inherited date range and reports it to the date listener. Tapping a row passes its
 * organize name and id to the detail listener.
 */
package com.drarotec.hmapp.refactor2.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor2.bean.response.CloudGroupBranchDeductRes;
import com.drarotec.hmapp.refactor2.bean.response.CloudGroupBranchSaleRes;
import com.drarotec.hmapp.ui.KPITimeChooseView;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import unnamed.DateUtils;
import unnamed.HelpDialog2;
import unnamed.ListUtils;
import unnamed.MoneyFormat;
import unnamed.StringUtils;

/**
 * 分院销售情况 / 分院划扣情况卡片，按标题切换展示的数据。
 */
public class BranchSaleDeductView extends ReportView {
    public static final Logger LOGGER = LoggerFactory.getLogger(BranchSaleDeductView.class);
    public TextView emptyView;
    public TextView titleView;
    public LinearLayout contentLayout;
    public LinearLayout moreLayout;
    public TextView moreText;
    public ImageView arrowView;
    public TextView timeView;
    public OnDetailListener detailListener;
    public List<CloudGroupBranchSaleRes> saleList;
    public List<CloudGroupBranchDeductRes> deductList;
    /**
     * False means only the first five rows are shown when the list has more than five. The expand
     * toggle flips it.
     */
    public boolean expanded;

    /**
     * Help text shown when the title is exactly the sale title. The deduct text below is shown for
     * the deduct title.
     */
    public final String saleDescription = "分院销售情况：统计各个分院的月度销售金额及进度。\n\n" +
            "数据范围：统计当前账号可查看数据的机构，在日期筛选范围内的汇总数据。\n\n" +
            "目标金额，根据卡片设置的金额类型，获取分院对应类型的销售目标数据。\n" +
            "如果卡片设置的金额类型和集团的销售目标类型不匹配，或者没有数据，则展示“未设置”。例如，卡片设置的是实收金额，但目标设置的是销售金额，则显示“未设置”\n\n" +
            "进度目标=所选月目标 × (所选月份已过天数 ÷ 所选月份总天数)。\n" +
            "进度条的竖线是进度目标；\n" +
            "已经过去的月份，进度目标=月目标（已过天数 ÷ 总天数=1）。\n\n" +
            "进度颜色，根据当前达成对比进度目标的正常值范围展示。\n" +
            "正常值范围=进度目标 × (1±正常偏差百分比)。例如，当天进度目标是10万，设置的正常偏差是5%，则正常值范围=(100%±5%)*10万=[9.5万,10.5万]。\n" +
            "滞后橙色、正常绿色、超前彩紫色。";
    public final String deductDescription = "分院划扣进度：统计各个分院的月度划扣金额及进度。\n\n" +
            "数据范围：统计当前账号可查看数据的机构，在日期筛选范围内的汇总数据。\n\n" +
            "目标金额，获取分院对应类型的销售目标数据\n\n" +
            "进度目标=所选月目标 × (所选月份已过天数 ÷ 所选月份总天数)。\n" +
            "进度条的竖线是进度目标；\n" +
            "已经过去的月份，进度目标=月目标（已过天数 ÷ 总天数=1）。\n\n" +
            "进度颜色，根据当前达成对比进度目标的正常值范围展示。\n" +
            "正常值范围=进度目标 × (1±正常偏差百分比)。例如，当天进度目标是10万，设置的正常偏差是5%，则正常值范围=(100%±5%)*10万=[9.5万,10.5万]。\n" +
            "滞后橙色、正常绿色、超前彩紫色。";


    public BranchSaleDeductView(Context context) {
        this(context, null);
    }

    public BranchSaleDeductView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BranchSaleDeductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both expanded and context must be set before initView. Its call to setStatusColor reads
        // expanded for the toggle label and uses context to load the arrow drawable.
        expanded = false;
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        View root = inflate(context, R.layout.branch_sale_deduct_view, this);
        titleView = root.findViewById(R.id.tv_title);
        emptyView = root.findViewById(R.id.tv_empty);
        contentLayout = root.findViewById(R.id.ll_content);
        moreLayout = root.findViewById(R.id.ll_more);
        moreText = root.findViewById(R.id.tv_more);
        arrowView = root.findViewById(R.id.iv_arrow);
        // This runs before any list is pushed, so it renders a null list. The empty view is shown
        // and the more toggle is hidden.
        setStatusColor();
        moreLayout.setOnClickListener(this::onMoreClick);
        timeView = root.findViewById(R.id.tv_time);
        KPITimeChooseView chooseView = root.findViewById(R.id.kcv_date);
        chooseView.setTvLeft("上月");
        chooseView.setTvCenter("本月");
        // The card starts on the current month and sets startDate and endDate directly. The date
        // listener is not called for this initial range.
        chooseView.selectCenter();
        startDate = DateUtils.firstDayOfCurrentMonth();
        endDate = DateUtils.lastDayOfCurrentMonth();
        updateRangeText(timeView);
        chooseView.setClickListener(this::onDateTypeChanged);
        root.findViewById(R.id.ll_helper).setOnClickListener(v -> onHelperClick(context, v));
    }

    /**
     * Besides the toggle label and arrow, this re-renders the rows. An exact match on the sale
     * title renders the stored sale list. Any other title, including an unset one, renders the
     * stored deduct list.
     */
    private void setStatusColor() {
        if (expanded) {
            moreText.setText("收起");
            arrowView.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_grey_small_up));
        } else {
            moreText.setText("展开");
            arrowView.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_grey_small_down));
        }
        if (TextUtils.equals("分院销售情况", titleView.getText().toString())) {
            setDataList(saleList);
        } else {
            setDeductDataList(deductList);
        }
    }

    private void onMoreClick(View v) {
        // Flipping and then re-rendering rebuilds the rows from the stored full list. For example,
        // with 8 rows stored, collapsing shows 5 and expanding shows all 8.
        expanded = !expanded;
        setStatusColor();
    }

    /**
     * Type 1 selects last month, type 2 the current month and type 3 opens the custom date picker.
     * Any other value is ignored. For the two month choices, the listener gets the new start and
     * end with an empty string as the third argument.
     */
    private void onDateTypeChanged(int type) {
        if (3 == type) {
            //自定义
            showDatePicker(timeView);
        } else if (1 == type) {
            //上月
            startDate = DateUtils.firstDayOfLastMonth();
            endDate = DateUtils.lastDayOfLastMonth();
            updateRangeText(timeView);
            if (listener != null) {
                listener.onDateRangeChanged(startDate, endDate, "");
            }
        } else if (2 == type) {
            //本月
            startDate = DateUtils.firstDayOfCurrentMonth();
            endDate = DateUtils.lastDayOfCurrentMonth();
            updateRangeText(timeView);
            if (listener != null) {
                listener.onDateRangeChanged(startDate, endDate, "");
            }
        }
    }

    /**
     * The dialog title always copies the card title. Content is set only for the two known titles,
     * so any other title gets no content.
     */
    private void onHelperClick(Context context, View v) {
        HelpDialog2 dialog = new HelpDialog2(context);
        String title = titleView.getText().toString();
        dialog.setTitle(title);
        if (TextUtils.equals("分院销售情况", title)) {
            dialog.setContent(saleDescription);
        } else if (TextUtils.equals("分院划扣情况", title)) {
            dialog.setContent(deductDescription);
        }
        dialog.show();
    }

    /**
     * Lists of more than five items make the toggle visible and are cut to five only while
     * collapsed. Lists of five or fewer, and null, hide the toggle and are returned as given. A
     * null list therefore reaches the empty-view branch of the callers.
     */
    public final <T> List<T> limitList(List<T> dataList, View moreLayout) {
        List<T> list;
        if (dataList != null && dataList.size() > 5) {
            list = dataList;
            moreLayout.setVisibility(VISIBLE);
            if (!expanded) {
                //不展开的话，就取前5个展示，多的不展示
                list = ListUtils.limit(dataList, 5);
            }
        } else {
            moreLayout.setVisibility(GONE);
            list = dataList;
        }
        return list;
    }

    public BranchSaleDeductView setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    /**
     * Removing all child views first keeps repeated calls, such as toggling, from stacking
     * duplicate rows. The full list is stored before limiting so a later toggle can restore the
     * hidden rows.
     */
    public void setDataList(List<CloudGroupBranchSaleRes> dataList) {
        contentLayout.removeAllViews();
        this.saleList = dataList;
        List<CloudGroupBranchSaleRes> list = limitList(dataList, moreLayout);

        if (ListUtils.isNotEmpty(list)) {
            emptyView.setVisibility(GONE);
            for (int i = 0; i < list.size(); i++) {
                CloudGroupBranchSaleRes data = list.get(i);
                // Each row is inflated with attachToRoot false and added explicitly afterward.
                // This gives it the content layout's layout params without attaching it twice.
                View rawSaleView = LayoutInflater.from(context).inflate(R.layout.item_branch_sale_deduct, contentLayout, false);
                TextView nameView = rawSaleView.findViewById(R.id.tv_name);
                GradientProgressBarView progressBar = rawSaleView.findViewById(R.id.progressBarView);
                TextView curValueView = rawSaleView.findViewById(R.id.tv_cur_value);
                TextView targetValueView = rawSaleView.findViewById(R.id.tv_target_value);
                progressBar.setCornerRadius(4);
                nameView.setText(StringUtils.nullToEmpty(data.getOrganizeName()));
                bindProgress(progressBar, data.getCompletionStauts(), data.getCompletionRate());
                curValueView.setText(StringUtils.nullToEmpty(MoneyFormat.format(data.getAmount())));
                // A null objective means no target, shown as the "not set" label rather than a
                // formatted zero.
                if (data.getObjective() == null) {
                    targetValueView.setText("未设置目标");
                } else {
                    targetValueView.setText(StringUtils.nullToEmpty(MoneyFormat.format(data.getObjective().doubleValue())));
                }
                rawSaleView.setOnClickListener(v -> onSaleItemClick(data, v));
                contentLayout.addView(rawSaleView);

            }
        } else {
            emptyView.setVisibility(VISIBLE);
        }
    }

    /**
     * This mirrors setDataList but reads the deduct amount, objective, rate and status fields. It
     * stores the list in deductList so setStatusColor can rebuild it when the title is not the
     * sale title.
     */
    public void setDeductDataList(List<CloudGroupBranchDeductRes> dataList) {
        contentLayout.removeAllViews();
        this.deductList = dataList;
        List<CloudGroupBranchDeductRes> list = limitList(dataList, moreLayout);

        if (ListUtils.isNotEmpty(list)) {
            emptyView.setVisibility(GONE);
            for (int i = 0; i < list.size(); i++) {
                View rawSaleView = LayoutInflater.from(context).inflate(R.layout.item_branch_sale_deduct, contentLayout, false);
                TextView nameView = rawSaleView.findViewById(R.id.tv_name);
                GradientProgressBarView progressBar = rawSaleView.findViewById(R.id.progressBarView);
                TextView curValueView = rawSaleView.findViewById(R.id.tv_cur_value);
                TextView targetValueView = rawSaleView.findViewById(R.id.tv_target_value);
                //圆角
                progressBar.setCornerRadius(4);

                // The row's data comes from index i of the full dataList, while the loop bound is
                // the size of the limited list.
                CloudGroupBranchDeductRes deduct = dataList.get(i);
                nameView.setText(StringUtils.nullToEmpty(deduct.getOrganizeName()));
                bindProgress(progressBar, deduct.getDeductCompletionStauts(), deduct.getDeductCompletionRate());
                curValueView.setText(StringUtils.nullToEmpty(MoneyFormat.format(deduct.getDeductAmount())));
                // A null deduct objective shows the same "not set" label as the sale rows.
                if (deduct.getDeductObjective() == null) {
                    targetValueView.setText("未设置目标");
                } else {
                    targetValueView.setText(StringUtils.nullToEmpty(MoneyFormat.format(deduct.getDeductObjective().doubleValue())));
                }
                rawSaleView.setOnClickListener(v -> onDeductItemClick(deduct, v));
                contentLayout.addView(rawSaleView);
            }
        } else {
            emptyView.setVisibility(VISIBLE);
        }
    }

    /**
     * The stored listener is the one onDateTypeChanged calls with the month range.
     */
    @Override
    public void setOnDateChangeListener(DateChangeListener listener) {
        this.listener = listener;
    }

    public void setOnDetailListener(OnDetailListener listener) {
        this.detailListener = listener;
    }

    /**
     * When no detail listener is set, the tap does nothing. Otherwise only the branch name and id
     * are passed on, not the whole row data.
     */
    public final void onSaleItemClick(CloudGroupBranchSaleRes data, View v) {
        if (detailListener != null) {
            detailListener.onDetail(data.getOrganizeName(), data.getOrganizeId());
        }
    }

    public final void onDeductItemClick(CloudGroupBranchDeductRes deduct, View v) {
        if (detailListener != null) {
            detailListener.onDetail(deduct.getOrganizeName(), deduct.getOrganizeId());
        }
    }

    /**
     * A negative rate is clamped to 0 before drawing, so -0.2 draws an empty bar. Status 3 paints
     * both gradient stops orange and status 2 paints both main blue. Any other status leaves the
     * bar's existing gradient colors unchanged.
     */
    public void bindProgress(GradientProgressBarView progressView, int status, double value) {
        progressView.setProgress(value < 0 ? 0 : value);
        if (status == 3)
            progressView.setGradientColors(new int[]{ContextCompat.getColor(context, R.color.orange), ContextCompat.getColor(context, R.color.orange)});
        else if (status == 2)
            progressView.setGradientColors(new int[]{ContextCompat.getColor(context, R.color.colorMainBlue), ContextCompat.getColor(context, R.color.colorMainBlue)});
    }

    /**
     * Receives the organize name and id of a tapped branch row, from either the sale list or the
     * deduct list.
     */
    public interface OnDetailListener {
        void onDetail(String organizeName, String organizeId);
    }

}
