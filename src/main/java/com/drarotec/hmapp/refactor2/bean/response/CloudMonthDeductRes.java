package com.drarotec.hmapp.refactor2.bean.response;

/**
 * The month's deduction and its target.
 */
public class CloudMonthDeductRes {
    private double monthDeductAmt;
    private double monthDeductTargetAmt;

    public double getMonthDeductAmt() {
        return monthDeductAmt;
    }

    public double getMonthDeductTargetAmt() {
        return monthDeductTargetAmt;
    }
}
