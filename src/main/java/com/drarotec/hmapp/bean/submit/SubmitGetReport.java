/*
 * Holds request values behind plain getters and setters that store and return each field
 * unchanged, with no validation. The numeric fields are primitives, so an unset one reads as 0
 * rather than null.
 */
package com.drarotec.hmapp.bean.submit;

public class SubmitGetReport {

    private String app_id;
    private String store_id;
    private String sign;
    /**
     * An int here, while SubmitPostReport keeps sign_time as a String.
     */
    private int sign_time;
    /**
     * Stored as a long, unlike the String mobile in SubmitPostReport.DataBean, so leading zeros
     * cannot be kept: a number parsed from "0123" is stored as 123.
     */
    private long mobile;
    private int begin;
    private int end;
    private int country_code;

    public String getApp_id() {
        return app_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getSign() {
        return sign;
    }

    public int getSign_time() {
        return sign_time;
    }

    public long getMobile() {
        return mobile;
    }

    public int getBegin() {
        return begin;
    }

    public int getEnd() {
        return end;
    }

    public int getCountry_code() {
        return country_code;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSign_time(int sign_time) {
        this.sign_time = sign_time;
    }

    public void setMobile(long mobile) {
        this.mobile = mobile;
    }

    public void setBegin(int begin) {
        this.begin = begin;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setCountry_code(int country_code) {
        this.country_code = country_code;
    }
}
