/*
 * Holds one paged list reply as nested plain objects that Gson fills from JSON. The outer object
 * keeps a status code string, a request id, a message, an extension string and one Data block.
 * Data keeps the paging counters and the list of PageData rows. Each row keeps many string, number
 * and flag fields, plus one CtmCardtypeDetail object and a list of Labels. Values flow one way,
 * from Gson's reflective field writes into the fields and out through the getters. No method
 * computes, checks or converts anything, the types share no state beyond the references they hold,
 * and no call order is needed.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Outer object of the reply. When Gson builds it, Gson uses the implicit no-argument constructor
 * and writes each field directly by reflection, so the setters are never called during parsing.
 * They exist only for code that builds or edits an instance by hand. Gson skips JSON keys that
 * match no field, so extra keys in a reply are dropped without error.
 */
public class HmcCustomerListResponse {

    /**
     * The annotation fixes the JSON key as "data" whatever field naming policy the Gson instance
     * uses. The other fields here carry no annotation, so their keys follow that policy; under
     * Gson's default policy the key is the field name spelled exactly. The field is public, so
     * code can read or replace it without the accessors. A missing key or a JSON null leaves it
     * null, so callers must check it before reading paging values.
     */
    @SerializedName("data")
    public Data data;
    /**
     * Kept as raw text and never parsed here; any structure inside it is the caller's to decode. A
     * JSON number or boolean under this key arrives as its text, but a JSON object or array makes
     * Gson's string reading throw, and the whole parse then fails.
     */
    private String extensionParams;
    /**
     * The message and the request id are plain text copied from the reply. Nothing in this class
     * fills them, so both stay null when their keys are absent.
     */
    private String message;
    private String requestId;
    /**
     * Stored as a String, so checks against it must be string comparisons. If the reply sends the
     * JSON number 200, Gson stores the text "200": equals("200") matches, but comparing with an
     * int needs parsing first. Nothing here decides whether a code means success.
     */
    private String statusCode;


    /**
     * Returns the stored reference itself, not a copy, so changes made through the returned Data
     * show up in this response. Returns null whenever the reply had no usable "data" value.
     */
    public Data getData() {
        return data;
    }

    /**
     * Returns exactly the text that was stored, with no trimming or defaulting; null when the key
     * was absent.
     */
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
     * Replaces the held reference outright, and a null argument is stored as null. The caller's
     * object is kept rather than copied, so later edits to it are visible here.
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
     * Paging block of the reply. Every field is a boxed type, so absent keys read as null rather
     * than false or 0. The class is static, so an instance needs no enclosing response object,
     * which lets Gson or a caller create one on its own.
     */
    public static class Data {
        /**
         * These two flags are taken as sent and are not computed from pageIndex or totalPages.
         * Unboxing a null value, as in an if condition on the getter result, throws
         * NullPointerException, so Boolean.TRUE.equals(...) is the form that tolerates absence.
         */
        private Boolean hasNextPage;
        private Boolean hasPreviousPage;
        /**
         * Raw text alongside the paging numbers; it is not read or split anywhere in this class.
         */
        private String pageExtensionParams;
        /**
         * Whether the index counts from 0 or 1 is not fixed by this class: the number is stored
         * exactly as the reply gives it, and no arithmetic uses it here.
         */
        private Integer pageIndex;
        private Integer pageSize;
        /**
         * No field here is checked against another. For example, totalCount 45 with pageSize 20
         * and totalPages 2 would be kept as sent, with no rounding or correction. Code that pages
         * forward should trust one source rather than mixing them.
         */
        private Integer totalCount;
        private Integer totalPages;
        /**
         * Gson reads the element type PageData from this field's generic declaration, so each
         * array element becomes a PageData. An empty JSON array gives an empty list, while a
         * missing key or JSON null leaves the field null. Callers must tell these cases apart
         * before iterating. The field is public like data, so the accessors can be bypassed.
         */
        @SerializedName("pageData")
        public List<PageData> pageData;

        public Boolean getHasNextPage() {
            return hasNextPage;
        }

        public Boolean getHasPreviousPage() {
            return hasPreviousPage;
        }

        /**
         * Returns the live list, not a copy. Adding, removing or reordering rows through it
         * changes this Data for every holder of the same reference.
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

        /**
         * Keeps the caller's list reference as is, so later edits the caller makes to that list
         * are visible through getPageData. Passing null clears the rows.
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
         * One row of the list. Each field is filled on its own from the key of the same name, and
         * no field is derived from another. Because the keys come from the field names under
         * default naming, renaming a private field changes the JSON key it reads: the field then
         * silently stays null (or 0 for the int) while the old key is skipped. Rename only
         * together with an annotation that pins the old key.
         */
        public static class PageData {
            /**
             * Several fields come in pairs and groups, a base name plus forms ending in _decode,
             * _relation or _relation_decode. Each is a separate String, and no code in this class
             * keeps them in step; setting one leaves its partners unchanged.
             */
            private String ctm_addamt_decode;
            private String ctm_addamt;
            private String ctm_stoamt_relation_decode;
            /**
             * The fields whose names begin with h_OrganizeId are independent strings. Nothing here
             * relates the plain one to the suffixed ones.
             */
            private String h_OrganizeId_Report;
            private String h_CreateTime;
            private String ctm_crndate;
            private String lastRvinfoTime;
            private String ctm_jznum;
            private String ctm_deposit;
            private String ctm_empcode1_name;
            private String ctm_empcode1_tmp_name;
            private String ctm_name;
            private String ctm_empcode2_name;
            private String ctm_empcode2_tmp_name;
            private String ctm_disaccount_relation_decode;
            private String ctm_empcode3_name;
            private String ctm_empcode3_tmp_name;
            private String ctm_disaccount;
            private String ctm_jzdate;
            private String ctm_disaccount_decode;
            private String ctm_disaccount_relation;
            private String h_OrganizeId_Visit;
            private String ctm_eopter_name;
            private String ctm_explore_source;
            private String ctm_fstgjc;
            private String h_Id;
            private String ctm_explore_name;
            private String ctm_addr;
            private String ctm_info;
            private String dev_emp_name3;
            private String ctm_remark;
            private String ctm_mobile_show;
            private String ctm_mbetype_name;
            private String h_OrganizeId_Name;

            /**
             * The mobile fields ending in _decode and _show are stored separately, and neither is
             * produced from the other in this class.
             */
            private String ctm_mobile_decode;
            private String ctm_addamt_relation;
            private String ctm_source_name;
            private String mty_level;
            private String ctm_sumcoup_decode;
            /**
             * Date-like and time-like values here are Strings and are never parsed. Any text
             * arrives as sent, so format checks, time zones and date arithmetic are left to the
             * code that reads them.
             */
            private String ctm_datebirth;
            private String ctm_dismamt;
            private String ctm_sex;
            private String ctm_dismamt_decode;
            private String ctm_company_name;
            private String ctm_qq_decode;
            private String ctm_code;
            private String ctm_cardtype;
            private String ctm_birthday;
            private String ctm_discamt_decode;

            private String ctm_type;
            private String ctm_customLabel2_name;
            private String ctm_ybcode;
            private String ctm_coupamt;
            private String ctm_customLabel1_name;
            private String ctm_customLabel3_name;
            private String ctm_givtype_name;
            private String ctm_email;
            private String ctm_mpdate;
            private String ctm_nopter_name;
            private String ctm_coupamt_decode;
            private String ctm_stayno;
            private String ctm_ifbirth;
            private String ctm_id_code;
            private String ctm_selfdefinedempcode1_name;
            private String ctm_selfdefinedempcode2_name;
            private String ctm_selfdefinedempcode3_name;
            private String ctm_selfdefinedempcode4_name;
            private String ctm_salamt_decode;
            private String ctm_stoamt_relation;
            private String ctm_wktype;
            /**
             * ctm_date and ctm_time are kept apart; joining them into one moment, if needed,
             * happens outside this class.
             */
            private String ctm_date;
            private String ctm_selfdefinedempcode6_name;
            private String ctm_addamt_relation_decode;
            private String ctm_selfdefinedempcode5_name;
            private String ctm_ifwxreg;
            private String ctm_psumamt_decode;
            private String ctm_time;
            private String ctm_salamt;
            private String ctm_wxid_decode;
            private String ctm_deposit_decode;
            private String ctm_iftax;
            private String ctm_psumamt;
            private String ctm_mz;
            private String ctm_stoamt;
            private String ctm_introduced_staff_name;
            private String ctm_pass;
            /**
             * The only primitive field in these classes. A missing key or a JSON null leaves it at
             * 0, so a real 0 cannot be told apart from absence, unlike the Integer fields, which
             * stay null. Gson accepts a numeric string such as "30" and stores 30, but text that
             * is not an integer makes the whole parse throw JsonSyntaxException.
             */
            private int ctm_age;
            private String ctm_sumcoup;
            private String ctm_coupamt_relation_decode;
            private String ctm_dangid;
            private String ctm_stoamt_decode;
            private String ctm_coupamt_relation;
            /**
             * Filled from a nested JSON object and unrelated in code to the ctm_cardtype string
             * above it. It stays null when the key is absent, so reading its alias or color needs
             * a null check first.
             */
            private CtmCardtypeDetail ctm_cardtype_detail;
            private String ctm_cmaddr;
            private String ctm_customLabel4_name;
            private String ctm_degree;
            private String ctm_dept_name;
            private String ctm_discamt;
            private String ctm_dkinfo;
            /**
             * Boxed counters: null means the key was absent. Assigning the getter result to an int
             * unboxes it and throws NullPointerException on null.
             */
            private Integer ctm_failureCount;
            private String ctm_member_no;
            private String ctm_pduamt;
            private String ctm_pduamt_decode;
            private String ctm_status;
            /**
             * These flags are boxed Booleans, so they can hold true, false or null. Null appears
             * whenever the reply leaves the key out.
             */
            private Boolean ctm_subscribeEmail;
            private Boolean ctm_subscribeSMS;
            private Integer ctm_unsettledCount;
            private String ctm_zip;
            private String departmentName;
            private String dev_emp_name1;
            private String dev_emp_name2;
            private String h_OrganizeId;
            /**
             * Under default naming Gson matches these keys literally, including the is prefix, for
             * example "isArrears" and "is_Relation". Their getters are named getIs..., but Gson
             * ignores getters, so renaming a getter never affects parsing, while renaming a field
             * does.
             */
            private Boolean isArrears;
            private Boolean isBindWechat;
            private Boolean isBlacklist;
            private Boolean isCredit;
            private Boolean is_Relation;
            /**
             * Each element of the JSON array becomes one Labels object. An empty array gives an
             * empty list, and a missing key leaves null.
             */
            private List<Labels> labels;
            private String s_Address;
            private String s_AddressPCCS;
            private String s_CustomerLevel;
            private String s_HeadImage;
            private String s_HeadImage_Show;
            /**
             * The s_Is... flags follow the same null rules as the other Boolean fields. Each one
             * is independent of isCredit and of the rest of the row.
             */
            private Boolean s_IsCredit;
            private Boolean s_IsPhoto;
            private Boolean s_IsQdCustomer;
            private Boolean s_IsRecord;
            private Boolean s_IsRvPlan;

            /**
             * Every accessor in this row class is plain field access, with no trimming, defaulting
             * or validation. A setter given null stores null, and a getter returns whatever was
             * last set or parsed.
             */
            public String getCtm_addamt_decode() {
                return ctm_addamt_decode;
            }

            public void setCtm_addamt_decode(String ctm_addamt_decode) {
                this.ctm_addamt_decode = ctm_addamt_decode;
            }

            public String getCtm_addamt() {
                return ctm_addamt;
            }

            public void setCtm_addamt(String ctm_addamt) {
                this.ctm_addamt = ctm_addamt;
            }

            public String getCtm_stoamt_relation_decode() {
                return ctm_stoamt_relation_decode;
            }

            public void setCtm_stoamt_relation_decode(String ctm_stoamt_relation_decode) {
                this.ctm_stoamt_relation_decode = ctm_stoamt_relation_decode;
            }

            public String getH_OrganizeId_Report() {
                return h_OrganizeId_Report;
            }

            public void setH_OrganizeId_Report(String h_OrganizeId_Report) {
                this.h_OrganizeId_Report = h_OrganizeId_Report;
            }

            public String getH_CreateTime() {
                return h_CreateTime;
            }

            public void setH_CreateTime(String h_CreateTime) {
                this.h_CreateTime = h_CreateTime;
            }

            public String getCtm_crndate() {
                return ctm_crndate;
            }

            public void setCtm_crndate(String ctm_crndate) {
                this.ctm_crndate = ctm_crndate;
            }

            public String getLastRvinfoTime() {
                return lastRvinfoTime;
            }

            public void setLastRvinfoTime(String lastRvinfoTime) {
                this.lastRvinfoTime = lastRvinfoTime;
            }

            public String getCtm_jznum() {
                return ctm_jznum;
            }

            public void setCtm_jznum(String ctm_jznum) {
                this.ctm_jznum = ctm_jznum;
            }

            public String getCtm_deposit() {
                return ctm_deposit;
            }

            public void setCtm_deposit(String ctm_deposit) {
                this.ctm_deposit = ctm_deposit;
            }

            public String getCtm_empcode1_name() {
                return ctm_empcode1_name;
            }

            public void setCtm_empcode1_name(String ctm_empcode1_name) {
                this.ctm_empcode1_name = ctm_empcode1_name;
            }

            public String getCtm_empcode1_tmp_name() {
                return ctm_empcode1_tmp_name;
            }

            public void setCtm_empcode1_tmp_name(String ctm_empcode1_tmp_name) {
                this.ctm_empcode1_tmp_name = ctm_empcode1_tmp_name;
            }

            public String getCtm_name() {
                return ctm_name;
            }

            public void setCtm_name(String ctm_name) {
                this.ctm_name = ctm_name;
            }

            public String getCtm_empcode2_name() {
                return ctm_empcode2_name;
            }

            public void setCtm_empcode2_name(String ctm_empcode2_name) {
                this.ctm_empcode2_name = ctm_empcode2_name;
            }

            public String getCtm_empcode2_tmp_name() {
                return ctm_empcode2_tmp_name;
            }

            public void setCtm_empcode2_tmp_name(String ctm_empcode2_tmp_name) {
                this.ctm_empcode2_tmp_name = ctm_empcode2_tmp_name;
            }

            public String getCtm_disaccount_relation_decode() {
                return ctm_disaccount_relation_decode;
            }

            public void setCtm_disaccount_relation_decode(String ctm_disaccount_relation_decode) {
                this.ctm_disaccount_relation_decode = ctm_disaccount_relation_decode;
            }

            public String getCtm_empcode3_name() {
                return ctm_empcode3_name;
            }

            public void setCtm_empcode3_name(String ctm_empcode3_name) {
                this.ctm_empcode3_name = ctm_empcode3_name;
            }

            public String getCtm_empcode3_tmp_name() {
                return ctm_empcode3_tmp_name;
            }

            public void setCtm_empcode3_tmp_name(String ctm_empcode3_tmp_name) {
                this.ctm_empcode3_tmp_name = ctm_empcode3_tmp_name;
            }

            public String getCtm_disaccount() {
                return ctm_disaccount;
            }

            public void setCtm_disaccount(String ctm_disaccount) {
                this.ctm_disaccount = ctm_disaccount;
            }

            public String getCtm_jzdate() {
                return ctm_jzdate;
            }

            public void setCtm_jzdate(String ctm_jzdate) {
                this.ctm_jzdate = ctm_jzdate;
            }

            public String getCtm_disaccount_decode() {
                return ctm_disaccount_decode;
            }

            public void setCtm_disaccount_decode(String ctm_disaccount_decode) {
                this.ctm_disaccount_decode = ctm_disaccount_decode;
            }

            public String getCtm_disaccount_relation() {
                return ctm_disaccount_relation;
            }

            public void setCtm_disaccount_relation(String ctm_disaccount_relation) {
                this.ctm_disaccount_relation = ctm_disaccount_relation;
            }

            public String getH_OrganizeId_Visit() {
                return h_OrganizeId_Visit;
            }

            public void setH_OrganizeId_Visit(String h_OrganizeId_Visit) {
                this.h_OrganizeId_Visit = h_OrganizeId_Visit;
            }

            public String getCtm_eopter_name() {
                return ctm_eopter_name;
            }

            public void setCtm_eopter_name(String ctm_eopter_name) {
                this.ctm_eopter_name = ctm_eopter_name;
            }

            public String getCtm_explore_source() {
                return ctm_explore_source;
            }

            public void setCtm_explore_source(String ctm_explore_source) {
                this.ctm_explore_source = ctm_explore_source;
            }

            public String getCtm_fstgjc() {
                return ctm_fstgjc;
            }

            public void setCtm_fstgjc(String ctm_fstgjc) {
                this.ctm_fstgjc = ctm_fstgjc;
            }

            public String getH_Id() {
                return h_Id;
            }

            public void setH_Id(String h_Id) {
                this.h_Id = h_Id;
            }

            public String getCtm_explore_name() {
                return ctm_explore_name;
            }

            public void setCtm_explore_name(String ctm_explore_name) {
                this.ctm_explore_name = ctm_explore_name;
            }

            public String getCtm_addr() {
                return ctm_addr;
            }

            public void setCtm_addr(String ctm_addr) {
                this.ctm_addr = ctm_addr;
            }

            public String getCtm_info() {
                return ctm_info;
            }

            public void setCtm_info(String ctm_info) {
                this.ctm_info = ctm_info;
            }

            public String getDev_emp_name3() {
                return dev_emp_name3;
            }

            public void setDev_emp_name3(String dev_emp_name3) {
                this.dev_emp_name3 = dev_emp_name3;
            }

            public String getCtm_remark() {
                return ctm_remark;
            }

            public void setCtm_remark(String ctm_remark) {
                this.ctm_remark = ctm_remark;
            }

            public String getCtm_mobile_show() {
                return ctm_mobile_show;
            }

            public void setCtm_mobile_show(String ctm_mobile_show) {
                this.ctm_mobile_show = ctm_mobile_show;
            }

            public String getCtm_mbetype_name() {
                return ctm_mbetype_name;
            }

            public void setCtm_mbetype_name(String ctm_mbetype_name) {
                this.ctm_mbetype_name = ctm_mbetype_name;
            }

            public String getH_OrganizeId_Name() {
                return h_OrganizeId_Name;
            }

            public void setH_OrganizeId_Name(String h_OrganizeId_Name) {
                this.h_OrganizeId_Name = h_OrganizeId_Name;
            }


            public String getCtm_mobile_decode() {
                return ctm_mobile_decode;
            }

            public void setCtm_mobile_decode(String ctm_mobile_decode) {
                this.ctm_mobile_decode = ctm_mobile_decode;
            }

            public String getCtm_addamt_relation() {
                return ctm_addamt_relation;
            }

            public void setCtm_addamt_relation(String ctm_addamt_relation) {
                this.ctm_addamt_relation = ctm_addamt_relation;
            }

            public String getCtm_source_name() {
                return ctm_source_name;
            }

            public void setCtm_source_name(String ctm_source_name) {
                this.ctm_source_name = ctm_source_name;
            }

            public String getMty_level() {
                return mty_level;
            }

            public void setMty_level(String mty_level) {
                this.mty_level = mty_level;
            }

            public String getCtm_sumcoup_decode() {
                return ctm_sumcoup_decode;
            }

            public void setCtm_sumcoup_decode(String ctm_sumcoup_decode) {
                this.ctm_sumcoup_decode = ctm_sumcoup_decode;
            }

            public String getCtm_datebirth() {
                return ctm_datebirth;
            }

            public void setCtm_datebirth(String ctm_datebirth) {
                this.ctm_datebirth = ctm_datebirth;
            }

            public String getCtm_dismamt() {
                return ctm_dismamt;
            }

            public void setCtm_dismamt(String ctm_dismamt) {
                this.ctm_dismamt = ctm_dismamt;
            }

            public String getCtm_dismamt_decode() {
                return ctm_dismamt_decode;
            }

            public void setCtm_dismamt_decode(String ctm_dismamt_decode) {
                this.ctm_dismamt_decode = ctm_dismamt_decode;
            }

            public String getCtm_company_name() {
                return ctm_company_name;
            }

            public void setCtm_company_name(String ctm_company_name) {
                this.ctm_company_name = ctm_company_name;
            }

            public String getCtm_qq_decode() {
                return ctm_qq_decode;
            }

            public void setCtm_qq_decode(String ctm_qq_decode) {
                this.ctm_qq_decode = ctm_qq_decode;
            }

            public String getCtm_code() {
                return ctm_code;
            }

            public void setCtm_code(String ctm_code) {
                this.ctm_code = ctm_code;
            }

            public String getCtm_cardtype() {
                return ctm_cardtype;
            }

            public void setCtm_cardtype(String ctm_cardtype) {
                this.ctm_cardtype = ctm_cardtype;
            }

            public String getCtm_birthday() {
                return ctm_birthday;
            }

            public void setCtm_birthday(String ctm_birthday) {
                this.ctm_birthday = ctm_birthday;
            }

            public String getCtm_discamt_decode() {
                return ctm_discamt_decode;
            }

            public void setCtm_discamt_decode(String ctm_discamt_decode) {
                this.ctm_discamt_decode = ctm_discamt_decode;
            }

            public String getCtm_sex() {
                return ctm_sex;
            }

            public void setCtm_sex(String ctm_sex) {
                this.ctm_sex = ctm_sex;
            }

            public String getCtm_dangid() {
                return ctm_dangid;
            }

            public void setCtm_dangid(String ctm_dangid) {
                this.ctm_dangid = ctm_dangid;
            }

            public String getCtm_stoamt() {
                return ctm_stoamt;
            }

            public void setCtm_stoamt(String ctm_stoamt) {
                this.ctm_stoamt = ctm_stoamt;
            }

            public String getCtm_stoamt_relation() {
                return ctm_stoamt_relation;
            }

            public void setCtm_stoamt_relation(String ctm_stoamt_relation) {
                this.ctm_stoamt_relation = ctm_stoamt_relation;
            }

            public String getCtm_stoamt_decode() {
                return ctm_stoamt_decode;
            }

            public void setCtm_stoamt_decode(String ctm_stoamt_decode) {
                this.ctm_stoamt_decode = ctm_stoamt_decode;
            }

            public String getCtm_type() {
                return ctm_type;
            }

            public void setCtm_type(String ctm_type) {
                this.ctm_type = ctm_type;
            }

            public String getCtm_customLabel2_name() {
                return ctm_customLabel2_name;
            }

            public void setCtm_customLabel2_name(String ctm_customLabel2_name) {
                this.ctm_customLabel2_name = ctm_customLabel2_name;
            }

            public String getCtm_ybcode() {
                return ctm_ybcode;
            }

            public void setCtm_ybcode(String ctm_ybcode) {
                this.ctm_ybcode = ctm_ybcode;
            }

            public String getCtm_coupamt() {
                return ctm_coupamt;
            }

            public void setCtm_coupamt(String ctm_coupamt) {
                this.ctm_coupamt = ctm_coupamt;
            }

            public String getCtm_customLabel1_name() {
                return ctm_customLabel1_name;
            }

            public void setCtm_customLabel1_name(String ctm_customLabel1_name) {
                this.ctm_customLabel1_name = ctm_customLabel1_name;
            }

            public String getCtm_customLabel3_name() {
                return ctm_customLabel3_name;
            }

            public void setCtm_customLabel3_name(String ctm_customLabel3_name) {
                this.ctm_customLabel3_name = ctm_customLabel3_name;
            }

            public String getCtm_givtype_name() {
                return ctm_givtype_name;
            }

            public void setCtm_givtype_name(String ctm_givtype_name) {
                this.ctm_givtype_name = ctm_givtype_name;
            }

            public String getCtm_email() {
                return ctm_email;
            }

            public void setCtm_email(String ctm_email) {
                this.ctm_email = ctm_email;
            }

            public String getCtm_mpdate() {
                return ctm_mpdate;
            }

            public void setCtm_mpdate(String ctm_mpdate) {
                this.ctm_mpdate = ctm_mpdate;
            }

            public String getCtm_nopter_name() {
                return ctm_nopter_name;
            }

            public void setCtm_nopter_name(String ctm_nopter_name) {
                this.ctm_nopter_name = ctm_nopter_name;
            }

            public String getCtm_coupamt_decode() {
                return ctm_coupamt_decode;
            }

            public void setCtm_coupamt_decode(String ctm_coupamt_decode) {
                this.ctm_coupamt_decode = ctm_coupamt_decode;
            }

            public String getCtm_stayno() {
                return ctm_stayno;
            }

            public void setCtm_stayno(String ctm_stayno) {
                this.ctm_stayno = ctm_stayno;
            }

            public String getCtm_ifbirth() {
                return ctm_ifbirth;
            }

            public void setCtm_ifbirth(String ctm_ifbirth) {
                this.ctm_ifbirth = ctm_ifbirth;
            }

            public String getCtm_id_code() {
                return ctm_id_code;
            }

            public void setCtm_id_code(String ctm_id_code) {
                this.ctm_id_code = ctm_id_code;
            }

            public String getCtm_selfdefinedempcode1_name() {
                return ctm_selfdefinedempcode1_name;
            }

            public void setCtm_selfdefinedempcode1_name(String ctm_selfdefinedempcode1_name) {
                this.ctm_selfdefinedempcode1_name = ctm_selfdefinedempcode1_name;
            }

            public String getCtm_selfdefinedempcode2_name() {
                return ctm_selfdefinedempcode2_name;
            }

            public void setCtm_selfdefinedempcode2_name(String ctm_selfdefinedempcode2_name) {
                this.ctm_selfdefinedempcode2_name = ctm_selfdefinedempcode2_name;
            }

            public String getCtm_selfdefinedempcode3_name() {
                return ctm_selfdefinedempcode3_name;
            }

            public void setCtm_selfdefinedempcode3_name(String ctm_selfdefinedempcode3_name) {
                this.ctm_selfdefinedempcode3_name = ctm_selfdefinedempcode3_name;
            }

            public String getCtm_selfdefinedempcode4_name() {
                return ctm_selfdefinedempcode4_name;
            }

            public void setCtm_selfdefinedempcode4_name(String ctm_selfdefinedempcode4_name) {
                this.ctm_selfdefinedempcode4_name = ctm_selfdefinedempcode4_name;
            }

            public String getCtm_salamt_decode() {
                return ctm_salamt_decode;
            }

            public void setCtm_salamt_decode(String ctm_salamt_decode) {
                this.ctm_salamt_decode = ctm_salamt_decode;
            }

            public String getCtm_wktype() {
                return ctm_wktype;
            }

            public void setCtm_wktype(String ctm_wktype) {
                this.ctm_wktype = ctm_wktype;
            }

            public String getCtm_date() {
                return ctm_date;
            }

            public void setCtm_date(String ctm_date) {
                this.ctm_date = ctm_date;
            }

            public String getCtm_selfdefinedempcode6_name() {
                return ctm_selfdefinedempcode6_name;
            }

            public void setCtm_selfdefinedempcode6_name(String ctm_selfdefinedempcode6_name) {
                this.ctm_selfdefinedempcode6_name = ctm_selfdefinedempcode6_name;
            }

            public String getCtm_addamt_relation_decode() {
                return ctm_addamt_relation_decode;
            }

            public void setCtm_addamt_relation_decode(String ctm_addamt_relation_decode) {
                this.ctm_addamt_relation_decode = ctm_addamt_relation_decode;
            }

            public String getCtm_selfdefinedempcode5_name() {
                return ctm_selfdefinedempcode5_name;
            }

            public void setCtm_selfdefinedempcode5_name(String ctm_selfdefinedempcode5_name) {
                this.ctm_selfdefinedempcode5_name = ctm_selfdefinedempcode5_name;
            }

            public String getCtm_coupamt_relation() {
                return ctm_coupamt_relation;
            }

            public void setCtm_coupamt_relation(String ctm_coupamt_relation) {
                this.ctm_coupamt_relation = ctm_coupamt_relation;
            }

            public String getCtm_ifwxreg() {
                return ctm_ifwxreg;
            }

            public void setCtm_ifwxreg(String ctm_ifwxreg) {
                this.ctm_ifwxreg = ctm_ifwxreg;
            }

            public String getCtm_psumamt_decode() {
                return ctm_psumamt_decode;
            }

            public void setCtm_psumamt_decode(String ctm_psumamt_decode) {
                this.ctm_psumamt_decode = ctm_psumamt_decode;
            }

            public String getCtm_time() {
                return ctm_time;
            }

            public void setCtm_time(String ctm_time) {
                this.ctm_time = ctm_time;
            }


            public String getCtm_salamt() {
                return ctm_salamt;
            }

            public void setCtm_salamt(String ctm_salamt) {
                this.ctm_salamt = ctm_salamt;
            }

            public String getCtm_wxid_decode() {
                return ctm_wxid_decode;
            }

            public void setCtm_wxid_decode(String ctm_wxid_decode) {
                this.ctm_wxid_decode = ctm_wxid_decode;
            }


            public String getCtm_deposit_decode() {
                return ctm_deposit_decode;
            }

            public void setCtm_deposit_decode(String ctm_deposit_decode) {
                this.ctm_deposit_decode = ctm_deposit_decode;
            }

            public String getCtm_iftax() {
                return ctm_iftax;
            }

            public void setCtm_iftax(String ctm_iftax) {
                this.ctm_iftax = ctm_iftax;
            }

            public String getCtm_psumamt() {
                return ctm_psumamt;
            }

            public void setCtm_psumamt(String ctm_psumamt) {
                this.ctm_psumamt = ctm_psumamt;
            }

            public String getCtm_mz() {
                return ctm_mz;
            }

            public void setCtm_mz(String ctm_mz) {
                this.ctm_mz = ctm_mz;
            }

            public String getCtm_introduced_staff_name() {
                return ctm_introduced_staff_name;
            }

            public void setCtm_introduced_staff_name(String ctm_introduced_staff_name) {
                this.ctm_introduced_staff_name = ctm_introduced_staff_name;
            }

            public String getCtm_pass() {
                return ctm_pass;
            }

            public void setCtm_pass(String ctm_pass) {
                this.ctm_pass = ctm_pass;
            }


            /**
             * Returns 0 both for a reply with no age key and for a JSON null. A check for a real
             * value cannot rely on this getter alone.
             */
            public int getCtm_age() {
                return ctm_age;
            }

            /**
             * Accepts any int, including negative values, with no range check.
             */
            public void setCtm_age(int ctm_age) {
                this.ctm_age = ctm_age;
            }


            public String getCtm_sumcoup() {
                return ctm_sumcoup;
            }

            public void setCtm_sumcoup(String ctm_sumcoup) {
                this.ctm_sumcoup = ctm_sumcoup;
            }

            public String getCtm_coupamt_relation_decode() {
                return ctm_coupamt_relation_decode;
            }

            public void setCtm_coupamt_relation_decode(String ctm_coupamt_relation_decode) {
                this.ctm_coupamt_relation_decode = ctm_coupamt_relation_decode;
            }

            /**
             * Returns the nested object itself or null. Edits through it change this row, since no
             * copy is made.
             */
            public CtmCardtypeDetail getCtm_cardtype_detail() {
                return ctm_cardtype_detail;
            }

            public void setCtm_cardtype_detail(CtmCardtypeDetail ctm_cardtype_detail) {
                this.ctm_cardtype_detail = ctm_cardtype_detail;
            }

            public String getCtm_cmaddr() {
                return ctm_cmaddr;
            }

            public void setCtm_cmaddr(String ctm_cmaddr) {
                this.ctm_cmaddr = ctm_cmaddr;
            }

            public String getCtm_customLabel4_name() {
                return ctm_customLabel4_name;
            }

            public void setCtm_customLabel4_name(String ctm_customLabel4_name) {
                this.ctm_customLabel4_name = ctm_customLabel4_name;
            }

            public String getCtm_degree() {
                return ctm_degree;
            }

            public void setCtm_degree(String ctm_degree) {
                this.ctm_degree = ctm_degree;
            }

            public String getCtm_dept_name() {
                return ctm_dept_name;
            }

            public void setCtm_dept_name(String ctm_dept_name) {
                this.ctm_dept_name = ctm_dept_name;
            }

            public String getCtm_discamt() {
                return ctm_discamt;
            }

            public void setCtm_discamt(String ctm_discamt) {
                this.ctm_discamt = ctm_discamt;
            }

            public String getCtm_dkinfo() {
                return ctm_dkinfo;
            }

            public void setCtm_dkinfo(String ctm_dkinfo) {
                this.ctm_dkinfo = ctm_dkinfo;
            }

            /**
             * May return null. Arithmetic such as adding one unboxes the value first and throws
             * NullPointerException when it is absent.
             */
            public Integer getCtm_failureCount() {
                return ctm_failureCount;
            }

            public void setCtm_failureCount(Integer ctm_failureCount) {
                this.ctm_failureCount = ctm_failureCount;
            }

            public String getCtm_member_no() {
                return ctm_member_no;
            }

            public void setCtm_member_no(String ctm_member_no) {
                this.ctm_member_no = ctm_member_no;
            }

            public String getCtm_pduamt() {
                return ctm_pduamt;
            }

            public void setCtm_pduamt(String ctm_pduamt) {
                this.ctm_pduamt = ctm_pduamt;
            }

            public String getCtm_pduamt_decode() {
                return ctm_pduamt_decode;
            }

            public void setCtm_pduamt_decode(String ctm_pduamt_decode) {
                this.ctm_pduamt_decode = ctm_pduamt_decode;
            }

            public String getCtm_status() {
                return ctm_status;
            }

            public void setCtm_status(String ctm_status) {
                this.ctm_status = ctm_status;
            }

            public Boolean getCtm_subscribeEmail() {
                return ctm_subscribeEmail;
            }

            public void setCtm_subscribeEmail(Boolean ctm_subscribeEmail) {
                this.ctm_subscribeEmail = ctm_subscribeEmail;
            }

            public Boolean getCtm_subscribeSMS() {
                return ctm_subscribeSMS;
            }

            public void setCtm_subscribeSMS(Boolean ctm_subscribeSMS) {
                this.ctm_subscribeSMS = ctm_subscribeSMS;
            }

            public Integer getCtm_unsettledCount() {
                return ctm_unsettledCount;
            }

            public void setCtm_unsettledCount(Integer ctm_unsettledCount) {
                this.ctm_unsettledCount = ctm_unsettledCount;
            }

            public String getCtm_zip() {
                return ctm_zip;
            }

            public void setCtm_zip(String ctm_zip) {
                this.ctm_zip = ctm_zip;
            }

            public String getDepartmentName() {
                return departmentName;
            }

            public void setDepartmentName(String departmentName) {
                this.departmentName = departmentName;
            }

            public String getDev_emp_name1() {
                return dev_emp_name1;
            }

            public void setDev_emp_name1(String dev_emp_name1) {
                this.dev_emp_name1 = dev_emp_name1;
            }

            public String getDev_emp_name2() {
                return dev_emp_name2;
            }

            public void setDev_emp_name2(String dev_emp_name2) {
                this.dev_emp_name2 = dev_emp_name2;
            }

            public String getH_OrganizeId() {
                return h_OrganizeId;
            }

            public void setH_OrganizeId(String h_OrganizeId) {
                this.h_OrganizeId = h_OrganizeId;
            }

            /**
             * May return null when the key was missing. The get prefix follows the field name
             * rather than the boolean is style, which matters only to tools that inspect getters,
             * not to Gson.
             */
            public Boolean getIsArrears() {
                return isArrears;
            }

            public void setIsArrears(Boolean isArrears) {
                this.isArrears = isArrears;
            }

            public Boolean getIsBindWechat() {
                return isBindWechat;
            }

            public void setIsBindWechat(Boolean isBindWechat) {
                this.isBindWechat = isBindWechat;
            }

            public Boolean getIsBlacklist() {
                return isBlacklist;
            }

            public void setIsBlacklist(Boolean isBlacklist) {
                this.isBlacklist = isBlacklist;
            }

            public Boolean getIsCredit() {
                return isCredit;
            }

            public void setIsCredit(Boolean isCredit) {
                this.isCredit = isCredit;
            }

            public Boolean getIs_Relation() {
                return is_Relation;
            }

            public void setIs_Relation(Boolean is_Relation) {
                this.is_Relation = is_Relation;
            }

            /**
             * Returns the live list, so adding or removing labels through it changes this row.
             * Null means the reply had no labels key.
             */
            public List<Labels> getLabels() {
                return labels;
            }

            /**
             * Stores the given list reference without copying it.
             */
            public void setLabels(List<Labels> labels) {
                this.labels = labels;
            }

            public String getS_Address() {
                return s_Address;
            }

            public void setS_Address(String s_Address) {
                this.s_Address = s_Address;
            }

            public String getS_AddressPCCS() {
                return s_AddressPCCS;
            }

            public void setS_AddressPCCS(String s_AddressPCCS) {
                this.s_AddressPCCS = s_AddressPCCS;
            }

            public String getS_CustomerLevel() {
                return s_CustomerLevel;
            }

            public void setS_CustomerLevel(String s_CustomerLevel) {
                this.s_CustomerLevel = s_CustomerLevel;
            }

            public String getS_HeadImage() {
                return s_HeadImage;
            }

            public void setS_HeadImage(String s_HeadImage) {
                this.s_HeadImage = s_HeadImage;
            }

            public String getS_HeadImage_Show() {
                return s_HeadImage_Show;
            }

            public void setS_HeadImage_Show(String s_HeadImage_Show) {
                this.s_HeadImage_Show = s_HeadImage_Show;
            }

            public Boolean getS_IsCredit() {
                return s_IsCredit;
            }

            public void setS_IsCredit(Boolean s_IsCredit) {
                this.s_IsCredit = s_IsCredit;
            }

            public Boolean getS_IsPhoto() {
                return s_IsPhoto;
            }

            public void setS_IsPhoto(Boolean s_IsPhoto) {
                this.s_IsPhoto = s_IsPhoto;
            }

            public Boolean getS_IsQdCustomer() {
                return s_IsQdCustomer;
            }

            public void setS_IsQdCustomer(Boolean s_IsQdCustomer) {
                this.s_IsQdCustomer = s_IsQdCustomer;
            }

            public Boolean getS_IsRecord() {
                return s_IsRecord;
            }

            public void setS_IsRecord(Boolean s_IsRecord) {
                this.s_IsRecord = s_IsRecord;
            }

            public Boolean getS_IsRvPlan() {
                return s_IsRvPlan;
            }

            public void setS_IsRvPlan(Boolean s_IsRvPlan) {
                this.s_IsRvPlan = s_IsRvPlan;
            }

            /**
             * Four-string object nested in a row. It has the same field names as Labels, but the
             * two are distinct types, so one cannot be assigned to the other without copying each
             * field. Being static, it can be created without any PageData instance.
             */
            public static class CtmCardtypeDetail {
                /**
                 * Every value is kept as text. color is not checked against any format, and value
                 * is not parsed into a number.
                 */
                private String alias;
                private String code;
                private String color;
                private String value;

                public String getAlias() {
                    return alias;
                }

                public void setAlias(String alias) {
                    this.alias = alias;
                }

                public String getCode() {
                    return code;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public String getColor() {
                    return color;
                }

                public void setColor(String color) {
                    this.color = color;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }

            /**
             * Despite the plural name, each instance is one element of the labels list in a row.
             * Its four fields map to JSON keys of the same names and stay null when absent.
             */
            public static class Labels {
                private String alias;
                private String code;
                private String color;
                private String value;

                public String getAlias() {
                    return alias;
                }

                public void setAlias(String alias) {
                    this.alias = alias;
                }

                public String getCode() {
                    return code;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public String getColor() {
                    return color;
                }

                public void setColor(String color) {
                    this.color = color;
                }

                public String getValue() {
                    return value;
                }

                /**
                 * Like the other setters, this changes only its own field. alias, code and color
                 * keep their previous values.
                 */
                public void setValue(String value) {
                    this.value = value;
                }
            }
        }
    }
}
