/*
 * Holds a paged result: an outer envelope of status code, message, request id and extension string
 * wraps a Data page, whose pageData list carries PageData records made only of strings. Each type
 * is a plain holder with the implicit no-argument constructor and a getter and setter per field.
 * No method computes, validates or copies anything, so the next get returns exactly what a caller
 * set, including null. Data and PageData are static nested classes, so they can be created without
 * an instance of the enclosing class.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import java.util.List;

public class HmcZiXunRecordRes {

    /**
     * Stays null until setData is called, so callers must null-check it before reading page
     * fields, even when the status fields are filled.
     */
    private Data data;
    /**
     * Kept as a String rather than a number, so any comparison against an expected code is a
     * string comparison done by the caller.
     */
    private String statusCode;
    private String message;
    private String requestId;
    private String extensionParams;

    public Data getData() {
        return data;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getExtensionParams() {
        return extensionParams;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setExtensionParams(String extensionParams) {
        this.extensionParams = extensionParams;
    }

    /**
     * Page metadata and rows are stored side by side as given. No code here checks that
     * totalPages, pageSize or totalCount agree with each other or with the size of pageData.
     */
    public static class Data {

        private String pageExtensionParams;
        /**
         * Boxed Booleans default to null, not false, so an unset flag stays distinguishable from
         * an explicit false. Unboxing an unset value in a condition throws NullPointerException.
         */
        private Boolean hasPreviousPage;
        private Boolean hasNextPage;
        /**
         * Boxed Integers default to null rather than 0, so arithmetic on an unset value fails at
         * unboxing instead of quietly using zero.
         */
        private Integer pageIndex;
        private Integer pageSize;
        private Integer totalCount;
        private Integer totalPages;
        /**
         * Null until set. An empty list and an absent list are different states that callers may
         * need to handle separately.
         */
        private List<PageData> pageData;

        public String getPageExtensionParams() {
            return pageExtensionParams;
        }

        public Boolean getHasPreviousPage() {
            return hasPreviousPage;
        }

        public Boolean getHasNextPage() {
            return hasNextPage;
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
         * Returns the stored list itself, so adding or removing rows through the returned
         * reference changes this page's contents.
         */
        public List<PageData> getPageData() {
            return pageData;
        }

        public void setPageExtensionParams(String pageExtensionParams) {
            this.pageExtensionParams = pageExtensionParams;
        }

        public void setHasPreviousPage(Boolean hasPreviousPage) {
            this.hasPreviousPage = hasPreviousPage;
        }

        public void setHasNextPage(Boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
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
         * Keeps the caller's list reference without copying, so later changes to that list show up
         * here.
         */
        public void setPageData(List<PageData> pageData) {
            this.pageData = pageData;
        }

        /**
         * Every field is a String, including ids, times and states. Any parsing of ctfTime or
         * ctfFuctime into dates, or of ctf_state into a number, is left to the caller.
         */
        public static class PageData {

            private String callType;
            private String callTypeName;
            private String ctfFuctime;
            private String ctfId;
            private String ctfStateName;
            private String ctfTime;
            private String ctfTypeName;
            /**
             * Underscored field names are mirrored exactly in their accessor names. Bean-style
             * tools derive property names from these accessors, so renaming a field or accessor
             * changes the name they read and write.
             */
            private String ctf_ctmcode_id;
            private String ctf_remark;
            private String ctf_state;
            private String earId;
            private String emp1Name;
            private String emp2Name;
            private String emp3Name;
            /**
             * The accessors getH_Id and setH_Id keep the underscore, so any mapping that relies on
             * accessor names must use that exact spelling.
             */
            private String h_Id;
            private String h_OrganizeId;
            private String orgName;
            private String remark;

            public String getCallType() {
                return callType;
            }

            public String getCallTypeName() {
                return callTypeName;
            }

            public String getCtfFuctime() {
                return ctfFuctime;
            }

            public String getCtfId() {
                return ctfId;
            }

            public String getCtfStateName() {
                return ctfStateName;
            }

            public String getCtfTime() {
                return ctfTime;
            }

            public String getCtfTypeName() {
                return ctfTypeName;
            }

            public String getCtf_ctmcode_id() {
                return ctf_ctmcode_id;
            }

            public String getCtf_remark() {
                return ctf_remark;
            }

            public String getCtf_state() {
                return ctf_state;
            }

            public String getEarId() {
                return earId;
            }

            public String getEmp1Name() {
                return emp1Name;
            }

            public String getEmp2Name() {
                return emp2Name;
            }

            public String getEmp3Name() {
                return emp3Name;
            }

            public String getH_Id() {
                return h_Id;
            }

            public String getH_OrganizeId() {
                return h_OrganizeId;
            }

            public String getOrgName() {
                return orgName;
            }

            public String getRemark() {
                return remark;
            }

            public void setCallType(String callType) {
                this.callType = callType;
            }

            public void setCallTypeName(String callTypeName) {
                this.callTypeName = callTypeName;
            }

            public void setCtfFuctime(String ctfFuctime) {
                this.ctfFuctime = ctfFuctime;
            }

            public void setCtfId(String ctfId) {
                this.ctfId = ctfId;
            }

            public void setCtfStateName(String ctfStateName) {
                this.ctfStateName = ctfStateName;
            }

            public void setCtfTime(String ctfTime) {
                this.ctfTime = ctfTime;
            }

            public void setCtfTypeName(String ctfTypeName) {
                this.ctfTypeName = ctfTypeName;
            }

            public void setCtf_ctmcode_id(String ctf_ctmcode_id) {
                this.ctf_ctmcode_id = ctf_ctmcode_id;
            }

            public void setCtf_remark(String ctf_remark) {
                this.ctf_remark = ctf_remark;
            }

            public void setCtf_state(String ctf_state) {
                this.ctf_state = ctf_state;
            }

            public void setEarId(String earId) {
                this.earId = earId;
            }

            public void setEmp1Name(String emp1Name) {
                this.emp1Name = emp1Name;
            }

            public void setEmp2Name(String emp2Name) {
                this.emp2Name = emp2Name;
            }

            public void setEmp3Name(String emp3Name) {
                this.emp3Name = emp3Name;
            }

            public void setH_Id(String h_Id) {
                this.h_Id = h_Id;
            }

            public void setH_OrganizeId(String h_OrganizeId) {
                this.h_OrganizeId = h_OrganizeId;
            }

            public void setOrgName(String orgName) {
                this.orgName = orgName;
            }

            /**
             * Like every setter in this file, it stores the argument unchanged and accepts null.
             */
            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }
}
