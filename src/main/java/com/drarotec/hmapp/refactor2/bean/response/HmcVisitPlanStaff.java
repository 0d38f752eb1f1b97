/*
 * Holds one page of a paged result: paging counters and flags next to a list of PageData rows.
 * Every field keeps exactly what its setter last received and stays null until set. Nothing here
 * computes, checks or links values. A caller reads the counters and flags to decide on further
 * page requests, and reads the list for the rows.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import java.util.List;

public class HmcVisitPlanStaff {

    /**
     * hasNextPage and hasPreviousPage are Boolean wrappers, so an unset flag is null, not false.
     * Unboxing it directly, as in if (getHasNextPage()), throws NullPointerException in that case.
     */
    private Boolean hasNextPage;
    private Boolean hasPreviousPage;
    /**
     * The four Integer counters are stored independently. totalPages is never recomputed from
     * totalCount and pageSize: with totalCount 45 and pageSize 20, totalPages holds whatever was
     * set, not 3. An unset counter is null, so arithmetic on it after unboxing throws
     * NullPointerException.
     */
    private Integer pageIndex;
    private Integer pageSize;
    private Integer totalCount;
    private Integer totalPages;
    /**
     * Kept as one raw String; no parsing or splitting of its contents happens in this class.
     */
    private String pageExtensionParams;
    /**
     * Holds null rather than an empty list until setPageData runs, so iterating the getter's
     * result needs a null check first.
     */
    private List<PageData> pageData;

    public Boolean getHasNextPage() {
        return hasNextPage;
    }

    public Boolean getHasPreviousPage() {
        return hasPreviousPage;
    }

    /**
     * Returns the stored list object itself, not a copy. Adding or removing rows through this
     * reference changes what every later call sees, and the same holds for the list handed to
     * setPageData.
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

    public void setHasNextPage(Boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public void setHasPreviousPage(Boolean hasPreviousPage) {
        this.hasPreviousPage = hasPreviousPage;
    }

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
     * Static nested type, so rows can be created without an enclosing HmcVisitPlanStaff. Each row
     * is a flat set of values: all are Strings except emp_ifcontract (Boolean) and h_SortCode
     * (Integer).
     */
    public static class PageData {

        private String emp_ID;
        private String emp_addr;
        private String emp_code;
        /**
         * emp_condate_f and emp_join_date are plain Strings with no date parsing or format check.
         * Comparing or sorting rows by them is textual.
         */
        private String emp_condate_f;
        private String emp_dpt_id;
        private String emp_dpt_name;
        /**
         * A Boolean wrapper, so it has three states: true, false and null when never set.
         */
        private Boolean emp_ifcontract;
        private String emp_ifpct_show;
        private String emp_join_date;
        private String emp_name;
        private String emp_position_name;
        private String emp_province;
        private String emp_remark;
        private String emp_sex_show;
        private String emp_status_name;
        private String emp_tel;
        private String emp_zipcode;
        private String h_DepartmentName;
        private String h_Id;
        private String h_OrganizeName;
        /**
         * An Integer that is null for rows where it was never set. Sorting rows by it with natural
         * ordering needs a null-aware comparator, or the comparison throws NullPointerException.
         */
        private Integer h_SortCode;

        public String getEmp_ID() {
            return emp_ID;
        }

        public String getEmp_addr() {
            return emp_addr;
        }

        public String getEmp_code() {
            return emp_code;
        }

        public String getEmp_condate_f() {
            return emp_condate_f;
        }

        public String getEmp_dpt_id() {
            return emp_dpt_id;
        }

        public String getEmp_dpt_name() {
            return emp_dpt_name;
        }

        /**
         * Returns the wrapper unchanged, so callers testing it in a condition must handle null
         * first.
         */
        public Boolean getEmp_ifcontract() {
            return emp_ifcontract;
        }

        public String getEmp_ifpct_show() {
            return emp_ifpct_show;
        }

        public String getEmp_join_date() {
            return emp_join_date;
        }

        public String getEmp_name() {
            return emp_name;
        }

        public String getEmp_position_name() {
            return emp_position_name;
        }

        public String getEmp_province() {
            return emp_province;
        }

        public String getEmp_remark() {
            return emp_remark;
        }

        public String getEmp_sex_show() {
            return emp_sex_show;
        }

        public String getEmp_status_name() {
            return emp_status_name;
        }

        public String getEmp_tel() {
            return emp_tel;
        }

        public String getEmp_zipcode() {
            return emp_zipcode;
        }

        public String getH_DepartmentName() {
            return h_DepartmentName;
        }

        public String getH_Id() {
            return h_Id;
        }

        public String getH_OrganizeName() {
            return h_OrganizeName;
        }

        public Integer getH_SortCode() {
            return h_SortCode;
        }

        public void setEmp_ID(String emp_ID) {
            this.emp_ID = emp_ID;
        }

        public void setEmp_addr(String emp_addr) {
            this.emp_addr = emp_addr;
        }

        public void setEmp_code(String emp_code) {
            this.emp_code = emp_code;
        }

        public void setEmp_condate_f(String emp_condate_f) {
            this.emp_condate_f = emp_condate_f;
        }

        public void setEmp_dpt_id(String emp_dpt_id) {
            this.emp_dpt_id = emp_dpt_id;
        }

        public void setEmp_dpt_name(String emp_dpt_name) {
            this.emp_dpt_name = emp_dpt_name;
        }

        public void setEmp_ifcontract(Boolean emp_ifcontract) {
            this.emp_ifcontract = emp_ifcontract;
        }

        public void setEmp_ifpct_show(String emp_ifpct_show) {
            this.emp_ifpct_show = emp_ifpct_show;
        }

        public void setEmp_join_date(String emp_join_date) {
            this.emp_join_date = emp_join_date;
        }

        public void setEmp_name(String emp_name) {
            this.emp_name = emp_name;
        }

        public void setEmp_position_name(String emp_position_name) {
            this.emp_position_name = emp_position_name;
        }

        public void setEmp_province(String emp_province) {
            this.emp_province = emp_province;
        }

        public void setEmp_remark(String emp_remark) {
            this.emp_remark = emp_remark;
        }

        public void setEmp_sex_show(String emp_sex_show) {
            this.emp_sex_show = emp_sex_show;
        }

        public void setEmp_status_name(String emp_status_name) {
            this.emp_status_name = emp_status_name;
        }

        public void setEmp_tel(String emp_tel) {
            this.emp_tel = emp_tel;
        }

        public void setEmp_zipcode(String emp_zipcode) {
            this.emp_zipcode = emp_zipcode;
        }

        public void setH_DepartmentName(String h_DepartmentName) {
            this.h_DepartmentName = h_DepartmentName;
        }

        public void setH_Id(String h_Id) {
            this.h_Id = h_Id;
        }

        public void setH_OrganizeName(String h_OrganizeName) {
            this.h_OrganizeName = h_OrganizeName;
        }

        public void setH_SortCode(Integer h_SortCode) {
            this.h_SortCode = h_SortCode;
        }
    }
}
