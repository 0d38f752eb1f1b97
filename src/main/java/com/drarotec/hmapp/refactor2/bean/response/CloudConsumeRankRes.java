/*
 * One customer's row in a consumption ranking: id, name, deducted amount as a double and deduction
 * count as an int. Each field has a plain getter and setter.
 */
package com.drarotec.hmapp.refactor2.bean.response;

public class CloudConsumeRankRes {

    private String customerId;
    private String customerName;
    private double deductAmt;
    /**
     * deductNum stays 0 and deductAmt stays 0.0 until they are set.
     */
    private int deductNum;

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public double getDeductAmt() {
        return deductAmt;
    }

    public int getDeductNum() {
        return deductNum;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDeductAmt(double deductAmt) {
        this.deductAmt = deductAmt;
    }

    public void setDeductNum(int deductNum) {
        this.deductNum = deductNum;
    }
}
