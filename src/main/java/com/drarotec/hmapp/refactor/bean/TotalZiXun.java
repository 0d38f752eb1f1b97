/*
 * Holds one record of eleven String and five int values in a mutable holder, with one getter and
 * setter each. Nothing here counts, sums or checks the fields against one another; each setter
 * changes only its own field.
 */
package com.drarotec.hmapp.refactor.bean;

public class TotalZiXun {

    /**
     * The String fields start null and keep whatever text is set, including text that is not a
     * number.
     */
    private String CTF_PTYPE;
    private String CTF_CFDPT;
    private String CTF_EMPCODE;
    private String CTF_RECEIVE;
    private String CTF_ZXRECEIVE;
    /**
     * The int fields start at 0, so an unset value cannot be told apart from a real zero.
     */
    private int receptionNum;
    /**
     * No relation between CTF_ZXNUM, CTF_ZXSUCNUM and CTF_ZXFALNUM is kept here; a caller must set
     * all three itself.
     */
    private String CTF_ZXNUM;
    private String CTF_ZXSUCNUM;
    private String CTF_ZXFALNUM;
    /**
     * An int, while the CTF_ counters beside it are Strings, so arithmetic mixing them needs the
     * String ones parsed first.
     */
    private int tradingVolume;
    private String actualIncome;
    private int noVolume;
    private int otherNum;
    /**
     * CTF_TOLNUM and CTF_SUCNUM also appear in TotalDianWang as separate fields; the two classes
     * do not share values.
     */
    private String CTF_TOLNUM;
    private String CTF_SUCNUM;
    /**
     * Like the other int fields it has no range check, so negative values are stored as given.
     */
    private int checkNum;

    public String getCTF_PTYPE() {
        return CTF_PTYPE;
    }

    public void setCTF_PTYPE(String CTF_PTYPE) {
        this.CTF_PTYPE = CTF_PTYPE;
    }

    public String getCTF_CFDPT() {
        return CTF_CFDPT;
    }

    public void setCTF_CFDPT(String CTF_CFDPT) {
        this.CTF_CFDPT = CTF_CFDPT;
    }

    public String getCTF_EMPCODE() {
        return CTF_EMPCODE;
    }

    public void setCTF_EMPCODE(String CTF_EMPCODE) {
        this.CTF_EMPCODE = CTF_EMPCODE;
    }

    public String getCTF_RECEIVE() {
        return CTF_RECEIVE;
    }

    public void setCTF_RECEIVE(String CTF_RECEIVE) {
        this.CTF_RECEIVE = CTF_RECEIVE;
    }

    public String getCTF_ZXRECEIVE() {
        return CTF_ZXRECEIVE;
    }

    public void setCTF_ZXRECEIVE(String CTF_ZXRECEIVE) {
        this.CTF_ZXRECEIVE = CTF_ZXRECEIVE;
    }

    public int getReceptionNum() {
        return receptionNum;
    }

    public void setReceptionNum(int receptionNum) {
        this.receptionNum = receptionNum;
    }

    public String getCTF_ZXNUM() {
        return CTF_ZXNUM;
    }

    public void setCTF_ZXNUM(String CTF_ZXNUM) {
        this.CTF_ZXNUM = CTF_ZXNUM;
    }

    public String getCTF_ZXSUCNUM() {
        return CTF_ZXSUCNUM;
    }

    public void setCTF_ZXSUCNUM(String CTF_ZXSUCNUM) {
        this.CTF_ZXSUCNUM = CTF_ZXSUCNUM;
    }

    public String getCTF_ZXFALNUM() {
        return CTF_ZXFALNUM;
    }

    public void setCTF_ZXFALNUM(String CTF_ZXFALNUM) {
        this.CTF_ZXFALNUM = CTF_ZXFALNUM;
    }

    public int getTradingVolume() {
        return tradingVolume;
    }

    public void setTradingVolume(int tradingVolume) {
        this.tradingVolume = tradingVolume;
    }

    public String getActualIncome() {
        return actualIncome;
    }

    public void setActualIncome(String actualIncome) {
        this.actualIncome = actualIncome;
    }

    public int getNoVolume() {
        return noVolume;
    }

    public void setNoVolume(int noVolume) {
        this.noVolume = noVolume;
    }

    public int getOtherNum() {
        return otherNum;
    }

    public void setOtherNum(int otherNum) {
        this.otherNum = otherNum;
    }

    public String getCTF_TOLNUM() {
        return CTF_TOLNUM;
    }

    public void setCTF_TOLNUM(String CTF_TOLNUM) {
        this.CTF_TOLNUM = CTF_TOLNUM;
    }

    public String getCTF_SUCNUM() {
        return CTF_SUCNUM;
    }

    public void setCTF_SUCNUM(String CTF_SUCNUM) {
        this.CTF_SUCNUM = CTF_SUCNUM;
    }

    public int getCheckNum() {
        return checkNum;
    }

    public void setCheckNum(int checkNum) {
        this.checkNum = checkNum;
    }
}
