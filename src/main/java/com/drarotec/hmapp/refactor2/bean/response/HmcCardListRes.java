/*
 * Holds a paged card list response: an envelope of status, message, request id and extension
 * params around a DataDTO page, whose pageData rows are PageDataDTO entries. Besides the fields
 * read from the payload, each row has two public fields with no accessors, count and
 * selectProducts, which other code can set on a row. The selectProducts list uses
 * HmcCardProjectRes.DataDTO as its element type. Values are stored as given; nothing here derives,
 * validates or keeps them in step.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import java.io.Serializable;
import java.util.List;

public class HmcCardListRes {

    /**
     * No Gson annotation appears in this class, so for a reflective mapper to fill a field, each
     * JSON key must equal the field name exactly.
     */
    public String statusCode;
    public String message;
    public DataDTO data;
    public String requestId;
    /**
     * Typed Object rather than String, so it can take any JSON value shape; callers must check its
     * runtime type before casting.
     */
    public Object extensionParams;

    /**
     * Same page shape as the bill list page, with boxed counters and flags that are null when
     * absent.
     */
    public static class DataDTO {

        /**
         * Stored flag only; unboxing a null here in a condition throws NullPointerException.
         */
        private Boolean hasNextPage;
        private Boolean hasPreviousPage;
        /**
         * Null when absent and empty for a page with no rows.
         */
        private List<PageDataDTO> pageData;
        private Integer pageIndex;
        private Integer pageSize;
        private Integer totalCount;
        /**
         * Never recomputed from totalCount and pageSize; it holds whatever the payload sent.
         */
        private Integer totalPages;
        private String pageExtensionParams;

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
         * Returns the list itself, not a copy, so edits made through it change this page.
         */
        public List<PageDataDTO> getPageData() {
            return pageData;
        }

        public void setPageData(List<PageDataDTO> pageData) {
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

        public Integer getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(Integer totalCount) {
            this.totalCount = totalCount;
        }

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
         * Implements Serializable, so a row can be written with Java serialization together with
         * its non-transient fields.
         */
        public static class PageDataDTO implements Serializable {

            private String h_Id;
            private String zpt_name;
            private String zpt_ptype1_id;
            private String zpt_ptype1_name;
            private String zpt_ptype2_id;
            private String zpt_ptype2_name;
            private String zpt_code;
            private String h_Createtime;
            /**
             * Boxed, so null when absent, unlike count below, which starts at 0.
             */
            private Integer h_Sortcode;
            private String zpt_remark;
            private String zpt_dept_code_name;
            private String zpt_dept_id;
            private String zpt_dept_name;
            private String zpt_dept;
            private String zpt_mediccategoryCode;
            private String zpt_mediccategory;
            private String zpt_mediccategory_name;
            /**
             * This and the other primitive booleans below read false when the key is missing.
             */
            private boolean zpt_iflocpr;
            private String zpt_status;
            private String zpt_status_name;
            /**
             * Kept as text, unlike the three price fields below, which are primitive doubles.
             */
            private String zpt_sperc_amt;
            /**
             * Primitive double, so an absent key yields 0.0, which cannot be told apart from a
             * real zero. Binary floating point also cannot hold most decimal amounts exactly: for
             * example, 0.1 + 0.2 gives 0.30000000000000004.
             */
            private double zpt_price;
            private double zpt_locprice;
            private double zpt_uprice;
            private boolean zpt_IsOriginalPrice;
            private boolean zpt_IsRefund;
            private boolean zpt_isSupportOptional;
            private String zpt_dpt_code_id;
            /**
             * Boxed, unlike count, so an absent key gives null, and unboxing it throws
             * NullPointerException.
             */
            private Integer zpt_num;
            /**
             * Public with no accessor; it starts at 0 and changes only when other code writes it
             * directly.
             */
            public int count;
            /**
             * Null until assigned. It shares its element type with HmcCardProjectRes.data and
             * GroupData.child, so rows from those can be stored here without conversion.
             */
            public List<HmcCardProjectRes.DataDTO> selectProducts;

            public String getH_Id() {
                return h_Id;
            }

            public void setH_Id(String h_Id) {
                this.h_Id = h_Id;
            }

            public String getZpt_name() {
                return zpt_name;
            }

            public void setZpt_name(String zpt_name) {
                this.zpt_name = zpt_name;
            }

            public String getZpt_ptype1_id() {
                return zpt_ptype1_id;
            }

            public void setZpt_ptype1_id(String zpt_ptype1_id) {
                this.zpt_ptype1_id = zpt_ptype1_id;
            }

            public String getZpt_ptype1_name() {
                return zpt_ptype1_name;
            }

            public void setZpt_ptype1_name(String zpt_ptype1_name) {
                this.zpt_ptype1_name = zpt_ptype1_name;
            }

            public String getZpt_ptype2_id() {
                return zpt_ptype2_id;
            }

            public void setZpt_ptype2_id(String zpt_ptype2_id) {
                this.zpt_ptype2_id = zpt_ptype2_id;
            }

            public String getZpt_ptype2_name() {
                return zpt_ptype2_name;
            }

            public void setZpt_ptype2_name(String zpt_ptype2_name) {
                this.zpt_ptype2_name = zpt_ptype2_name;
            }

            public String getZpt_code() {
                return zpt_code;
            }

            public void setZpt_code(String zpt_code) {
                this.zpt_code = zpt_code;
            }

            public String getH_Createtime() {
                return h_Createtime;
            }

            public void setH_Createtime(String h_Createtime) {
                this.h_Createtime = h_Createtime;
            }

            public Integer getH_Sortcode() {
                return h_Sortcode;
            }

            public void setH_Sortcode(Integer h_Sortcode) {
                this.h_Sortcode = h_Sortcode;
            }

            public String getZpt_remark() {
                return zpt_remark;
            }

            public void setZpt_remark(String zpt_remark) {
                this.zpt_remark = zpt_remark;
            }

            public String getZpt_dept_code_name() {
                return zpt_dept_code_name;
            }

            public void setZpt_dept_code_name(String zpt_dept_code_name) {
                this.zpt_dept_code_name = zpt_dept_code_name;
            }

            public String getZpt_dept_id() {
                return zpt_dept_id;
            }

            public void setZpt_dept_id(String zpt_dept_id) {
                this.zpt_dept_id = zpt_dept_id;
            }

            public String getZpt_dept_name() {
                return zpt_dept_name;
            }

            public void setZpt_dept_name(String zpt_dept_name) {
                this.zpt_dept_name = zpt_dept_name;
            }

            public String getZpt_dept() {
                return zpt_dept;
            }

            public void setZpt_dept(String zpt_dept) {
                this.zpt_dept = zpt_dept;
            }

            public String getZpt_mediccategoryCode() {
                return zpt_mediccategoryCode;
            }

            public void setZpt_mediccategoryCode(String zpt_mediccategoryCode) {
                this.zpt_mediccategoryCode = zpt_mediccategoryCode;
            }

            public String getZpt_mediccategory() {
                return zpt_mediccategory;
            }

            public void setZpt_mediccategory(String zpt_mediccategory) {
                this.zpt_mediccategory = zpt_mediccategory;
            }

            public String getZpt_mediccategory_name() {
                return zpt_mediccategory_name;
            }

            public void setZpt_mediccategory_name(String zpt_mediccategory_name) {
                this.zpt_mediccategory_name = zpt_mediccategory_name;
            }

            /**
             * Boolean accessors here use the is prefix and return the stored primitive, so false
             * covers both an explicit false and a missing key.
             */
            public boolean isZpt_iflocpr() {
                return zpt_iflocpr;
            }

            public void setZpt_iflocpr(boolean zpt_iflocpr) {
                this.zpt_iflocpr = zpt_iflocpr;
            }

            public String getZpt_status() {
                return zpt_status;
            }

            public void setZpt_status(String zpt_status) {
                this.zpt_status = zpt_status;
            }

            public String getZpt_status_name() {
                return zpt_status_name;
            }

            public void setZpt_status_name(String zpt_status_name) {
                this.zpt_status_name = zpt_status_name;
            }

            public String getZpt_sperc_amt() {
                return zpt_sperc_amt;
            }

            public void setZpt_sperc_amt(String zpt_sperc_amt) {
                this.zpt_sperc_amt = zpt_sperc_amt;
            }

            /**
             * Returns 0.0 when the key was absent, the same as a real zero.
             */
            public double getZpt_price() {
                return zpt_price;
            }

            public void setZpt_price(double zpt_price) {
                this.zpt_price = zpt_price;
            }

            public double getZpt_locprice() {
                return zpt_locprice;
            }

            public void setZpt_locprice(double zpt_locprice) {
                this.zpt_locprice = zpt_locprice;
            }

            public double getZpt_uprice() {
                return zpt_uprice;
            }

            public void setZpt_uprice(double zpt_uprice) {
                this.zpt_uprice = zpt_uprice;
            }

            public boolean isZpt_IsOriginalPrice() {
                return zpt_IsOriginalPrice;
            }

            public void setZpt_IsOriginalPrice(boolean zpt_IsOriginalPrice) {
                this.zpt_IsOriginalPrice = zpt_IsOriginalPrice;
            }

            public boolean isZpt_IsRefund() {
                return zpt_IsRefund;
            }

            public void setZpt_IsRefund(boolean zpt_IsRefund) {
                this.zpt_IsRefund = zpt_IsRefund;
            }

            public boolean isZpt_isSupportOptional() {
                return zpt_isSupportOptional;
            }

            public void setZpt_isSupportOptional(boolean zpt_isSupportOptional) {
                this.zpt_isSupportOptional = zpt_isSupportOptional;
            }

            public String getZpt_dpt_code_id() {
                return zpt_dpt_code_id;
            }

            public void setZpt_dpt_code_id(String zpt_dpt_code_id) {
                this.zpt_dpt_code_id = zpt_dpt_code_id;
            }

            /**
             * May return null, so check it before unboxing.
             */
            public Integer getZpt_num() {
                return zpt_num;
            }

            /**
             * Accepts null, which puts the field back in the same state as a missing key.
             */
            public void setZpt_num(Integer zpt_num) {
                this.zpt_num = zpt_num;
            }
        }
    }

}
