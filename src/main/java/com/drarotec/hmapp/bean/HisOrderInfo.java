/*
 * Holds a single record rather than a list: an Integer code and String message beside one Data
 * object whose fields are all Strings except the two Integers ctpSubnum and ctpZptNum. Setters
 * store and getters return values unchanged, so fields are null until set, nothing is derived from
 * anything else, and no call order is needed.
 */
package com.drarotec.hmapp.bean;

public class HisOrderInfo {

    /**
     * Boxed Integer, so it is null until set; unboxing it before that throws NullPointerException.
     */
    private Integer code;
    /**
     * One Data object, not a List of rows, and getData() returns null when none has been set.
     */
    private Data data;
    private String message;

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Values such as balance and ctpPay are kept as text; nothing here parses them, checks their
     * sign or format, or relates one value to another, so any sum or difference has to be worked
     * out by the caller.
     */
    public static class Data {

        private String balance;
        private String ctpAccount;
        private String ctpCoupamt;
        private String ctpDate;
        private String ctpDisamt;
        private String ctpDiscamt;
        private String ctpFnsdate;
        private String ctpPay;
        private String ctpRemark;
        private String ctpRmAndCardamt;
        private String ctpStatusName;
        private String ctpStoamt;
        /**
         * Boxed Integer, one of only two in Data, so it may be null and must be checked before
         * unboxing.
         */
        private Integer ctpSubnum;
        private String ctpZptDisaccount;
        /**
         * Also a boxed Integer and nullable, unlike the String values around it.
         */
        private Integer ctpZptNum;
        /**
         * Kept as a String although ctpZptNum beside it is an Integer, so combining the two needs
         * a parse step first, which fails on null or non-numeric text.
         */
        private String ctpZptPrice;
        private String empCode;
        private String empName;
        private String zptCode;
        private String zptName;
        private String zptTypeName;

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setCtpAccount(String ctpAccount) {
            this.ctpAccount = ctpAccount;
        }

        public void setCtpCoupamt(String ctpCoupamt) {
            this.ctpCoupamt = ctpCoupamt;
        }

        public void setCtpDate(String ctpDate) {
            this.ctpDate = ctpDate;
        }

        public void setCtpDisamt(String ctpDisamt) {
            this.ctpDisamt = ctpDisamt;
        }

        public void setCtpDiscamt(String ctpDiscamt) {
            this.ctpDiscamt = ctpDiscamt;
        }

        public void setCtpFnsdate(String ctpFnsdate) {
            this.ctpFnsdate = ctpFnsdate;
        }

        public void setCtpPay(String ctpPay) {
            this.ctpPay = ctpPay;
        }

        public void setCtpRemark(String ctpRemark) {
            this.ctpRemark = ctpRemark;
        }

        public void setCtpRmAndCardamt(String ctpRmAndCardamt) {
            this.ctpRmAndCardamt = ctpRmAndCardamt;
        }

        public void setCtpStatusName(String ctpStatusName) {
            this.ctpStatusName = ctpStatusName;
        }

        public void setCtpStoamt(String ctpStoamt) {
            this.ctpStoamt = ctpStoamt;
        }

        public void setCtpSubnum(Integer ctpSubnum) {
            this.ctpSubnum = ctpSubnum;
        }

        public void setCtpZptDisaccount(String ctpZptDisaccount) {
            this.ctpZptDisaccount = ctpZptDisaccount;
        }

        public void setCtpZptNum(Integer ctpZptNum) {
            this.ctpZptNum = ctpZptNum;
        }

        public void setCtpZptPrice(String ctpZptPrice) {
            this.ctpZptPrice = ctpZptPrice;
        }

        public void setEmpCode(String empCode) {
            this.empCode = empCode;
        }

        public void setEmpName(String empName) {
            this.empName = empName;
        }

        public void setZptCode(String zptCode) {
            this.zptCode = zptCode;
        }

        public void setZptName(String zptName) {
            this.zptName = zptName;
        }

        public void setZptTypeName(String zptTypeName) {
            this.zptTypeName = zptTypeName;
        }

        public String getBalance() {
            return balance;
        }

        public String getCtpAccount() {
            return ctpAccount;
        }

        public String getCtpCoupamt() {
            return ctpCoupamt;
        }

        public String getCtpDate() {
            return ctpDate;
        }

        public String getCtpDisamt() {
            return ctpDisamt;
        }

        public String getCtpDiscamt() {
            return ctpDiscamt;
        }

        public String getCtpFnsdate() {
            return ctpFnsdate;
        }

        public String getCtpPay() {
            return ctpPay;
        }

        public String getCtpRemark() {
            return ctpRemark;
        }

        public String getCtpRmAndCardamt() {
            return ctpRmAndCardamt;
        }

        public String getCtpStatusName() {
            return ctpStatusName;
        }

        public String getCtpStoamt() {
            return ctpStoamt;
        }

        public Integer getCtpSubnum() {
            return ctpSubnum;
        }

        public String getCtpZptDisaccount() {
            return ctpZptDisaccount;
        }

        public Integer getCtpZptNum() {
            return ctpZptNum;
        }

        public String getCtpZptPrice() {
            return ctpZptPrice;
        }

        public String getEmpCode() {
            return empCode;
        }

        public String getEmpName() {
            return empName;
        }

        public String getZptCode() {
            return zptCode;
        }

        public String getZptName() {
            return zptName;
        }

        public String getZptTypeName() {
            return zptTypeName;
        }
    }
}
