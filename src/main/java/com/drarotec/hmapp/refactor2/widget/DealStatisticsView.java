/*
 * Builds a report card of visits, successful deals and collected amounts, split into five triage
 * categories and into new versus old customers. The constructors inflate the layout, find its
 * child views and start the date range at today. A time chooser then either resets the range to
 * today or to the current month and reports it to the listener, or opens a date picker. Callers
 * push data through the setter methods: three ring charts get ratios derived from five
 * per-category values, while the text views and the per-category rows take preformatted strings.
 * The help dialog's text is picked from the title currently shown.
 */
package com.drarotec.hmapp.refactor2.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.KPITimeChooseView;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import unnamed.DateUtils;
import unnamed.HelpDialog2;
import unnamed.MoneyFormat;

/**
 * 成交统计View
 */
public class DealStatisticsView extends ReportView {
    public static final Logger logger = LoggerFactory.getLogger(DealStatisticsView.class);

    // 初诊 复诊 再消费 复查 其他
    public final String[] triageNames = {"初诊", "复诊", "再消费", "复查", "其他"};

    /**
     * Child views looked up once in initViews; every setter writes to them directly, so none of
     * the setters may run before construction has finished.
     */
    public TextView newCustomerView;
    public TextView newCustomerSuccessView;
    public TextView newCustomerAmountView;
    public TextView oldCustomerView;
    public TextView oldCustomerSuccessView;
    public TextView oldCustomerAmountView;
    public LinearLayout triageLayout;
    public LinearLayout contentLayout;

    public TextView timeView;
    public TextView detailView;
    public TextView titleView;
    public RingChartView2 totalChart;
    public RingChartView2 successChart;
    public RingChartView2 amountChart;

    public DealStatisticsView(Context context) {
        this(context, null);
    }

    public DealStatisticsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DealStatisticsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The field is stored because setData inflates its rows with it later; initViews uses the
        // constructor argument instead.
        this.context = context;
        initViews(context);
    }

    /**
     * Help text shown by showDescription only when the title view reads exactly the first title
     * that method checks.
     */
    public final String visitCountDesc = """
            数据范围：
            当前登录职员，【职员登记】中的“职员查询权限”
            时间范围：职员【角色权限】中的“数据查询权限”
            去重逻辑：时段内，客户按天去重，隔天累加。

            新客、老客
            新客=初诊+复诊。老客=再消费+复查+其他；

            到诊人次
            统计对应初诊、复诊、再消费、复查、其他分诊状态的到诊人次。含成交以及未成交；
            分类统计，客户按天去重，隔天累加。合计值同样处理；
            例如，甲客户，1月1号在A机构有2条再消费分诊，在B机构有3条再消费分诊。即，明细：1号复诊1，1号再消费1。合计：1。

            成交人次
            统计当天给了钱的客户数。
            按照同一日内相同客户去重。合计值同样会去重。
            若成交单据内容均不计算成交率，则不计成交。
            退单数据将会从统计中剔除，退款数据不会减少成交人次；
            即，同一个客户，所选日期范围内，存在2条初诊记录，对应的收款单已收费3条，计3。这里不区分是否日结；

            实收金额
            已收费状态收款单中的实收金额。包含项目、物资、卡项、药品实收以及会员充值、购买会员、购买券、充值预存金、还款以及收支中的收入；(套餐会拆分到项目和物资中。此处不包含示例网店的实收）
            退款数据不会冲减；
            退单数据将会冲减掉，不区分是否日结；
            即，同一个客户，所选日期范围内，结单状态收款单应收金额300元，实收金额280元，20元使用券支付。计实收280元。""";

    /**
     * Help text for the second title checked in showDescription; it differs from visitCountDesc in
     * how customers are deduplicated.
     */
    public final String visitPersonDesc = """
            数据范围：
            当前登录职员，【职员登记】中的“职员查询权限”
            时间范围：职员【角色权限】中的“数据查询权限”
            去重逻辑：时段内，同一客户只统计1个人数。

            新客、老客
            新客=初诊+复诊。老客=再消费+复查+其他；

            到诊人次
            统计对应初诊、复诊、再消费、复查、其他分诊状态的到诊人数。含成交以及未成交；
            分类统计，相同客户去重。合计值同样会去重；
            例如，甲客户，1月1日有2条复诊分诊，有3条再消费分诊。即，明细：1号复诊1，1号再消费1。合计：1。

            成交人数
            统计当天给了钱的客户数；
            分类统计，相同客户去重。合计值同样会去重；
            若成交单据内容均不计算成交率，则不计成交。
            退单数据将会从统计中剔除，退款数据不会减少成交人数；
            即，同一个客户，所选日期范围内，存在2条初诊记录，对应的收款单已收费3条，计1。这里不区分是否日结；

            实收金额
            已收费状态收款单中的实收金额。包含项目、物资、卡项、药品实收以及会员充值、购买会员、购买券、充值预存金、还款以及收支中的收入；(套餐会拆分到项目和物资中。此处不包含示例网店的实收）
            退款数据不会冲减；
            退单数据将会冲减掉，不区分是否日结；
            即，同一个客户，所选日期范围内，结单状态收款单应收金额300元，实收金额280元，20元使用券支付。计实收280元。""";

    private RingChartView2.Slice createItem(String title, float percent, int color) {
        return new RingChartView2.Slice(title, percent, color);
    }

    /**
     * Slices are always built in the triageNames order with a fixed color each; the parameter
     * names are positional only, so the first argument becomes the first category's slice.
     */
    private List<RingChartView2.Slice> buildItems(float m5Ratio, float m10Ratio, float m30Ratio, float h1Ratio, float o1Ratio) {
        List<RingChartView2.Slice> datas = new ArrayList<>();
        datas.add(createItem("初诊", m5Ratio, Color.parseColor("#3B82F6")));
        datas.add(createItem("复诊", m10Ratio, Color.parseColor("#F59E0B")));
        datas.add(createItem("再消费", m30Ratio, Color.parseColor("#EC4899")));
        datas.add(createItem("复查", h1Ratio, Color.parseColor("#6366F1")));
        datas.add(createItem("其他", o1Ratio, Color.parseColor("#58C0FD")));
        return datas;
    }

    private void initViews(Context context) {
        // With this view passed as the root, the layout is attached here and the returned view is
        // this view, so rootView.findViewById and plain findViewById search the same tree.
        View rootView = View.inflate(context, R.layout.deal_statics, this);
        titleView = findViewById(R.id.tv_title);
        timeView = findViewById(R.id.tv_time);
        contentLayout = rootView.findViewById(R.id.ll_content);
        triageLayout = rootView.findViewById(R.id.ll_door_triage);
        totalChart = rootView.findViewById(R.id.rcv_tol);
        successChart = rootView.findViewById(R.id.rcv_suc);
        amountChart = rootView.findViewById(R.id.rcv_amt);

        newCustomerView = rootView.findViewById(R.id.tv_new_cus);
        newCustomerSuccessView = rootView.findViewById(R.id.tv_new_cus_suc);
        newCustomerAmountView = rootView.findViewById(R.id.tv_new_cus_amt);
        oldCustomerView = rootView.findViewById(R.id.tv_old_cus);
        oldCustomerSuccessView = rootView.findViewById(R.id.tv_old_cus_suc);
        oldCustomerAmountView = rootView.findViewById(R.id.tv_old_cus_amt);

        detailView = rootView.findViewById(R.id.tv_detail);
        KPITimeChooseView kpiTimeChooseView = findViewById(R.id.kcv_date);
        // The range starts as a single day, today, until the user picks another option.
        startDate = DateUtils.today();
        endDate = DateUtils.today();
        setRangeText(timeView);
        kpiTimeChooseView.setTvLeft("本日");
        kpiTimeChooseView.setTvCenter("本月");
        // 设置监听
        kpiTimeChooseView.setClickListener(this::onTimeChooseChanged);
        // 提示框
        rootView.findViewById(R.id.ll_helper).setOnClickListener((l) -> {
            showDescription(context, l);
        });
    }

    /**
     * Index 1 sets the range to today and index 2 to the whole current month, and both notify the
     * listener if one is set. Index 3 only opens the date picker through showDatePicker; this
     * method does not call the listener for it. Any other index does nothing.
     */
    private void onTimeChooseChanged(int index) {
        if (index == 3) {
            showDatePicker(timeView);
        } else if (index == 1) { // 本日
            startDate = DateUtils.today();
            endDate = DateUtils.today();
            setRangeText(timeView);
            if (listener != null) {
                listener.onDateRangeChanged(startDate, endDate, "");
            }
        } else if (index == 2) { // 本月
            startDate = DateUtils.firstDayOfCurrentMonth();
            endDate = DateUtils.lastDayOfCurrentMonth();
            setRangeText(timeView);
            if (listener != null) {
                listener.onDateRangeChanged(startDate, endDate, "");
            }
        }
    }

    /**
     * When the title matches neither checked string, the dialog still opens with the title but no
     * content is set.
     */
    private void showDescription(Context context, View view) {
        String title = titleView.getText().toString();
        HelpDialog2 infoDialog = new HelpDialog2(context);
        infoDialog.setTitle(title);
        if (TextUtils.equals("到诊成交人次", title)) {
            infoDialog.setContent(visitCountDesc);
        } else if (TextUtils.equals("到诊成交人数", title)) {
            infoDialog.setContent(visitPersonDesc);
        }
        infoDialog.show();
    }

    public TextView getTvDetail() {
        return detailView;
    }

    /**
     * Each category's share is its amount divided by the sum of all five, so 100 and 300 with the
     * rest 0 give a sum of 400 and ratios 0.25 and 0.75. nowPayTotal is shown as the center value
     * exactly as given and does not enter the ratios. A zero sum leaves every ratio at 0 instead
     * of dividing by zero.
     */
    public void setAmountChartData(double nowPayTotal, double mAmount, double tAmount, double tenAmount, double thirtyAmount, double oneAmount) {
        double sumAmount = mAmount + tAmount + tenAmount + thirtyAmount + oneAmount;
        float mRatio = 0F;
        float tRatio = 0F;
        float tenRatio = 0F;
        float thirtyRatio = 0F;
        float oneRatio = 0F;
        if (sumAmount != 0) {
            mRatio = (float) (mAmount / sumAmount);
            tRatio = (float) (tAmount / sumAmount);
            tenRatio = (float) (tenAmount / sumAmount);
            thirtyRatio = (float) (thirtyAmount / sumAmount);
            oneRatio = (float) (oneAmount / sumAmount);
        }
        List<RingChartView2.Slice> datas = buildItems(mRatio, tRatio, tenRatio, thirtyRatio, oneRatio);
        amountChart.setData("实收", datas, MoneyFormat.formatAmount(nowPayTotal));
    }

    /**
     * Same ratio scheme as the amount chart, but on counts: casting the sum to float avoids
     * integer division, so 1 out of 4 gives 0.25 instead of 0. The first argument becomes the
     * chart label and nowSuccessTotal the center count.
     */
    public void setSuccessChartData(String total, int nowSuccessTotal, int mSuccess, int tSuccess, int tenSuccess, int thirtySuccess, int oneSuccess) {
        int sumSuccess = mSuccess + tSuccess + tenSuccess + thirtySuccess + oneSuccess;
        float mRatio = 0F;
        float tRatio = 0F;
        float tenRatio = 0F;
        float thirtyRatio = 0F;
        float oneRatio = 0F;
        if (sumSuccess != 0) {
            mRatio = mSuccess / (float) sumSuccess;
            tRatio = tSuccess / (float) sumSuccess;
            tenRatio = tenSuccess / (float) sumSuccess;
            thirtyRatio = thirtySuccess / (float) sumSuccess;
            oneRatio = oneSuccess / (float) sumSuccess;
        }
        List<RingChartView2.Slice> datas = buildItems(mRatio, tRatio, tenRatio, thirtyRatio, oneRatio);
        successChart.setData(total, datas, MoneyFormat.formatCount(nowSuccessTotal));
    }

    /**
     * Visit counts get the same treatment; for example 2, 2, 0, 0, 6 sum to 10 and give 0.2, 0.2,
     * 0, 0, 0.6. A zero total leaves all slices at 0.
     */
    public void setTotalChartData(String total, int nowTotal, int mTotal, int tTotal, int tenTotal, int thirtyTotal, int oneTotal) {
        int sumTotal = mTotal + tTotal + tenTotal + thirtyTotal + oneTotal;
        float mRatio = 0F;
        float tRatio = 0F;
        float tenRatio = 0F;
        float thirtyRatio = 0F;
        float oneRatio = 0F;
        if (sumTotal != 0) {
            mRatio = mTotal / (float) sumTotal;
            tRatio = tTotal / (float) sumTotal;
            tenRatio = tenTotal / (float) sumTotal;
            thirtyRatio = thirtyTotal / (float) sumTotal;
            oneRatio = oneTotal / (float) sumTotal;
        }
        List<RingChartView2.Slice> datas = buildItems(mRatio, tRatio, tenRatio, thirtyRatio, oneRatio);
        totalChart.setData(total, datas, MoneyFormat.formatCount(nowTotal));
    }

    /**
     * Values are written as passed, so callers must format them beforehand.
     */
    public void setCustomerTexts(String newCustomer, String newCustomerSuccess, String newCustomerAmount,
                                 String oldCustomer, String oldCustomerSuccess, String oldCustomerAmount) {
        newCustomerView.setText(newCustomer);
        newCustomerSuccessView.setText(newCustomerSuccess);
        newCustomerAmountView.setText(newCustomerAmount);

        oldCustomerView.setText(oldCustomer);
        oldCustomerSuccessView.setText(oldCustomerSuccess);
        oldCustomerAmountView.setText(oldCustomerAmount);
    }

    /**
     * Rebuilds the per-category rows from scratch on each call, so repeated calls do not stack
     * rows. listData must hold at least five entries, in triageNames order, and each entry must
     * have at least three strings: visits, deals, amount. Fewer entries or shorter arrays make the
     * index lookups throw.
     */
    public void setData(List<String[]> listData) {
        contentLayout.removeAllViews();
        // 初诊 复诊 再消费 复查 其他
        for (int i = 0; i < triageNames.length; i++) {
            // Inflated with no parent so it is not attached yet; addView at the end of the loop
            // adds it to contentLayout.
            View rootView = View.inflate(context, R.layout.item_triage_view, null);
            LinearLayout dotLayout = rootView.findViewById(R.id.ll_dot); // 点点
            TextView nameView = rootView.findViewById(R.id.column1);
            TextView totalView = rootView.findViewById(R.id.column2);
            TextView successView = rootView.findViewById(R.id.column3);
            TextView amountView = rootView.findViewById(R.id.column4);

            nameView.setText(triageNames[i]);
            totalView.setText(listData.get(i)[0]);
            successView.setText(listData.get(i)[1]);
            amountView.setText(listData.get(i)[2]);
            // 根据index设置背景
            if (i == 1) {
                dotLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.circle_orange));
            } else if (i == 2) {
                dotLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.circle_pink));
            } else if (i == 3) {
                dotLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.circle_deep_blue));
            } else if (i == 4) {
                dotLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.circle_sky_blue));
            } else {
                dotLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.circle_blue));
            }

            contentLayout.addView(rootView);
        }
    }

    /**
     * Stores the listener that onTimeChooseChanged calls for the today and current-month choices.
     */
    @Override
    public void setOnDateChangeListener(DateChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Returns this so calls can be chained. The title text also decides which help text
     * showDescription displays.
     */
    public DealStatisticsView setTitle(String title) {
        titleView.setText(title);
        return this;
    }
}
