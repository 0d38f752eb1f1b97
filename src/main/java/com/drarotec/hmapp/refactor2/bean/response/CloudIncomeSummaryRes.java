package com.drarotec.hmapp.refactor2.bean.response;

/**
 * Today's receipts, deductions and customers of a branch.
 */
public class CloudIncomeSummaryRes {
    private double dayReceiveAmt;
    private double dayDeductAmt;
    private int dealCustomerNum;
    private int newCustomerNum;
    private int oldCustomerNum;

    public double getDayReceiveAmt() {
        return dayReceiveAmt;
    }

    public double getDayDeductAmt() {
        return dayDeductAmt;
    }

    public int getDealCustomerNum() {
        return dealCustomerNum;
    }

    public int getNewCustomerNum() {
        return newCustomerNum;
    }

    public int getOldCustomerNum() {
        return oldCustomerNum;
    }
}
