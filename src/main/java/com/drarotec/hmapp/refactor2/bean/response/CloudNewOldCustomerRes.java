package com.drarotec.hmapp.refactor2.bean.response;

/**
 * Receipts of new and old customers with their shares.
 */
public class CloudNewOldCustomerRes {
    private double newCustomerReceiveAmt;
    private double newCustomerReceiveAmtRate;
    private double oldCustomerReceiveAmt;
    private double oldCustomerReceiveAmtRate;

    public double getNewCustomerReceiveAmt() {
        return newCustomerReceiveAmt;
    }

    public double getNewCustomerReceiveAmtRate() {
        return newCustomerReceiveAmtRate;
    }

    public double getOldCustomerReceiveAmt() {
        return oldCustomerReceiveAmt;
    }

    public double getOldCustomerReceiveAmtRate() {
        return oldCustomerReceiveAmtRate;
    }
}
