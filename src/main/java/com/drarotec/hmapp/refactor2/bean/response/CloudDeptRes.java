package com.drarotec.hmapp.refactor2.bean.response;

/**
 * One department of the organization.
 */
public class CloudDeptRes {
    private String hId;
    private String sFullname;

    public String getHId() {
        return hId;
    }

    public String getSFullname() {
        return sFullname;
    }
}
