package com.drarotec.hmapp.refactor2.bean.response;

/**
 * The month's receipts and their target.
 */
public class CloudMonthReceiveRes {
    private double monthReceiveAmt;
    private double monthReceiveTargetAmt;

    public double getMonthReceiveAmt() {
        return monthReceiveAmt;
    }

    public double getMonthReceiveTargetAmt() {
        return monthReceiveTargetAmt;
    }
}
