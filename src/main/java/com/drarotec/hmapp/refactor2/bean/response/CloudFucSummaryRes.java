package com.drarotec.hmapp.refactor2.bean.response;

/**
 * New and old customers' appointments, confirmed and not arrived.
 */
public class CloudFucSummaryRes {
    private int newCustomerNum;
    private int newCustomerConfirmedNum;
    private int newCustomerNotArrivedNum;
    private int oldCustomerNum;
    private int oldCustomerConfirmedNum;
    private int oldCustomerNotArrivedNum;

    public int getNewCustomerNum() {
        return newCustomerNum;
    }

    public int getNewCustomerConfirmedNum() {
        return newCustomerConfirmedNum;
    }

    public int getNewCustomerNotArrivedNum() {
        return newCustomerNotArrivedNum;
    }

    public int getOldCustomerNum() {
        return oldCustomerNum;
    }

    public int getOldCustomerConfirmedNum() {
        return oldCustomerConfirmedNum;
    }

    public int getOldCustomerNotArrivedNum() {
        return oldCustomerNotArrivedNum;
    }
}
