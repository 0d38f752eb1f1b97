/*
 * Holds a paged list of records in private fields behind getters and setters, with no other logic:
 * a top-level Integer code and message beside a Data object carrying an Integer total and a list
 * of Rows. Each Rows entry is a flat set of String fields plus an isShowDate flag, an orderStr and
 * a list of ProductInfos holding zptCode, zptName and an untyped zptType. Accessors hand back the
 * stored references unchanged, so a list returned by getRows or getProductInfos is the very object
 * held inside.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class OrderRecordData {

    /**
     * Integer rather than int, so code is null until set and unboxing it at that point throws
     * NullPointerException.
     */
    private Integer code;
    private Data data;
    private String message;

    /**
     * Returns the stored Data reference or null; the accessors for code and message come after the
     * nested class.
     */
    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }


    /**
     * total is kept apart from rows, so it can count more records than this page holds, for
     * example a total of 37 with 10 rows here; nothing checks the two against each other.
     */
    public static class Data {

        private Integer total;
        private List<Rows> rows;

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        /**
         * Returns the list as stored, without copying, or null; check for null before iterating.
         */
        public List<Rows> getRows() {
            return rows;
        }

        /**
         * Keeps the caller's list reference itself, so later changes to that list are seen through
         * getRows.
         */
        public void setRows(List<Rows> rows) {
            this.rows = rows;
        }

        /**
         * Status and type each come as a code and a name, ctfStatus with ctfStatusName and ctfType
         * with ctfTypeName, and nothing here keeps a pair in step.
         */
        public static class Rows {

            private String ctfCode;
            private String ctfCtmcode;
            private String ctfDate;
            private String ctfFuctime;
            private String ctfName;
            private String ctfOpter;
            private String ctfRemark;
            private String ctfStatus;
            private String ctfStatusName;
            private String ctfType;
            private String ctfTypeName;
            private String earId;
            private String earName;
            private String empName;
            private String fucEmpCode;
            private String fucEmpName;
            /**
             * A primitive boolean, so it reads false until setShowDate(true) is called.
             */
            private boolean isShowDate;
            private String orderStr;
            private List<ProductInfos> productInfos;

            public String getCtfCode() {
                return ctfCode;
            }

            public void setCtfCode(String ctfCode) {
                this.ctfCode = ctfCode;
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

            public String getCtfFuctime() {
                return ctfFuctime;
            }

            public void setCtfFuctime(String ctfFuctime) {
                this.ctfFuctime = ctfFuctime;
            }

            public String getCtfName() {
                return ctfName;
            }

            public void setCtfName(String ctfName) {
                this.ctfName = ctfName;
            }

            public String getCtfOpter() {
                return ctfOpter;
            }

            public void setCtfOpter(String ctfOpter) {
                this.ctfOpter = ctfOpter;
            }

            public String getCtfRemark() {
                return ctfRemark;
            }

            public void setCtfRemark(String ctfRemark) {
                this.ctfRemark = ctfRemark;
            }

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

            public String getCtfType() {
                return ctfType;
            }

            public void setCtfType(String ctfType) {
                this.ctfType = ctfType;
            }

            public String getCtfTypeName() {
                return ctfTypeName;
            }

            public void setCtfTypeName(String ctfTypeName) {
                this.ctfTypeName = ctfTypeName;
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

            public String getEmpName() {
                return empName;
            }

            public void setEmpName(String empName) {
                this.empName = empName;
            }

            public String getFucEmpCode() {
                return fucEmpCode;
            }

            public void setFucEmpCode(String fucEmpCode) {
                this.fucEmpCode = fucEmpCode;
            }

            public String getFucEmpName() {
                return fucEmpName;
            }

            public void setFucEmpName(String fucEmpName) {
                this.fucEmpName = fucEmpName;
            }

            /**
             * Under JavaBeans naming this accessor pair, isShowDate and setShowDate, describes a
             * property called showDate, not isShowDate.
             */
            public boolean isShowDate() {
                return isShowDate;
            }

            public void setShowDate(boolean showDate) {
                isShowDate = showDate;
            }

            public String getOrderStr() {
                return orderStr;
            }

            public void setOrderStr(String orderStr) {
                this.orderStr = orderStr;
            }

            /**
             * Returns the product list as stored, which is null when never set.
             */
            public List<ProductInfos> getProductInfos() {
                return productInfos;
            }

            public void setProductInfos(List<ProductInfos> productInfos) {
                this.productInfos = productInfos;
            }

            /**
             * zptType is an Object, so its runtime type must be checked before use, unlike zptCode
             * and zptName.
             */
            public static class ProductInfos {

                private String zptCode;
                private String zptName;
                private Object zptType;

                public String getZptCode() {
                    return zptCode;
                }

                public void setZptCode(String zptCode) {
                    this.zptCode = zptCode;
                }

                public String getZptName() {
                    return zptName;
                }

                public void setZptName(String zptName) {
                    this.zptName = zptName;
                }

                public Object getZptType() {
                    return zptType;
                }

                public void setZptType(Object zptType) {
                    this.zptType = zptType;
                }
            }
        }
    }

    /**
     * Returns the Integer code as stored; compare it with equals, or unbox it only after a null
     * check.
     */
    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
