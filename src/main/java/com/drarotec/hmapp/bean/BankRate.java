/*
 * Holds a list of DataBean entries beside an ErrorBean. All fields are private and are reached
 * only through getters and setters that store and return values unchanged.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class BankRate {

    private List<DataBean> data;
    private ErrorBean error;

    public List<DataBean> getData() {
        return data;
    }

    public ErrorBean getError() {
        return error;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setError(ErrorBean error) {
        this.error = error;
    }

    public static class ErrorBean {

        /**
         * A primitive int, so an unset code reads 0 rather than null and cannot be told apart from
         * an explicit 0.
         */
        private int code;
        private String message;

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    public static class DataBean {

        private String account;
        /**
         * Typed Object while the sibling account field is a String, so the value must be
         * type-checked before use. Name-based mapping must match the spelling balanceAccout
         * exactly as the field and accessors use it.
         */
        private Object balanceAccout;
        private String bank;
        private String memberId;
        /**
         * Stored as a String, so treating it as a number needs parsing, which throws
         * NumberFormatException on non-numeric text.
         */
        private String percent;

        public String getAccount() {
            return account;
        }

        public Object getBalanceAccout() {
            return balanceAccout;
        }

        public String getBank() {
            return bank;
        }

        public String getMemberId() {
            return memberId;
        }

        public String getPercent() {
            return percent;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setBalanceAccout(Object balanceAccout) {
            this.balanceAccout = balanceAccout;
        }

        public void setBank(String bank) {
            this.bank = bank;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }
    }
}
