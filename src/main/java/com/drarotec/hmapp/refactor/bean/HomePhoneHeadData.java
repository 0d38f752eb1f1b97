/*
 * Holds a response whose Message and State keys are mapped by Gson @SerializedName onto lowercase
 * fields, with one Data object inside. Data holds a Child of current and Yesterday counts and
 * totals, read from a nested "data" key, and an authList of text/value pairs. Every class here
 * only stores and returns values; nothing compares, sums or validates them.
 */
package com.drarotec.hmapp.refactor.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomePhoneHeadData {

    /**
     * data has no annotation, so under Gson's default naming it is read from the key "data"; with
     * Data.child's own "data" key the payload nests twice, as
     * {"data":{"data":{...},"authList":[...]}}.
     */
    private Data data;

    @SerializedName("Message")
    private String message;
    /**
     * state is an Integer, so it stays null when "State" is missing; an expression like getState()
     * == 1 unboxes it and then throws NullPointerException.
     */
    @SerializedName("State")
    private Integer state;

    public static class Data {
        /**
         * child and authList are public and read directly; each is null when its key is absent.
         */
        @SerializedName("data")
        public Child child;
        @SerializedName("authList")
        public List<AuthList> authList;


        public static class AuthList {
            private String text;
            private String value;

            public String getText() {
                return text;
            }

            public String getValue() {
                return value;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * Each count has a Yesterday counterpart stored separately; nothing computes their
         * difference, and either may be null on its own.
         */
        public static class Child {
            private Integer fucNum;
            private Integer fucNumYesterday;
            private Integer sucNum;
            private Integer sucNumYesterday;
            private Integer payNum;
            private Integer payNumYesterday;
            private Integer tolNum;
            private Integer tolNumYesterday;
            /**
             * These totals are Double, so they carry binary floating-point error, for example 0.1
             * + 0.2 gives 0.30000000000000004; round or format them before display.
             */
            private Double tolPayYesterday;
            private Double tolPay;


            public Integer getFucNum() {
                return fucNum;
            }

            public Integer getFucNumYesterday() {
                return fucNumYesterday;
            }

            public Integer getSucNum() {
                return sucNum;
            }

            public Integer getSucNumYesterday() {
                return sucNumYesterday;
            }

            public Integer getPayNum() {
                return payNum;
            }

            public Integer getPayNumYesterday() {
                return payNumYesterday;
            }

            public Integer getTolNum() {
                return tolNum;
            }

            public Integer getTolNumYesterday() {
                return tolNumYesterday;
            }

            public Double getTolPayYesterday() {
                return tolPayYesterday;
            }

            public Double getTolPay() {
                return tolPay;
            }

            public void setFucNum(Integer fucNum) {
                this.fucNum = fucNum;
            }

            public void setFucNumYesterday(Integer fucNumYesterday) {
                this.fucNumYesterday = fucNumYesterday;
            }

            public void setSucNum(Integer sucNum) {
                this.sucNum = sucNum;
            }

            public void setSucNumYesterday(Integer sucNumYesterday) {
                this.sucNumYesterday = sucNumYesterday;
            }

            public void setPayNum(Integer payNum) {
                this.payNum = payNum;
            }

            public void setPayNumYesterday(Integer payNumYesterday) {
                this.payNumYesterday = payNumYesterday;
            }

            public void setTolNum(Integer tolNum) {
                this.tolNum = tolNum;
            }

            public void setTolNumYesterday(Integer tolNumYesterday) {
                this.tolNumYesterday = tolNumYesterday;
            }

            public void setTolPayYesterday(Double tolPayYesterday) {
                this.tolPayYesterday = tolPayYesterday;
            }

            public void setTolPay(Double tolPay) {
                this.tolPay = tolPay;
            }
        }


    }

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
}
