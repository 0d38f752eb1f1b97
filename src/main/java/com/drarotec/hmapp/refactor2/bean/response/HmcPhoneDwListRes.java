/*
 * Holds a paged list result as a tree of mutable beans. The top level carries a status code, a
 * message, a request id and an extension string next to one Data page. Data carries the paging
 * counters and a list of PageData rows, and each row holds many text and flag fields plus four
 * small detail objects of alias, code, color and value. Every field here is a reference type that
 * starts as null, and no method validates, copies or derives anything. A reader must therefore
 * null-check each level in turn: response, data, pageData, row and detail.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import java.util.List;

public class HmcPhoneDwListRes {
    /**
     * Null until setData is called, so reaching the rows through getData().getPageData() can fail
     * at this step as well as at the list itself.
     */
    private Data data;
    /**
     * Kept as raw text that nothing here parses, unlike the Object-typed field of the same name in
     * the two other response classes.
     */
    private String extensionParams;
    private String message;
    private String requestId;
    /**
     * Held as a String, so callers must compare it with equals rather than numerically; this class
     * neither defines nor checks a success value.
     */
    private String statusCode;

    /**
     * Returns the stored reference, so changes made to the returned Data are seen by every later
     * reader of this response.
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
     * Stores the given reference without copying it; passing null removes the whole page.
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
     * Each paging counter is stored on its own. totalPages, hasNextPage and hasPreviousPage are
     * never computed from pageIndex, pageSize and totalCount, so they agree only when the caller
     * supplies values that agree.
     */
    public static class Data {
        /**
         * Boolean wrapper that is null when never set. Writing if (getHasNextPage()) unboxes it
         * and throws NullPointerException in that case, while
         * Boolean.TRUE.equals(getHasNextPage()) reads null as false.
         */
        private Boolean hasNextPage;
        private Boolean hasPreviousPage;
        private String pageExtensionParams;
        /**
         * Integer, so it may be null. No zero-based or one-based start is fixed here; it holds
         * whatever value was set.
         */
        private Integer pageIndex;
        private Integer pageSize;
        /**
         * Independent of pageData.size(). The size gives the rows actually held, and nothing here
         * sets either value from the other.
         */
        private Integer totalCount;
        private Integer totalPages;
        /**
         * The List is stored as passed in, so whether it can be changed depends on the
         * implementation the caller supplied.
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

        /**
         * Returns the same list object that is held here, so adding or removing rows through the
         * result changes this Data.
         */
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

        /**
         * Plain assignment with no range check, so negative or null values are kept as given.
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

        public void setPageData(List<PageData> pageData) {
            this.pageData = pageData;
        }

        /**
         * One row of the page. The time, date and age fields are all kept as text, with no parsing
         * or format check. Four plain String fields each have a matching detail object: ctf_pidno,
         * ctf_state, ctf_status and ctf_tools. Nothing here keeps a String and its detail object
         * in step, so either one may be set while the other stays null.
         */
        public static class PageData {
            private String ctf_callid;
            private String ctf_cfdpt_name;
            private String ctf_cloudCall_requestUniqueId;
            private String ctf_cloudCall_uniqueId;
            private String ctf_date;
            private String ctf_dept_id;
            private String ctf_empcode1_name;
            private String ctf_empcode2_name;
            private String ctf_empcode3_name;
            private String ctf_empcode_name;
            private String ctf_fucemerRoom_name;
            private String ctf_fuctime;
            private String ctf_id;
            private String ctf_in_time;
            private String ctf_locid;
            private String ctf_oldemp;
            private String ctf_organize;
            private String ctf_pidno;
            /**
             * Set only through setCtf_pidno_detail. Setting ctf_pidno does not create or update
             * it.
             */
            private CtfPidnoDetail ctf_pidno_detail;
            private String ctf_ptype_name;
            private String ctf_remark;
            private String ctf_source_name;
            private String ctf_state;
            private CtfStateDetail ctf_state_detail;
            private String ctf_status;
            private CtfStatusDetail ctf_status_detail;
            /**
             * ctf_tel_decode and ctf_tel_show are set separately, and this class never produces
             * either one from the other.
             */
            private String ctf_tel_decode;
            private String ctf_tel_show;
            private String ctf_time;
            private String ctf_tools;
            /**
             * Like the other detail fields, this is null unless it is set directly, even when
             * ctf_tools holds a value.
             */
            private CtfToolsDetail ctf_tools_detail;
            private String ctf_userId;
            private String ctm_age;
            private String ctm_code;
            private String ctm_company_name;
            private String ctm_empcode2_name;
            private String ctm_explore_name;
            private String ctm_fstgjc;
            private String ctm_fucdnext;
            private String ctm_mbetype_name;
            /**
             * The three _decode fields on the ctm side are plain text like the rest, with no
             * conversion done here.
             */
            private String ctm_mobile_decode;
            private String ctm_name;
            private String ctm_qq_decode;
            private String ctm_sex;
            private String ctm_source_name;
            private String ctm_time;
            private String ctm_wxid_decode;
            /**
             * Three separate slots with no ordering or uniqueness rule, so two of them may hold
             * the same value.
             */
            private String customerDeveloper1;
            private String customerDeveloper2;
            private String customerDeveloper3;
            private String h_CreateUserName;
            private String h_Id;
            /**
             * Each of these Boolean flags has three states: true, false, or null when it was never
             * set. Code that tests them must decide how to treat null before unboxing.
             */
            private Boolean isAllergyLabel;
            private Boolean isArrears;
            private Boolean isBindWechat;
            private Boolean isBlacklist;
            private Boolean isCredit;
            private Boolean isExistRelation;
            private String organize_Fuc;
            private String orgnize;
            /**
             * Follows the same three-state rule as the flags above, and its getter and setter sit
             * at the top of the class rather than with the other Boolean accessors.
             */
            private Boolean cloudVidioExist;
            private String s_AddressPCCS;
            /**
             * With a wildcard element type, reads yield Object and only null can be added through
             * this reference. The setter accepts a list with any element type.
             */
            private List<?> customerlabels;

            /**
             * Returns the wrapper unchanged, so a never-set value comes back as null rather than
             * false.
             */
            public Boolean getCloudVidioExist() {
                return cloudVidioExist;
            }

            public void setCloudVidioExist(Boolean cloudVidioExist) {
                this.cloudVidioExist = cloudVidioExist;
            }

            public String getCtf_callid() {
                return ctf_callid;
            }

            public String getCtf_cfdpt_name() {
                return ctf_cfdpt_name;
            }

            public String getCtf_cloudCall_requestUniqueId() {
                return ctf_cloudCall_requestUniqueId;
            }

            public String getCtf_cloudCall_uniqueId() {
                return ctf_cloudCall_uniqueId;
            }

            public String getCtf_date() {
                return ctf_date;
            }

            public String getCtf_dept_id() {
                return ctf_dept_id;
            }

            public String getCtf_empcode1_name() {
                return ctf_empcode1_name;
            }

            public String getCtf_empcode2_name() {
                return ctf_empcode2_name;
            }

            public String getCtf_empcode3_name() {
                return ctf_empcode3_name;
            }

            public String getCtf_empcode_name() {
                return ctf_empcode_name;
            }

            public String getCtf_fucemerRoom_name() {
                return ctf_fucemerRoom_name;
            }

            public String getCtf_fuctime() {
                return ctf_fuctime;
            }

            public String getCtf_id() {
                return ctf_id;
            }

            public String getCtf_in_time() {
                return ctf_in_time;
            }

            public String getCtf_locid() {
                return ctf_locid;
            }

            public String getCtf_oldemp() {
                return ctf_oldemp;
            }

            public String getCtf_organize() {
                return ctf_organize;
            }

            public String getCtf_pidno() {
                return ctf_pidno;
            }

            public CtfPidnoDetail getCtf_pidno_detail() {
                return ctf_pidno_detail;
            }

            public String getCtf_ptype_name() {
                return ctf_ptype_name;
            }

            public String getCtf_remark() {
                return ctf_remark;
            }

            public String getCtf_source_name() {
                return ctf_source_name;
            }

            public String getCtf_state() {
                return ctf_state;
            }

            public CtfStateDetail getCtf_state_detail() {
                return ctf_state_detail;
            }

            public String getCtf_status() {
                return ctf_status;
            }

            public CtfStatusDetail getCtf_status_detail() {
                return ctf_status_detail;
            }

            public String getCtf_tel_decode() {
                return ctf_tel_decode;
            }

            public String getCtf_tel_show() {
                return ctf_tel_show;
            }

            public String getCtf_time() {
                return ctf_time;
            }

            public String getCtf_tools() {
                return ctf_tools;
            }

            public CtfToolsDetail getCtf_tools_detail() {
                return ctf_tools_detail;
            }

            public String getCtf_userId() {
                return ctf_userId;
            }

            public String getCtm_age() {
                return ctm_age;
            }

            public String getCtm_code() {
                return ctm_code;
            }

            public String getCtm_company_name() {
                return ctm_company_name;
            }

            public String getCtm_empcode2_name() {
                return ctm_empcode2_name;
            }

            public String getCtm_explore_name() {
                return ctm_explore_name;
            }

            public String getCtm_fstgjc() {
                return ctm_fstgjc;
            }

            public String getCtm_fucdnext() {
                return ctm_fucdnext;
            }

            public String getCtm_mbetype_name() {
                return ctm_mbetype_name;
            }

            public String getCtm_mobile_decode() {
                return ctm_mobile_decode;
            }

            public String getCtm_name() {
                return ctm_name;
            }

            public String getCtm_qq_decode() {
                return ctm_qq_decode;
            }

            public String getCtm_sex() {
                return ctm_sex;
            }

            public String getCtm_source_name() {
                return ctm_source_name;
            }

            public String getCtm_time() {
                return ctm_time;
            }

            public String getCtm_wxid_decode() {
                return ctm_wxid_decode;
            }

            public String getCustomerDeveloper1() {
                return customerDeveloper1;
            }

            public String getCustomerDeveloper2() {
                return customerDeveloper2;
            }

            public String getCustomerDeveloper3() {
                return customerDeveloper3;
            }

            public String getH_CreateUserName() {
                return h_CreateUserName;
            }

            public String getH_Id() {
                return h_Id;
            }

            /**
             * With a Boolean wrapper, JavaBeans introspection recognises only the get prefix. So
             * this gives the property name isAllergyLabel, which matches the field, and the other
             * getIs methods below work the same way.
             */
            public Boolean getIsAllergyLabel() {
                return isAllergyLabel;
            }

            public Boolean getIsArrears() {
                return isArrears;
            }

            public Boolean getIsBindWechat() {
                return isBindWechat;
            }

            public Boolean getIsBlacklist() {
                return isBlacklist;
            }

            public Boolean getIsCredit() {
                return isCredit;
            }

            public Boolean getIsExistRelation() {
                return isExistRelation;
            }

            public String getOrganize_Fuc() {
                return organize_Fuc;
            }

            public String getOrgnize() {
                return orgnize;
            }

            public String getS_AddressPCCS() {
                return s_AddressPCCS;
            }

            /**
             * Returns the held list itself. Elements must be cast after being read as Object, and
             * a wrong cast fails only at run time.
             */
            public List<?> getCustomerlabels() {
                return customerlabels;
            }

            /**
             * This setter and the others below it assign the argument directly, with no null
             * check, trimming or format check.
             */
            public void setCtf_callid(String ctf_callid) {
                this.ctf_callid = ctf_callid;
            }

            public void setCtf_cfdpt_name(String ctf_cfdpt_name) {
                this.ctf_cfdpt_name = ctf_cfdpt_name;
            }

            public void setCtf_cloudCall_requestUniqueId(String ctf_cloudCall_requestUniqueId) {
                this.ctf_cloudCall_requestUniqueId = ctf_cloudCall_requestUniqueId;
            }

            public void setCtf_cloudCall_uniqueId(String ctf_cloudCall_uniqueId) {
                this.ctf_cloudCall_uniqueId = ctf_cloudCall_uniqueId;
            }

            public void setCtf_date(String ctf_date) {
                this.ctf_date = ctf_date;
            }

            public void setCtf_dept_id(String ctf_dept_id) {
                this.ctf_dept_id = ctf_dept_id;
            }

            public void setCtf_empcode1_name(String ctf_empcode1_name) {
                this.ctf_empcode1_name = ctf_empcode1_name;
            }

            public void setCtf_empcode2_name(String ctf_empcode2_name) {
                this.ctf_empcode2_name = ctf_empcode2_name;
            }

            public void setCtf_empcode3_name(String ctf_empcode3_name) {
                this.ctf_empcode3_name = ctf_empcode3_name;
            }

            public void setCtf_empcode_name(String ctf_empcode_name) {
                this.ctf_empcode_name = ctf_empcode_name;
            }

            public void setCtf_fucemerRoom_name(String ctf_fucemerRoom_name) {
                this.ctf_fucemerRoom_name = ctf_fucemerRoom_name;
            }

            public void setCtf_fuctime(String ctf_fuctime) {
                this.ctf_fuctime = ctf_fuctime;
            }

            public void setCtf_id(String ctf_id) {
                this.ctf_id = ctf_id;
            }

            public void setCtf_in_time(String ctf_in_time) {
                this.ctf_in_time = ctf_in_time;
            }

            public void setCtf_locid(String ctf_locid) {
                this.ctf_locid = ctf_locid;
            }

            public void setCtf_oldemp(String ctf_oldemp) {
                this.ctf_oldemp = ctf_oldemp;
            }

            public void setCtf_organize(String ctf_organize) {
                this.ctf_organize = ctf_organize;
            }

            public void setCtf_pidno(String ctf_pidno) {
                this.ctf_pidno = ctf_pidno;
            }

            public void setCtf_pidno_detail(CtfPidnoDetail ctf_pidno_detail) {
                this.ctf_pidno_detail = ctf_pidno_detail;
            }

            public void setCtf_ptype_name(String ctf_ptype_name) {
                this.ctf_ptype_name = ctf_ptype_name;
            }

            public void setCtf_remark(String ctf_remark) {
                this.ctf_remark = ctf_remark;
            }

            public void setCtf_source_name(String ctf_source_name) {
                this.ctf_source_name = ctf_source_name;
            }

            public void setCtf_state(String ctf_state) {
                this.ctf_state = ctf_state;
            }

            public void setCtf_state_detail(CtfStateDetail ctf_state_detail) {
                this.ctf_state_detail = ctf_state_detail;
            }

            public void setCtf_status(String ctf_status) {
                this.ctf_status = ctf_status;
            }

            public void setCtf_status_detail(CtfStatusDetail ctf_status_detail) {
                this.ctf_status_detail = ctf_status_detail;
            }

            public void setCtf_tel_decode(String ctf_tel_decode) {
                this.ctf_tel_decode = ctf_tel_decode;
            }

            public void setCtf_tel_show(String ctf_tel_show) {
                this.ctf_tel_show = ctf_tel_show;
            }

            public void setCtf_time(String ctf_time) {
                this.ctf_time = ctf_time;
            }

            public void setCtf_tools(String ctf_tools) {
                this.ctf_tools = ctf_tools;
            }

            public void setCtf_tools_detail(CtfToolsDetail ctf_tools_detail) {
                this.ctf_tools_detail = ctf_tools_detail;
            }

            public void setCtf_userId(String ctf_userId) {
                this.ctf_userId = ctf_userId;
            }

            public void setCtm_age(String ctm_age) {
                this.ctm_age = ctm_age;
            }

            public void setCtm_code(String ctm_code) {
                this.ctm_code = ctm_code;
            }

            public void setCtm_company_name(String ctm_company_name) {
                this.ctm_company_name = ctm_company_name;
            }

            public void setCtm_empcode2_name(String ctm_empcode2_name) {
                this.ctm_empcode2_name = ctm_empcode2_name;
            }

            public void setCtm_explore_name(String ctm_explore_name) {
                this.ctm_explore_name = ctm_explore_name;
            }

            public void setCtm_fstgjc(String ctm_fstgjc) {
                this.ctm_fstgjc = ctm_fstgjc;
            }

            public void setCtm_fucdnext(String ctm_fucdnext) {
                this.ctm_fucdnext = ctm_fucdnext;
            }

            public void setCtm_mbetype_name(String ctm_mbetype_name) {
                this.ctm_mbetype_name = ctm_mbetype_name;
            }

            public void setCtm_mobile_decode(String ctm_mobile_decode) {
                this.ctm_mobile_decode = ctm_mobile_decode;
            }

            public void setCtm_name(String ctm_name) {
                this.ctm_name = ctm_name;
            }

            public void setCtm_qq_decode(String ctm_qq_decode) {
                this.ctm_qq_decode = ctm_qq_decode;
            }

            public void setCtm_sex(String ctm_sex) {
                this.ctm_sex = ctm_sex;
            }

            public void setCtm_source_name(String ctm_source_name) {
                this.ctm_source_name = ctm_source_name;
            }

            public void setCtm_time(String ctm_time) {
                this.ctm_time = ctm_time;
            }

            public void setCtm_wxid_decode(String ctm_wxid_decode) {
                this.ctm_wxid_decode = ctm_wxid_decode;
            }

            public void setCustomerDeveloper1(String customerDeveloper1) {
                this.customerDeveloper1 = customerDeveloper1;
            }

            public void setCustomerDeveloper2(String customerDeveloper2) {
                this.customerDeveloper2 = customerDeveloper2;
            }

            public void setCustomerDeveloper3(String customerDeveloper3) {
                this.customerDeveloper3 = customerDeveloper3;
            }

            /**
             * Replaces the reference wholesale, and the previous list is no longer referenced by
             * this row.
             */
            public void setCustomerlabels(List<?> customerlabels) {
                this.customerlabels = customerlabels;
            }

            public void setH_CreateUserName(String h_CreateUserName) {
                this.h_CreateUserName = h_CreateUserName;
            }

            public void setH_Id(String h_Id) {
                this.h_Id = h_Id;
            }

            public void setIsAllergyLabel(Boolean isAllergyLabel) {
                this.isAllergyLabel = isAllergyLabel;
            }

            public void setIsArrears(Boolean isArrears) {
                this.isArrears = isArrears;
            }

            public void setIsBindWechat(Boolean isBindWechat) {
                this.isBindWechat = isBindWechat;
            }

            public void setIsBlacklist(Boolean isBlacklist) {
                this.isBlacklist = isBlacklist;
            }

            public void setIsCredit(Boolean isCredit) {
                this.isCredit = isCredit;
            }

            public void setIsExistRelation(Boolean isExistRelation) {
                this.isExistRelation = isExistRelation;
            }

            public void setOrganize_Fuc(String organize_Fuc) {
                this.organize_Fuc = organize_Fuc;
            }

            public void setOrgnize(String orgnize) {
                this.orgnize = orgnize;
            }

            public void setS_AddressPCCS(String s_AddressPCCS) {
                this.s_AddressPCCS = s_AddressPCCS;
            }

            /**
             * Four free-text fields with no format check on code or color. The three detail
             * classes that follow have identical members but are separate types. A value of one
             * therefore cannot be stored in another's field, and code that handles all four has to
             * map the fields one by one.
             */
            public static class CtfPidnoDetail {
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
             * Same shape as CtfPidnoDetail. This type is held only by ctf_state_detail.
             */
            public static class CtfStateDetail {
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
             * Same shape as CtfPidnoDetail. This type is held only by ctf_status_detail.
             */
            public static class CtfStatusDetail {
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
             * Same shape as CtfPidnoDetail. This type is held only by ctf_tools_detail.
             */
            public static class CtfToolsDetail {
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
