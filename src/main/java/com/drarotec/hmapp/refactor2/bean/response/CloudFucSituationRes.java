package com.drarotec.hmapp.refactor2.bean.response;

/**
 * Appointment counts by state: finished, arrived, in use, cancelled.
 */
public class CloudFucSituationRes {
    private int ctmFucFNSNum;
    private int ctmFucMAANum;
    private int ctmFucUSENum;
    private int ctmFucCANNum;

    public int getCtmFucFNSNum() {
        return ctmFucFNSNum;
    }

    public int getCtmFucMAANum() {
        return ctmFucMAANum;
    }

    public int getCtmFucUSENum() {
        return ctmFucUSENum;
    }

    public int getCtmFucCANNum() {
        return ctmFucCANNum;
    }
}
