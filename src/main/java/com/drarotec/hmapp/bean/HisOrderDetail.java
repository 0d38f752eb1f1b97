/*
 * Holds a nested record shaped like HisOrderBean: an Integer code and String message beside a Data
 * object carrying a List of Rows and an Integer total. The Rows here are flat, with no nested list
 * and no boolean flag. Setters only store their argument and getters return the stored value, so
 * fields start as null, nothing is derived or validated, and calls may come in any order. Values
 * are Strings except totalNum, which is an Integer.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class HisOrderDetail {

    /**
     * Boxed, so it is null until set, and unboxing a null code into an int throws
     * NullPointerException.
     */
    private Integer code;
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
     * total is stored independently of rows; nothing here checks that it matches rows.size(), so
     * callers must not compute one from the other.
     */
    public static class Data {

        private List<Rows> rows;
        private Integer total;

        /**
         * Keeps the caller's list reference, so edits to that list after the call are visible
         * through getRows().
         */
        public void setRows(List<Rows> rows) {
            this.rows = rows;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public List<Rows> getRows() {
            return rows;
        }

        public Integer getTotal() {
            return total;
        }

        /**
         * The six fields cpyEmpcode1Name through cpyEmpcode6Name sit side by side with no array or
         * list, so each is set, read and possibly null on its own, and adding a seventh means a
         * new field plus its own setter and getter.
         */
        public static class Rows {

            private String cpyAccount;
            private String cpyEmpcode1Name;
            private String cpyEmpcode2Name;
            private String cpyEmpcode3Name;
            private String cpyEmpcode4Name;
            private String cpyEmpcode5Name;
            private String cpyEmpcode6Name;
            private String cpyExrate;
            private String cpypay;
            private String disAccount;
            private String earId;
            private String outNum;
            /**
             * payDate and payTime are two separate Strings; nothing here joins, parses or orders
             * them.
             */
            private String payDate;
            private String payTime;
            private String remark;
            private String status;
            private String statusName;
            private String stoamt;
            private String subNum;
            /**
             * Unlike every other value in this class this is a boxed Integer, so it may be null;
             * it also differs in type from the String totalNum in HisOrderBean.Data.Rows, so
             * copying between the two needs an explicit conversion.
             */
            private Integer totalNum;
            private String unitName;
            private String zptName;
            private String zptType;
            private String zptTypeName;

            public void setCpyAccount(String cpyAccount) {
                this.cpyAccount = cpyAccount;
            }

            public void setCpyEmpcode1Name(String cpyEmpcode1Name) {
                this.cpyEmpcode1Name = cpyEmpcode1Name;
            }

            public void setCpyEmpcode2Name(String cpyEmpcode2Name) {
                this.cpyEmpcode2Name = cpyEmpcode2Name;
            }

            public void setCpyEmpcode3Name(String cpyEmpcode3Name) {
                this.cpyEmpcode3Name = cpyEmpcode3Name;
            }

            public void setCpyEmpcode4Name(String cpyEmpcode4Name) {
                this.cpyEmpcode4Name = cpyEmpcode4Name;
            }

            public void setCpyEmpcode5Name(String cpyEmpcode5Name) {
                this.cpyEmpcode5Name = cpyEmpcode5Name;
            }

            public void setCpyEmpcode6Name(String cpyEmpcode6Name) {
                this.cpyEmpcode6Name = cpyEmpcode6Name;
            }

            public void setCpyExrate(String cpyExrate) {
                this.cpyExrate = cpyExrate;
            }

            public void setCpypay(String cpypay) {
                this.cpypay = cpypay;
            }

            public void setDisAccount(String disAccount) {
                this.disAccount = disAccount;
            }

            public void setEarId(String earId) {
                this.earId = earId;
            }

            public void setOutNum(String outNum) {
                this.outNum = outNum;
            }

            public void setPayDate(String payDate) {
                this.payDate = payDate;
            }

            public void setPayTime(String payTime) {
                this.payTime = payTime;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setStatusName(String statusName) {
                this.statusName = statusName;
            }

            public void setStoamt(String stoamt) {
                this.stoamt = stoamt;
            }

            public void setSubNum(String subNum) {
                this.subNum = subNum;
            }

            public void setTotalNum(Integer totalNum) {
                this.totalNum = totalNum;
            }

            public void setUnitName(String unitName) {
                this.unitName = unitName;
            }

            public void setZptName(String zptName) {
                this.zptName = zptName;
            }

            public void setZptType(String zptType) {
                this.zptType = zptType;
            }

            public void setZptTypeName(String zptTypeName) {
                this.zptTypeName = zptTypeName;
            }

            public String getCpyAccount() {
                return cpyAccount;
            }

            public String getCpyEmpcode1Name() {
                return cpyEmpcode1Name;
            }

            public String getCpyEmpcode2Name() {
                return cpyEmpcode2Name;
            }

            public String getCpyEmpcode3Name() {
                return cpyEmpcode3Name;
            }

            public String getCpyEmpcode4Name() {
                return cpyEmpcode4Name;
            }

            public String getCpyEmpcode5Name() {
                return cpyEmpcode5Name;
            }

            public String getCpyEmpcode6Name() {
                return cpyEmpcode6Name;
            }

            public String getCpyExrate() {
                return cpyExrate;
            }

            public String getCpypay() {
                return cpypay;
            }

            public String getDisAccount() {
                return disAccount;
            }

            public String getEarId() {
                return earId;
            }

            public String getOutNum() {
                return outNum;
            }

            public String getPayDate() {
                return payDate;
            }

            public String getPayTime() {
                return payTime;
            }

            public String getRemark() {
                return remark;
            }

            public String getStatus() {
                return status;
            }

            public String getStatusName() {
                return statusName;
            }

            public String getStoamt() {
                return stoamt;
            }

            public String getSubNum() {
                return subNum;
            }

            /**
             * Returns null when unset, and assigning that result to an int throws
             * NullPointerException.
             */
            public Integer getTotalNum() {
                return totalNum;
            }

            public String getUnitName() {
                return unitName;
            }

            public String getZptName() {
                return zptName;
            }

            public String getZptType() {
                return zptType;
            }

            public String getZptTypeName() {
                return zptTypeName;
            }
        }
    }
}
