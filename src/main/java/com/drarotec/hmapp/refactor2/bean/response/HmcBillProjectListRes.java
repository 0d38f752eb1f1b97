/*
 * Holds a paged list response: an envelope of status, message, request id and extension text
 * around a Data page, whose pageData list carries one PageData row per entry. Gson fills the
 * fields by reflection from JSON keys that match the field names, so each Java field name is also
 * its wire key. The getters and setters only let other code read or overwrite values after
 * parsing. Nothing here validates, computes or cross-checks values, so each field holds exactly
 * what the payload carried, or its default when the key is absent.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HmcBillProjectListRes {

    /**
     * The annotation names the same key as the field, so a rename keeps parsing working only while
     * this annotation stays; the other envelope fields rely on their names alone.
     */
    @SerializedName("data")
    public Data data;
    /**
     * Kept as raw text; no status code is interpreted in this class.
     */
    public String statusCode;
    public String message;
    public String requestId;
    public String extensionParams;

    /**
     * Page wrapper whose counters and flags are all boxed, so a missing key leaves null rather
     * than zero or false.
     */
    public static class Data {
        /**
         * Unboxing a null value into a boolean condition throws NullPointerException, so test for
         * null first when the flag may be absent.
         */
        private Boolean hasNextPage;
        private Boolean hasPreviousPage;
        /**
         * Null when the key is absent and empty when the page has no rows; handle both before
         * iterating.
         */
        private List<PageData> pageData;
        private String pageExtensionParams;
        /**
         * These counters are stored as sent and never recomputed. For a payload with 35 rows in
         * pages of 10, totalPages and hasNextPage are whatever the server put in the payload, not
         * a figure worked out here.
         */
        private Integer pageIndex;
        private Integer pageSize;
        private Integer totalCount;
        private Integer totalPages;

        /**
         * Returns the stored flag as is, with no fallback to comparing pageIndex against
         * totalPages.
         */
        public Boolean getHasNextPage() {
            return hasNextPage;
        }

        public Boolean getHasPreviousPage() {
            return hasPreviousPage;
        }

        /**
         * Returns the list the field holds rather than a copy, so changes made through it also
         * change this page.
         */
        public List<PageData> getPageData() {
            return pageData;
        }

        public String getPageExtensionParams() {
            return pageExtensionParams;
        }

        public Integer getPageIndex() {
            return pageIndex;
        }

        public Integer getPageSize() {
            return pageSize;
        }

        public Integer getTotalCount() {
            return totalCount;
        }

        public Integer getTotalPages() {
            return totalPages;
        }

        /**
         * Setters store the argument as given, null included, and none checks that the paging
         * values agree with each other.
         */
        public void setHasNextPage(Boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        public void setHasPreviousPage(Boolean hasPreviousPage) {
            this.hasPreviousPage = hasPreviousPage;
        }

        /**
         * Replaces the reference without copying, so later changes to the passed list show up
         * here.
         */
        public void setPageData(List<PageData> pageData) {
            this.pageData = pageData;
        }

        public void setPageExtensionParams(String pageExtensionParams) {
            this.pageExtensionParams = pageExtensionParams;
        }

        public void setPageIndex(Integer pageIndex) {
            this.pageIndex = pageIndex;
        }

        public void setPageSize(Integer pageSize) {
            this.pageSize = pageSize;
        }

        public void setTotalCount(Integer totalCount) {
            this.totalCount = totalCount;
        }

        public void setTotalPages(Integer totalPages) {
            this.totalPages = totalPages;
        }

        /**
         * One row of the page. Every field is a string except two booleans and one Double, so
         * amounts and counts such as sal_price or sto_num need parsing before any arithmetic, and
         * a malformed value only fails at that later parse.
         */
        public static class PageData {
            private String cpy_stkcodeId;
            private String ctp_fnsdate;
            private String ctp_maktype;
            private String ctp_maktype_code;
            private String ctp_maktype_name;
            private String h_Id;
            private String pdd_dist;
            private String pdd_memberPrice;
            /**
             * Primitive, so an absent key leaves false, and a false here cannot be told apart from
             * a missing key.
             */
            private boolean sal_disableModifyPrice;
            private String sal_dscent;
            private String sal_price;
            private String sal_uprice;
            private String sto_num;
            private String sto_stnum;
            private String str_name;
            /**
             * Same rule as the other boolean: false whether the payload said false or left the key
             * out.
             */
            private boolean zpt_IsOriginalPrice;
            private String zpt_code;
            private String zpt_dpt_code_id;
            private String zpt_dpt_code_name;
            /**
             * The only numeric field in the row, and boxed, so it is null when absent; unboxing it
             * into a double without a check throws NullPointerException.
             */
            private Double zpt_locuprice;
            private String zpt_name;
            private String zpt_num;
            private String zpt_order;
            private String zpt_price_show;
            private String zpt_ptype1_name;
            private String zpt_ptype2_name;
            private String zpt_remark;
            private String zpt_single_price;
            private String zpt_single_price_number;
            private String zpt_type;
            private String zpt_unit_id;
            private String zpt_unit_name;

            public String getCpy_stkcodeId() {
                return cpy_stkcodeId;
            }

            public String getCtp_fnsdate() {
                return ctp_fnsdate;
            }

            public String getCtp_maktype() {
                return ctp_maktype;
            }

            public String getCtp_maktype_code() {
                return ctp_maktype_code;
            }

            public String getCtp_maktype_name() {
                return ctp_maktype_name;
            }

            public String getH_Id() {
                return h_Id;
            }

            public String getPdd_dist() {
                return pdd_dist;
            }

            public String getPdd_memberPrice() {
                return pdd_memberPrice;
            }

            public String getSal_dscent() {
                return sal_dscent;
            }

            public String getSal_price() {
                return sal_price;
            }

            public String getSal_uprice() {
                return sal_uprice;
            }

            public String getSto_num() {
                return sto_num;
            }

            public String getSto_stnum() {
                return sto_stnum;
            }

            public String getStr_name() {
                return str_name;
            }

            /**
             * Uses a get prefix on a boolean while isSal_disableModifyPrice uses is; Gson reads
             * fields directly, so accessor names have no effect on parsing.
             */
            public boolean getZpt_IsOriginalPrice() {
                return zpt_IsOriginalPrice;
            }

            public String getZpt_code() {
                return zpt_code;
            }

            public String getZpt_dpt_code_id() {
                return zpt_dpt_code_id;
            }

            public String getZpt_dpt_code_name() {
                return zpt_dpt_code_name;
            }

            /**
             * Returns the boxed value unchanged, including null.
             */
            public Double getZpt_locuprice() {
                return zpt_locuprice;
            }

            public String getZpt_name() {
                return zpt_name;
            }

            public String getZpt_num() {
                return zpt_num;
            }

            public String getZpt_order() {
                return zpt_order;
            }

            public String getZpt_price_show() {
                return zpt_price_show;
            }

            public String getZpt_ptype1_name() {
                return zpt_ptype1_name;
            }

            public String getZpt_ptype2_name() {
                return zpt_ptype2_name;
            }

            public String getZpt_remark() {
                return zpt_remark;
            }

            public String getZpt_single_price() {
                return zpt_single_price;
            }

            public String getZpt_single_price_number() {
                return zpt_single_price_number;
            }

            public String getZpt_type() {
                return zpt_type;
            }

            public String getZpt_unit_id() {
                return zpt_unit_id;
            }

            public String getZpt_unit_name() {
                return zpt_unit_name;
            }

            /**
             * Returns false both when the payload held false and when the key was absent.
             */
            public boolean isSal_disableModifyPrice() {
                return sal_disableModifyPrice;
            }

            /**
             * Row setters store the argument as given; none validates, trims or converts strings,
             * so empty text and null are kept as they are.
             */
            public void setCpy_stkcodeId(String cpy_stkcodeId) {
                this.cpy_stkcodeId = cpy_stkcodeId;
            }

            public void setCtp_fnsdate(String ctp_fnsdate) {
                this.ctp_fnsdate = ctp_fnsdate;
            }

            public void setCtp_maktype(String ctp_maktype) {
                this.ctp_maktype = ctp_maktype;
            }

            public void setCtp_maktype_code(String ctp_maktype_code) {
                this.ctp_maktype_code = ctp_maktype_code;
            }

            public void setCtp_maktype_name(String ctp_maktype_name) {
                this.ctp_maktype_name = ctp_maktype_name;
            }

            public void setH_Id(String h_Id) {
                this.h_Id = h_Id;
            }

            public void setPdd_dist(String pdd_dist) {
                this.pdd_dist = pdd_dist;
            }

            public void setPdd_memberPrice(String pdd_memberPrice) {
                this.pdd_memberPrice = pdd_memberPrice;
            }

            public void setSal_disableModifyPrice(boolean sal_disableModifyPrice) {
                this.sal_disableModifyPrice = sal_disableModifyPrice;
            }

            public void setSal_dscent(String sal_dscent) {
                this.sal_dscent = sal_dscent;
            }

            public void setSal_price(String sal_price) {
                this.sal_price = sal_price;
            }

            public void setSal_uprice(String sal_uprice) {
                this.sal_uprice = sal_uprice;
            }

            public void setSto_num(String sto_num) {
                this.sto_num = sto_num;
            }

            public void setSto_stnum(String sto_stnum) {
                this.sto_stnum = sto_stnum;
            }

            public void setStr_name(String str_name) {
                this.str_name = str_name;
            }

            public void setZpt_IsOriginalPrice(boolean zpt_IsOriginalPrice) {
                this.zpt_IsOriginalPrice = zpt_IsOriginalPrice;
            }

            public void setZpt_code(String zpt_code) {
                this.zpt_code = zpt_code;
            }

            public void setZpt_dpt_code_id(String zpt_dpt_code_id) {
                this.zpt_dpt_code_id = zpt_dpt_code_id;
            }

            public void setZpt_dpt_code_name(String zpt_dpt_code_name) {
                this.zpt_dpt_code_name = zpt_dpt_code_name;
            }

            /**
             * Accepts null, which getZpt_locuprice then hands back unchanged.
             */
            public void setZpt_locuprice(Double zpt_locuprice) {
                this.zpt_locuprice = zpt_locuprice;
            }

            public void setZpt_name(String zpt_name) {
                this.zpt_name = zpt_name;
            }

            public void setZpt_num(String zpt_num) {
                this.zpt_num = zpt_num;
            }

            public void setZpt_order(String zpt_order) {
                this.zpt_order = zpt_order;
            }

            public void setZpt_price_show(String zpt_price_show) {
                this.zpt_price_show = zpt_price_show;
            }

            public void setZpt_ptype1_name(String zpt_ptype1_name) {
                this.zpt_ptype1_name = zpt_ptype1_name;
            }

            public void setZpt_ptype2_name(String zpt_ptype2_name) {
                this.zpt_ptype2_name = zpt_ptype2_name;
            }

            public void setZpt_remark(String zpt_remark) {
                this.zpt_remark = zpt_remark;
            }

            public void setZpt_single_price(String zpt_single_price) {
                this.zpt_single_price = zpt_single_price;
            }

            public void setZpt_single_price_number(String zpt_single_price_number) {
                this.zpt_single_price_number = zpt_single_price_number;
            }

            public void setZpt_type(String zpt_type) {
                this.zpt_type = zpt_type;
            }

            public void setZpt_unit_id(String zpt_unit_id) {
                this.zpt_unit_id = zpt_unit_id;
            }

            /**
             * A later call overwrites whatever Gson parsed into this field; nothing records the
             * earlier value.
             */
            public void setZpt_unit_name(String zpt_unit_name) {
                this.zpt_unit_name = zpt_unit_name;
            }
        }
    }
}
