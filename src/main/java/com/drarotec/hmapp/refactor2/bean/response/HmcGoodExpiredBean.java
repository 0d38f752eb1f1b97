/*
 * Holds one flat record of twenty-three String fields, each behind a getter and setter that store
 * and return the value unchanged. There are no nested types, validation or conversion.
 * Quantity-like values such as pch_num, pch_usenum and pch_ExpireDaysRemind are kept as text.
 * Callers that compare or add them must parse them and handle null or non-numeric input
 * themselves.
 */
package com.drarotec.hmapp.refactor2.bean.response;

public class HmcGoodExpiredBean {

    /**
     * Accessor names keep the underscores, so getH_Id and getH_OrganizeId expose bean properties
     * h_Id and h_OrganizeId, matching the field spelling.
     */
    private String h_Id;
    private String h_OrganizeId;
    private String h_OrganizeName;
    private String pch_zptId;
    private String zpt_name;
    private String zpt_code;
    /**
     * pduaddr, stkcode, unit and ptype1 each come as an id field and a name field, just as
     * h_OrganizeId pairs with h_OrganizeName. Each setter updates only its own field, so nothing
     * here keeps a pair consistent.
     */
    private String pch_pduaddr_id;
    private String pch_pduaddr_name;
    private String pch_stkcode_id;
    private String pch_stkcode_name;
    /**
     * pch_prodate and pch_fshdate are plain Strings; no date parsing or format check happens, so
     * any text, including empty, is accepted.
     */
    private String pch_prodate;
    private String pch_stnum;
    /**
     * pch_stnum, pch_num and pch_usenum are Strings, so adding "3" and "2" concatenates to "32"
     * unless the caller parses them first.
     */
    private String pch_num;
    private String pch_usenum;
    private String pch_order;
    private String pch_remark;
    private String pch_unit_id;
    private String pch_unit_name;
    private String pch_ptype1_id;
    private String pch_ptype1_name;
    private String pch_pageid;
    /**
     * No numeric type or range is enforced; a caller that compares this against a day count must
     * parse it and decide what null or blank means.
     */
    private String pch_ExpireDaysRemind;
    private String pch_fshdate;

    public String getH_Id() {
        return h_Id;
    }

    public void setH_Id(String h_Id) {
        this.h_Id = h_Id;
    }

    public String getH_OrganizeId() {
        return h_OrganizeId;
    }

    public void setH_OrganizeId(String h_OrganizeId) {
        this.h_OrganizeId = h_OrganizeId;
    }

    public String getH_OrganizeName() {
        return h_OrganizeName;
    }

    public void setH_OrganizeName(String h_OrganizeName) {
        this.h_OrganizeName = h_OrganizeName;
    }

    public String getPch_zptId() {
        return pch_zptId;
    }

    public void setPch_zptId(String pch_zptId) {
        this.pch_zptId = pch_zptId;
    }

    public String getZpt_name() {
        return zpt_name;
    }

    public void setZpt_name(String zpt_name) {
        this.zpt_name = zpt_name;
    }

    public String getZpt_code() {
        return zpt_code;
    }

    public void setZpt_code(String zpt_code) {
        this.zpt_code = zpt_code;
    }

    public String getPch_pduaddr_id() {
        return pch_pduaddr_id;
    }

    public void setPch_pduaddr_id(String pch_pduaddr_id) {
        this.pch_pduaddr_id = pch_pduaddr_id;
    }

    public String getPch_pduaddr_name() {
        return pch_pduaddr_name;
    }

    public void setPch_pduaddr_name(String pch_pduaddr_name) {
        this.pch_pduaddr_name = pch_pduaddr_name;
    }

    public String getPch_stkcode_id() {
        return pch_stkcode_id;
    }

    public void setPch_stkcode_id(String pch_stkcode_id) {
        this.pch_stkcode_id = pch_stkcode_id;
    }

    public String getPch_stkcode_name() {
        return pch_stkcode_name;
    }

    public void setPch_stkcode_name(String pch_stkcode_name) {
        this.pch_stkcode_name = pch_stkcode_name;
    }

    public String getPch_prodate() {
        return pch_prodate;
    }

    public void setPch_prodate(String pch_prodate) {
        this.pch_prodate = pch_prodate;
    }

    public String getPch_stnum() {
        return pch_stnum;
    }

    public void setPch_stnum(String pch_stnum) {
        this.pch_stnum = pch_stnum;
    }

    public String getPch_num() {
        return pch_num;
    }

    public void setPch_num(String pch_num) {
        this.pch_num = pch_num;
    }

    public String getPch_usenum() {
        return pch_usenum;
    }

    public void setPch_usenum(String pch_usenum) {
        this.pch_usenum = pch_usenum;
    }

    public String getPch_order() {
        return pch_order;
    }

    public void setPch_order(String pch_order) {
        this.pch_order = pch_order;
    }

    public String getPch_remark() {
        return pch_remark;
    }

    public void setPch_remark(String pch_remark) {
        this.pch_remark = pch_remark;
    }

    public String getPch_unit_id() {
        return pch_unit_id;
    }

    public void setPch_unit_id(String pch_unit_id) {
        this.pch_unit_id = pch_unit_id;
    }

    public String getPch_unit_name() {
        return pch_unit_name;
    }

    public void setPch_unit_name(String pch_unit_name) {
        this.pch_unit_name = pch_unit_name;
    }

    public String getPch_ptype1_id() {
        return pch_ptype1_id;
    }

    public void setPch_ptype1_id(String pch_ptype1_id) {
        this.pch_ptype1_id = pch_ptype1_id;
    }

    public String getPch_ptype1_name() {
        return pch_ptype1_name;
    }

    public void setPch_ptype1_name(String pch_ptype1_name) {
        this.pch_ptype1_name = pch_ptype1_name;
    }

    public String getPch_pageid() {
        return pch_pageid;
    }

    public void setPch_pageid(String pch_pageid) {
        this.pch_pageid = pch_pageid;
    }

    public String getPch_ExpireDaysRemind() {
        return pch_ExpireDaysRemind;
    }

    public void setPch_ExpireDaysRemind(String pch_ExpireDaysRemind) {
        this.pch_ExpireDaysRemind = pch_ExpireDaysRemind;
    }

    public String getPch_fshdate() {
        return pch_fshdate;
    }

    public void setPch_fshdate(String pch_fshdate) {
        this.pch_fshdate = pch_fshdate;
    }
}
