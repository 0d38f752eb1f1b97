/*
 * One configuration row for a field of a list view, with its code, display name, sort position,
 * type and module, plus flags for hidden state and for read-only, required and writable behaviour
 * in new and edit modes. The class comment says a caller finds the row it wants by s_EnCode. All
 * flags and the sort code are boxed types, so any of them may be null. Each accessor only reads or
 * writes its matching field.
 */
package com.drarotec.hmapp.refactor2.bean.response;

/**
 * 分诊列表的字段管理，根据模块和字段列表
 * 属性可以根据s-EnCode来获取
 */
public class HmcTriageInitTableRes {
    /**
     * A Boolean object, so a missing value is null rather than false.
     */
    private Boolean h_EnabledMark;//	true
    private String h_Id;
    private String s_AppType;//	null
    private String s_Description;
    /**
     * The lookup key; nothing here makes codes unique, so a search over a list returns whichever
     * match it reaches first.
     */
    private String s_EnCode;//	s_RefreshTime
    private String s_FullName;//	刷新时间
    private String s_Hotkey;//	null
    private String s_Icon;//	null
    /**
     * The three edit-mode flags are set on their own, so this class does not stop read-only and
     * writable from both being true; code that reads them decides which one wins.
     */
    private Boolean s_IsEditReadonly;//	false
    private Boolean s_IsEditRequire;//	false
    private Boolean s_IsEditWrite;//	false
    private Boolean s_IsHidden;//	true
    /**
     * New-mode flags follow the same rule as the edit-mode flags, each set on its own.
     */
    private Boolean s_IsNewReadonly;//	false
    private Boolean s_IsNewRequire;//	false
    private Boolean s_IsNewWrite;//	false
    private String s_ModuleId;
    /**
     * Sorting rows with Integer.compareTo throws on a null sort code, so a comparator must handle
     * nulls, for example with Comparator.nullsLast.
     */
    private Integer s_SortCode;//	8
    /**
     * A numeric code held as text, as in the sample "26", so it must be matched as a string or
     * parsed first.
     */
    private String s_Type;//	26

    public Boolean getH_EnabledMark() {
        return h_EnabledMark;
    }

    public String getH_Id() {
        return h_Id;
    }

    public String getS_AppType() {
        return s_AppType;
    }

    public String getS_Description() {
        return s_Description;
    }

    public String getS_EnCode() {
        return s_EnCode;
    }

    public String getS_FullName() {
        return s_FullName;
    }

    public String getS_Hotkey() {
        return s_Hotkey;
    }

    public String getS_Icon() {
        return s_Icon;
    }

    public Boolean getS_IsEditReadonly() {
        return s_IsEditReadonly;
    }

    public Boolean getS_IsEditRequire() {
        return s_IsEditRequire;
    }

    public Boolean getS_IsEditWrite() {
        return s_IsEditWrite;
    }

    /**
     * Testing if (getS_IsHidden()) throws when the flag is null; the sample value true shows the
     * flag may be set.
     */
    public Boolean getS_IsHidden() {
        return s_IsHidden;
    }

    public Boolean getS_IsNewReadonly() {
        return s_IsNewReadonly;
    }

    public Boolean getS_IsNewRequire() {
        return s_IsNewRequire;
    }

    public Boolean getS_IsNewWrite() {
        return s_IsNewWrite;
    }

    public String getS_ModuleId() {
        return s_ModuleId;
    }

    public Integer getS_SortCode() {
        return s_SortCode;
    }

    public String getS_Type() {
        return s_Type;
    }

    public void setH_EnabledMark(Boolean h_EnabledMark) {
        this.h_EnabledMark = h_EnabledMark;
    }

    public void setH_Id(String h_Id) {
        this.h_Id = h_Id;
    }

    public void setS_AppType(String s_AppType) {
        this.s_AppType = s_AppType;
    }

    public void setS_Description(String s_Description) {
        this.s_Description = s_Description;
    }

    public void setS_EnCode(String s_EnCode) {
        this.s_EnCode = s_EnCode;
    }

    public void setS_FullName(String s_FullName) {
        this.s_FullName = s_FullName;
    }

    public void setS_Hotkey(String s_Hotkey) {
        this.s_Hotkey = s_Hotkey;
    }

    public void setS_Icon(String s_Icon) {
        this.s_Icon = s_Icon;
    }

    public void setS_IsEditReadonly(Boolean s_IsEditReadonly) {
        this.s_IsEditReadonly = s_IsEditReadonly;
    }

    public void setS_IsEditRequire(Boolean s_IsEditRequire) {
        this.s_IsEditRequire = s_IsEditRequire;
    }

    public void setS_IsEditWrite(Boolean s_IsEditWrite) {
        this.s_IsEditWrite = s_IsEditWrite;
    }

    public void setS_IsHidden(Boolean s_IsHidden) {
        this.s_IsHidden = s_IsHidden;
    }

    public void setS_IsNewReadonly(Boolean s_IsNewReadonly) {
        this.s_IsNewReadonly = s_IsNewReadonly;
    }

    public void setS_IsNewRequire(Boolean s_IsNewRequire) {
        this.s_IsNewRequire = s_IsNewRequire;
    }

    public void setS_IsNewWrite(Boolean s_IsNewWrite) {
        this.s_IsNewWrite = s_IsNewWrite;
    }

    public void setS_ModuleId(String s_ModuleId) {
        this.s_ModuleId = s_ModuleId;
    }

    public void setS_SortCode(Integer s_SortCode) {
        this.s_SortCode = s_SortCode;
    }

    public void setS_Type(String s_Type) {
        this.s_Type = s_Type;
    }
}
