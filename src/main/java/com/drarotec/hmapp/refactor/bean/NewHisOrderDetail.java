/*
 * Holds one page of list results as Gson parses it from JSON: an envelope with Message, State and
 * data, where data carries a list of row records and a separate total count. Each Rows entry is a
 * flat record of mostly string fields, with one Integer among them. The total is read as its own
 * key, and nothing here ties it to the size of rows. Keys missing from the JSON leave their fields
 * null, including the list itself.
 */
package com.drarotec.hmapp.refactor.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewHisOrderDetail {
    private Data data;
    /**
     * Message and State come capitalised and are mapped to lowercase fields by the annotations,
     * while data has no annotation and is read under its own name.
     */
    @SerializedName("Message")
    private String message;
    @SerializedName("State")
    private Integer state;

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

    public static class Data {
        /**
         * Gson builds this as a list of Rows in JSON order; when the key is absent it stays null,
         * so callers that loop over getRows() need a null check.
         */
        private List<Rows> rows;
        /**
         * Read from its own key; nothing here sets it from rows, so it and rows.size() can differ.
         */
        private Integer total;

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
         * Static nested, so Gson can create rows without an enclosing Data instance.
         */
        public static class Rows {
            private String cpyAccount;
            /**
             * Six parallel name slots, 1 through 6, each read from its own key; a slot the server
             * leaves out is null, so display code must skip nulls rather than assume all six are
             * filled.
             */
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
            /**
             * Maps the mixed-case key H_OrganizeId onto the lowercase field.
             */
            @SerializedName("H_OrganizeId")
            private String h_OrganizeId;
            /**
             * The only numeric field in a row: Gson reads a JSON number or a numeric string into
             * this Integer, and a value it cannot read as an integer fails the parse, while subNum
             * and totalNum below stay strings whatever they hold.
             */
            private Integer outNum;
            /**
             * Date and time arrive as two separate strings, so combining or sorting them is left
             * to callers.
             */
            private String payDate;
            private String payTime;
            private String remark;
            /**
             * status and statusName are filled from separate keys and are not derived from each
             * other here, so one can be present while the other is null.
             */
            private String status;
            private String statusName;
            private String stoamt;
            private String subNum;
            private String totalNum;
            private String unitName;
            /**
             * As with status, zptType and zptTypeName are independent fields read from their own
             * keys.
             */
            private String zptType;
            private String zptTypeName;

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

            public String getH_OrganizeId() {
                return h_OrganizeId;
            }

            public Integer getOutNum() {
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

            public String getTotalNum() {
                return totalNum;
            }

            public String getUnitName() {
                return unitName;
            }

            public String getZptType() {
                return zptType;
            }

            public String getZptTypeName() {
                return zptTypeName;
            }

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

            public void setH_OrganizeId(String h_OrganizeId) {
                this.h_OrganizeId = h_OrganizeId;
            }

            public void setOutNum(Integer outNum) {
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

            public void setTotalNum(String totalNum) {
                this.totalNum = totalNum;
            }

            public void setUnitName(String unitName) {
                this.unitName = unitName;
            }

            public void setZptType(String zptType) {
                this.zptType = zptType;
            }

            public void setZptTypeName(String zptTypeName) {
                this.zptTypeName = zptTypeName;
            }
        }
    }
}
