package com.drarotec.hmapp.refactor2.bean.response;

/**
 * One dictionary item of the cloud server's code lists (h_Id, code, name, value).
 */
public class HmcItemCodeRes {
    private String h_Id;
    private String code;
    private String name;
    private String value;
    private String ctn_code;
    private String ctn_name;

    public String getH_Id() {
        return h_Id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getCtn_code() {
        return ctn_code;
    }

    public String getCtn_name() {
        return ctn_name;
    }
}
