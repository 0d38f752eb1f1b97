/*
 * Holds one flat record of fourteen String fields with plain getters and setters and no logic.
 * Every value, CPY_DATE included, stays as text, so callers parse and validate it themselves.
 */
package com.drarotec.hmapp.refactor.bean;

public class NewDwDetail {

    /**
     * No field is annotated, so any name-based binder needs keys spelled exactly as these
     * upper-case field names.
     */
    private String CPY_ACCOUNT;
    private String CPY_CALSTATUS;
    private String CPY_CHGAMT;
    private String CPY_CTMCODE;
    private String CPY_CTMNAME;
    /**
     * Held as text; sorting by it compares characters, so it needs parsing before any date
     * arithmetic.
     */
    private String CPY_DATE;
    private String CPY_PAY;
    private String CPY_PTYPE1;
    private String CPY_PTYPE2;
    /**
     * CPY_STOAMT, CTF_EMPCODE and H_ORGANIZEID use the same spellings as fields in
     * NewDianWangTotal, but nothing here links the two classes.
     */
    private String CPY_STOAMT;
    private String CPY_TAL;
    private String CPY_ZPTCODE;
    private String CTF_EMPCODE;
    private String H_ORGANIZEID;

    public String getCPY_ACCOUNT() {
        return CPY_ACCOUNT;
    }

    public String getCPY_CALSTATUS() {
        return CPY_CALSTATUS;
    }

    public String getCPY_CHGAMT() {
        return CPY_CHGAMT;
    }

    public String getCPY_CTMCODE() {
        return CPY_CTMCODE;
    }

    public String getCPY_CTMNAME() {
        return CPY_CTMNAME;
    }

    public String getCPY_DATE() {
        return CPY_DATE;
    }

    public String getCPY_PAY() {
        return CPY_PAY;
    }

    public String getCPY_PTYPE1() {
        return CPY_PTYPE1;
    }

    public String getCPY_PTYPE2() {
        return CPY_PTYPE2;
    }

    public String getCPY_STOAMT() {
        return CPY_STOAMT;
    }

    public String getCPY_TAL() {
        return CPY_TAL;
    }

    public String getCPY_ZPTCODE() {
        return CPY_ZPTCODE;
    }

    public String getCTF_EMPCODE() {
        return CTF_EMPCODE;
    }

    public String getH_ORGANIZEID() {
        return H_ORGANIZEID;
    }

    /**
     * Setters take parameters named exactly like the fields, so each relies on this to reach the
     * field.
     */
    public void setCPY_ACCOUNT(String CPY_ACCOUNT) {
        this.CPY_ACCOUNT = CPY_ACCOUNT;
    }

    public void setCPY_CALSTATUS(String CPY_CALSTATUS) {
        this.CPY_CALSTATUS = CPY_CALSTATUS;
    }

    public void setCPY_CHGAMT(String CPY_CHGAMT) {
        this.CPY_CHGAMT = CPY_CHGAMT;
    }

    public void setCPY_CTMCODE(String CPY_CTMCODE) {
        this.CPY_CTMCODE = CPY_CTMCODE;
    }

    public void setCPY_CTMNAME(String CPY_CTMNAME) {
        this.CPY_CTMNAME = CPY_CTMNAME;
    }

    public void setCPY_DATE(String CPY_DATE) {
        this.CPY_DATE = CPY_DATE;
    }

    public void setCPY_PAY(String CPY_PAY) {
        this.CPY_PAY = CPY_PAY;
    }

    public void setCPY_PTYPE1(String CPY_PTYPE1) {
        this.CPY_PTYPE1 = CPY_PTYPE1;
    }

    public void setCPY_PTYPE2(String CPY_PTYPE2) {
        this.CPY_PTYPE2 = CPY_PTYPE2;
    }

    public void setCPY_STOAMT(String CPY_STOAMT) {
        this.CPY_STOAMT = CPY_STOAMT;
    }

    public void setCPY_TAL(String CPY_TAL) {
        this.CPY_TAL = CPY_TAL;
    }

    public void setCPY_ZPTCODE(String CPY_ZPTCODE) {
        this.CPY_ZPTCODE = CPY_ZPTCODE;
    }

    public void setCTF_EMPCODE(String CTF_EMPCODE) {
        this.CTF_EMPCODE = CTF_EMPCODE;
    }

    /**
     * Here the parameter starts lower-case, so the bare assignment still targets the field
     * H_ORGANIZEID.
     */
    public void setH_ORGANIZEID(String h_ORGANIZEID) {
        H_ORGANIZEID = h_ORGANIZEID;
    }


}
