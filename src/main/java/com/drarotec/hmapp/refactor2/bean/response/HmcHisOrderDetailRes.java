/*
 * Holds one parsed response for a paged order-detail query: status fields wrap a Data page, and
 * Data's pageData list holds one PageData row per record. Every getter and setter reads or writes
 * one private field, with no checks, conversion or defaults. Each value is therefore exactly what
 * the payload held, or null when its key was absent. Reaching a row goes data, then getPageData(),
 * then an element, and any of these steps can give null.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 功能描述: 产品详情信息
 * <p>
 */
public class HmcHisOrderDetailRes {

    /**
     * The annotation fixes the JSON key to "data", so renaming this field does not change which
     * key fills it; the other fields have no such annotation, so with Gson's default naming their
     * keys are their field names.
     */
    @SerializedName("data")
    public Data data;
    /**
     * These four envelope values are public fields with no accessors, unlike the private fields of
     * Data below; statusCode is a String, so it must be compared with equals, not ==.
     */
    public String extensionParams;
    public String statusCode;
    public String message;
    public String requestId;
    /**
     * Counts and flags here are boxed Integer and Boolean, so an absent key leaves null, and
     * auto-unboxing such a value, for example using getHasNextPage() directly as an if condition,
     * throws NullPointerException.
     */
    public static class Data {

        /**
         * totalPages, pageIndex, pageSize and totalCount are stored as received; no method here
         * derives one from another or checks that they agree.
         */
        private Integer totalPages;
        private String pageExtensionParams;

        /**
         * The two flags are kept apart from pageIndex and totalPages, and nothing here keeps them
         * consistent with those numbers.
         */
        private Boolean hasNextPage;
        private Boolean hasPreviousPage;
        /**
         * Null when the key is missing, which is different from an empty list; check both before
         * iterating.
         */
        private List<PageData> pageData;
        private Integer pageIndex;
        private Integer pageSize;

        public Integer getTotalPages() {
            return totalPages;
        }

        public void setTotalPages(Integer totalPages) {
            this.totalPages = totalPages;
        }

        public String getPageExtensionParams() {
            return pageExtensionParams;
        }

        public void setPageExtensionParams(String pageExtensionParams) {
            this.pageExtensionParams = pageExtensionParams;
        }

        /**
         * Declared among the methods rather than with the other fields; its position has no effect
         * on mapping or on its accessors.
         */
        private Integer totalCount;

        public Integer getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(Integer totalCount) {
            this.totalCount = totalCount;
        }


        public Boolean getHasNextPage() {
            return hasNextPage;
        }

        public void setHasNextPage(Boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        public Boolean getHasPreviousPage() {
            return hasPreviousPage;
        }

        public void setHasPreviousPage(Boolean hasPreviousPage) {
            this.hasPreviousPage = hasPreviousPage;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing elements through the
         * result changes this Data.
         */
        public List<PageData> getPageData() {
            return pageData;
        }

        /**
         * Stores the given reference, so later changes to the caller's list show through
         * getPageData; null is accepted and not replaced.
         */
        public void setPageData(List<PageData> pageData) {
            this.pageData = pageData;
        }

        public Integer getPageIndex() {
            return pageIndex;
        }

        public void setPageIndex(Integer pageIndex) {
            this.pageIndex = pageIndex;
        }

        public Integer getPageSize() {
            return pageSize;
        }

        public void setPageSize(Integer pageSize) {
            this.pageSize = pageSize;
        }

        /**
         * One row of the page; subNum, totalNum and outNum are Integer and may be null, while
         * every other field is a String, including cpypay, cpyExrate and stoamt, so arithmetic on
         * those needs parsing first.
         */
        public static class PageData {

            /**
             * The underscore stays in both field and accessor names (getH_Id), so keep the
             * spelling exactly when renaming or matching keys.
             */
            private String h_Id;
            /**
             * Here subNum and totalNum are Integer, while HmcHisOrderRes.Data.PageData holds
             * fields of the same names as String, so moving values between the two needs a
             * conversion.
             */
            private Integer subNum;
            private String cpypay;
            private Integer totalNum;
            private String ctp_proremark;
            private String payDate;
            private String payTime;
            private String earId;

            private String status;
            private String statusName;
            private String zptTypeName;
            private String cpyAccount;
            private String disAccount;
            private String remark;
            private String unitName;
            private String zptType;
            private String cpyExrate;
            private String stoamt;
            private String ctp_remark;

            //操作人编号
            private String cpy_empcode1_id;
            /**
             * Each of the six id fields carries a digit that matches one cpyEmpcodeNName field
             * below; nothing here ties an id to its name, so either may arrive without the other.
             */
            private String cpy_empcode2_id;
            private String cpy_empcode3_id;
            private String cpy_empcode4_id;
            private String cpy_empcode5_id;
            private String cpy_empcode6_id;

            //操作人
            private String cpyEmpcode1Name;
            /**
             * The name fields use camelCase while the id fields above use underscores, so each
             * spelling must be kept as written for its key to match.
             */
            private String cpyEmpcode2Name;
            private String cpyEmpcode3Name;
            private String cpyEmpcode4Name;
            private String cpyEmpcode5Name;
            private String cpyEmpcode6Name;

            /**
             * Integer like subNum and totalNum, so null is possible and must be checked before
             * unboxing.
             */
            private Integer outNum;
            private String h_OrganizeId;



            /**
             * Accessors below each read or write one field and add no logic; validation or
             * defaults would have to be added here by hand.
             */
            public String getH_Id() {
                return h_Id;
            }

            public void setH_Id(String h_Id) {
                this.h_Id = h_Id;
            }

            public Integer getSubNum() {
                return subNum;
            }

            public void setSubNum(Integer subNum) {
                this.subNum = subNum;
            }

            public String getCpypay() {
                return cpypay;
            }

            public void setCpypay(String cpypay) {
                this.cpypay = cpypay;
            }

            public Integer getTotalNum() {
                return totalNum;
            }

            public void setTotalNum(Integer totalNum) {
                this.totalNum = totalNum;
            }

            public String getCtp_proremark() {
                return ctp_proremark;
            }

            public void setCtp_proremark(String ctp_proremark) {
                this.ctp_proremark = ctp_proremark;
            }

            public String getPayDate() {
                return payDate;
            }

            public void setPayDate(String payDate) {
                this.payDate = payDate;
            }

            public String getPayTime() {
                return payTime;
            }

            public void setPayTime(String payTime) {
                this.payTime = payTime;
            }

            public String getEarId() {
                return earId;
            }

            public void setEarId(String earId) {
                this.earId = earId;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getStatusName() {
                return statusName;
            }

            public void setStatusName(String statusName) {
                this.statusName = statusName;
            }

            public String getZptTypeName() {
                return zptTypeName;
            }

            public void setZptTypeName(String zptTypeName) {
                this.zptTypeName = zptTypeName;
            }

            public String getCpyAccount() {
                return cpyAccount;
            }

            public void setCpyAccount(String cpyAccount) {
                this.cpyAccount = cpyAccount;
            }

            public String getDisAccount() {
                return disAccount;
            }

            public void setDisAccount(String disAccount) {
                this.disAccount = disAccount;
            }

            /**
             * The accessors for cpyEmpcode3Name sit here, apart from the other name accessors
             * further down; placement changes nothing at run time.
             */
            public String getCpyEmpcode3Name() {
                return cpyEmpcode3Name;
            }

            public void setCpyEmpcode3Name(String cpyEmpcode3Name) {
                this.cpyEmpcode3Name = cpyEmpcode3Name;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getUnitName() {
                return unitName;
            }

            public void setUnitName(String unitName) {
                this.unitName = unitName;
            }

            public String getZptType() {
                return zptType;
            }

            public void setZptType(String zptType) {
                this.zptType = zptType;
            }

            public String getCpyExrate() {
                return cpyExrate;
            }

            public void setCpyExrate(String cpyExrate) {
                this.cpyExrate = cpyExrate;
            }

            public String getStoamt() {
                return stoamt;
            }

            public void setStoamt(String stoamt) {
                this.stoamt = stoamt;
            }

            public String getCtp_remark() {
                return ctp_remark;
            }

            public void setCtp_remark(String ctp_remark) {
                this.ctp_remark = ctp_remark;
            }

            /**
             * The six id getters and setters follow, one pair per digit, each passing the value
             * through unchanged.
             */
            public String getCpy_empcode1_id() {
                return cpy_empcode1_id;
            }

            public void setCpy_empcode1_id(String cpy_empcode1_id) {
                this.cpy_empcode1_id = cpy_empcode1_id;
            }

            public String getCpy_empcode2_id() {
                return cpy_empcode2_id;
            }

            public void setCpy_empcode2_id(String cpy_empcode2_id) {
                this.cpy_empcode2_id = cpy_empcode2_id;
            }

            public String getCpy_empcode3_id() {
                return cpy_empcode3_id;
            }

            public void setCpy_empcode3_id(String cpy_empcode3_id) {
                this.cpy_empcode3_id = cpy_empcode3_id;
            }

            public String getCpy_empcode4_id() {
                return cpy_empcode4_id;
            }

            public void setCpy_empcode4_id(String cpy_empcode4_id) {
                this.cpy_empcode4_id = cpy_empcode4_id;
            }

            public String getCpy_empcode5_id() {
                return cpy_empcode5_id;
            }

            public void setCpy_empcode5_id(String cpy_empcode5_id) {
                this.cpy_empcode5_id = cpy_empcode5_id;
            }

            public String getCpy_empcode6_id() {
                return cpy_empcode6_id;
            }

            public void setCpy_empcode6_id(String cpy_empcode6_id) {
                this.cpy_empcode6_id = cpy_empcode6_id;
            }

            /**
             * Name accessors for digits 1, 2, 4, 5 and 6 follow; digit 3's pair is the one above.
             */
            public String getCpyEmpcode1Name() {
                return cpyEmpcode1Name;
            }

            public void setCpyEmpcode1Name(String cpyEmpcode1Name) {
                this.cpyEmpcode1Name = cpyEmpcode1Name;
            }

            public String getCpyEmpcode2Name() {
                return cpyEmpcode2Name;
            }

            public void setCpyEmpcode2Name(String cpyEmpcode2Name) {
                this.cpyEmpcode2Name = cpyEmpcode2Name;
            }

            public String getCpyEmpcode4Name() {
                return cpyEmpcode4Name;
            }

            public void setCpyEmpcode4Name(String cpyEmpcode4Name) {
                this.cpyEmpcode4Name = cpyEmpcode4Name;
            }

            public String getCpyEmpcode5Name() {
                return cpyEmpcode5Name;
            }

            public void setCpyEmpcode5Name(String cpyEmpcode5Name) {
                this.cpyEmpcode5Name = cpyEmpcode5Name;
            }

            public String getCpyEmpcode6Name() {
                return cpyEmpcode6Name;
            }

            public void setCpyEmpcode6Name(String cpyEmpcode6Name) {
                this.cpyEmpcode6Name = cpyEmpcode6Name;
            }

            public Integer getOutNum() {
                return outNum;
            }

            public void setOutNum(Integer outNum) {
                this.outNum = outNum;
            }

            /**
             * Last accessor pair; like the rest, it returns or stores the raw String with null
             * allowed.
             */
            public String getH_OrganizeId() {
                return h_OrganizeId;
            }

            public void setH_OrganizeId(String h_OrganizeId) {
                this.h_OrganizeId = h_OrganizeId;
            }
        }
    }
}
