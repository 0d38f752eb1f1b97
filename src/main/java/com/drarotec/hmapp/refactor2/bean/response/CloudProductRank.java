package com.drarotec.hmapp.refactor2.bean.response;

/**
 * One product row of the receipts ranking.
 */
public class CloudProductRank {
    private String productName;
    private double receiveAmt;

    public String getProductName() {
        return productName;
    }

    public double getReceiveAmt() {
        return receiveAmt;
    }
}
