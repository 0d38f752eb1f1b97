/*
 * Holds eight string values, each in a public field that also has a plain getter and setter.
 * Callers may read or write a field directly or through its accessors; both reach the same field
 * and neither checks the value. No constructor is declared, so a new instance starts with every
 * field null.
 */
package com.drarotec.hmapp.refactor.bean;

public class MsgDemo {

    /**
     * CtfType starts with a capital letter unlike the other fields, and its accessors are
     * getCtfType and setCtfType; any name-based mapping would use it as spelled.
     */
    public String CtfType;
    public String ctm_name;
    public String funcDate;
    public String funcTime;
    public String ctf_empcode1_id;
    public String ctf_empcode2_id;
    public String ctf_fucdepartment_id;
    public String ctf_fucemerRoomId;

    public String getCtfType() {
        return CtfType;
    }

    public String getCtf_empcode1_id() {
        return ctf_empcode1_id;
    }

    public String getCtf_empcode2_id() {
        return ctf_empcode2_id;
    }

    public String getCtf_fucdepartment_id() {
        return ctf_fucdepartment_id;
    }

    public String getCtf_fucemerRoomId() {
        return ctf_fucemerRoomId;
    }

    public String getCtm_name() {
        return ctm_name;
    }

    public String getFuncDate() {
        return funcDate;
    }

    public String getFuncTime() {
        return funcTime;
    }

    public void setCtfType(String CtfType) {
        this.CtfType = CtfType;
    }

    public void setCtf_empcode1_id(String ctf_empcode1_id) {
        this.ctf_empcode1_id = ctf_empcode1_id;
    }

    public void setCtf_empcode2_id(String ctf_empcode2_id) {
        this.ctf_empcode2_id = ctf_empcode2_id;
    }

    public void setCtf_fucdepartment_id(String ctf_fucdepartment_id) {
        this.ctf_fucdepartment_id = ctf_fucdepartment_id;
    }

    public void setCtf_fucemerRoomId(String ctf_fucemerRoomId) {
        this.ctf_fucemerRoomId = ctf_fucemerRoomId;
    }

    public void setCtm_name(String ctm_name) {
        this.ctm_name = ctm_name;
    }

    public void setFuncDate(String funcDate) {
        this.funcDate = funcDate;
    }

    public void setFuncTime(String funcTime) {
        this.funcTime = funcTime;
    }
}
