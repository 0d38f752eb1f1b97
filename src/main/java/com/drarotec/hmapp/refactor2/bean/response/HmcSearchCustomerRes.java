/*
 * Plain data holder for a paged customer search reply: the outer envelope keeps status code,
 * message, request id and extension text, and its data field holds one Data page. Data keeps
 * paging counters and flags plus the list of PageData rows, each row a set of string fields. No
 * method checks or derives anything; each getter returns exactly what the matching setter last
 * stored. Callers must null-check data, pageData and the Integer counters themselves.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import java.util.List;

public class HmcSearchCustomerRes {
    //响应结果
    private Data data;
    private String extensionParams;
    private String message;
    private String requestId;
    /**
     * Kept as a String, so checks against expected codes must use string equality, not numeric
     * comparison.
     */
    private String statusCode;

    public Data getData() {
        return data;
    }

    public String getExtensionParams() {
        return extensionParams;
    }

    public String getMessage() {
        return message;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setExtensionParams(String extensionParams) {
        this.extensionParams = extensionParams;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * One page of results: the flags and counters place this page within the whole result set, and
     * pageData holds its rows.
     */
    public static class Data {
        /**
         * Primitive booleans default to false when never set, so a missing flag reads as no
         * further page rather than as unknown.
         */
        private boolean hasNextPage;
        private boolean hasPreviousPage;
        /**
         * May be null or empty; nothing here keeps its size in line with pageSize or totalCount.
         */
        private List<PageData> pageData;
        private String pageExtensionParams;
        /**
         * These boxed Integer fields stay null when never set, so unboxing one into an int without
         * a check throws NullPointerException.
         */
        private Integer pageIndex;
        private Integer pageSize;
        private Integer totalCount;
        /**
         * Stored separately rather than computed from totalCount and pageSize, so nothing keeps
         * them consistent; for totalCount 45 and pageSize 20 a consistent reply gives 3 pages.
         */
        private Integer totalPages;


        public boolean getHasNextPage() {
            return hasNextPage;
        }

        public boolean getHasPreviousPage() {
            return hasPreviousPage;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made by the caller show up in
         * this page.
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
         * Takes a primitive, so no unknown state can be recorded; passing a null Boolean here
         * throws NullPointerException on unboxing.
         */
        public void setHasNextPage(boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        public void setHasPreviousPage(boolean hasPreviousPage) {
            this.hasPreviousPage = hasPreviousPage;
        }

        /**
         * Keeps the caller's list reference as given; later changes to that list change this page
         * too.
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
         * One customer row; every field is a String, ids included, so any numeric parsing happens
         * in the caller and must allow for null.
         */
        public static class PageData {
            private String consultantName; //顾问
            private String ctm_code;   //编号合同号
            private String ctm_company_id;  //公司Id
            private String ctm_company_name; //公司名
            private String ctm_crndate;
            private String ctm_empcode1_id;  //服务顾问
            private String ctm_empcode2_id;
            private String ctm_explore_id;   //来源
            private String ctm_explore_name;
            private String ctm_mobile_decode;  //中间*号
            private String ctm_mobile_show;  //手机号码 显示最后3位
            private String ctm_name;
            private String devloperName;    //开发人
            /**
             * Row identifier as received; nothing here checks it for null or for uniqueness across
             * pages.
             */
            private String h_Id;
            private String h_OrganizeId;  //门店
            public String getConsultantName() {
                return consultantName;
            }

            public String getCtm_code() {
                return ctm_code;
            }

            public String getCtm_company_id() {
                return ctm_company_id;
            }

            public String getCtm_company_name() {
                return ctm_company_name;
            }

            public String getCtm_crndate() {
                return ctm_crndate;
            }

            public String getCtm_empcode1_id() {
                return ctm_empcode1_id;
            }

            public String getCtm_empcode2_id() {
                return ctm_empcode2_id;
            }



            public String getCtm_explore_id() {
                return ctm_explore_id;
            }

            public String getCtm_explore_name() {
                return ctm_explore_name;
            }

            /**
             * The two mobile fields are stored independently; neither getter builds one from the
             * other, so each must be filled on its own.
             */
            public String getCtm_mobile_decode() {
                return ctm_mobile_decode;
            }

            public String getCtm_mobile_show() {
                return ctm_mobile_show;
            }

            public String getCtm_name() {
                return ctm_name;
            }

            public String getDevloperName() {
                return devloperName;
            }

            public String getH_Id() {
                return h_Id;
            }

            public String getH_OrganizeId() {
                return h_OrganizeId;
            }

            public void setConsultantName(String consultantName) {
                this.consultantName = consultantName;
            }

            public void setCtm_code(String ctm_code) {
                this.ctm_code = ctm_code;
            }

            public void setCtm_company_id(String ctm_company_id) {
                this.ctm_company_id = ctm_company_id;
            }


            public void setCtm_company_name(String ctm_company_name) {
                this.ctm_company_name = ctm_company_name;
            }

            public void setCtm_crndate(String ctm_crndate) {
                this.ctm_crndate = ctm_crndate;
            }

            public void setCtm_empcode1_id(String ctm_empcode1_id) {
                this.ctm_empcode1_id = ctm_empcode1_id;
            }

            public void setCtm_empcode2_id(String ctm_empcode2_id) {
                this.ctm_empcode2_id = ctm_empcode2_id;
            }


            public void setCtm_explore_id(String ctm_explore_id) {
                this.ctm_explore_id = ctm_explore_id;
            }

            public void setCtm_explore_name(String ctm_explore_name) {
                this.ctm_explore_name = ctm_explore_name;
            }

            public void setCtm_mobile_decode(String ctm_mobile_decode) {
                this.ctm_mobile_decode = ctm_mobile_decode;
            }

            public void setCtm_mobile_show(String ctm_mobile_show) {
                this.ctm_mobile_show = ctm_mobile_show;
            }

            public void setCtm_name(String ctm_name) {
                this.ctm_name = ctm_name;
            }

            public void setDevloperName(String devloperName) {
                this.devloperName = devloperName;
            }

            public void setH_Id(String h_Id) {
                this.h_Id = h_Id;
            }

            public void setH_OrganizeId(String h_OrganizeId) {
                this.h_OrganizeId = h_OrganizeId;
            }
        }
    }
}
