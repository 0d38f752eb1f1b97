/*
 * Models a reply as private fields behind getters and setters: data holds six text fields, and
 * error holds a code and a message. No accessor checks, converts or copies anything, so each
 * getter returns exactly what was last stored, including null.
 */
package com.drarotec.hmapp.bean;

public class ConsultDetail {

    private Data data;
    private Error error;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }

    public static class Error{

        /**
         * Integer rather than int, so a reply with a null or missing code reads back as null, not
         * 0.
         */
        private Integer code;
        private String message;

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
    }

    /**
     * All six fields are plain strings with no format checks, and any of them may be null when the
     * reply leaves it out.
     */
    public static class Data{
        private String pdtDept;
        private String pdtName;
        private String ctfPtype;
        private String ctfEmpcode;
        private String empName;
        private String ctfRemark;

        public String getPdtDept() {
            return pdtDept;
        }

        public void setPdtDept(String pdtDept) {
            this.pdtDept = pdtDept;
        }

        public String getPdtName() {
            return pdtName;
        }

        public void setPdtName(String pdtName) {
            this.pdtName = pdtName;
        }

        public String getCtfPtype() {
            return ctfPtype;
        }

        public void setCtfPtype(String ctfPtype) {
            this.ctfPtype = ctfPtype;
        }

        public String getCtfEmpcode() {
            return ctfEmpcode;
        }

        public void setCtfEmpcode(String ctfEmpcode) {
            this.ctfEmpcode = ctfEmpcode;
        }

        public String getEmpName() {
            return empName;
        }

        public void setEmpName(String empName) {
            this.empName = empName;
        }

        public String getCtfRemark() {
            return ctfRemark;
        }

        public void setCtfRemark(String ctfRemark) {
            this.ctfRemark = ctfRemark;
        }
    }

}
