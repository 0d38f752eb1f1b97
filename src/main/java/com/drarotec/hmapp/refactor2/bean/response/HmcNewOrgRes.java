/*
 * Plain mutable holder of eight text values and one boxed flag, each read and written only through
 * its own getter and setter with no checks, conversion or defaults, so every field stays null
 * until it is set.
 */
package com.drarotec.hmapp.refactor2.bean.response;

public class HmcNewOrgRes {
    /**
     * Boxed Boolean rather than boolean, so an unset value stays null. Code that unboxes the
     * result of getH_EnabledMark, for example in an if test, throws NullPointerException in that
     * case.
     */
    private Boolean h_EnabledMark;
    private String h_Id;
    private String h_ParentId;
    private String s_Category;
    private String s_Category_Name;
    private String s_EnCode;
    private String s_FullName;
    private String s_PrintName;
    private String s_ShortName;

    public Boolean getH_EnabledMark() {
        return h_EnabledMark;
    }

    public String getH_Id() {
        return h_Id;
    }

    public String getH_ParentId() {
        return h_ParentId;
    }

    public String getS_Category() {
        return s_Category;
    }

    public String getS_Category_Name() {
        return s_Category_Name;
    }

    public String getS_EnCode() {
        return s_EnCode;
    }

    public String getS_FullName() {
        return s_FullName;
    }

    public String getS_PrintName() {
        return s_PrintName;
    }

    public String getS_ShortName() {
        return s_ShortName;
    }

    /**
     * Stores the argument as given, null included; nothing here validates it.
     */
    public void setH_EnabledMark(Boolean h_EnabledMark) {
        this.h_EnabledMark = h_EnabledMark;
    }

    public void setH_Id(String h_Id) {
        this.h_Id = h_Id;
    }

    public void setH_ParentId(String h_ParentId) {
        this.h_ParentId = h_ParentId;
    }

    public void setS_Category(String s_Category) {
        this.s_Category = s_Category;
    }

    public void setS_Category_Name(String s_Category_Name) {
        this.s_Category_Name = s_Category_Name;
    }

    public void setS_EnCode(String s_EnCode) {
        this.s_EnCode = s_EnCode;
    }

    public void setS_FullName(String s_FullName) {
        this.s_FullName = s_FullName;
    }

    public void setS_PrintName(String s_PrintName) {
        this.s_PrintName = s_PrintName;
    }

    public void setS_ShortName(String s_ShortName) {
        this.s_ShortName = s_ShortName;
    }
}
