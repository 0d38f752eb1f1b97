/*
 * Holds one flat record of twenty String fields, each with a plain getter and setter that store
 * and return the value unchanged. Fields left unset read as null. Field names keep their
 * underscores and mixed case, and the accessor names follow them exactly, so keep the spelling
 * when matching them to other code.
 */
package com.drarotec.hmapp.refactor2.bean.response;

/**
 * 功能描述: 项目
 * <p>
 */
public class HmcItemExpired {

    private String ctm_code;
    private String ctm_name;
    /**
     * A single field despite the two ctp_ parts in its name; it has one getter and one setter.
     */
    private String ctp_account_ctp_pay;
    /**
     * ctp_date and ctp_fnsdate are held as text with no parsing, so any format is accepted and
     * comparing two of them compares characters, not dates.
     */
    private String ctp_date;
    /**
     * Id and name values are separate fields here, as with ctp_ptypeId1, ctp_zptcodeId,
     * h_OrganizeId and s_CustomerLevel and their Name fields; nothing keeps a pair consistent.
     */
    private String ctp_empId1;
    private String ctp_emp_name;
    private String ctp_fnsdate;
    private String ctp_ptypeId1;
    private String ctp_ptypeId1Name;
    private String ctp_remark;
    private String ctp_status_name;
    /**
     * ctp_subnum and ctp_zpt_num are Strings, so arithmetic on them needs parsing that handles
     * null and non-numeric text.
     */
    private String ctp_subnum;
    private String ctp_zpt_num;
    private String ctp_zptcodeId;
    private String ctp_zptcodeName;
    private String h_Id;
    private String h_OrganizeId;
    private String h_OrganizeName;
    private String s_CustomerLevel;
    private String s_CustomerLevelName;

    /**
     * Getters are grouped before setters; each returns its field directly.
     */
    public String getCtm_code() {
        return ctm_code;
    }

    public String getCtm_name() {
        return ctm_name;
    }

    public String getCtp_account_ctp_pay() {
        return ctp_account_ctp_pay;
    }

    public String getCtp_date() {
        return ctp_date;
    }

    public String getCtp_empId1() {
        return ctp_empId1;
    }

    public String getCtp_emp_name() {
        return ctp_emp_name;
    }

    public String getCtp_fnsdate() {
        return ctp_fnsdate;
    }

    public String getCtp_ptypeId1() {
        return ctp_ptypeId1;
    }

    public String getCtp_ptypeId1Name() {
        return ctp_ptypeId1Name;
    }

    public String getCtp_remark() {
        return ctp_remark;
    }

    public String getCtp_status_name() {
        return ctp_status_name;
    }

    public String getCtp_subnum() {
        return ctp_subnum;
    }

    public String getCtp_zpt_num() {
        return ctp_zpt_num;
    }

    public String getCtp_zptcodeId() {
        return ctp_zptcodeId;
    }

    public String getCtp_zptcodeName() {
        return ctp_zptcodeName;
    }

    public String getH_Id() {
        return h_Id;
    }

    public String getH_OrganizeId() {
        return h_OrganizeId;
    }

    public String getH_OrganizeName() {
        return h_OrganizeName;
    }

    public String getS_CustomerLevel() {
        return s_CustomerLevel;
    }

    public String getS_CustomerLevelName() {
        return s_CustomerLevelName;
    }

    /**
     * Setters store whatever they are given, null included, with no trimming or checks.
     */
    public void setCtm_code(String ctm_code) {
        this.ctm_code = ctm_code;
    }

    public void setCtm_name(String ctm_name) {
        this.ctm_name = ctm_name;
    }

    public void setCtp_account_ctp_pay(String ctp_account_ctp_pay) {
        this.ctp_account_ctp_pay = ctp_account_ctp_pay;
    }

    public void setCtp_date(String ctp_date) {
        this.ctp_date = ctp_date;
    }

    public void setCtp_empId1(String ctp_empId1) {
        this.ctp_empId1 = ctp_empId1;
    }

    public void setCtp_emp_name(String ctp_emp_name) {
        this.ctp_emp_name = ctp_emp_name;
    }

    public void setCtp_fnsdate(String ctp_fnsdate) {
        this.ctp_fnsdate = ctp_fnsdate;
    }

    public void setCtp_ptypeId1(String ctp_ptypeId1) {
        this.ctp_ptypeId1 = ctp_ptypeId1;
    }

    public void setCtp_ptypeId1Name(String ctp_ptypeId1Name) {
        this.ctp_ptypeId1Name = ctp_ptypeId1Name;
    }

    public void setCtp_remark(String ctp_remark) {
        this.ctp_remark = ctp_remark;
    }

    public void setCtp_status_name(String ctp_status_name) {
        this.ctp_status_name = ctp_status_name;
    }

    public void setCtp_subnum(String ctp_subnum) {
        this.ctp_subnum = ctp_subnum;
    }

    public void setCtp_zpt_num(String ctp_zpt_num) {
        this.ctp_zpt_num = ctp_zpt_num;
    }

    public void setCtp_zptcodeId(String ctp_zptcodeId) {
        this.ctp_zptcodeId = ctp_zptcodeId;
    }

    public void setCtp_zptcodeName(String ctp_zptcodeName) {
        this.ctp_zptcodeName = ctp_zptcodeName;
    }

    public void setH_Id(String h_Id) {
        this.h_Id = h_Id;
    }

    public void setH_OrganizeId(String h_OrganizeId) {
        this.h_OrganizeId = h_OrganizeId;
    }

    public void setH_OrganizeName(String h_OrganizeName) {
        this.h_OrganizeName = h_OrganizeName;
    }

    public void setS_CustomerLevel(String s_CustomerLevel) {
        this.s_CustomerLevel = s_CustomerLevel;
    }

    public void setS_CustomerLevelName(String s_CustomerLevelName) {
        this.s_CustomerLevelName = s_CustomerLevelName;
    }
}
