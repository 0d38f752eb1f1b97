/*
 * Carries sixteen payment amounts as plain double fields, each with its own getter and setter and
 * no logic between them. Nothing ties the fields together, so any balance or total a caller needs
 * is worked out outside this class.
 */
package com.drarotec.hmapp.refactor2.bean.response;

public class CloudPaymentDetailRes {
    /**
     * Every amount is a primitive double, so an amount never set reads as 0.0 and cannot be told
     * apart from a real zero. None of them can be null.
     */
    private double advanceAmount;
    private double arrearsAmount;
    private double cashAmount;
    private double clearAmount;
    private double collectAmount;
    private double couponAmount;
    private double depositAmount;
    private double onlineAmount;
    private double projectRefundAmount;
    /**
     * Sums of these binary floating-point values can pick up rounding error: 0.1 plus 0.2 gives
     * 0.30000000000000004. Compare with a tolerance, or convert to BigDecimal, before checking
     * equality or showing the result.
     */
    private double receiveAmount;
    private double refundAmount;
    private double repayAmount;
    private double revenueAmount;
    /**
     * Stored as its own field rather than derived; the class never adds up the other amounts, so
     * this value need not equal any sum of them.
     */
    private double totalAmount;
    private double transferAmount;
    private double transferDepositAmount;

    public double getAdvanceAmount() {
        return advanceAmount;
    }

    public double getArrearsAmount() {
        return arrearsAmount;
    }

    public double getCashAmount() {
        return cashAmount;
    }

    public double getClearAmount() {
        return clearAmount;
    }

    public double getCollectAmount() {
        return collectAmount;
    }

    public double getCouponAmount() {
        return couponAmount;
    }

    public double getDepositAmount() {
        return depositAmount;
    }

    public double getOnlineAmount() {
        return onlineAmount;
    }

    public double getProjectRefundAmount() {
        return projectRefundAmount;
    }

    public double getReceiveAmount() {
        return receiveAmount;
    }

    public double getRefundAmount() {
        return refundAmount;
    }

    public double getRepayAmount() {
        return repayAmount;
    }

    public double getRevenueAmount() {
        return revenueAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getTransferAmount() {
        return transferAmount;
    }

    public double getTransferDepositAmount() {
        return transferDepositAmount;
    }

    /**
     * Each setter stores the value exactly as given, with no range check, so negative or NaN
     * amounts are kept unchanged.
     */
    public void setAdvanceAmount(double advanceAmount) {
        this.advanceAmount = advanceAmount;
    }

    public void setArrearsAmount(double arrearsAmount) {
        this.arrearsAmount = arrearsAmount;
    }

    public void setCashAmount(double cashAmount) {
        this.cashAmount = cashAmount;
    }

    public void setClearAmount(double clearAmount) {
        this.clearAmount = clearAmount;
    }

    public void setCollectAmount(double collectAmount) {
        this.collectAmount = collectAmount;
    }

    public void setCouponAmount(double couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setDepositAmount(double depositAmount) {
        this.depositAmount = depositAmount;
    }

    public void setOnlineAmount(double onlineAmount) {
        this.onlineAmount = onlineAmount;
    }

    public void setProjectRefundAmount(double projectRefundAmount) {
        this.projectRefundAmount = projectRefundAmount;
    }

    public void setReceiveAmount(double receiveAmount) {
        this.receiveAmount = receiveAmount;
    }

    public void setRefundAmount(double refundAmount) {
        this.refundAmount = refundAmount;
    }

    public void setRepayAmount(double repayAmount) {
        this.repayAmount = repayAmount;
    }

    public void setRevenueAmount(double revenueAmount) {
        this.revenueAmount = revenueAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTransferAmount(double transferAmount) {
        this.transferAmount = transferAmount;
    }

    public void setTransferDepositAmount(double transferDepositAmount) {
        this.transferDepositAmount = transferDepositAmount;
    }
}
