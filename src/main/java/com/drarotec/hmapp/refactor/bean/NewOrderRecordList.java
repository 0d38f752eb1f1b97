/*
 * Models a response whose envelope holds a message, a state code and one Data object. Data holds a
 * total and a list of Rows. Each Rows entry holds ctf-, ctm- and fuc-prefixed String fields plus
 * its own list of ProductInfos. Gson's SerializedName maps the capitalized keys Message and State
 * onto the lower-case fields, and every other field is matched by its declared name. Getters
 * return the stored lists themselves, so edits to a returned list change the bean.
 */
package com.drarotec.hmapp.refactor.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewOrderRecordList {

    /**
     * Without this annotation Gson would look for a key spelled message. With it, Gson reads and
     * writes Message, while Java code keeps using the lower-case accessors.
     */
    @SerializedName("Message")
    private String message;
    /**
     * The same mapping applies to State. The field is Integer rather than int, so getState returns
     * null when the key is absent, and auto-unboxing that null throws NullPointerException.
     */
    @SerializedName("State")
    private Integer state;
    /**
     * This field has no annotation, so Gson matches the key data exactly as spelled, in lower
     * case.
     */
    private Data data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        /**
         * This is an Integer, so it is null when absent. Nothing here compares it with the size of
         * rows.
         */
        private Integer total;
        /**
         * This is null when the key is missing, while an empty JSON array gives an empty list.
         */
        private List<Rows> rows;

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public List<Rows> getRows() {
            return rows;
        }

        public void setRows(List<Rows> rows) {
            this.rows = rows;
        }

        /**
         * The static nested element type of rows, which Gson can create by reflection without an
         * outer instance.
         */
        public static class Rows {

            private String ctfStatus;
            private String ctfStatusName;
            private String ctfCode;
            private String ctfName;
            private String ctfRemark;
            private String ctfType;
            private String ctfOrganizeId;
            private String ctfCtmcode;
            private String ctfDate;
            /**
             * ctmAge is Object, unlike the String fields around it, so it keeps whatever type was
             * stored. A number and a string are both accepted.
             */
            private Object ctmAge;
            private String ctfOpter;
            private String ctfFuctime;
            private String ctfTypeName;
            private String fucRoomName;
            private String empName;
            private String ctmId;
            private String ctmName;
            private String ctmSex;
            private String fucDocEmpName;
            /**
             * This is a primitive boolean, false when unset. The accessors isShowDate and
             * setShowDate expose a bean property named showDate, but the field is isShowDate, so
             * Gson with default naming uses the key isShowDate.
             */
            private boolean isShowDate;
            private String earId;
            private String earName;
            private String fucDepartName;
            private String fucDocEmpCode;
            private String fucDocEmpId;
            private String fucEmpCode;
            private String fucEmpId;
            private String fucEmpName;
            /**
             * This is the only snake_case field in this class, and its accessors copy the
             * underscore, as in getCtf_msgtime2.
             */
            private String ctf_msgtime2;
            private String orderStr;
            /**
             * A per-row list that stays null until it is set or read from input.
             */
            private List<ProductInfos> productInfos;

            public String getCtfStatus() {
                return ctfStatus;
            }

            public void setCtfStatus(String ctfStatus) {
                this.ctfStatus = ctfStatus;
            }

            public String getCtfStatusName() {
                return ctfStatusName;
            }

            public void setCtfStatusName(String ctfStatusName) {
                this.ctfStatusName = ctfStatusName;
            }

            public String getCtfCode() {
                return ctfCode;
            }

            public void setCtfCode(String ctfCode) {
                this.ctfCode = ctfCode;
            }

            public String getCtfName() {
                return ctfName;
            }

            public void setCtfName(String ctfName) {
                this.ctfName = ctfName;
            }

            public String getCtfRemark() {
                return ctfRemark;
            }

            public void setCtfRemark(String ctfRemark) {
                this.ctfRemark = ctfRemark;
            }

            public String getCtfType() {
                return ctfType;
            }

            public void setCtfType(String ctfType) {
                this.ctfType = ctfType;
            }

            public String getCtfOrganizeId() {
                return ctfOrganizeId;
            }

            public void setCtfOrganizeId(String ctfOrganizeId) {
                this.ctfOrganizeId = ctfOrganizeId;
            }

            public String getCtfCtmcode() {
                return ctfCtmcode;
            }

            public void setCtfCtmcode(String ctfCtmcode) {
                this.ctfCtmcode = ctfCtmcode;
            }

            public String getCtfDate() {
                return ctfDate;
            }

            public void setCtfDate(String ctfDate) {
                this.ctfDate = ctfDate;
            }

            public Object getCtmAge() {
                return ctmAge;
            }

            public void setCtmAge(Object ctmAge) {
                this.ctmAge = ctmAge;
            }

            public String getCtfOpter() {
                return ctfOpter;
            }

            public void setCtfOpter(String ctfOpter) {
                this.ctfOpter = ctfOpter;
            }

            public String getCtfFuctime() {
                return ctfFuctime;
            }

            public void setCtfFuctime(String ctfFuctime) {
                this.ctfFuctime = ctfFuctime;
            }

            public String getCtfTypeName() {
                return ctfTypeName;
            }

            public void setCtfTypeName(String ctfTypeName) {
                this.ctfTypeName = ctfTypeName;
            }

            public String getFucRoomName() {
                return fucRoomName;
            }

            public void setFucRoomName(String fucRoomName) {
                this.fucRoomName = fucRoomName;
            }

            public String getEmpName() {
                return empName;
            }

            public void setEmpName(String empName) {
                this.empName = empName;
            }

            public String getCtmId() {
                return ctmId;
            }

            public void setCtmId(String ctmId) {
                this.ctmId = ctmId;
            }

            public String getCtmName() {
                return ctmName;
            }

            public void setCtmName(String ctmName) {
                this.ctmName = ctmName;
            }

            public String getCtmSex() {
                return ctmSex;
            }

            public void setCtmSex(String ctmSex) {
                this.ctmSex = ctmSex;
            }

            public String getFucDocEmpName() {
                return fucDocEmpName;
            }

            public void setFucDocEmpName(String fucDocEmpName) {
                this.fucDocEmpName = fucDocEmpName;
            }

            /**
             * Returns false for any row whose flag was never set.
             */
            public boolean isShowDate() {
                return isShowDate;
            }

            public void setShowDate(boolean showDate) {
                isShowDate = showDate;
            }


            public String getEarId() {
                return earId;
            }

            public void setEarId(String earId) {
                this.earId = earId;
            }

            public String getEarName() {
                return earName;
            }

            public void setEarName(String earName) {
                this.earName = earName;
            }

            public String getFucDepartName() {
                return fucDepartName;
            }

            public void setFucDepartName(String fucDepartName) {
                this.fucDepartName = fucDepartName;
            }

            public String getFucDocEmpCode() {
                return fucDocEmpCode;
            }

            public void setFucDocEmpCode(String fucDocEmpCode) {
                this.fucDocEmpCode = fucDocEmpCode;
            }

            public String getFucDocEmpId() {
                return fucDocEmpId;
            }

            public void setFucDocEmpId(String fucDocEmpId) {
                this.fucDocEmpId = fucDocEmpId;
            }

            public String getFucEmpCode() {
                return fucEmpCode;
            }

            public void setFucEmpCode(String fucEmpCode) {
                this.fucEmpCode = fucEmpCode;
            }

            public String getFucEmpId() {
                return fucEmpId;
            }

            public void setFucEmpId(String fucEmpId) {
                this.fucEmpId = fucEmpId;
            }

            public String getFucEmpName() {
                return fucEmpName;
            }

            public void setFucEmpName(String fucEmpName) {
                this.fucEmpName = fucEmpName;
            }

            public String getCtf_msgtime2() {
                return ctf_msgtime2;
            }

            public void setCtf_msgtime2(String ctf_msgtime2) {
                this.ctf_msgtime2 = ctf_msgtime2;
            }

            public String getOrderStr() {
                return orderStr;
            }

            public void setOrderStr(String orderStr) {
                this.orderStr = orderStr;
            }

            /**
             * Returns the stored list itself, so changes made through it show up in this row.
             */
            public List<ProductInfos> getProductInfos() {
                return productInfos;
            }

            public void setProductInfos(List<ProductInfos> productInfos) {
                this.productInfos = productInfos;
            }

            /**
             * The element type of productInfos. It is static nested, so it can be built on its
             * own.
             */
            public static class ProductInfos {

                private String zptCode;
                private String zptName;

                public String getZptCode() {
                    return zptCode;
                }

                /**
                 * The parameter is spelled zpt_code but the value goes into zptCode. Gson works on
                 * fields, not setters, so the key it matches is still zptCode.
                 */
                public void setZptCode(String zpt_code) {
                    this.zptCode = zpt_code;
                }

                public String getZptName() {
                    return zptName;
                }

                /**
                 * As above, the parameter is zpt_name while the field is zptName.
                 */
                public void setZptName(String zpt_name) {
                    this.zptName = zpt_name;
                }
            }
        }
    }
}
