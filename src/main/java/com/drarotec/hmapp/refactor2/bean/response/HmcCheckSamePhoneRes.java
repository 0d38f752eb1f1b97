/*
 * Carries a status code, a message and a DataDTO pairing tips text with a primitive pass flag;
 * only data, message and statusCode have accessors.
 */
package com.drarotec.hmapp.refactor2.bean.response;

public class HmcCheckSamePhoneRes {

    private DataDTO data;
    private Object extensionParams;
    private String message;
    private String requestId;
    private String statusCode;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public static class DataDTO {

        private String tips;
        /**
         * Primitive, so it reads false when never set; a missing value looks the same as a failed
         * check.
         */
        private boolean isPass;

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        /**
         * With the isPass and setPass pair, JavaBeans naming sees a property called pass, while
         * the field itself is isPass.
         */
        public boolean isPass() {
            return isPass;
        }

        public void setPass(boolean pass) {
            isPass = pass;
        }
    }
}
