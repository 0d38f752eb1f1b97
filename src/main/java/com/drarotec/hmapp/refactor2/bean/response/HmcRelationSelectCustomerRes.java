/*
 * Holds a paged customer-list response as plain nested objects: an outer envelope with status
 * code, message, request id and extension params, a Data block with paging counters, and a list of
 * PageData rows. Each row can carry one CustomerTypeDetail and a list of Labels. No method here
 * validates, copies or computes anything; each setter stores the given value or reference, and
 * each getter returns it unchanged. Primitive boolean fields read false until set, while Integer,
 * Double, String, list and nested-object fields read null, so readers must check for null before
 * using them.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import java.util.List;

public class HmcRelationSelectCustomerRes {
    /**
     * Null until setData is called, so callers reaching paging values or rows through getData()
     * must guard against a null Data first.
     */
    private Data data;
    /**
     * Held as a plain String; nothing here splits or parses it.
     */
    private String extensionParams;
    private String message;
    private String requestId;
    /**
     * Kept as a String rather than a number, so any success check compares text; nothing here
     * parses or validates it.
     */
    private String statusCode;

    /**
     * Returns the stored Data object itself, so changes made through it are seen by every other
     * holder of this response.
     */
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

    /**
     * Replaces the whole Data block; passing null clears the paging values and the rows together.
     */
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
     * Paging block: the flags and counters describe the page, and pageData holds its rows. None of
     * the values are checked against each other, so totalPages, pageSize and the list length can
     * disagree and are taken as given.
     */
    public static class Data {
        /**
         * Primitive boolean, so an unset value reads false and cannot be told apart from an
         * explicit false; a loop that runs while this is true stops at once when it was never set.
         */
        private boolean hasNextPage;
        private boolean hasPreviousPage;
        /**
         * Null until set; an empty list and a null list are different states here, so iterate only
         * after a null check.
         */
        private List<PageData> pageData;
        /**
         * Page-level extension text, separate from the envelope's extensionParams; neither is
         * copied into the other.
         */
        private String pageExtensionParams;
        /**
         * Boxed Integer like the other counters below: null when unset, and auto-unboxing it into
         * an int, for example pageIndex + 1, throws NullPointerException.
         */
        private Integer pageIndex;
        private Integer pageSize;
        private Integer totalCount;
        private Integer totalPages;

        /**
         * Accessor is named getHasNextPage rather than isHasNextPage, matching the setter
         * setHasNextPage below.
         */
        public boolean getHasNextPage() {
            return hasNextPage;
        }

        public boolean getHasPreviousPage() {
            return hasPreviousPage;
        }

        /**
         * Returns the list reference held in the field, not a copy; adding or removing rows
         * through it changes this Data as well.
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

        public void setHasNextPage(boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        public void setHasPreviousPage(boolean hasPreviousPage) {
            this.hasPreviousPage = hasPreviousPage;
        }

        /**
         * Stores the caller's list as is; later changes the caller makes to that list stay visible
         * through getPageData.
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
         * One customer row of the page. Values are kept in the types declared here with no
         * conversion, so money-like fields are mixed: ctm_coupamt is a Double, while ctm_deposit
         * and ctm_stoamt stay as Strings that callers must parse themselves.
         */
        public static class PageData {
            private String consultantName;
            private String ctm_age;
            private String ctm_cardtype;
            private String ctm_code;
            /**
             * Boxed Double, null when unset; unboxing it in arithmetic then throws
             * NullPointerException.
             */
            private Double ctm_coupamt;
            private String ctm_crndate;
            private String ctm_dangid;
            private String ctm_date;
            /**
             * Held as text, unlike ctm_coupamt; parsing is left to the reader and can fail on
             * non-numeric content.
             */
            private String ctm_deposit;
            /**
             * The first two employee slots have separate id and name fields, but the third slot
             * has only a name field, so no id is available for it here.
             */
            private String ctm_empcode1_id;
            private String ctm_empcode1_name;
            private String ctm_empcode2_id;
            private String ctm_empcode2_name;
            private String ctm_empcode3_name;
            private String ctm_mbetype_name;
            private String ctm_memberId;
            /**
             * The two mobile fields are kept independently; setting one does not update the other,
             * so both must be filled wherever both are read.
             */
            private String ctm_mobile_decode;
            private String ctm_mobile_show;
            private String ctm_name;
            private String ctm_remark;
            private String ctm_sex;
            private String ctm_source_id;
            private String ctm_stoamt;
            /**
             * Single nested object, null unless set; it has the same four string fields as Labels
             * but is a separate type.
             */
            private CustomerTypeDetail customerTypeDetail;
            private String devloperName;
            /**
             * Id and organization fields are plain Strings with no format check.
             */
            private String h_Id;
            private String h_OrganizeId;
            private String h_OrganizeId_Name;
            /**
             * The is-prefixed boolean flags from here to isMember keep that prefix in their
             * accessors, as getIsArrears and setIsArrears, rather than isArrears; unset flags read
             * false.
             */
            private boolean isArrears;
            private boolean isBindWechat;
            private boolean isBlacklist;
            private boolean isCredit;
            private boolean isExistRelation;
            private boolean isMember;
            /**
             * List of Labels entries, null until set; the getter hands back this same list, not a
             * copy.
             */
            private List<Labels> labels;
            /**
             * Stored independently of isExistRelation; neither flag is derived from the other.
             */
            private boolean relationFlag;
            private String sourceName;

            public String getConsultantName() {
                return consultantName;
            }

            public String getCtm_age() {
                return ctm_age;
            }

            public String getCtm_cardtype() {
                return ctm_cardtype;
            }

            public String getCtm_code() {
                return ctm_code;
            }

            /**
             * Returns null when the amount was never set, so callers doing arithmetic must check
             * first.
             */
            public Double getCtm_coupamt() {
                return ctm_coupamt;
            }

            public String getCtm_crndate() {
                return ctm_crndate;
            }

            public String getCtm_dangid() {
                return ctm_dangid;
            }

            public String getCtm_date() {
                return ctm_date;
            }

            public String getCtm_deposit() {
                return ctm_deposit;
            }

            public String getCtm_empcode1_id() {
                return ctm_empcode1_id;
            }

            public String getCtm_empcode1_name() {
                return ctm_empcode1_name;
            }

            public String getCtm_empcode2_id() {
                return ctm_empcode2_id;
            }

            public String getCtm_empcode2_name() {
                return ctm_empcode2_name;
            }

            public String getCtm_empcode3_name() {
                return ctm_empcode3_name;
            }

            public String getCtm_mbetype_name() {
                return ctm_mbetype_name;
            }

            public String getCtm_memberId() {
                return ctm_memberId;
            }

            public String getCtm_mobile_decode() {
                return ctm_mobile_decode;
            }

            public String getCtm_mobile_show() {
                return ctm_mobile_show;
            }

            public String getCtm_name() {
                return ctm_name;
            }

            public String getCtm_remark() {
                return ctm_remark;
            }

            public String getCtm_sex() {
                return ctm_sex;
            }

            public String getCtm_source_id() {
                return ctm_source_id;
            }

            public String getCtm_stoamt() {
                return ctm_stoamt;
            }

            public CustomerTypeDetail getCustomerTypeDetail() {
                return customerTypeDetail;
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

            public String getH_OrganizeId_Name() {
                return h_OrganizeId_Name;
            }

            public boolean getIsArrears() {
                return isArrears;
            }

            public boolean getIsBindWechat() {
                return isBindWechat;
            }

            public boolean getIsBlacklist() {
                return isBlacklist;
            }

            public boolean getIsCredit() {
                return isCredit;
            }

            public boolean getIsExistRelation() {
                return isExistRelation;
            }

            public boolean getIsMember() {
                return isMember;
            }

            /**
             * Returns the stored list itself; callers that sort or filter it in place change this
             * row's labels.
             */
            public List<Labels> getLabels() {
                return labels;
            }

            public boolean getRelationFlag() {
                return relationFlag;
            }

            public String getSourceName() {
                return sourceName;
            }

            public void setConsultantName(String consultantName) {
                this.consultantName = consultantName;
            }

            public void setCtm_age(String ctm_age) {
                this.ctm_age = ctm_age;
            }

            public void setCtm_cardtype(String ctm_cardtype) {
                this.ctm_cardtype = ctm_cardtype;
            }

            public void setCtm_code(String ctm_code) {
                this.ctm_code = ctm_code;
            }

            public void setCtm_coupamt(Double ctm_coupamt) {
                this.ctm_coupamt = ctm_coupamt;
            }

            public void setCtm_crndate(String ctm_crndate) {
                this.ctm_crndate = ctm_crndate;
            }

            public void setCtm_dangid(String ctm_dangid) {
                this.ctm_dangid = ctm_dangid;
            }

            public void setCtm_date(String ctm_date) {
                this.ctm_date = ctm_date;
            }

            public void setCtm_deposit(String ctm_deposit) {
                this.ctm_deposit = ctm_deposit;
            }

            public void setCtm_empcode1_id(String ctm_empcode1_id) {
                this.ctm_empcode1_id = ctm_empcode1_id;
            }

            public void setCtm_empcode1_name(String ctm_empcode1_name) {
                this.ctm_empcode1_name = ctm_empcode1_name;
            }

            public void setCtm_empcode2_id(String ctm_empcode2_id) {
                this.ctm_empcode2_id = ctm_empcode2_id;
            }

            public void setCtm_empcode2_name(String ctm_empcode2_name) {
                this.ctm_empcode2_name = ctm_empcode2_name;
            }

            public void setCtm_empcode3_name(String ctm_empcode3_name) {
                this.ctm_empcode3_name = ctm_empcode3_name;
            }

            public void setCtm_mbetype_name(String ctm_mbetype_name) {
                this.ctm_mbetype_name = ctm_mbetype_name;
            }

            public void setCtm_memberId(String ctm_memberId) {
                this.ctm_memberId = ctm_memberId;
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

            public void setCtm_remark(String ctm_remark) {
                this.ctm_remark = ctm_remark;
            }

            public void setCtm_sex(String ctm_sex) {
                this.ctm_sex = ctm_sex;
            }

            public void setCtm_source_id(String ctm_source_id) {
                this.ctm_source_id = ctm_source_id;
            }

            public void setCtm_stoamt(String ctm_stoamt) {
                this.ctm_stoamt = ctm_stoamt;
            }

            public void setCustomerTypeDetail(CustomerTypeDetail customerTypeDetail) {
                this.customerTypeDetail = customerTypeDetail;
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

            public void setH_OrganizeId_Name(String h_OrganizeId_Name) {
                this.h_OrganizeId_Name = h_OrganizeId_Name;
            }

            /**
             * Each flag setter writes only its own field; no other flag is derived or reset.
             */
            public void setIsArrears(boolean isArrears) {
                this.isArrears = isArrears;
            }

            public void setIsBindWechat(boolean isBindWechat) {
                this.isBindWechat = isBindWechat;
            }

            public void setIsBlacklist(boolean isBlacklist) {
                this.isBlacklist = isBlacklist;
            }

            public void setIsCredit(boolean isCredit) {
                this.isCredit = isCredit;
            }

            public void setIsExistRelation(boolean isExistRelation) {
                this.isExistRelation = isExistRelation;
            }

            public void setIsMember(boolean isMember) {
                this.isMember = isMember;
            }

            /**
             * Keeps the caller's list reference, so later edits to that list show up through
             * getLabels.
             */
            public void setLabels(List<Labels> labels) {
                this.labels = labels;
            }

            public void setRelationFlag(boolean relationFlag) {
                this.relationFlag = relationFlag;
            }

            public void setSourceName(String sourceName) {
                this.sourceName = sourceName;
            }

            /**
             * Four independent strings with no defaults; an unset value reads null. It has the
             * same shape as Labels, yet neither class can be assigned to the other, so converting
             * between them means copying field by field.
             */
            public static class CustomerTypeDetail {
                private String alias;
                private String code;
                private String color;
                private String value;

                public String getAlias() {
                    return alias;
                }

                public String getCode() {
                    return code;
                }

                public String getColor() {
                    return color;
                }

                public String getValue() {
                    return value;
                }

                public void setAlias(String alias) {
                    this.alias = alias;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public void setColor(String color) {
                    this.color = color;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }

            /**
             * Holds one label entry despite the plural name; a row's labels field is a list of
             * these.
             */
            public static class Labels {
                private String alias;
                private String code;
                private String color;
                private String value;

                public String getAlias() {
                    return alias;
                }

                public String getCode() {
                    return code;
                }

                public String getColor() {
                    return color;
                }

                public String getValue() {
                    return value;
                }

                public void setAlias(String alias) {
                    this.alias = alias;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public void setColor(String color) {
                    this.color = color;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }
    }
}
