/*
 * Carries a set of filter values, namely an order number, two ids and three lists of status or
 * type codes, through plain getters and setters with no parsing annotations.
 */
package com.drarotec.hmapp.refactor.bean;

import java.util.List;

public class NewHisOrderParam {

    private Integer order;

    private String ctmId;

    private String organizeId;

    private List<String> cpStatus;

    private List<String> pType;

    private List<String> xmStatus;

    public List<String> getCpStatus() {
        return cpStatus;
    }

    public String getCtmId() {
        return ctmId;
    }

    public Integer getOrder() {
        return order;
    }

    public String getOrganizeId() {
        return organizeId;
    }

    public List<String> getXmStatus() {
        return xmStatus;
    }

    /**
     * The lower-case p after get mirrors the field pType; bean tools that derive property names
     * from accessors read this pair as property pType, while getPType would yield PType.
     */
    public List<String> getpType() {
        return pType;
    }

    public void setCpStatus(List<String> cpStatus) {
        this.cpStatus = cpStatus;
    }

    public void setCtmId(String ctmId) {
        this.ctmId = ctmId;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public void setOrganizeId(String organizeId) {
        this.organizeId = organizeId;
    }

    public void setXmStatus(List<String> xmStatus) {
        this.xmStatus = xmStatus;
    }

    public void setpType(List<String> pType) {
        this.pType = pType;
    }
}
