/*
 * Holds six count values named for complaints, reservations and call-backs, each stored and
 * returned as a String through plain getters and setters.
 */
package com.drarotec.hmapp.refactor.bean;

public class NewServiceDataBank {


    /**
     * The counts are Strings, so arithmetic needs parsing first. Integer.parseInt throws
     * NumberFormatException on null, on an empty string or on any non-integer text, and sorting
     * the counts as text puts 10 before 9.
     */
    private String complaintNum;
    private String reserveNum;
    private String callBackNum;
    private String reserveAgainNum;
    private String reserveAndComeNum;
    private String unCallBackNum;

    public String getComplaintNum() {
        return complaintNum;
    }

    public void setComplaintNum(String complaintNum) {
        this.complaintNum = complaintNum;
    }

    public String getReserveNum() {
        return reserveNum;
    }

    public void setReserveNum(String reserveNum) {
        this.reserveNum = reserveNum;
    }

    public String getCallBackNum() {
        return callBackNum;
    }

    public void setCallBackNum(String callBackNum) {
        this.callBackNum = callBackNum;
    }

    public String getReserveAgainNum() {
        return reserveAgainNum;
    }

    public void setReserveAgainNum(String reserveAgainNum) {
        this.reserveAgainNum = reserveAgainNum;
    }

    public String getReserveAndComeNum() {
        return reserveAndComeNum;
    }

    public void setReserveAndComeNum(String reserveAndComeNum) {
        this.reserveAndComeNum = reserveAndComeNum;
    }

    public String getUnCallBackNum() {
        return unCallBackNum;
    }

    public void setUnCallBackNum(String unCallBackNum) {
        this.unCallBackNum = unCallBackNum;
    }
}
