/*
 * Holds ten summary counts, all as Strings, filled from JSON keys that exactly equal the field
 * names, since the class has no naming annotations. Each accessor only reads or writes one field,
 * and no count is derived from another.
 */
package com.drarotec.hmapp.refactor.bean;

public class NewZixunDetailTotal {

    /**
     * The counts are Strings, so arithmetic such as a success ratio needs Integer.parseInt on each
     * value. That call throws NumberFormatException on null or non-numeric text.
     */
    private String CTF_CHKNUM;  //到店
    private String CTF_FIDNUM;  //回访用户总数
    private String CTF_FIDSUCNUM;   //成交
    private String CTF_FSTNUM;  //建档
    private String CTF_FSTSUCNUM;   //开单
    private String CTF_OTHNUM;  //其他
    private String CTF_PPNUM;   //初次
    private String CTF_THRNUM;  //维护
    private String CTF_THRSUCNUM;   //维护成交
    /**
     * Setting one count never adjusts another; for example, changing CTF_FSTNUM leaves CTF_TOLNUM
     * as it was.
     */
    private String CTF_TOLNUM;  //接待

    public String getCTF_CHKNUM() {
        return CTF_CHKNUM;
    }

    public String getCTF_FIDNUM() {
        return CTF_FIDNUM;
    }

    public String getCTF_FIDSUCNUM() {
        return CTF_FIDSUCNUM;
    }

    public String getCTF_FSTNUM() {
        return CTF_FSTNUM;
    }

    public String getCTF_FSTSUCNUM() {
        return CTF_FSTSUCNUM;
    }

    public String getCTF_OTHNUM() {
        return CTF_OTHNUM;
    }

    public String getCTF_PPNUM() {
        return CTF_PPNUM;
    }

    public String getCTF_THRNUM() {
        return CTF_THRNUM;
    }

    public String getCTF_THRSUCNUM() {
        return CTF_THRSUCNUM;
    }

    public String getCTF_TOLNUM() {
        return CTF_TOLNUM;
    }

    public void setCTF_CHKNUM(String CTF_CHKNUM) {
        this.CTF_CHKNUM = CTF_CHKNUM;
    }

    public void setCTF_FIDNUM(String CTF_FIDNUM) {
        this.CTF_FIDNUM = CTF_FIDNUM;
    }

    public void setCTF_FIDSUCNUM(String CTF_FIDSUCNUM) {
        this.CTF_FIDSUCNUM = CTF_FIDSUCNUM;
    }

    public void setCTF_FSTNUM(String CTF_FSTNUM) {
        this.CTF_FSTNUM = CTF_FSTNUM;
    }

    public void setCTF_FSTSUCNUM(String CTF_FSTSUCNUM) {
        this.CTF_FSTSUCNUM = CTF_FSTSUCNUM;
    }

    public void setCTF_OTHNUM(String CTF_OTHNUM) {
        this.CTF_OTHNUM = CTF_OTHNUM;
    }

    public void setCTF_PPNUM(String CTF_PPNUM) {
        this.CTF_PPNUM = CTF_PPNUM;
    }

    public void setCTF_THRNUM(String CTF_THRNUM) {
        this.CTF_THRNUM = CTF_THRNUM;
    }

    public void setCTF_THRSUCNUM(String CTF_THRSUCNUM) {
        this.CTF_THRSUCNUM = CTF_THRSUCNUM;
    }

    public void setCTF_TOLNUM(String CTF_TOLNUM) {
        this.CTF_TOLNUM = CTF_TOLNUM;
    }
}
