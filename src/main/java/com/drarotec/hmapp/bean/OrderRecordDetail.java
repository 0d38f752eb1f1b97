/*
 * Holds a response whose data is a list of flat Data records, each in private fields behind
 * getters and setters with no other logic. Unlike OrderRecordData.Rows, which nests a product
 * list, each Data entry carries a single zptCode and zptName of its own, and ctfCode, ctfOpter,
 * earId and fucEmpCode are typed Object rather than String.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class OrderRecordDetail {

    /**
     * Integer rather than int, so code stays null until set and must be null-checked before
     * unboxing.
     */
    private Integer code;
    private String message;
    private List<Data> data;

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

    /**
     * Returns the list reference as stored, null when unset; setData keeps the caller's list
     * without copying it.
     */
    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Status and type each come as a code and name pair, ctfStatus with ctfStatusName and ctfType
     * with ctfTypeName; nothing here keeps a pair consistent.
     */
    public static class Data {

        private Object ctfCode;
        private String ctfDate;
        private String ctfFuctime;
        private Object ctfOpter;
        private String ctfRemark;
        private String ctfStatus;
        private String ctfStatusName;
        private String ctfType;
        private String ctfTypeName;
        private Object earId;
        private String earName;
        private String empName;
        private Object fucEmpCode;
        private String fucEmpName;
        private String zptCode;
        private String zptName;

        /**
         * Returns an Object, so a caller wanting text must check its type or call toString, which
         * throws NullPointerException when the value is null.
         */
        public Object getCtfCode() {
            return ctfCode;
        }

        public void setCtfCode(Object ctfCode) {
            this.ctfCode = ctfCode;
        }

        public String getCtfDate() {
            return ctfDate;
        }

        public void setCtfDate(String ctfDate) {
            this.ctfDate = ctfDate;
        }

        public String getCtfFuctime() {
            return ctfFuctime;
        }

        public void setCtfFuctime(String ctfFuctime) {
            this.ctfFuctime = ctfFuctime;
        }

        public Object getCtfOpter() {
            return ctfOpter;
        }

        public void setCtfOpter(Object ctfOpter) {
            this.ctfOpter = ctfOpter;
        }

        public String getCtfRemark() {
            return ctfRemark;
        }

        public void setCtfRemark(String ctfRemark) {
            this.ctfRemark = ctfRemark;
        }

        public String getCtfStatus() {
            return ctfStatus;
        }

        public void setCtfStatus(String ctfStatus) {
            this.ctfStatus = ctfStatus;
        }

        public String getCtfStatusName() {
            return ctfStatusName;
        }

        public void setCtfStatusName(String ctfStatusName) {
            this.ctfStatusName = ctfStatusName;
        }

        public String getCtfType() {
            return ctfType;
        }

        public void setCtfType(String ctfType) {
            this.ctfType = ctfType;
        }

        public String getCtfTypeName() {
            return ctfTypeName;
        }

        public void setCtfTypeName(String ctfTypeName) {
            this.ctfTypeName = ctfTypeName;
        }

        /**
         * Like ctfCode, earId is untyped, and its setter accepts any Object.
         */
        public Object getEarId() {
            return earId;
        }

        public void setEarId(Object earId) {
            this.earId = earId;
        }

        public String getEarName() {
            return earName;
        }

        public void setEarName(String earName) {
            this.earName = earName;
        }

        public String getEmpName() {
            return empName;
        }

        public void setEmpName(String empName) {
            this.empName = empName;
        }

        /**
         * fucEmpCode is an Object while fucEmpName is a String, so the two halves of this pair are
         * read differently.
         */
        public Object getFucEmpCode() {
            return fucEmpCode;
        }

        public void setFucEmpCode(Object fucEmpCode) {
            this.fucEmpCode = fucEmpCode;
        }

        public String getFucEmpName() {
            return fucEmpName;
        }

        public void setFucEmpName(String fucEmpName) {
            this.fucEmpName = fucEmpName;
        }

        public String getZptCode() {
            return zptCode;
        }

        public void setZptCode(String zptCode) {
            this.zptCode = zptCode;
        }

        public String getZptName() {
            return zptName;
        }

        public void setZptName(String zptName) {
            this.zptName = zptName;
        }
    }
}
