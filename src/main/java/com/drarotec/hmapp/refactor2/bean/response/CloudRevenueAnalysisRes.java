/*
 * Holds six double values returned together, each behind a matching getter and setter with no
 * logic or checks between them.
 */
package com.drarotec.hmapp.refactor2.bean.response;

public class CloudRevenueAnalysisRes {
    private double deductAmt;
    /**
     * Stored as a plain double like the amount fields; the class does not compute it from the
     * others. An unset value reads as 0.0, so any caller that divides by it must handle zero.
     */
    private double exrate;
    private double receiveAmt;
    private double repamt;
    private double rtoamt;
    private double storec;

    public double getDeductAmt() {
        return deductAmt;
    }

    public double getExrate() {
        return exrate;
    }

    public double getReceiveAmt() {
        return receiveAmt;
    }

    public double getRepamt() {
        return repamt;
    }

    public double getRtoamt() {
        return rtoamt;
    }

    public double getStorec() {
        return storec;
    }

    public void setDeductAmt(double deductAmt) {
        this.deductAmt = deductAmt;
    }

    public void setExrate(double exrate) {
        this.exrate = exrate;
    }

    public void setReceiveAmt(double receiveAmt) {
        this.receiveAmt = receiveAmt;
    }

    public void setRepamt(double repamt) {
        this.repamt = repamt;
    }

    public void setRtoamt(double rtoamt) {
        this.rtoamt = rtoamt;
    }

    public void setStorec(double storec) {
        this.storec = storec;
    }
}
