/*
 * Holds one page of a paged search result with the same seven paging fields and row list as
 * HmcChannelNameSearchRes, but a smaller PageData row of seven Strings and an Integer sort key.
 * Each accessor only reads or overwrites its field, so no count is derived and no value is
 * checked.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import java.util.List;

/**
 * Shares field names with HmcChannelNameSearchRes but no common type, so code written for one
 * cannot take the other without copying fields across.
 */
public class HmcChannelSearchRes {

    private Boolean hasNextPage;
    private Boolean hasPreviousPage;
    private String pageExtensionParams;
    private Integer pageIndex;
    private Integer pageSize;
    private Integer totalCount;
    private Integer totalPages;
    private List<PageData> pageData;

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

    public List<PageData> getPageData() {
        // Returns the stored list itself; changes made through it alter this object.
        return pageData;
    }

    public void setPageData(List<PageData> pageData) {
        this.pageData = pageData;
    }

    public static class PageData {

        private String ept_code;
        /**
         * A String, not a Boolean; a caller testing it must compare text and handle null, since no
         * conversion happens here.
         */
        private String ept_isThirdparty;
        private String ept_name;
        private String ept_pinyin;
        private String ept_remark;
        private String ept_wubi;
        /**
         * Also text, so any test on it is a string comparison made by the caller.
         */
        private String h_EnabledMark;
        private String h_Id;
        /**
         * An Integer among Strings, and null until set.
         */
        private Integer sortCode;

        public String getEpt_code() {
            return ept_code;
        }

        public void setEpt_code(String ept_code) {
            this.ept_code = ept_code;
        }

        public String getEpt_isThirdparty() {
            return ept_isThirdparty;
        }

        public void setEpt_isThirdparty(String ept_isThirdparty) {
            this.ept_isThirdparty = ept_isThirdparty;
        }

        public String getEpt_name() {
            return ept_name;
        }

        public void setEpt_name(String ept_name) {
            this.ept_name = ept_name;
        }

        public String getEpt_pinyin() {
            return ept_pinyin;
        }

        public void setEpt_pinyin(String ept_pinyin) {
            this.ept_pinyin = ept_pinyin;
        }

        public String getEpt_remark() {
            return ept_remark;
        }

        public void setEpt_remark(String ept_remark) {
            this.ept_remark = ept_remark;
        }

        public String getEpt_wubi() {
            return ept_wubi;
        }

        public void setEpt_wubi(String ept_wubi) {
            this.ept_wubi = ept_wubi;
        }

        public String getH_EnabledMark() {
            return h_EnabledMark;
        }

        public void setH_EnabledMark(String h_EnabledMark) {
            this.h_EnabledMark = h_EnabledMark;
        }

        public String getH_Id() {
            return h_Id;
        }

        /**
         * Shares its name with the h_Id of HmcChannelNameSearchRes rows, but the two row types are
         * unrelated classes.
         */
        public void setH_Id(String h_Id) {
            this.h_Id = h_Id;
        }

        /**
         * Unboxing the result to int throws NullPointerException when the value was never set.
         */
        public Integer getSortCode() {
            return sortCode;
        }

        public void setSortCode(Integer sortCode) {
            this.sortCode = sortCode;
        }
    }
}
