/*
 * A card showing income and deduction amounts together with new-customer, old-customer and deal
 * figures. All five fields are looked up from one layout at construction and filled in a single
 * setData call.
 */
package com.drarotec.hmapp.refactor2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.drarotec.hmapp.R;

/**
 * 收益
 * 客户成交详细
 */
public class CardIncomeView extends ReportView {
    public TextView incomeText;
    public TextView deductText;
    public TextView newCustomerText;
    public TextView oldCustomerText;
    public TextView dealText;


    public CardIncomeView(Context context) {
        this(context, null);
    }


    public CardIncomeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardIncomeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        View root = View.inflate(context, R.layout.card_income_view, this);
        incomeText = root.findViewById(R.id.tv_income);
        deductText = root.findViewById(R.id.tv_deduct);
        newCustomerText = root.findViewById(R.id.tv_new_cus);
        oldCustomerText = root.findViewById(R.id.tv_old_cus);
        dealText = root.findViewById(R.id.tv_deal);
    }

    public void setData(String income,String deduct,String newCus,String oldCus,String deal) {
        // Only the two money fields get the "￥" prefix. The three customer and deal values are
        // shown exactly as passed.
        incomeText.setText("￥" +income);
        deductText.setText("￥" +deduct);
        newCustomerText.setText(newCus);
        oldCustomerText.setText(oldCus);
        dealText.setText(deal);
    }

    @Override
    public void setOnDateChangeListener(DateChangeListener listener) {
        this.listener = listener;
    }

}
