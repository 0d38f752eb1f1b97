/*
 * Carries a status code, request id, extension params, message and one nested Data record. Each is
 * a private field behind a plain getter and setter that store and return the value unchanged.
 * Nothing is validated, converted or copied, so every reference field starts null and stays null
 * until its setter runs. Callers reach the detail fields through getData(), which needs a null
 * check first because no constructor fills Data in.
 */
package com.drarotec.hmapp.refactor2.bean.response;

public class HmcDwRecordDetailRes {

    /**
     * Held as a String, so any check against expected codes is a text comparison; no numeric
     * parsing happens here.
     */
    private String statusCode;
    private String requestId;
    /**
     * Typed as String here, unlike the Object-typed extensionParams in HmcGroupInfoRes, so only
     * text can be held in this field.
     */
    private String extensionParams;
    private String message;
    /**
     * A single nested record rather than a list; it is null until setData is called, and
     * setData(null) clears it again.
     */
    private Data data;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getExtensionParams() {
        return extensionParams;
    }

    public void setExtensionParams(String extensionParams) {
        this.extensionParams = extensionParams;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored Data reference itself, so changes made through it are seen by every other
     * holder of this response.
     */
    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Static nested class, so a Data instance can be created and filled on its own without an
     * enclosing response; all twenty-five fields are Strings with matching accessor pairs.
     */
    public static class Data {

        private String ctfId;
        private String ctfState;
        private String ctfStateName;
        private String callType;
        private String emp1Name;
        private String ctfTypeName;
        /**
         * ctfTime and ctfFuctime are plain Strings; no date parsing or format check is done, so
         * any text, including empty, is accepted as given.
         */
        private String ctfTime;
        private String callTypeName;
        /**
         * ctfTel_NotHide and ctfTel are separate fields with separate setters; setting one never
         * updates the other.
         */
        private String ctfTel_NotHide;
        private String ctfTel;
        private String ctfTools;
        private String ctfFucDocCode;
        private String ctfFucOrganizeId;
        private String ctfFucEmpID;
        private String ctfFucDocName;
        private String ctfFucEmpCode;
        private String ctyName;
        private String ctfFucDocID;
        private String ctfFuctime;
        private String remark;
        private String earId;
        private String ctfFucEmpName;
        private String h_Id;
        private String ctfFucEarId;
        private String ctfFucEarName;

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

        public String getCtfStateName() {
            return ctfStateName;
        }

        public void setCtfStateName(String ctfStateName) {
            this.ctfStateName = ctfStateName;
        }

        public String getCallType() {
            return callType;
        }

        public void setCallType(String callType) {
            this.callType = callType;
        }

        public String getEmp1Name() {
            return emp1Name;
        }

        public void setEmp1Name(String emp1Name) {
            this.emp1Name = emp1Name;
        }

        public String getCtfTypeName() {
            return ctfTypeName;
        }

        public void setCtfTypeName(String ctfTypeName) {
            this.ctfTypeName = ctfTypeName;
        }

        public String getCtfTime() {
            return ctfTime;
        }

        public void setCtfTime(String ctfTime) {
            this.ctfTime = ctfTime;
        }

        public String getCallTypeName() {
            return callTypeName;
        }

        public void setCallTypeName(String callTypeName) {
            this.callTypeName = callTypeName;
        }

        /**
         * Under JavaBeans naming this accessor pair exposes the property ctfTel_NotHide, the same
         * spelling as the field, underscore included.
         */
        public String getCtfTel_NotHide() {
            return ctfTel_NotHide;
        }

        public void setCtfTel_NotHide(String ctfTel_NotHide) {
            this.ctfTel_NotHide = ctfTel_NotHide;
        }

        public String getCtfTel() {
            return ctfTel;
        }

        public void setCtfTel(String ctfTel) {
            this.ctfTel = ctfTel;
        }

        public String getCtfTools() {
            return ctfTools;
        }

        public void setCtfTools(String ctfTools) {
            this.ctfTools = ctfTools;
        }

        public String getCtfFucDocCode() {
            return ctfFucDocCode;
        }

        public void setCtfFucDocCode(String ctfFucDocCode) {
            this.ctfFucDocCode = ctfFucDocCode;
        }

        public String getCtfFucOrganizeId() {
            return ctfFucOrganizeId;
        }

        public void setCtfFucOrganizeId(String ctfFucOrganizeId) {
            this.ctfFucOrganizeId = ctfFucOrganizeId;
        }

        /**
         * The suffix is uppercase ID here and in ctfFucDocID, while earId, h_Id and ctfFucEarId
         * use Id; accessor names follow each field exactly, so the property names differ in case
         * the same way.
         */
        public String getCtfFucEmpID() {
            return ctfFucEmpID;
        }

        public void setCtfFucEmpID(String ctfFucEmpID) {
            this.ctfFucEmpID = ctfFucEmpID;
        }

        public String getCtfFucDocName() {
            return ctfFucDocName;
        }

        public void setCtfFucDocName(String ctfFucDocName) {
            this.ctfFucDocName = ctfFucDocName;
        }

        public String getCtfFucEmpCode() {
            return ctfFucEmpCode;
        }

        public void setCtfFucEmpCode(String ctfFucEmpCode) {
            this.ctfFucEmpCode = ctfFucEmpCode;
        }

        public String getCtyName() {
            return ctyName;
        }

        public void setCtyName(String ctyName) {
            this.ctyName = ctyName;
        }

        public String getCtfFucDocID() {
            return ctfFucDocID;
        }

        public void setCtfFucDocID(String ctfFucDocID) {
            this.ctfFucDocID = ctfFucDocID;
        }

        public String getCtfFuctime() {
            return ctfFuctime;
        }

        public void setCtfFuctime(String ctfFuctime) {
            this.ctfFuctime = ctfFuctime;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getEarId() {
            return earId;
        }

        public void setEarId(String earId) {
            this.earId = earId;
        }

        public String getCtfFucEmpName() {
            return ctfFucEmpName;
        }

        public void setCtfFucEmpName(String ctfFucEmpName) {
            this.ctfFucEmpName = ctfFucEmpName;
        }

        /**
         * getH_Id maps to the bean property h_Id, because JavaBeans lowercases the leading H when
         * the second character is not uppercase.
         */
        public String getH_Id() {
            return h_Id;
        }

        public void setH_Id(String h_Id) {
            this.h_Id = h_Id;
        }

        public String getCtfFucEarId() {
            return ctfFucEarId;
        }

        public void setCtfFucEarId(String ctfFucEarId) {
            this.ctfFucEarId = ctfFucEarId;
        }

        public String getCtfFucEarName() {
            return ctfFucEarName;
        }

        public void setCtfFucEarName(String ctfFucEarName) {
            this.ctfFucEarName = ctfFucEarName;
        }
    }
}
