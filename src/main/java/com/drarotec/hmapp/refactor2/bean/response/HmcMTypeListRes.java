/*
 * Holds one option row: six private String fields reached through accessors, plus a public nested
 * Other object that carries dpt_sname and dpt_code.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import com.google.gson.annotations.SerializedName;

public class HmcMTypeListRes {
    private String value;
    private String name;
    private String label;
    private String itemCode;
    private String h_Id;
    private String code;

    /**
     * The annotation names the same key Gson would derive from the field name. It keeps the key
     * "other" fixed even if the field is renamed.
     */
    @SerializedName("other")
    public Other other;

    /**
     * Declared static, so it can be created without an outer HmcMTypeListRes. It has public fields
     * only and no accessors.
     */
    public static class Other{
        public String dpt_sname;
        public String dpt_code;

    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public String getItemCode() {
        return itemCode;
    }

    public String getH_Id() {
        return h_Id;
    }

    public String getCode() {
        return code;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public void setH_Id(String h_Id) {
        this.h_Id = h_Id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setOther(Other other) {
        this.other = other;
    }

    public Other getOther() {
        return other;
    }
}
