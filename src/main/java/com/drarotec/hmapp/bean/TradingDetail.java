/*
 * Holds a DataBean with four string values and an ErrorBean with a string code and message, each
 * reached through getters and setters.
 */
package com.drarotec.hmapp.bean;

public class TradingDetail {

    private DataBean data;
    private ErrorBean error;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public ErrorBean getError() {
        return error;
    }

    public void setError(ErrorBean error) {
        this.error = error;
    }

    public static class DataBean {

        /**
         * All four values, including skCot and tkCot, are Strings, so sums or comparisons need
         * parsing first, and parsing empty text throws NumberFormatException.
         */
        private String skAmount;
        private String skCot;
        private String tkAmount;
        private String tkCot;

        public String getSkAmount() {
            return skAmount;
        }

        public void setSkAmount(String skAmount) {
            this.skAmount = skAmount;
        }

        public String getSkCot() {
            return skCot;
        }

        public void setSkCot(String skCot) {
            this.skCot = skCot;
        }

        public String getTkAmount() {
            return tkAmount;
        }

        public void setTkAmount(String tkAmount) {
            this.tkAmount = tkAmount;
        }

        public String getTkCot() {
            return tkCot;
        }

        public void setTkCot(String tkCot) {
            this.tkCot = tkCot;
        }
    }

    public static class ErrorBean {

        /**
         * A String here, unlike the int code of the ErrorBean classes in other files, so checks
         * must use equals rather than ==.
         */
        private String code;
        private String message;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
