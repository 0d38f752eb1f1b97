/*
 * Shows a consumption summary card: five money amounts as text, plus a ring chart whose slices are
 * each amount's share of the total. The constructors inflate the layout and start on a one-day
 * range for today. Each change on the date chooser resets the range and notifies the
 * DateChangeListener, if one is set. That listener is expected to hand figures back through
 * setConsumeData, which formats them, turns them into ratios, builds slices with createSegments
 * and passes them to the chart. startDate, endDate, listener and context are not declared here and
 * come from ReportView.
 */
package com.drarotec.hmapp.refactor2.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.KPITimeChooseView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DateUtils;
import unnamed.MoneyFormat;

public class ConsumeStatisticsView extends ReportView{

    public RingChartView2 ringChart;
    public TextView timeConsumeText,projectDeductText,cardConsumeText,projectSingleText,
     productSaleText,drugSaleText;

    public ConsumeStatisticsView(Context context) {
        this(context, null);
    }

    public ConsumeStatisticsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConsumeStatisticsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private RingChartView2.Slice newSegment(String label, float ratio, int color) {
        return new RingChartView2.Slice(label, ratio, color);
    }

    private void initView(Context context) {
        View inflate = View.inflate(context, R.layout.card_consume_statistics, this);
        KPITimeChooseView kcvDate = inflate.findViewById(R.id.kcv_date);
        ringChart = (RingChartView2) inflate.findViewById(R.id.rcv_consume);
        timeConsumeText = (TextView) inflate.findViewById(R.id.tv_time_consume);
        projectDeductText = (TextView) inflate.findViewById(R.id.tv_project_deduct);
        cardConsumeText = (TextView) inflate.findViewById(R.id.tv_card_consume);
        projectSingleText = (TextView) inflate.findViewById(R.id.tv_project_single);
        productSaleText = (TextView) inflate.findViewById(R.id.tv_product_sale);
        drugSaleText = (TextView) inflate.findViewById(R.id.tv_drug_sale);

        // The card starts on today only. The chart starts with no slices and a "0" centre value
        // until setConsumeData runs.
        startDate = DateUtils.today();
        endDate = DateUtils.today();
        setRangeText(timeConsumeText);
        ringChart.setData("消费总额", new ArrayList<>(),"0");

        kcvDate.setTvLeft("本日");
        kcvDate.setTvCenter("本月");


        // Each chooser tap is routed to onTimeTypeChanged with an integer type code.
        kcvDate.setClickListener(this::onTimeTypeChanged);
    }



    /**
     * Type 3 opens the inherited date picker. Type 1 resets to today, and type 2 resets to the
     * first through last day of the current month. Both update the range text before telling the
     * listener, which may be unset, hence the null checks. Any other code does nothing.
     */
    private void onTimeTypeChanged(int timeType) {
        if (timeType==3){
            showDatePicker(timeConsumeText);
        }else {
            // 本日
            if (timeType==1){
                startDate = DateUtils.today();
                endDate = DateUtils.today();
                setRangeText(timeConsumeText);
                if (listener!=null){
                    listener.onDateRangeChanged(startDate,endDate,"");
                }

            }else if (timeType==2){
                startDate = DateUtils.firstDayOfCurrentMonth();
                endDate = DateUtils.lastDayOfCurrentMonth();
                setRangeText(timeConsumeText);
                if (listener!=null){
                    listener.onDateRangeChanged(startDate,endDate,"");
                }

            }
        }
    }

    @Override
    public void setOnDateChangeListener(DateChangeListener timeChangeListener) {
        this.listener = timeChangeListener;
    }

    /**
     * Builds five slices in a fixed order, each with its own colour. Ratios pass through
     * unchanged, so it is up to the caller whether they sum to one.
     */
    public final List<RingChartView2.Slice> createSegments(float projectDeductRadio,
                                              float cardConsumeRadio,
                                              float projectSingleRadio,
                                              float productSaleRadio,
                                              float drugSaleRadio) {

        List<RingChartView2.Slice> segments = new ArrayList<>();
        segments.add(newSegment("项目划扣", projectDeductRadio, ContextCompat.getColor(context, R.color.colorRed)));
        segments.add(newSegment("卡项消费", cardConsumeRadio, Color.parseColor("#8A94FF")));
        segments.add(newSegment("项目单次", projectSingleRadio, ContextCompat.getColor(context, R.color.colorGreen)));
        segments.add(newSegment("产品销售", productSaleRadio, ContextCompat.getColor(context, R.color.colorMainBlue)));
        segments.add(newSegment("药品销售", drugSaleRadio, ContextCompat.getColor(context, R.color.colorOrange)));

        return segments;
    }

    public void setConsumeData(double sumConsume, double projectDeductConsume, double cardConsume, double projectSingleConsume, double productConsume, double drugConsume){

        projectDeductText.setText(MoneyFormat.formatAmount(projectDeductConsume));
        cardConsumeText.setText(MoneyFormat.formatAmount(cardConsume));
        projectSingleText.setText(MoneyFormat.formatAmount(projectSingleConsume));
        productSaleText.setText(MoneyFormat.formatAmount(productConsume));
        drugSaleText.setText(MoneyFormat.formatAmount(drugConsume));

        // Despite its name, totalPercent holds the project deduct share, not a total. Each share
        // is the part divided by sumConsume, made positive with Math.abs; a total of 200 with 50
        // deducted gives 0.25. When sumConsume is 0, every share stays 0, which avoids infinite or
        // NaN ratios.
        float totalPercent = 0,cardPercent=0,projectSinglePercent=0,productPercent=0,drugPercent=0;
        if (sumConsume!=0){
            totalPercent = Math.abs((float) (projectDeductConsume / sumConsume));
            cardPercent = Math.abs((float) (cardConsume / sumConsume));
            projectSinglePercent = Math.abs((float) (projectSingleConsume / sumConsume));
            productPercent = Math.abs((float) (productConsume / sumConsume));
            drugPercent = Math.abs((float) (drugConsume / sumConsume));
        }
        List<RingChartView2.Slice> segments = createSegments(totalPercent, cardPercent, projectSinglePercent, productPercent, drugPercent);

        // The centre shows the formatted total, even when it is zero.
        ringChart.setData("消费总额", segments,MoneyFormat.formatAmount(sumConsume));

    }

}
