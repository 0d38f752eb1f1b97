/*
 * Describes one named channel item that points to a channel type id and an organization id, with
 * an enabled flag, named after the keys of the sample below.
 */
package com.drarotec.hmapp.refactor2.bean.response;

public class HmcNewChannelNameRes {

    /**
     * chn_name : 慢性失眠
     * chn_type_id : 25771ef38ac49d8879f399577ce99a88
     * h_EnabledMark : true
     * h_Id : 29da85b0f03e4cc33e2e3a8235b01bec
     * h_OrganizeId : 00004
     */

    private String chn_name;
    private String chn_type_id;
    /**
     * The enabled flag is a Boolean object, unlike the primitive one in the channel list entry, so
     * it stays null until set and must be null-checked before it is unboxed in a condition.
     */
    private Boolean h_EnabledMark;
    private String h_Id;
    private String h_OrganizeId;

    public String getChn_name() {
        return chn_name;
    }

    public String getChn_type_id() {
        return chn_type_id;
    }

    public Boolean getH_EnabledMark() {
        return h_EnabledMark;
    }

    public String getH_Id() {
        return h_Id;
    }

    public String getH_OrganizeId() {
        return h_OrganizeId;
    }

    public void setChn_name(String chn_name) {
        this.chn_name = chn_name;
    }

    public void setChn_type_id(String chn_type_id) {
        this.chn_type_id = chn_type_id;
    }

    public void setH_EnabledMark(Boolean h_EnabledMark) {
        this.h_EnabledMark = h_EnabledMark;
    }

    public void setH_Id(String h_Id) {
        this.h_Id = h_Id;
    }

    public void setH_OrganizeId(String h_OrganizeId) {
        this.h_OrganizeId = h_OrganizeId;
    }
}
