/*
 * Groups five int counters and nine String values in one mutable holder with a getter and setter
 * per field. The class does no arithmetic: every figure is set from outside and read back as is,
 * and no field depends on another.
 */
package com.drarotec.hmapp.refactor.bean;

public class TotalDianWang {

    /**
     * The mixed casing is part of the name, so the accessors are getConSUMe and setConSUMe.
     */
    private String conSUMe;
    /**
     * The int counters start at 0, so an unset counter and a real zero look the same to callers.
     */
    private int dealNum;
    private int appointmentNum;
    private int advisoryNum;
    private int appointmentComHosNum;
    private int advisoryComHosNum;
    private String amount;
    /**
     * These counters are Strings, unlike the int fields above; a caller doing sums must parse them
     * and handle null, which is their value until set.
     */
    private String CTF_SUCNUM;
    private String CTF_FUCNUM;
    private String CTF_PAYNUM;
    private String CTF_TOLNUM;
    /**
     * CPY_TOLPAY, CPY_STOAMT and CPY_TOLCOUP are also Strings and are stored without formatting or
     * rounding.
     */
    private String CPY_TOLPAY;
    /**
     * Separate from the CPY_STOAMT field of TotalDianWanDetail; setting one never updates the
     * other.
     */
    private String CPY_STOAMT;
    private String CPY_TOLCOUP;

    public String getConSUMe() {
        return conSUMe;
    }

    public void setConSUMe(String conSUMe) {
        this.conSUMe = conSUMe;
    }

    public int getDealNum() {
        return dealNum;
    }

    public void setDealNum(int dealNum) {
        this.dealNum = dealNum;
    }

    public int getAppointmentNum() {
        return appointmentNum;
    }

    public void setAppointmentNum(int appointmentNum) {
        this.appointmentNum = appointmentNum;
    }

    public int getAdvisoryNum() {
        return advisoryNum;
    }

    public void setAdvisoryNum(int advisoryNum) {
        this.advisoryNum = advisoryNum;
    }

    public int getAppointmentComHosNum() {
        return appointmentComHosNum;
    }

    public void setAppointmentComHosNum(int appointmentComHosNum) {
        this.appointmentComHosNum = appointmentComHosNum;
    }

    public int getAdvisoryComHosNum() {
        return advisoryComHosNum;
    }

    public void setAdvisoryComHosNum(int advisoryComHosNum) {
        this.advisoryComHosNum = advisoryComHosNum;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCTF_SUCNUM() {
        return CTF_SUCNUM;
    }

    public void setCTF_SUCNUM(String CTF_SUCNUM) {
        this.CTF_SUCNUM = CTF_SUCNUM;
    }

    public String getCTF_FUCNUM() {
        return CTF_FUCNUM;
    }

    public void setCTF_FUCNUM(String CTF_FUCNUM) {
        this.CTF_FUCNUM = CTF_FUCNUM;
    }

    public String getCTF_PAYNUM() {
        return CTF_PAYNUM;
    }

    public void setCTF_PAYNUM(String CTF_PAYNUM) {
        this.CTF_PAYNUM = CTF_PAYNUM;
    }

    public String getCTF_TOLNUM() {
        return CTF_TOLNUM;
    }

    public void setCTF_TOLNUM(String CTF_TOLNUM) {
        this.CTF_TOLNUM = CTF_TOLNUM;
    }

    public String getCPY_TOLPAY() {
        return CPY_TOLPAY;
    }

    public void setCPY_TOLPAY(String CPY_TOLPAY) {
        this.CPY_TOLPAY = CPY_TOLPAY;
    }

    public String getCPY_STOAMT() {
        return CPY_STOAMT;
    }

    public void setCPY_STOAMT(String CPY_STOAMT) {
        this.CPY_STOAMT = CPY_STOAMT;
    }

    public String getCPY_TOLCOUP() {
        return CPY_TOLCOUP;
    }

    public void setCPY_TOLCOUP(String CPY_TOLCOUP) {
        this.CPY_TOLCOUP = CPY_TOLCOUP;
    }
}
