/*
 * Holds a response with an Integer code, a message text and one Data object whose fields are all
 * Strings, filled and read only through plain getters and setters. No parsing or checks happen
 * here, so times, ids and states stay as text and any conversion is left to callers.
 */
package com.drarotec.hmapp.refactor.bean;

public class DwZiXunDetailBean {

    /**
     * code is an Integer, so it stays null when unset; assigning it to an int, as in int c =
     * getCode(), unboxes it and throws NullPointerException.
     */
    private Integer code;
    private String message;
    /**
     * data is null until setData is called; check it before reading its fields.
     */
    private Data data;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Every field starts as null. ctfState and ctfStateName, callType and callTypeName, and earId
     * and earName are separate fields set independently, and nothing here keeps each pair
     * consistent.
     */
    public static class Data {

        private String emp1Name;
        private String ctfId;
        private String ctfState;
        private String ctfTel;
        private String ctyName;
        /**
         * ctfTime and ctfFuctime are plain strings with no format enforced; a caller parsing them
         * into dates must match the format the data actually carries.
         */
        private String ctfTime;
        private String ctfTools;
        private String ctfFuctime;
        private String emp2Name;
        private String ctfStateName;
        private String callTypeName;
        private String earName;
        private String remark;
        private String ctfTypeName;
        private String earId;
        private String callType;

        public String getEmp1Name() {
            return emp1Name;
        }

        public void setEmp1Name(String emp1Name) {
            this.emp1Name = emp1Name;
        }

        public String getCtfId() {
            return ctfId;
        }

        public void setCtfId(String ctfId) {
            this.ctfId = ctfId;
        }

        public String getCtfState() {
            return ctfState;
        }

        public void setCtfState(String ctfState) {
            this.ctfState = ctfState;
        }

        public String getCtfTel() {
            return ctfTel;
        }

        public void setCtfTel(String ctfTel) {
            this.ctfTel = ctfTel;
        }

        public String getCtyName() {
            return ctyName;
        }

        public void setCtyName(String ctyName) {
            this.ctyName = ctyName;
        }

        public String getCtfTime() {
            return ctfTime;
        }

        public void setCtfTime(String ctfTime) {
            this.ctfTime = ctfTime;
        }

        public String getCtfTools() {
            return ctfTools;
        }

        public void setCtfTools(String ctfTools) {
            this.ctfTools = ctfTools;
        }

        public String getCtfFuctime() {
            return ctfFuctime;
        }

        public void setCtfFuctime(String ctfFuctime) {
            this.ctfFuctime = ctfFuctime;
        }

        public String getEmp2Name() {
            return emp2Name;
        }

        public void setEmp2Name(String emp2Name) {
            this.emp2Name = emp2Name;
        }

        public String getCtfStateName() {
            return ctfStateName;
        }

        public void setCtfStateName(String ctfStateName) {
            this.ctfStateName = ctfStateName;
        }

        public String getCallTypeName() {
            return callTypeName;
        }

        public void setCallTypeName(String callTypeName) {
            this.callTypeName = callTypeName;
        }

        public String getEarName() {
            return earName;
        }

        public void setEarName(String earName) {
            this.earName = earName;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getCtfTypeName() {
            return ctfTypeName;
        }

        public void setCtfTypeName(String ctfTypeName) {
            this.ctfTypeName = ctfTypeName;
        }

        public String getEarId() {
            return earId;
        }

        public void setEarId(String earId) {
            this.earId = earId;
        }

        /**
         * Returns the raw text; compare it with equals, not ==, since two equal strings need not
         * be the same object.
         */
        public String getCallType() {
            return callType;
        }

        public void setCallType(String callType) {
            this.callType = callType;
        }

    }
}
