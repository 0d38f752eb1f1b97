/*
 * Carries four plan parameters through getters and setters, with no validation and no defaults.
 */
package com.drarotec.hmapp.refactor.bean;

public class NewPlanParam {

    // 回访时间（天数）
    private Integer ctn_days;
    // 拟定人编号
    private String ctn_emp_id;
    // 计划名称
    private String ctn_name;
    // 回访类型
    private String ctn_rvtype;

    /**
     * ctn_days is a boxed Integer, so this returns null when it is unset, and unboxing that null
     * into an int throws NullPointerException.
     */
    public Integer getCtn_days() {
        return ctn_days;
    }

    public String getCtn_emp_id() {
        return ctn_emp_id;
    }

    public String getCtn_name() {
        return ctn_name;
    }

    public String getCtn_rvtype() {
        return ctn_rvtype;
    }

    /**
     * Null and negative values are accepted as given.
     */
    public void setCtn_days(Integer ctn_days) {
        this.ctn_days = ctn_days;
    }

    public void setCtn_emp_id(String ctn_emp_id) {
        this.ctn_emp_id = ctn_emp_id;
    }

    public void setCtn_name(String ctn_name) {
        this.ctn_name = ctn_name;
    }

    public void setCtn_rvtype(String ctn_rvtype) {
        this.ctn_rvtype = ctn_rvtype;
    }
}
