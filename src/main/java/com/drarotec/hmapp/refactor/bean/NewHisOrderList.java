/*
 * Holds a parsed reply made of a State code, a Message and a data object. The data object carries
 * a total and a list of rows. Each row is a record of many text columns, a display flag and a
 * nested list of entries, each with a date, a number and a flag. Callers read the state and
 * message first, then walk getData().getRows(), and for each row getOrderPayVos(). Nothing here
 * computes or checks values: the parser or the setters set every field, and each getter returns
 * the stored reference as is.
 */
package com.drarotec.hmapp.refactor.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewHisOrderList {


    /**
     * Gson reads these two fields from the capitalised keys State and Message, while data has no
     * annotation and is matched by its own lowercase name.
     */
    @SerializedName("State")
    private Integer state;
    @SerializedName("Message")
    private String message;
    /**
     * Stays null when the reply has no data key, so a chained getData().getRows() needs a null
     * guard.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Unboxes the Integer field, so it throws NullPointerException when State was never parsed or
     * set, whereas NewHisOrderType.getState returns the Integer and allows a null check.
     */
    public int getState() {
        return state;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Boxes the int into the Integer field, so a state set through this method is never null.
     */
    public void setState(int state) {
        this.state = state;
    }

    /**
     * total is stored as received and is not derived from rows, so nothing keeps it equal to
     * rows.size().
     */
    public static class Data {
        private Integer total;

        /**
         * Null when the key is absent and an empty list when the reply sends [], so callers need
         * to treat both as no rows.
         */
        private List<Rows> rows;

        public List<Rows> getRows() {
            return rows;
        }

        public Integer getTotal() {
            return total;
        }

        public void setRows(List<Rows> rows) {
            this.rows = rows;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        /**
         * Every column except orderPayVos and showChild is kept as a String, including
         * numeric-looking ones such as price, totalNum, subNum and the cpy amounts, so any
         * arithmetic or numeric sort must parse them first; sorting the raw strings puts "10"
         * before "9".
         */
        public static class Rows {
            private String status;

            private String cpyId;

            private String zptid;

            private String zptName;

            private String zptCode;

            private String zptTypeName;

            private String zptType1Name;

            private String totalNum;

            private String subNum;

            private String price;

            private String cpyAccount;

            /**
             * Date columns such as fnsDate and dealDate stay as the raw strings from the reply; no
             * format is parsed here, so comparing them as strings orders them only if the text
             * itself sorts in date order.
             */
            private String fnsDate;

            private String cpyEmpcode3Name;

            private String zptType;

            private String productId;

            private String statusName;

            private String unitName;

            private String ctmCode;


            /**
             * Read from the orderPayVos key, with each element becoming an OrderPayVos; the list
             * is null when the key is missing.
             */
            private List<OrderPayVos> orderPayVos;

            private String dealDate;

            /**
             * Gson matches this field by its exact spelling, capital H and underscore included, so
             * the JSON key must be H_OrganizeId, and the accessors keep the same spelling.
             */
            private String H_OrganizeId;

            private String proremark;

            private String remark;

            private String credit;

            private String cpychgamt;

            private String disAccount;

            private String cpyStoamt;

            private String cpypay;

            private String cpyRMamt;

            private String cpyCardamt;

            private String cpyExrate;

            private String earId;

            /**
             * Not annotated, so Gson fills it only if a showChild key arrives; otherwise it stays
             * false, and the setter lets calling code flip it after parsing.
             */
            private boolean showChild;

            public boolean isShowChild() {
                return showChild;
            }

            public void setShowChild(boolean showChild) {
                this.showChild = showChild;
            }


            public String getCpyAccount() {
                return cpyAccount;
            }

            public String getCpyCardamt() {
                return cpyCardamt;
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

            public String getCpyRMamt() {
                return cpyRMamt;
            }

            public String getCpyStoamt() {
                return cpyStoamt;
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

            public String getH_OrganizeId() {
                return H_OrganizeId;
            }

            /**
             * Returns the stored list itself, so adding or removing entries through it changes
             * this row.
             */
            public List<OrderPayVos> getOrderPayVos() {
                return orderPayVos;
            }

            public String getPrice() {
                return price;
            }

            public String getProductId() {
                return productId;
            }

            public String getProremark() {
                return proremark;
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

            public void setCpyAccount(String cpyAccount) {
                this.cpyAccount = cpyAccount;
            }

            public void setCpyCardamt(String cpyCardamt) {
                this.cpyCardamt = cpyCardamt;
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

            public void setCpyRMamt(String cpyRMamt) {
                this.cpyRMamt = cpyRMamt;
            }

            public void setCpyStoamt(String cpyStoamt) {
                this.cpyStoamt = cpyStoamt;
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

            /**
             * The field name differs in case from the parameter, so the plain assignment reaches
             * the field; renaming the parameter to H_OrganizeId would make it assign the parameter
             * to itself.
             */
            public void setH_OrganizeId(String h_OrganizeId) {
                H_OrganizeId = h_OrganizeId;
            }

            public void setOrderPayVos(List<OrderPayVos> orderPayVos) {
                this.orderPayVos = orderPayVos;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public void setProremark(String proremark) {
                this.proremark = proremark;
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
             * Each entry pairs a date string with a Double and a Boolean; the boxed types mean
             * absent keys read back as null rather than 0.0 or false, so unboxing them unchecked
             * throws NullPointerException.
             */
            public static class OrderPayVos {
                private String cpyDate;
                private Double cpyHknum;
                private Boolean cpyIfSign;

                public String getCpyDate() {
                    return cpyDate;
                }

                public Double getCpyHknum() {
                    return cpyHknum;
                }

                public Boolean getCpyIfSign() {
                    return cpyIfSign;
                }

                public void setCpyDate(String cpyDate) {
                    this.cpyDate = cpyDate;
                }

                public void setCpyHknum(Double cpyHknum) {
                    this.cpyHknum = cpyHknum;
                }

                public void setCpyIfSign(Boolean cpyIfSign) {
                    this.cpyIfSign = cpyIfSign;
                }
            }
        }
    }

}
