/*
 * Holds one role entry with its own id, a parent id, several String attributes, a sort code and an
 * auth flag; the getters and setters store and return values unchanged. Nothing here checks that
 * h_ParentId matches any other entry's h_Id.
 */
package com.drarotec.hmapp.refactor2.bean.response;

public class HmcRoleRes {
    private String h_Id;
    private String h_ParentId;
    /**
     * Typed Object, so any value can be stored; readers must check its runtime type before
     * casting.
     */
    private Object s_NewUrlAddress;
    private String s_Encode;
    private String s_FullName;
    private String s_Icon;
    private String s_Meta;
    /**
     * Boxed, so it is null when unset; comparing sort codes by unboxing throws
     * NullPointerException for such entries.
     */
    private Integer s_SortCode;
    private boolean isAuth;

    public String getH_Id() {
        return h_Id;
    }

    public String getH_ParentId() {
        return h_ParentId;
    }

    public String getS_Encode() {
        return s_Encode;
    }

    public String getS_FullName() {
        return s_FullName;
    }

    public String getS_Icon() {
        return s_Icon;
    }

    public String getS_Meta() {
        return s_Meta;
    }

    public Object getS_NewUrlAddress() {
        return s_NewUrlAddress;
    }

    public Integer getS_SortCode() {
        return s_SortCode;
    }

    /**
     * The accessor pair is isAuth and setAuth, unlike the get/set names used for the other fields.
     */
    public boolean isAuth() {
        return isAuth;
    }

    public void setAuth(boolean auth) {
        isAuth = auth;
    }

    public void setH_Id(String h_Id) {
        this.h_Id = h_Id;
    }

    public void setH_ParentId(String h_ParentId) {
        this.h_ParentId = h_ParentId;
    }

    public void setS_Encode(String s_Encode) {
        this.s_Encode = s_Encode;
    }

    public void setS_FullName(String s_FullName) {
        this.s_FullName = s_FullName;
    }

    public void setS_Icon(String s_Icon) {
        this.s_Icon = s_Icon;
    }

    public void setS_Meta(String s_Meta) {
        this.s_Meta = s_Meta;
    }

    public void setS_NewUrlAddress(Object s_NewUrlAddress) {
        this.s_NewUrlAddress = s_NewUrlAddress;
    }

    public void setS_SortCode(Integer s_SortCode) {
        this.s_SortCode = s_SortCode;
    }

}
