package com.drarotec.hmapp.refactor2.bean.response;

/**
 * The group's receipts and deductions.
 */
public class CloudGroupIncomeSummaryRes {
    private double receiveAmt;
    private double deductAmt;

    public double getReceiveAmt() {
        return receiveAmt;
    }

    public double getDeductAmt() {
        return deductAmt;
    }
}
