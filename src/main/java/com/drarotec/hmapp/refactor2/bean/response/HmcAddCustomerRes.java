/*
 * Holds two independent ids with getters and setters; a field that is never set stays null.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import com.google.gson.annotations.SerializedName;

/**
 * desc   :快速录客/补录信息
 * 1）快速录客
 * addCustomerId 客户id
 * <p>
 * 2）补录信息
 * relationShipId 关系id
 */
public class HmcAddCustomerRes {
    /**
     * The Gson annotation pins the JSON key to addCustomerId, so renaming the Java field leaves
     * the key unchanged. The field is public, so it can also be written without the setter.
     */
    @SerializedName("addCustomerId")
    public String addCustomerId; //快速录客

    private String relationShipId; //补录信息

    public String getAddCustomerId() {
        return addCustomerId;
    }

    public String getRelationShipId() {
        return relationShipId;
    }

    public void setAddCustomerId(String addCustomerId) {
        this.addCustomerId = addCustomerId;
    }

    public void setRelationShipId(String relationShipId) {
        this.relationShipId = relationShipId;
    }
}
