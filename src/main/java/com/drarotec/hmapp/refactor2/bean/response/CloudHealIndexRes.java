package com.drarotec.hmapp.refactor2.bean.response;

/**
 * Health index of a branch: targets, receipts and deals by visit kind.
 */
public class CloudHealIndexRes {
    private double amtScore;
    private double targetAmt;
    private double sprintTargetAmt;
    private double receiveAmt;
    private double fstReceiveAmt;
    private int fstSucNum;
    private double firReceiveAmt;
    private int firSucNum;
    private double thrReceiveAmt;
    private int thrSucNum;

    public double getAmtScore() {
        return amtScore;
    }

    public double getTargetAmt() {
        return targetAmt;
    }

    public double getSprintTargetAmt() {
        return sprintTargetAmt;
    }

    public double getReceiveAmt() {
        return receiveAmt;
    }

    public double getFstReceiveAmt() {
        return fstReceiveAmt;
    }

    public int getFstSucNum() {
        return fstSucNum;
    }

    public double getFirReceiveAmt() {
        return firReceiveAmt;
    }

    public int getFirSucNum() {
        return firSucNum;
    }

    public double getThrReceiveAmt() {
        return thrReceiveAmt;
    }

    public int getThrSucNum() {
        return thrSucNum;
    }
}
