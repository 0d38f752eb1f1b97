/*
 * Holds a nested record as plain mutable values: a top-level Integer code and String message
 * beside a Data object, which carries a List of Rows and an Integer total, and each Rows entry may
 * in turn carry a List of OrderPayVos. No method computes, validates or converts anything. Every
 * setter stores its argument and every getter returns the stored reference, so fields are null (or
 * false for the boolean flag) until set, and no call order is required. A caller reading down the
 * tree through getData(), getRows() and getOrderPayVos() has to check each level for null before
 * going deeper.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class HisOrderBean {

    /**
     * Boxed Integer, so an unset code is null rather than 0; comparing it with == against an int
     * literal unboxes it and throws NullPointerException while it is still null.
     */
    private Integer code;
    /**
     * The whole payload hangs off this reference, and it stays null until setData is called, so
     * getData() can return null.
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
     * Keeps the row list and total side by side with nothing tying them together: total is never
     * derived from rows.size(), so a Data with total 40 and a list of 10 rows is accepted as is.
     */
    public static class Data {

        private List<Rows> rows;
        private Integer total;

        /**
         * Stores the caller's list itself, not a copy, so later changes made through that list
         * reference show through getRows() and the reverse.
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
         * Every scalar value in a row is kept as a String, including price and totalNum, and
         * nothing here parses or checks that text, so any arithmetic needs the caller to parse it,
         * which fails on null or non-numeric content.
         */
        public static class Rows {
            private String cpyAccount;
            private String cpyEmpcode3Name;
            private String cpyExrate;
            private String cpyId;
            private String cpychgamt;
            private String cpypay;
            private String credit;
            private String ctmCode;
            private String dealDate;
            private String disAccount;
            private String earId;
            private String fnsDate;
            private String price;
            private String remark;
            private String status;
            private String statusName;
            private String subNum;
            private String totalNum;
            private String unitName;
            private String zptCode;
            private String zptName;
            private String zptType;
            private String zptType1Name;
            private String zptTypeName;
            private String zptid;
            /**
             * Primitive boolean, so unlike the other fields it cannot be null and starts as false;
             * no other field here sets or reads it.
             */
            private boolean isShowChild;
            /**
             * Nested entries for this row; null unless set, and the setter keeps the caller's list
             * reference rather than copying it.
             */
            private List<OrderPayVos> orderPayVos;

            public void setCpyAccount(String cpyAccount) {
                this.cpyAccount = cpyAccount;
            }

            public void setCpyEmpcode3Name(String cpyEmpcode3Name) {
                this.cpyEmpcode3Name = cpyEmpcode3Name;
            }

            public void setCpyExrate(String cpyExrate) {
                this.cpyExrate = cpyExrate;
            }

            public void setCpyId(String cpyId) {
                this.cpyId = cpyId;
            }

            public void setCpychgamt(String cpychgamt) {
                this.cpychgamt = cpychgamt;
            }

            public void setCpypay(String cpypay) {
                this.cpypay = cpypay;
            }

            public void setCredit(String credit) {
                this.credit = credit;
            }

            public void setCtmCode(String ctmCode) {
                this.ctmCode = ctmCode;
            }

            public void setDealDate(String dealDate) {
                this.dealDate = dealDate;
            }

            public void setDisAccount(String disAccount) {
                this.disAccount = disAccount;
            }

            public void setEarId(String earId) {
                this.earId = earId;
            }

            public void setFnsDate(String fnsDate) {
                this.fnsDate = fnsDate;
            }

            public void setPrice(String price) {
                this.price = price;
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

            public void setSubNum(String subNum) {
                this.subNum = subNum;
            }

            public void setTotalNum(String totalNum) {
                this.totalNum = totalNum;
            }

            public void setUnitName(String unitName) {
                this.unitName = unitName;
            }

            public void setZptCode(String zptCode) {
                this.zptCode = zptCode;
            }

            public void setZptName(String zptName) {
                this.zptName = zptName;
            }

            public void setZptType(String zptType) {
                this.zptType = zptType;
            }

            public void setZptType1Name(String zptType1Name) {
                this.zptType1Name = zptType1Name;
            }

            public void setZptTypeName(String zptTypeName) {
                this.zptTypeName = zptTypeName;
            }

            public void setZptid(String zptid) {
                this.zptid = zptid;
            }

            /**
             * Under JavaBeans naming this setter and isShowChild() form a property called
             * showChild, while the field itself is named isShowChild, so code that binds by
             * property and code that binds by field see two different names for the same value.
             */
            public void setShowChild(boolean showChild) {
                isShowChild = showChild;
            }

            public void setOrderPayVos(List<OrderPayVos> orderPayVos) {
                this.orderPayVos = orderPayVos;
            }

            public String getCpyAccount() {
                return cpyAccount;
            }

            public String getCpyEmpcode3Name() {
                return cpyEmpcode3Name;
            }

            public String getCpyExrate() {
                return cpyExrate;
            }

            public String getCpyId() {
                return cpyId;
            }

            public String getCpychgamt() {
                return cpychgamt;
            }

            public String getCpypay() {
                return cpypay;
            }

            public String getCredit() {
                return credit;
            }

            public String getCtmCode() {
                return ctmCode;
            }

            public String getDealDate() {
                return dealDate;
            }

            public String getDisAccount() {
                return disAccount;
            }

            public String getEarId() {
                return earId;
            }

            public String getFnsDate() {
                return fnsDate;
            }

            public String getPrice() {
                return price;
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

            public String getSubNum() {
                return subNum;
            }

            public String getTotalNum() {
                return totalNum;
            }

            public String getUnitName() {
                return unitName;
            }

            public String getZptCode() {
                return zptCode;
            }

            public String getZptName() {
                return zptName;
            }

            public String getZptType() {
                return zptType;
            }

            public String getZptType1Name() {
                return zptType1Name;
            }

            public String getZptTypeName() {
                return zptTypeName;
            }

            public String getZptid() {
                return zptid;
            }

            public boolean isShowChild() {
                return isShowChild;
            }

            public List<OrderPayVos> getOrderPayVos() {
                return orderPayVos;
            }

            /**
             * Innermost level of the tree, holding two String values and one untyped value, with
             * no link back to its Rows.
             */
            public static class OrderPayVos {

                private String cpyDate;
                private String cpyHknum;
                /**
                 * Declared as Object, so any type can be stored and getCpyIfSign() gives no
                 * compile-time type; a caller must check the runtime type with instanceof before
                 * casting, or risk ClassCastException.
                 */
                private Object cpyIfSign;

                public void setCpyDate(String cpyDate) {
                    this.cpyDate = cpyDate;
                }

                public void setCpyHknum(String cpyHknum) {
                    this.cpyHknum = cpyHknum;
                }

                public void setCpyIfSign(Object cpyIfSign) {
                    this.cpyIfSign = cpyIfSign;
                }

                public String getCpyDate() {
                    return cpyDate;
                }

                public String getCpyHknum() {
                    return cpyHknum;
                }

                public Object getCpyIfSign() {
                    return cpyIfSign;
                }
            }
        }
    }
}
