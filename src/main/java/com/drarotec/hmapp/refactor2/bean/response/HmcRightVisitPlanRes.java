/*
 * Holds one visit-plan row as flat fields with getters and setters that store and return values
 * unchanged. Almost every field is a String, including ctn_days, while ctn_validdays is the only
 * boxed Integer; nothing here converts between them or checks their ranges. Unset fields read
 * null.
 */
package com.drarotec.hmapp.refactor2.bean.response;

public class HmcRightVisitPlanRes {
    /**
     * Code and display name are stored side by side for the calc type, and below for the status.
     * The name is not derived from the code, so both must be set for them to stay consistent.
     */
    private String ctn_caltype;
    private String ctn_caltype_name;
    private String ctn_code;
    /**
     * Kept as text, unlike ctn_validdays; arithmetic on it needs a parse that fails on non-numeric
     * content.
     */
    private String ctn_days;
    private String ctn_emp_id;
    /**
     * A separate employee id field from ctn_emp_id; the two are stored independently and can
     * differ.
     */
    private String ctn_emp_id_source_fact;
    private String ctn_emp_name;
    private String ctn_emptype;
    private String ctn_remark;
    private String ctn_rvtype;
    private String ctn_status;
    private String ctn_status_name;
    /**
     * Boxed Integer, null when unset; unboxing it, for example in a date offset, throws
     * NullPointerException.
     */
    private Integer ctn_validdays;
    private String h_Id;
    private String rvi_next;
    /**
     * Date-like value kept as a String; no parsing or format check happens here.
     */
    private String rvi_validdate;

    public String getCtn_caltype() {
        return ctn_caltype;
    }

    public String getCtn_caltype_name() {
        return ctn_caltype_name;
    }

    public String getCtn_code() {
        return ctn_code;
    }

    public String getCtn_days() {
        return ctn_days;
    }

    public String getCtn_emp_id() {
        return ctn_emp_id;
    }

    public String getCtn_emp_id_source_fact() {
        return ctn_emp_id_source_fact;
    }

    public String getCtn_emp_name() {
        return ctn_emp_name;
    }

    public String getCtn_emptype() {
        return ctn_emptype;
    }

    public String getCtn_remark() {
        return ctn_remark;
    }

    public String getCtn_rvtype() {
        return ctn_rvtype;
    }

    public String getCtn_status() {
        return ctn_status;
    }

    public String getCtn_status_name() {
        return ctn_status_name;
    }

    /**
     * Returns the boxed value as stored, which may be null.
     */
    public Integer getCtn_validdays() {
        return ctn_validdays;
    }

    public String getH_Id() {
        return h_Id;
    }

    public String getRvi_next() {
        return rvi_next;
    }

    public String getRvi_validdate() {
        return rvi_validdate;
    }

    public void setCtn_caltype(String ctn_caltype) {
        this.ctn_caltype = ctn_caltype;
    }

    public void setCtn_caltype_name(String ctn_caltype_name) {
        this.ctn_caltype_name = ctn_caltype_name;
    }

    public void setCtn_code(String ctn_code) {
        this.ctn_code = ctn_code;
    }

    public void setCtn_days(String ctn_days) {
        this.ctn_days = ctn_days;
    }

    public void setCtn_emp_id(String ctn_emp_id) {
        this.ctn_emp_id = ctn_emp_id;
    }

    public void setCtn_emp_id_source_fact(String ctn_emp_id_source_fact) {
        this.ctn_emp_id_source_fact = ctn_emp_id_source_fact;
    }

    public void setCtn_emp_name(String ctn_emp_name) {
        this.ctn_emp_name = ctn_emp_name;
    }

    public void setCtn_emptype(String ctn_emptype) {
        this.ctn_emptype = ctn_emptype;
    }

    public void setCtn_remark(String ctn_remark) {
        this.ctn_remark = ctn_remark;
    }

    public void setCtn_rvtype(String ctn_rvtype) {
        this.ctn_rvtype = ctn_rvtype;
    }

    public void setCtn_status(String ctn_status) {
        this.ctn_status = ctn_status;
    }

    public void setCtn_status_name(String ctn_status_name) {
        this.ctn_status_name = ctn_status_name;
    }

    public void setCtn_validdays(Integer ctn_validdays) {
        this.ctn_validdays = ctn_validdays;
    }

    public void setH_Id(String h_Id) {
        this.h_Id = h_Id;
    }

    public void setRvi_next(String rvi_next) {
        this.rvi_next = rvi_next;
    }

    public void setRvi_validdate(String rvi_validdate) {
        this.rvi_validdate = rvi_validdate;
    }

}
