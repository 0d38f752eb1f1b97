package com.drarotec.hmapp.refactor2.bean.base;

/**
 * One code item of the cloud server's dictionaries.
 */
public class HmcBaseItemCode {
    private String h_Id;
    private String code;
    private String name;

    public String getH_Id() {
        return h_Id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
