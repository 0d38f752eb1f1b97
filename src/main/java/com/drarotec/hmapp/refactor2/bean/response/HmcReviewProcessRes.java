/*
 * Holds an id and an enable flag; its fields are package-private, so code in this package can
 * bypass the accessors.
 */
package com.drarotec.hmapp.refactor2.bean.response;

public class HmcReviewProcessRes {
    String h_Id;
    boolean enable;

    public String getH_Id() {
        return h_Id;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setH_Id(String h_Id) {
        this.h_Id = h_Id;
    }
}
