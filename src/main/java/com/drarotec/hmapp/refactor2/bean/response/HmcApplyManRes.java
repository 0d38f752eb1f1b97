/*
 * Holds one applicant's employee record: department, position, organization and status fields plus
 * several flags, all behind plain getters and setters. Values are stored as received and nothing
 * is derived, so an id and its matching name are not kept in step by this class.
 */
package com.drarotec.hmapp.refactor2.bean.response;

/**
 * 申请人 我的
 */
public class HmcApplyManRes {

    /**
     * s_Disc is text and s_IfDisc is a separate Boolean, and setting one never changes the other.
     */
    private String s_Disc;
    /**
     * The three Boolean flags are boxed, so each is null until set. Using one directly in an if
     * unboxes it and throws NullPointerException when it is null; Boolean.TRUE.equals(flag) tests
     * it without that risk.
     */
    private Boolean s_IfOrder;
    private Boolean s_IfPlaceOrder;
    private Boolean s_IfDisc;
    /**
     * There are two independent department id and name pairs, emp_dpt_Id with emp_dpt_name and
     * h_DepartmentId with h_DepartmentId_name, and nothing here makes them match.
     */
    private String emp_dpt_Id;
    private String emp_status_name;
    private String h_DepartmentId_name;
    private String emp_position_id;
    private String h_OrganizeName;
    private String emp_dpt_name;
    /**
     * The join date is raw text, so any date comparison needs parsing first.
     */
    private String emp_join_date;
    private String emp_position_name;
    private String emp_code;
    /**
     * The status code and status_name are separate strings, so updating one leaves the other as it
     * was.
     */
    private String emp_status;
    /**
     * emp_ifcontract is a Boolean while emp_ifpct beside it is a String, so one is unboxed or
     * tested and the other is compared as text.
     */
    private Boolean emp_ifcontract;
    private String emp_ifpct;
    private String emp_sex;
    private String h_DepartmentId;
    private String emp_name;
    private String h_OrganizeId;
    private String h_Id;

    public String getEmp_code() {
        return emp_code;
    }

    public String getEmp_dpt_Id() {
        return emp_dpt_Id;
    }

    public String getEmp_dpt_name() {
        return emp_dpt_name;
    }

    public Boolean getEmp_ifcontract() {
        return emp_ifcontract;
    }

    public String getEmp_ifpct() {
        return emp_ifpct;
    }

    public String getEmp_join_date() {
        return emp_join_date;
    }

    public String getEmp_name() {
        return emp_name;
    }

    public String getEmp_position_id() {
        return emp_position_id;
    }

    public String getEmp_position_name() {
        return emp_position_name;
    }

    public String getEmp_sex() {
        return emp_sex;
    }

    public String getEmp_status() {
        return emp_status;
    }

    public String getEmp_status_name() {
        return emp_status_name;
    }

    public String getH_DepartmentId() {
        return h_DepartmentId;
    }

    public String getH_DepartmentId_name() {
        return h_DepartmentId_name;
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

    public String getS_Disc() {
        return s_Disc;
    }

    public Boolean getS_IfDisc() {
        return s_IfDisc;
    }

    public Boolean getS_IfOrder() {
        return s_IfOrder;
    }

    public Boolean getS_IfPlaceOrder() {
        return s_IfPlaceOrder;
    }

    public void setEmp_code(String emp_code) {
        this.emp_code = emp_code;
    }

    public void setEmp_dpt_Id(String emp_dpt_Id) {
        this.emp_dpt_Id = emp_dpt_Id;
    }

    public void setEmp_dpt_name(String emp_dpt_name) {
        this.emp_dpt_name = emp_dpt_name;
    }

    public void setEmp_ifcontract(Boolean emp_ifcontract) {
        this.emp_ifcontract = emp_ifcontract;
    }

    public void setEmp_ifpct(String emp_ifpct) {
        this.emp_ifpct = emp_ifpct;
    }

    public void setEmp_join_date(String emp_join_date) {
        this.emp_join_date = emp_join_date;
    }

    public void setEmp_name(String emp_name) {
        this.emp_name = emp_name;
    }

    public void setEmp_position_id(String emp_position_id) {
        this.emp_position_id = emp_position_id;
    }

    public void setEmp_position_name(String emp_position_name) {
        this.emp_position_name = emp_position_name;
    }

    public void setEmp_sex(String emp_sex) {
        this.emp_sex = emp_sex;
    }

    public void setEmp_status(String emp_status) {
        this.emp_status = emp_status;
    }

    public void setEmp_status_name(String emp_status_name) {
        this.emp_status_name = emp_status_name;
    }

    public void setH_DepartmentId(String h_DepartmentId) {
        this.h_DepartmentId = h_DepartmentId;
    }

    public void setH_DepartmentId_name(String h_DepartmentId_name) {
        this.h_DepartmentId_name = h_DepartmentId_name;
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

    public void setS_Disc(String s_Disc) {
        this.s_Disc = s_Disc;
    }

    public void setS_IfDisc(Boolean s_IfDisc) {
        this.s_IfDisc = s_IfDisc;
    }

    public void setS_IfOrder(Boolean s_IfOrder) {
        this.s_IfOrder = s_IfOrder;
    }

    public void setS_IfPlaceOrder(Boolean s_IfPlaceOrder) {
        this.s_IfPlaceOrder = s_IfPlaceOrder;
    }
}
