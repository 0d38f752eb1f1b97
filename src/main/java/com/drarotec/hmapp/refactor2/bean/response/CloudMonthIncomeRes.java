package com.drarotec.hmapp.refactor2.bean.response;

/**
 * The month's income and its target.
 */
public class CloudMonthIncomeRes {
    private double monthIncomeAmt;
    private double monthIncomeTargetAmt;

    public double getMonthIncomeAmt() {
        return monthIncomeAmt;
    }

    public double getMonthIncomeTargetAmt() {
        return monthIncomeTargetAmt;
    }
}
