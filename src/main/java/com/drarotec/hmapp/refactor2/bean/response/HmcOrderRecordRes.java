/*
 * Holds a paged response as plain mutable objects with no logic of their own. The outer object
 * carries four text fields and one Data holder; Data carries paging counters and flags plus a list
 * of PageData records; each PageData is a flat set of string fields. A caller reaches a record
 * through getData(), then getPageData(), then an index, and any step can yield null, because
 * nothing here sets a default or checks input. Setters may be called in any order, and each one
 * simply replaces the stored value.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import java.util.List;

public class HmcOrderRecordRes {

    /**
     * Null until setData is called; the getter hands back the same Data instance, not a copy, so
     * edits made through it change this response.
     */
    private Data data;
    private String extensionParams;
    private String message;
    private String requestId;
    /**
     * Kept as a String, so any check against it has to compare text, and it is null when never
     * set.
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
     * A static nested class, so a Data can be built on its own, without an outer response, and
     * attached later with setData.
     */
    public static class Data {

        /**
         * These are Boolean wrappers rather than primitives, so each flag has three states; a null
         * one throws NullPointerException when unboxed into a boolean, for example in an if
         * condition.
         */
        private Boolean hasNextPage;
        private Boolean hasPreviousPage;
        private String pageExtensionParams;
        /**
         * Integer wrappers are null when unset, and arithmetic or a comparison with an int unboxes
         * them and throws on null. Nothing here checks that the counters agree with one another or
         * with the size of the page list.
         */
        private Integer pageIndex;
        private Integer pageSize;
        private Integer totalCount;
        private Integer totalPages;
        /**
         * The setter stores the caller's list itself, not a copy, and the getter returns that same
         * list, so a later change by either side shows up in both. A null list and an empty list
         * are each stored exactly as given.
         */
        private List<PageData> pageData;

        public Boolean getHasNextPage() {
            return hasNextPage;
        }

        public Boolean getHasPreviousPage() {
            return hasPreviousPage;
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

        public List<PageData> getPageData() {
            return pageData;
        }

        public void setHasNextPage(Boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        public void setHasPreviousPage(Boolean hasPreviousPage) {
            this.hasPreviousPage = hasPreviousPage;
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

        public void setPageData(List<PageData> pageData) {
            this.pageData = pageData;
        }

        /**
         * Each record is independent of the paging fields above it. Every field is a String, so
         * dates, times, ids and status codes arrive and stay as text, with no parsing or
         * validation here.
         */
        public static class PageData {

            private String consultProjectType;
            private String ctf_date;
            private String ctf_empcode1_id;
            private String ctf_empcode2_id;
            private String ctf_fucdepartment_id;
            /**
             * ctf_fucemerRoomId and ctf_fucemerRoom_id are two separate fields, each with its own
             * getter and setter; setting one leaves the other unchanged.
             */
            private String ctf_fucemerRoomId;
            private String ctf_fucemerRoom_id;
            private String ctf_fuctime;
            private String ctf_msgtime2;
            private String ctf_opterId;
            private String ctf_ptype_id;
            private String ctf_remark;
            /**
             * ctf_status and ctf_status_name are stored independently, so nothing keeps the name
             * in step with the code; the same holds for ctf_type and ctf_type_name.
             */
            private String ctf_status;
            private String ctf_status_name;
            private String ctf_type;
            private String ctf_type_name;
            private String h_Id;
            private String h_OrganizeId;
            private String operator;
            private String reserveClinic;
            private String reserveConsultant;
            private String reserveDepartment;
            private String reserveDoctor;
            private String sign;

            /**
             * Every getter returns the stored reference with no fallback, so a field that was
             * never set comes back null.
             */
            public String getConsultProjectType() {
                return consultProjectType;
            }

            public String getCtf_date() {
                return ctf_date;
            }

            public String getCtf_empcode1_id() {
                return ctf_empcode1_id;
            }

            public String getCtf_empcode2_id() {
                return ctf_empcode2_id;
            }

            public String getCtf_fucdepartment_id() {
                return ctf_fucdepartment_id;
            }

            public String getCtf_fucemerRoomId() {
                return ctf_fucemerRoomId;
            }

            public String getCtf_fucemerRoom_id() {
                return ctf_fucemerRoom_id;
            }

            public String getCtf_fuctime() {
                return ctf_fuctime;
            }

            public String getCtf_msgtime2() {
                return ctf_msgtime2;
            }

            public String getCtf_opterId() {
                return ctf_opterId;
            }

            public String getCtf_ptype_id() {
                return ctf_ptype_id;
            }

            public String getCtf_remark() {
                return ctf_remark;
            }

            public String getCtf_status() {
                return ctf_status;
            }

            public String getCtf_status_name() {
                return ctf_status_name;
            }

            public String getCtf_type() {
                return ctf_type;
            }

            public String getCtf_type_name() {
                return ctf_type_name;
            }

            public String getH_Id() {
                return h_Id;
            }

            public String getH_OrganizeId() {
                return h_OrganizeId;
            }

            public String getOperator() {
                return operator;
            }

            public String getReserveClinic() {
                return reserveClinic;
            }

            public String getReserveConsultant() {
                return reserveConsultant;
            }

            public String getReserveDepartment() {
                return reserveDepartment;
            }

            public String getReserveDoctor() {
                return reserveDoctor;
            }

            public String getSign() {
                return sign;
            }

            /**
             * Every setter assigns its argument directly, null included, and returns void, so
             * setters cannot be chained; calling one twice keeps only the last value.
             */
            public void setConsultProjectType(String consultProjectType) {
                this.consultProjectType = consultProjectType;
            }

            public void setCtf_date(String ctf_date) {
                this.ctf_date = ctf_date;
            }

            public void setCtf_empcode1_id(String ctf_empcode1_id) {
                this.ctf_empcode1_id = ctf_empcode1_id;
            }

            public void setCtf_empcode2_id(String ctf_empcode2_id) {
                this.ctf_empcode2_id = ctf_empcode2_id;
            }

            public void setCtf_fucdepartment_id(String ctf_fucdepartment_id) {
                this.ctf_fucdepartment_id = ctf_fucdepartment_id;
            }

            public void setCtf_fucemerRoomId(String ctf_fucemerRoomId) {
                this.ctf_fucemerRoomId = ctf_fucemerRoomId;
            }

            public void setCtf_fucemerRoom_id(String ctf_fucemerRoom_id) {
                this.ctf_fucemerRoom_id = ctf_fucemerRoom_id;
            }

            public void setCtf_fuctime(String ctf_fuctime) {
                this.ctf_fuctime = ctf_fuctime;
            }

            public void setCtf_msgtime2(String ctf_msgtime2) {
                this.ctf_msgtime2 = ctf_msgtime2;
            }

            public void setCtf_opterId(String ctf_opterId) {
                this.ctf_opterId = ctf_opterId;
            }

            public void setCtf_ptype_id(String ctf_ptype_id) {
                this.ctf_ptype_id = ctf_ptype_id;
            }

            public void setCtf_remark(String ctf_remark) {
                this.ctf_remark = ctf_remark;
            }

            public void setCtf_status(String ctf_status) {
                this.ctf_status = ctf_status;
            }

            public void setCtf_status_name(String ctf_status_name) {
                this.ctf_status_name = ctf_status_name;
            }

            public void setCtf_type(String ctf_type) {
                this.ctf_type = ctf_type;
            }

            public void setCtf_type_name(String ctf_type_name) {
                this.ctf_type_name = ctf_type_name;
            }

            public void setH_Id(String h_Id) {
                this.h_Id = h_Id;
            }

            public void setH_OrganizeId(String h_OrganizeId) {
                this.h_OrganizeId = h_OrganizeId;
            }

            public void setOperator(String operator) {
                this.operator = operator;
            }

            public void setReserveClinic(String reserveClinic) {
                this.reserveClinic = reserveClinic;
            }

            public void setReserveConsultant(String reserveConsultant) {
                this.reserveConsultant = reserveConsultant;
            }

            public void setReserveDepartment(String reserveDepartment) {
                this.reserveDepartment = reserveDepartment;
            }

            public void setReserveDoctor(String reserveDoctor) {
                this.reserveDoctor = reserveDoctor;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }
        }
    }
}
