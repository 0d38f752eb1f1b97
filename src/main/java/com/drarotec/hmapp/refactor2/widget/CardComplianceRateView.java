/*
 * A completion-rate card that shows a title, a percentage, an amount, a target and a progress bar.
 * Callers fill it through setTitles (chainable), setAmountAndTarget and setPercent. The settings
 * icon is shown or hidden once, at construction, from a service-version check. getIvSetting
 * returns the icon so callers can act on it.
 */
package com.drarotec.hmapp.refactor2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drarotec.hmapp.R;

import unnamed.ServiceVersionUtils;

/**
 * 完成率卡片：标题、百分比、金额、目标与进度条
 */
public class CardComplianceRateView extends ReportView {
    public TextView titleText;
    public ImageView settingIcon;

    public TextView percentText;

    public TextView amountText;
    public TextView targetText;
    public TextView amountTitleText;
    public TextView targetTitleText;


    public ProgressBar progressBar;


    public CardComplianceRateView(Context context) {
        this(context, null);
    }

    public CardComplianceRateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardComplianceRateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View root = View.inflate(context, R.layout.card_compliance_rate_view, this);
        titleText = root.findViewById(R.id.tv_title);
        settingIcon = root.findViewById(R.id.iv_setting);
        percentText = root.findViewById(R.id.tv_percent);
        amountText = root.findViewById(R.id.tv_amount);
        targetText = root.findViewById(R.id.tv_target);
        amountTitleText = root.findViewById(R.id.tv_amount_title);
        targetTitleText = root.findViewById(R.id.tv_target_title);
        progressBar = root.findViewById(R.id.pb_progress);
        //判断是否屏蔽
        if (ServiceVersionUtils.isVersionBelow(context, 4070800)) {
            settingIcon.setVisibility(GONE);
        } else {
            settingIcon.setVisibility(VISIBLE);
        }
    }

    /**
     * Returns the same instance held in settingIcon.
     */
    public ImageView getIvSetting() {
        return settingIcon;
    }

    public void setAmountAndTarget(String amount, String target) {
        amountText.setText(amount);
        targetText.setText(target);
    }

    /**
     * The percent argument is only displayed, with "%" appended. The gauge argument alone drives
     * the bar, so the two can disagree.
     */
    public void setPercent(String percent, double gauge) {
        percentText.setText(percent + "%");
        // Values above 100 are capped at 100. Smaller values, including negatives, pass through
        // unchanged.
        double ratio = gauge > 100 ? 100 : gauge;
        // The bar max is 10000, so each percentage point becomes 100 steps and two decimals
        // survive the int cast. For example, a gauge of 57.34 gives progress 5734 out of 10000,
        // and a gauge of 130 gives 10000.
        progressBar.setMax((int) (100 * 100.0F));
        progressBar.setProgress((int) (ratio * 100));
    }

    /**
     * 设置标题
     *
     * @param title       完成率排名等
     * @param indexAmount 收益金额等
     * @param indexTarget 目标金额等
     */
    public CardComplianceRateView setTitles( String title, String indexAmount, String indexTarget) {
        // Returns this, so a call can be chained directly after construction.
        titleText.setText(title);
        amountTitleText.setText(indexAmount);
        targetTitleText.setText(indexTarget);
        return this;
    }

    @Override
    public void setOnDateChangeListener(DateChangeListener listener) {
        this.listener = listener;
    }

}
