/*
 * Carries the values of one add-or-edit request as a flat mutable holder. Every field is reached
 * only through its own getter and setter pair, which store and return the value with no
 * validation, conversion or defaulting. Twenty-four fields are strings that start out null, and
 * the one int field starts at zero. The nested FucOrganizeSelectBean is a separate sort-code, text
 * and value entry that no field of the outer class refers to.
 */
package com.drarotec.hmapp.refactor.bean;

public class AddOrEditOperationParam {

    /**
     * None of these string fields is parsed or checked here, so whatever text a caller sets, null
     * included, is exactly what a later reader gets back.
     */
    private String ctf_ifmsg;
    private String ctf_ctmId;
    private String ctf_ctmcode;
    private String ctm_mobile;
    /**
     * The two message time fields are independent strings, and nothing here compares them or
     * requires one to come before the other.
     */
    private String ctf_msgtime1;
    private String ctf_msgtime2;
    private String ctf_msginfo;
    private String ctf_msgmobile;
    /**
     * Each field ending in _select holds a single string rather than a list, so more than one
     * choice can only be kept here if it is packed into that one string.
     */
    private String fuc_organize_select;
    private String ctf_fucemerRoom_select;
    private String ctf_fucdepartment_select;
    /**
     * This is the only field here whose name starts with a capital letter. Its accessors are getId
     * and setId, so a mapper working from bean properties sees id, while one reading fields by
     * name sees Id.
     */
    private String Id;
    private String ctf_type_select;
    private String ctf_ptype_select;
    private String ctf_empcode_select;
    /**
     * Dates and times in this class are kept as raw strings, so their format is whatever the
     * caller supplies.
     */
    private String ctf_date;
    private String ctf_empcode2_select;
    private String ctf_objectType;
    private String ctf_name;
    /**
     * This is a primitive int, so an instance that never had it set reports 0, and that cannot be
     * told apart from a deliberate 0.
     */
    private int ctf_phonectmfuch;
    private String ctf_fucdate;
    private String ctf_status_select;
    private String ctf_fuctime;
    private String ctf_remark;
    private String zptAll;

    public String getCtf_ifmsg() {
        return ctf_ifmsg;
    }

    public void setCtf_ifmsg(String ctf_ifmsg) {
        this.ctf_ifmsg = ctf_ifmsg;
    }

    public String getCtf_ctmId() {
        return ctf_ctmId;
    }

    public void setCtf_ctmId(String ctf_ctmId) {
        this.ctf_ctmId = ctf_ctmId;
    }

    public String getCtf_ctmcode() {
        return ctf_ctmcode;
    }

    public void setCtf_ctmcode(String ctf_ctmcode) {
        this.ctf_ctmcode = ctf_ctmcode;
    }

    public String getCtm_mobile() {
        return ctm_mobile;
    }

    public void setCtm_mobile(String ctm_mobile) {
        this.ctm_mobile = ctm_mobile;
    }

    public String getCtf_msgtime1() {
        return ctf_msgtime1;
    }

    public void setCtf_msgtime1(String ctf_msgtime1) {
        this.ctf_msgtime1 = ctf_msgtime1;
    }

    public String getCtf_msgtime2() {
        return ctf_msgtime2;
    }

    public void setCtf_msgtime2(String ctf_msgtime2) {
        this.ctf_msgtime2 = ctf_msgtime2;
    }

    public String getCtf_msginfo() {
        return ctf_msginfo;
    }

    public void setCtf_msginfo(String ctf_msginfo) {
        this.ctf_msginfo = ctf_msginfo;
    }

    public String getCtf_msgmobile() {
        return ctf_msgmobile;
    }

    public void setCtf_msgmobile(String ctf_msgmobile) {
        this.ctf_msgmobile = ctf_msgmobile;
    }

    public String getFuc_organize_select() {
        return fuc_organize_select;
    }

    public void setFuc_organize_select(String fuc_organize_select) {
        this.fuc_organize_select = fuc_organize_select;
    }

    public String getCtf_fucemerRoom_select() {
        return ctf_fucemerRoom_select;
    }

    public void setCtf_fucemerRoom_select(String ctf_fucemerRoom_select) {
        this.ctf_fucemerRoom_select = ctf_fucemerRoom_select;
    }

    public String getCtf_fucdepartment_select() {
        return ctf_fucdepartment_select;
    }

    public void setCtf_fucdepartment_select(String ctf_fucdepartment_select) {
        this.ctf_fucdepartment_select = ctf_fucdepartment_select;
    }

    public String getId() {
        return Id;
    }

    /**
     * The parameter has the same name as the field, so this.Id is what makes the assignment reach
     * the field instead of reassigning the parameter.
     */
    public void setId(String Id) {
        this.Id = Id;
    }

    public String getCtf_type_select() {
        return ctf_type_select;
    }

    public void setCtf_type_select(String ctf_type_select) {
        this.ctf_type_select = ctf_type_select;
    }

    public String getCtf_ptype_select() {
        return ctf_ptype_select;
    }

    public void setCtf_ptype_select(String ctf_ptype_select) {
        this.ctf_ptype_select = ctf_ptype_select;
    }

    public String getCtf_empcode_select() {
        return ctf_empcode_select;
    }

    public void setCtf_empcode_select(String ctf_empcode_select) {
        this.ctf_empcode_select = ctf_empcode_select;
    }

    public String getCtf_date() {
        return ctf_date;
    }

    public void setCtf_date(String ctf_date) {
        this.ctf_date = ctf_date;
    }

    public String getCtf_empcode2_select() {
        return ctf_empcode2_select;
    }

    public void setCtf_empcode2_select(String ctf_empcode2_select) {
        this.ctf_empcode2_select = ctf_empcode2_select;
    }

    public String getCtf_objectType() {
        return ctf_objectType;
    }

    public void setCtf_objectType(String ctf_objectType) {
        this.ctf_objectType = ctf_objectType;
    }

    public String getCtf_name() {
        return ctf_name;
    }

    public void setCtf_name(String ctf_name) {
        this.ctf_name = ctf_name;
    }

    public int getCtf_phonectmfuch() {
        return ctf_phonectmfuch;
    }

    /**
     * The setter takes a primitive int, so the value cannot be cleared back to an unset state; the
     * closest is setting 0.
     */
    public void setCtf_phonectmfuch(int ctf_phonectmfuch) {
        this.ctf_phonectmfuch = ctf_phonectmfuch;
    }

    public String getCtf_fucdate() {
        return ctf_fucdate;
    }

    public void setCtf_fucdate(String ctf_fucdate) {
        this.ctf_fucdate = ctf_fucdate;
    }

    public String getCtf_status_select() {
        return ctf_status_select;
    }

    public void setCtf_status_select(String ctf_status_select) {
        this.ctf_status_select = ctf_status_select;
    }

    public String getCtf_fuctime() {
        return ctf_fuctime;
    }

    public void setCtf_fuctime(String ctf_fuctime) {
        this.ctf_fuctime = ctf_fuctime;
    }

    public String getCtf_remark() {
        return ctf_remark;
    }

    public void setCtf_remark(String ctf_remark) {
        this.ctf_remark = ctf_remark;
    }

    public String getZptAll() {
        return zptAll;
    }

    public void setZptAll(String zptAll) {
        this.zptAll = zptAll;
    }

    /**
     * Stores a text and value pair with an int sort code that defaults to 0; nothing in this class
     * sorts entries by that code.
     */
    public static class FucOrganizeSelectBean {

        private int sortCode;
        private String text;
        private String value;

        public int getSortCode() {
            return sortCode;
        }

        public void setSortCode(int sortCode) {
            this.sortCode = sortCode;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

}
