/*
 * Holds one row of four String fields: an id plus ctn_-prefixed code, name and remark, with
 * getters and setters only.
 */
package com.drarotec.hmapp.refactor2.bean.response;

/**
 * 【复诊需求】
 */
public class HmcLeftVisitPlanRes {
    /**
     * Every field starts null; no defaults are set.
     */
    private String h_Id;
    private String ctn_code;
    private String ctn_name;
    private String ctn_remark;

    public String getCtn_code() {
        return ctn_code;
    }

    public String getCtn_name() {
        return ctn_name;
    }

    public String getCtn_remark() {
        return ctn_remark;
    }

    public String getH_Id() {
        return h_Id;
    }

    public void setCtn_code(String ctn_code) {
        this.ctn_code = ctn_code;
    }

    public void setCtn_name(String ctn_name) {
        this.ctn_name = ctn_name;
    }

    public void setCtn_remark(String ctn_remark) {
        this.ctn_remark = ctn_remark;
    }

    public void setH_Id(String h_Id) {
        this.h_Id = h_Id;
    }
}
