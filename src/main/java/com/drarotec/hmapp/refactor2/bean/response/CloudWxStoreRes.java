/*
 * Holds five received-amount figures as primitive doubles: a total, plus an amount and a rate for
 * each of two sources.
 */
package com.drarotec.hmapp.refactor2.bean.response;

public class CloudWxStoreRes {
    /**
     * All five fields start at 0.0. No rate is derived from the amounts here, so a rate keeps
     * whatever value was last set even when receiveAmt or the matching amount changes.
     */
    private double hospitalReceiveAmt;
    private double hospitalReceiveAmtRate;
    private double receiveAmt;
    private double wxStoreReceiveAmt;
    private double wxStoreReceiveAmtRate;


    public double getHospitalReceiveAmt() {
        return hospitalReceiveAmt;
    }

    public double getHospitalReceiveAmtRate() {
        return hospitalReceiveAmtRate;
    }

    public double getReceiveAmt() {
        return receiveAmt;
    }


    public double getWxStoreReceiveAmt() {
        return wxStoreReceiveAmt;
    }

    public double getWxStoreReceiveAmtRate() {
        return wxStoreReceiveAmtRate;
    }

    public void setHospitalReceiveAmt(double hospitalReceiveAmt) {
        this.hospitalReceiveAmt = hospitalReceiveAmt;
    }

    public void setHospitalReceiveAmtRate(double hospitalReceiveAmtRate) {
        this.hospitalReceiveAmtRate = hospitalReceiveAmtRate;
    }

    public void setReceiveAmt(double receiveAmt) {
        this.receiveAmt = receiveAmt;
    }

    public void setWxStoreReceiveAmt(double wxStoreReceiveAmt) {
        this.wxStoreReceiveAmt = wxStoreReceiveAmt;
    }

    public void setWxStoreReceiveAmtRate(double wxStoreReceiveAmtRate) {
        this.wxStoreReceiveAmtRate = wxStoreReceiveAmtRate;
    }
}
