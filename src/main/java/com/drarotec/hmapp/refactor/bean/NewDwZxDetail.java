/*
 * Holds one parsed response envelope plus a single detail record, in the shape Gson fills from
 * JSON. The outer object carries a status code, a message and one Data object, and Data is a flat
 * set of string fields. Gson matches JSON keys to field names, not to the getters, so the fields
 * and their annotations define the wire format, and the getters and setters only expose what was
 * parsed. Nothing is validated or converted here: every value reaches callers as the raw text the
 * server sent, and any key missing from the JSON leaves its field null.
 */
package com.drarotec.hmapp.refactor.bean;

import com.google.gson.annotations.SerializedName;

public class NewDwZxDetail {
    /**
     * Has no annotation, so under Gson's default naming it is filled from the key data; a response
     * without that key leaves it null, and getData() then returns null.
     */
    private Data data;
    /**
     * The server sends this key capitalised, and the annotation maps it onto the lowercase Java
     * field, so renaming the field alone would not change the key it reads.
     */
    @SerializedName("Message")
    private String message;
    /**
     * Boxed Integer rather than int, so a response that omits State stays recognisable as null
     * instead of reading as 0.
     */
    @SerializedName("State")
    private Integer state;

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Integer getState() {
        return state;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    /**
     * Static nested, so Gson can construct it without an instance of the outer class; its field
     * names are used directly as JSON keys.
     */
    public static class Data {

        private String callType;
        private String callTypeName;
        private String ctfFucDocName;
        private String ctfFucEarName;
        private String ctfFucEmpName;
        /**
         * The fields named as times are plain strings in whatever format the server sends, so
         * callers that compare or sort them must parse them first.
         */
        private String ctfFuctime;
        private String ctfId;
        private String ctfState;
        private String ctfStateName;
        private String ctfTel;
        private String ctfTime;
        private String ctfTools;
        private String ctfTypeName;
        private String ctyName;
        private String earId;
        private String emp1Name;
        private String remark;

        public String getCallType() {
            return callType;
        }

        public String getCallTypeName() {
            return callTypeName;
        }

        public String getCtfFucDocName() {
            return ctfFucDocName;
        }

        public String getCtfFucEarName() {
            return ctfFucEarName;
        }

        public String getCtfFucEmpName() {
            return ctfFucEmpName;
        }

        public String getCtfFuctime() {
            return ctfFuctime;
        }

        public String getCtfId() {
            return ctfId;
        }

        public String getCtfState() {
            return ctfState;
        }

        public String getCtfStateName() {
            return ctfStateName;
        }

        public String getCtfTel() {
            return ctfTel;
        }

        public String getCtfTime() {
            return ctfTime;
        }

        public String getCtfTools() {
            return ctfTools;
        }

        public String getCtfTypeName() {
            return ctfTypeName;
        }

        public String getCtyName() {
            return ctyName;
        }

        public String getEarId() {
            return earId;
        }

        public String getEmp1Name() {
            return emp1Name;
        }

        public String getRemark() {
            return remark;
        }

        public void setCallType(String callType) {
            this.callType = callType;
        }

        public void setCallTypeName(String callTypeName) {
            this.callTypeName = callTypeName;
        }

        public void setCtfFucDocName(String ctfFucDocName) {
            this.ctfFucDocName = ctfFucDocName;
        }

        public void setCtfFucEarName(String ctfFucEarName) {
            this.ctfFucEarName = ctfFucEarName;
        }

        public void setCtfFucEmpName(String ctfFucEmpName) {
            this.ctfFucEmpName = ctfFucEmpName;
        }

        public void setCtfFuctime(String ctfFuctime) {
            this.ctfFuctime = ctfFuctime;
        }

        public void setCtfId(String ctfId) {
            this.ctfId = ctfId;
        }

        public void setCtfState(String ctfState) {
            this.ctfState = ctfState;
        }

        public void setCtfStateName(String ctfStateName) {
            this.ctfStateName = ctfStateName;
        }

        public void setCtfTel(String ctfTel) {
            this.ctfTel = ctfTel;
        }

        public void setCtfTime(String ctfTime) {
            this.ctfTime = ctfTime;
        }

        public void setCtfTools(String ctfTools) {
            this.ctfTools = ctfTools;
        }

        public void setCtfTypeName(String ctfTypeName) {
            this.ctfTypeName = ctfTypeName;
        }

        public void setCtyName(String ctyName) {
            this.ctyName = ctyName;
        }

        public void setEarId(String earId) {
            this.earId = earId;
        }

        public void setEmp1Name(String emp1Name) {
            this.emp1Name = emp1Name;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
