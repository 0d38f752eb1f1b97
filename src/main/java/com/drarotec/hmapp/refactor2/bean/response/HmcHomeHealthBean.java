/*
 * Carries ten String values through matching getters and setters, with no conversion, checking or
 * defaults.
 */
package com.drarotec.hmapp.refactor2.bean.response;

/**
 * Every value is a String, so any arithmetic first needs parsing that handles null and non-numeric
 * text.
 */
public class HmcHomeHealthBean {

    private String amt_SprintTarget;
    private String amt_Target;
    private String amt_score;
    private String amt_total;
    private String ctf_fidpay;
    private String ctf_fidsucnum;
    /**
     * The ctf_ fields come in pay and sucnum pairs for the fid, fst and thr prefixes; nothing here
     * links the two members of a pair.
     */
    private String ctf_fstpay;
    private String ctf_fstsucnum;
    private String ctf_thrpay;
    private String ctf_thrsucnum;

    /**
     * Getters are grouped before setters; each returns its field unchanged, or null if never set.
     */
    public String getAmt_SprintTarget() {
        return amt_SprintTarget;
    }

    public String getAmt_Target() {
        return amt_Target;
    }

    public String getAmt_score() {
        return amt_score;
    }

    public String getAmt_total() {
        return amt_total;
    }

    public String getCtf_fidpay() {
        return ctf_fidpay;
    }

    public String getCtf_fidsucnum() {
        return ctf_fidsucnum;
    }

    public String getCtf_fstpay() {
        return ctf_fstpay;
    }

    public String getCtf_fstsucnum() {
        return ctf_fstsucnum;
    }

    public String getCtf_thrpay() {
        return ctf_thrpay;
    }

    public String getCtf_thrsucnum() {
        return ctf_thrsucnum;
    }

    /**
     * Setters accept null and any text without checking.
     */
    public void setAmt_SprintTarget(String amt_SprintTarget) {
        this.amt_SprintTarget = amt_SprintTarget;
    }

    public void setAmt_Target(String amt_Target) {
        this.amt_Target = amt_Target;
    }

    public void setAmt_score(String amt_score) {
        this.amt_score = amt_score;
    }

    public void setAmt_total(String amt_total) {
        this.amt_total = amt_total;
    }

    public void setCtf_fidpay(String ctf_fidpay) {
        this.ctf_fidpay = ctf_fidpay;
    }

    public void setCtf_fidsucnum(String ctf_fidsucnum) {
        this.ctf_fidsucnum = ctf_fidsucnum;
    }

    public void setCtf_fstpay(String ctf_fstpay) {
        this.ctf_fstpay = ctf_fstpay;
    }

    public void setCtf_fstsucnum(String ctf_fstsucnum) {
        this.ctf_fstsucnum = ctf_fstsucnum;
    }

    public void setCtf_thrpay(String ctf_thrpay) {
        this.ctf_thrpay = ctf_thrpay;
    }

    public void setCtf_thrsucnum(String ctf_thrsucnum) {
        this.ctf_thrsucnum = ctf_thrsucnum;
    }
}
