/*
 * One customer's row in an activity ranking: id, name, deducted card amount, billed amount and
 * visit count. Each field has a plain getter and setter.
 */
package com.drarotec.hmapp.refactor2.bean.response;

public class CloudActivityRankRes {
    private String customerId;
    private String customerName;
    /**
     *扣卡金额
     */
    private  double deductAmt ;
    /**
     *  开单金额
     */
    private  double receiveAmt;
    /**
     *   开单次数
     */
    private  int visitsNum;

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public double getDeductAmt() {
        return deductAmt;
    }

    public double getReceiveAmt() {
        return receiveAmt;
    }

    public int getVisitsNum() {
        return visitsNum;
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

    public void setReceiveAmt(double receiveAmt) {
        this.receiveAmt = receiveAmt;
    }

    public void setVisitsNum(int visitsNum) {
        this.visitsNum = visitsNum;
    }
}
