/*
 * Holds one record of cat_ values together with h_Id, h_OrganizeId and organize as plain mutable
 * fields with getters and setters and no logic. Every field starts as null, and values such as
 * amounts and dates are kept as text or as untyped Object exactly as set.
 */
package com.drarotec.hmapp.refactor2.bean.response;

public class HmcDepositListRes {

    /**
     * The amount is a String, so arithmetic needs the caller to parse it, and parsing fails on
     * null or non-numeric text; nothing here checks the format.
     */
    private String cat_amt;
    private String cat_code;
    /**
     * Declared as Object, so it holds whatever was set; readers must test its runtime type before
     * casting.
     */
    private Object cat_cptype;
    private String cat_ctmcode;
    private String cat_ctmname;
    private String cat_ctype;
    private String cat_date;
    private String cat_disaccount;
    private String cat_fndate;
    private String cat_name;
    private String cat_remark;
    private String cat_status;
    private String cat_type;
    /**
     * Untyped like cat_cptype; the cat_useOrganizeLimit_name field beside it is separate and is
     * not derived from this value.
     */
    private Object cat_useOrganizeLimit;
    private String cat_useOrganizeLimit_name;
    private String h_Id;
    private String h_OrganizeId;
    private String organize;

    public String getCat_amt() {
        return cat_amt;
    }

    public String getCat_code() {
        return cat_code;
    }

    /**
     * Returns the value with static type Object; casting it to the wrong type throws
     * ClassCastException.
     */
    public Object getCat_cptype() {
        return cat_cptype;
    }

    public String getCat_ctmcode() {
        return cat_ctmcode;
    }

    public String getCat_ctmname() {
        return cat_ctmname;
    }

    public String getCat_ctype() {
        return cat_ctype;
    }

    public String getCat_date() {
        return cat_date;
    }

    public String getCat_disaccount() {
        return cat_disaccount;
    }

    public String getCat_fndate() {
        return cat_fndate;
    }

    public String getCat_name() {
        return cat_name;
    }

    public String getCat_remark() {
        return cat_remark;
    }

    public String getCat_status() {
        return cat_status;
    }

    public String getCat_type() {
        return cat_type;
    }

    public Object getCat_useOrganizeLimit() {
        return cat_useOrganizeLimit;
    }

    public String getCat_useOrganizeLimit_name() {
        return cat_useOrganizeLimit_name;
    }

    public String getH_Id() {
        return h_Id;
    }

    public String getH_OrganizeId() {
        return h_OrganizeId;
    }

    public String getOrganize() {
        return organize;
    }

    public void setCat_amt(String cat_amt) {
        this.cat_amt = cat_amt;
    }

    public void setCat_code(String cat_code) {
        this.cat_code = cat_code;
    }

    /**
     * Accepts any object, or null, without checking its type.
     */
    public void setCat_cptype(Object cat_cptype) {
        this.cat_cptype = cat_cptype;
    }

    public void setCat_ctmcode(String cat_ctmcode) {
        this.cat_ctmcode = cat_ctmcode;
    }

    public void setCat_ctmname(String cat_ctmname) {
        this.cat_ctmname = cat_ctmname;
    }

    public void setCat_ctype(String cat_ctype) {
        this.cat_ctype = cat_ctype;
    }

    public void setCat_date(String cat_date) {
        this.cat_date = cat_date;
    }

    public void setCat_disaccount(String cat_disaccount) {
        this.cat_disaccount = cat_disaccount;
    }

    public void setCat_fndate(String cat_fndate) {
        this.cat_fndate = cat_fndate;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public void setCat_remark(String cat_remark) {
        this.cat_remark = cat_remark;
    }

    public void setCat_status(String cat_status) {
        this.cat_status = cat_status;
    }

    public void setCat_type(String cat_type) {
        this.cat_type = cat_type;
    }

    public void setCat_useOrganizeLimit(Object cat_useOrganizeLimit) {
        this.cat_useOrganizeLimit = cat_useOrganizeLimit;
    }

    public void setCat_useOrganizeLimit_name(String cat_useOrganizeLimit_name) {
        this.cat_useOrganizeLimit_name = cat_useOrganizeLimit_name;
    }

    public void setH_Id(String h_Id) {
        this.h_Id = h_Id;
    }

    public void setH_OrganizeId(String h_OrganizeId) {
        this.h_OrganizeId = h_OrganizeId;
    }

    public void setOrganize(String organize) {
        this.organize = organize;
    }
}
