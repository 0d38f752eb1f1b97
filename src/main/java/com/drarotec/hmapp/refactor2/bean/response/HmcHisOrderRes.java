/*
 * Holds one parsed consumption-record response in three levels: an envelope of private fields with
 * accessors, a Data page with paging values, and PageData rows that each carry a list of
 * OrderPayVos entries. Unlike HmcHisOrderDetailRes, the envelope is reached through getData()
 * rather than a public field, while PageData and OrderPayVos expose public fields with no
 * accessors. No value is checked or given a default, so absent keys stay null at every level.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 功能描述: 消费记录
 * <p>
 */
public class HmcHisOrderRes {

    /**
     * Private envelope fields are reached only through the accessors below, which pass values
     * through unchanged.
     */
    private Data data;
    private String extensionParams;
    private String statusCode;
    private String message;
    private String requestId;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getExtensionParams() {
        return extensionParams;
    }

    public void setExtensionParams(String extensionParams) {
        this.extensionParams = extensionParams;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * statusCode is a String, so comparisons must use equals.
     */
    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Same paging shape as Data in HmcHisOrderDetailRes but a separate class; a change to one does
     * not reach the other.
     */
    public static class Data {

        private Boolean hasNextPage;
        private Boolean hasPreviousPage;
        /**
         * May be null when the key is absent, distinct from an empty list.
         */
        private List<PageData> pageData;
        private String pageExtensionParams;
        private Integer pageIndex;
        private Integer pageSize;

        private Integer totalPages;

        private Integer totalCount;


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
         * Returns the stored list itself, so edits through the result change this Data.
         */
        public List<PageData> getPageData() {
            return pageData;
        }

        public void setPageData(List<PageData> pageData) {
            this.pageData = pageData;
        }

        public String getPageExtensionParams() {
            return pageExtensionParams;
        }

        public void setPageExtensionParams(String pageExtensionParams) {
            this.pageExtensionParams = pageExtensionParams;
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

        public Integer getTotalPages() {
            return totalPages;
        }

        public void setTotalPages(Integer totalPages) {
            this.totalPages = totalPages;
        }

        public Integer getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(Integer totalCount) {
            this.totalCount = totalCount;
        }

        /**
         * Every field except orderPayVos is a String, including price, subNum and totalNum;
         * parsing them with Integer.parseInt or similar throws on null or non-numeric text.
         */
        public static class PageData {

            public String h_Id;
            public String ctmCode;
            public String productId;
            public String cpyId;
            public String price;
            public String subNum;
            public String cpypay;
            public String totalNum;
            public String zptid;
            public String zptCode;
            public String fnsDate;
            public String dealDate;
            public String zptName;
            public String empId;
            public String earId;
            public String h_OrganizeId;
            public String status;
            public String statusName;
            public String zptType1Name;
            public String zptTypeName;
            public String proremark;
            public String credit;
            public String cpyAccount;
            public String disAccount;
            public String cpyCardamt;
            public String cpyEmpcode3Name;
            public String remark;
            public String unitName;
            public String zptType;
            public String cpyRMamt;
            public String orgName;
            public String cpyExrate;
            public String cpychgamt;
            public String cpyStoamt;

            /**
             * The annotation fixes the key to "orderPayVos"; each row has its own list, null when
             * the key is absent.
             */
            @SerializedName("orderPayVos")
            public List<OrderPayVos> orderPayVos;

            /**
             * The cpy_ fields are text, while cpyHknum is Double and cpyIfSign is Boolean; both
             * are boxed, so they can be null and unboxing them then throws NullPointerException.
             */
            public static class OrderPayVos {

                public String cpy_date;
                public String cpy_zptid;
                public String cpy_num;
                public String cpy_tal;
                public Double cpyHknum;
                public Boolean cpyIfSign;
            }
        }
    }
}
