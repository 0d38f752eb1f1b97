/*
 * Wraps one paged list response: an envelope with status strings and a Data page, whose pageData
 * holds PageData rows. Everything is passive storage, and no method computes paging or checks
 * consistency, so each value is exactly what was parsed or set. A PageData row can also carry two
 * lists of HmcBillMealProjectsRes.Data, tying a row to entries of that other response. Those
 * lists, count and cpy_stkcodName have no setters and are assigned directly.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HmcBillMealListRes {


    /**
     * The only annotated member; the four envelope strings below are public with no accessors and
     * use their field names as JSON keys under Gson's default naming policy.
     */
    @SerializedName("data")
    public Data data;

    /**
     * 数据封装状态码
     */
    public String statusCode;
    /**
     * 数据封装请求id
     */
    public String requestId;

    /**
     * 数据封装状态码中文
     */
    public String message;

    /**
     * 数据封装可扩展参数
     */
    public String extensionParams;

    /**
     * Paging flags and counts are boxed, so any of them may be null when its key is missing, and
     * unboxing one, as in if (data.getHasNextPage()), then throws NullPointerException.
     */
    public static class Data {
        private Boolean hasNextPage;
        private Boolean hasPreviousPage;
        /**
         * 分页数据
         */
        private List<Data.PageData> pageData;

        /**
         * Free-form text kept as received; nothing in this class reads or splits it.
         */
        private String pageExtensionParams;
        /**
         * pageIndex, pageSize, totalCount and totalPages are stored as given and nothing here
         * derives one from another, so for example totalPages is not recomputed from a totalCount
         * of 45 and a pageSize of 20.
         */
        private Integer pageIndex;

        private Integer pageSize;

        /**
         * 总条数
         */
        private Integer totalCount;

        /**
         * 总页数
         */
        private Integer totalPages;

        /**
         * One row of pageData. It implements Serializable, and because the projects lists hold
         * HmcBillMealProjectsRes.Data, which is Serializable too, Java serialization of a row also
         * writes the entries attached to it.
         */
        public static class PageData implements Serializable {
            private String h_Id;
            private String h_SortCode;
            private String pth_code;
            private String pth_computetype;
            private String pth_computetype_name;
            private String pth_ctype;
            private String pth_ctype_name;
            private String pth_fndate;
            /**
             * Primitive flags read false when missing and use is-prefixed getters, unlike the
             * boxed pth_isprintname and pth_treatpdutol, which read null and use get.
             */
            private boolean pth_isPackagePrice;
            private boolean pth_isSupportOptional;
            private Boolean pth_isprintname;
            /**
             * Boxed limits and count are null when absent, so check before unboxing into int.
             */
            private Integer pth_leastnum;
            private Integer pth_mostnum;
            private String pth_name;
            private String pth_remark;
            private String pth_startdate;
            private String pth_status;
            private String pth_status_name;
            /**
             * Kept as text; Double.parseDouble on it throws NullPointerException when it is null.
             */
            private String pth_tolamt;
            private Integer pth_tolnum;
            private Boolean pth_treatpdutol;
            private String pth_type;
            private String pth_type_name;
            private String zpt_ptype1_name; // 检验类型
            private String zpt_ptype2_name;
            private String zpt_sperc_amt; // 提成

            /**
             * cpy_stkcodName, count and the two lists have no accessors, while cpy_stkcodeId also
             * has a getter and setter. count starts at 0 whether or not the payload supplies it,
             * and a supplied value overwrites it.
             */
            public String cpy_stkcodName;
            public String cpy_stkcodeId;
            public int count = 0;
            /**
             * projects and selectProjects are separate lists, both null until assigned. Adding to
             * one does not add to the other, yet the same Data object may sit in both, and its
             * public checked flag is then shared.
             */
            public List<HmcBillMealProjectsRes.Data> projects;
            public List<HmcBillMealProjectsRes.Data> selectProjects;


            public String getCpy_stkcodeId() {
                return cpy_stkcodeId;
            }

            public String getH_Id() {
                return h_Id;
            }

            public String getH_SortCode() {
                return h_SortCode;
            }

            public String getPth_code() {
                return pth_code;
            }

            public String getPth_computetype() {
                return pth_computetype;
            }

            public String getPth_computetype_name() {
                return pth_computetype_name;
            }

            public String getPth_ctype() {
                return pth_ctype;
            }

            public String getPth_ctype_name() {
                return pth_ctype_name;
            }

            public String getPth_fndate() {
                return pth_fndate;
            }

            /**
             * Backed by a primitive, so it never returns null.
             */
            public boolean isPth_isPackagePrice() {
                return pth_isPackagePrice;
            }

            public boolean isPth_isSupportOptional() {
                return pth_isSupportOptional;
            }

            /**
             * May return null; unboxing the result in a condition throws NullPointerException.
             */
            public Boolean getPth_isprintname() {
                return pth_isprintname;
            }

            /**
             * Returns the boxed value as stored, null when absent.
             */
            public Integer getPth_leastnum() {
                return pth_leastnum;
            }

            public Integer getPth_mostnum() {
                return pth_mostnum;
            }

            public String getPth_name() {
                return pth_name;
            }

            public String getPth_remark() {
                return pth_remark;
            }

            public String getPth_startdate() {
                return pth_startdate;
            }

            public String getPth_status() {
                return pth_status;
            }

            public String getPth_status_name() {
                return pth_status_name;
            }

            public String getPth_tolamt() {
                return pth_tolamt;
            }

            public Integer getPth_tolnum() {
                return pth_tolnum;
            }

            public Boolean getPth_treatpdutol() {
                return pth_treatpdutol;
            }

            public String getPth_type() {
                return pth_type;
            }

            public String getPth_type_name() {
                return pth_type_name;
            }

            public String getZpt_ptype1_name() {
                return zpt_ptype1_name;
            }

            public String getZpt_ptype2_name() {
                return zpt_ptype2_name;
            }

            /**
             * Returned as stored text; null when absent.
             */
            public String getZpt_sperc_amt() {
                return zpt_sperc_amt;
            }

            public void setCpy_stkcodeId(String cpy_stkcodeId) {
                this.cpy_stkcodeId = cpy_stkcodeId;
            }

            public void setH_Id(String h_Id) {
                this.h_Id = h_Id;
            }

            public void setH_SortCode(String h_SortCode) {
                this.h_SortCode = h_SortCode;
            }

            public void setPth_code(String pth_code) {
                this.pth_code = pth_code;
            }

            public void setPth_computetype(String pth_computetype) {
                this.pth_computetype = pth_computetype;
            }

            public void setPth_computetype_name(String pth_computetype_name) {
                this.pth_computetype_name = pth_computetype_name;
            }

            public void setPth_ctype(String pth_ctype) {
                this.pth_ctype = pth_ctype;
            }

            public void setPth_ctype_name(String pth_ctype_name) {
                this.pth_ctype_name = pth_ctype_name;
            }

            public void setPth_fndate(String pth_fndate) {
                this.pth_fndate = pth_fndate;
            }

            public void setPth_isPackagePrice(boolean pth_isPackagePrice) {
                this.pth_isPackagePrice = pth_isPackagePrice;
            }

            public void setPth_isSupportOptional(boolean pth_isSupportOptional) {
                this.pth_isSupportOptional = pth_isSupportOptional;
            }

            public void setPth_isprintname(Boolean pth_isprintname) {
                this.pth_isprintname = pth_isprintname;
            }

            public void setPth_leastnum(Integer pth_leastnum) {
                this.pth_leastnum = pth_leastnum;
            }

            public void setPth_mostnum(Integer pth_mostnum) {
                this.pth_mostnum = pth_mostnum;
            }

            public void setPth_name(String pth_name) {
                this.pth_name = pth_name;
            }

            public void setPth_remark(String pth_remark) {
                this.pth_remark = pth_remark;
            }

            public void setPth_startdate(String pth_startdate) {
                this.pth_startdate = pth_startdate;
            }

            public void setPth_status(String pth_status) {
                this.pth_status = pth_status;
            }

            public void setPth_status_name(String pth_status_name) {
                this.pth_status_name = pth_status_name;
            }

            public void setPth_tolamt(String pth_tolamt) {
                this.pth_tolamt = pth_tolamt;
            }

            public void setPth_tolnum(Integer pth_tolnum) {
                this.pth_tolnum = pth_tolnum;
            }

            public void setPth_treatpdutol(Boolean pth_treatpdutol) {
                this.pth_treatpdutol = pth_treatpdutol;
            }

            public void setPth_type(String pth_type) {
                this.pth_type = pth_type;
            }

            public void setPth_type_name(String pth_type_name) {
                this.pth_type_name = pth_type_name;
            }

            public void setZpt_ptype1_name(String zpt_ptype1_name) {
                this.zpt_ptype1_name = zpt_ptype1_name;
            }

            public void setZpt_ptype2_name(String zpt_ptype2_name) {
                this.zpt_ptype2_name = zpt_ptype2_name;
            }

            public void setZpt_sperc_amt(String zpt_sperc_amt) {
                this.zpt_sperc_amt = zpt_sperc_amt;
            }
        }

        /**
         * Returns null, not false, when the payload omitted the flag.
         */
        public Boolean getHasNextPage() {
            return hasNextPage;
        }

        public Boolean getHasPreviousPage() {
            return hasPreviousPage;
        }

        /**
         * Returns the internal list itself, not a copy; null until setPageData or deserialization
         * fills it.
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

        /**
         * Boxed total, null when absent; it is not checked against the size of pageData.
         */
        public Integer getTotalCount() {
            return totalCount;
        }

        public Integer getTotalPages() {
            return totalPages;
        }

        public void setHasNextPage(Boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        public void setHasPreviousPage(Boolean hasPreviousPage) {
            this.hasPreviousPage = hasPreviousPage;
        }

        /**
         * Stores the caller's list reference, so later edits to that list show through
         * getPageData.
         */
        public void setPageData(List<PageData> pageData) {
            this.pageData = pageData;
        }

        public void setPageExtensionParams(String pageExtensionParams) {
            this.pageExtensionParams = pageExtensionParams;
        }

        /**
         * Accepts null, which getPageIndex then returns as null.
         */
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
    }

}
