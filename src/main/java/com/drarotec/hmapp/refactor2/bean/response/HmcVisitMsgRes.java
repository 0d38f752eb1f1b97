/*
 * Holds the parsed body of a visit-message response as plain Gson-mapped fields, with no logic
 * beyond getters and setters. Gson fills the root object from JSON in one pass. It descends into
 * three lists of alias/code/color/value entries and into a PageData object whose own pageData list
 * holds one PageDataChild per record, and each record may hold a list of VisitPhotoPathList
 * entries. Nothing is computed or validated: each value stays exactly as the JSON supplied it, and
 * a field whose key is absent stays null. Callers read through the getters, or through the public
 * fields for the two pageData fields that have no accessors.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root type handed to Gson for the whole response, with only the implicit no-argument constructor.
 * Gson writes fields reflectively, so the setters below are not on the parse path; they serve
 * callers that build or change an instance by hand.
 */
public class HmcVisitMsgRes {

    /**
     * The annotation pins the JSON key, so this Java field can be renamed without breaking
     * parsing, but the key string must stay exactly as the server sends it, case included. A
     * missing key leaves the list null, while an empty JSON array yields an empty list, so callers
     * must allow for both before iterating.
     */
    @SerializedName("newMyTodayRvinfoList")
    public List<NewMyTodayRvinfoList> newMyTodayRvinfoList;
    /**
     * Same element shape as the lists beside it. The three lists are parsed independently, and
     * nothing here keeps their lengths or order in step.
     */
    @SerializedName("newStatusCountList")
    public List<NewStatusCountList> newStatusCountList;
    /**
     * An entry whose JSON object lacks one of the four keys gets null for that property, not an
     * empty string.
     */
    @SerializedName("newTypeCountList")
    public List<NewTypeCountList> newTypeCountList;
    /**
     * Holds both the paging counters and the records. It has no getter or setter, so code reads it
     * as response.pageData, and a response without this key leaves it null; check that before
     * reaching pageData.pageData.
     */
    @SerializedName("pageData")
    public PageData pageData;

    /**
     * Returns the stored reference itself, not a copy, so a caller that mutates the list mutates
     * this object's state.
     */
    public List<NewMyTodayRvinfoList> getNewMyTodayRvinfoList() {
        return newMyTodayRvinfoList;
    }

    public List<NewStatusCountList> getNewStatusCountList() {
        return newStatusCountList;
    }

    public List<NewTypeCountList> getNewTypeCountList() {
        return newTypeCountList;
    }

    /**
     * Only replaces the reference; null is accepted, and the matching getter then returns null.
     */
    public void setNewMyTodayRvinfoList(List<NewMyTodayRvinfoList> newMyTodayRvinfoList) {
        this.newMyTodayRvinfoList = newMyTodayRvinfoList;
    }

    public void setNewStatusCountList(List<NewStatusCountList> newStatusCountList) {
        this.newStatusCountList = newStatusCountList;
    }

    public void setNewTypeCountList(List<NewTypeCountList> newTypeCountList) {
        this.newTypeCountList = newTypeCountList;
    }


    /**
     * Static nesting lets Gson construct entries without an enclosing HmcVisitMsgRes. The four
     * fields carry no annotation, so under Gson's default naming each matches a JSON key spelled
     * exactly like the field.
     */
    public static class NewMyTodayRvinfoList {

        private String alias;
        private String code;
        /**
         * Stored as received with no format check; whatever consumes the string must accept or
         * reject it itself.
         */
        private String color;
        /**
         * Kept as text even if the server sends a number-like value. Any arithmetic needs an
         * explicit parse, and a null or non-numeric value would fail at that parse, not during
         * deserialization.
         */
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
     * Field-for-field the same as NewMyTodayRvinfoList but a distinct type, so instances are not
     * interchangeable between the two lists, and a change to one class does not carry over to the
     * other.
     */
    public static class NewStatusCountList {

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
     * Third class with the identical four-string shape, used only as the element type of
     * newTypeCountList.
     */
    public static class NewTypeCountList {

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
     * The paging counters are boxed, so an absent key becomes null rather than false or zero.
     * Unboxing such a null, as in if (page.getHasNextPage()), throws NullPointerException.
     */
    public static class PageData {

        private Boolean hasNextPage;
        private Boolean hasPreviousPage;
        /**
         * Left as an unparsed string; if it holds structured content, decoding it is the caller's
         * job.
         */
        private String pageExtensionParams;
        /**
         * No base is assumed; pageIndex is whatever number the server sends, so whether the first
         * page is 0 or 1 is settled outside this class.
         */
        private Integer pageIndex;
        private Integer pageSize;
        /**
         * Nothing here derives totalPages from totalCount and pageSize. With totalCount 45 and
         * pageSize 20 the object holds whatever totalPages the JSON carries, and nothing checks
         * that it equals 3.
         */
        private Integer totalCount;
        private Integer totalPages;

        /**
         * Shares its key with the outer field, so the record array sits at pageData.pageData in
         * the JSON and is read in Java as response.pageData.pageData.get(i). Like its parent it
         * has no accessor and may be null.
         */
        @SerializedName("pageData")
        public List<PageDataChild> pageData;


        /**
         * Returns null when the key is absent; Boolean.TRUE.equals(page.getHasNextPage()) avoids
         * the unboxing failure that a direct if test would hit.
         */
        public Boolean getHasNextPage() {
            return hasNextPage;
        }

        public Boolean getHasPreviousPage() {
            return hasPreviousPage;
        }

        public String getPageExtensionParams() {
            return pageExtensionParams;
        }

        /**
         * Assigning the result to an int unboxes it, which throws when the key was absent.
         */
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
         * One record of the page. Nearly every property is a String, dates and times included, so
         * deserialization does no date parsing or time-zone handling. Static nesting means Gson
         * needs no PageData instance to create it.
         */
        public static class PageDataChild {

            private String ctm_cardtype;
            private String ctm_cardtype_name;
            private String ctm_code_id;
            private String ctm_empcode1_id;
            /**
             * The numbered id/name fields are separate keys in pairs. Nothing ties an _id to its
             * _name, so one can be present while the other is null.
             */
            private String ctm_empcode1_name;
            private String ctm_empcode2_id;
            private String ctm_empcode2_name;
            private String ctm_empcode3_id;
            private String ctm_empcode3_name;
            private String ctm_selfdefinedempcode1_id;
            private String ctm_selfdefinedempcode1_name;
            private String ctm_selfdefinedempcode2_id;
            private String ctm_selfdefinedempcode2_name;
            private String ctm_selfdefinedempcode3_id;
            private String ctm_selfdefinedempcode3_name;
            private String ctm_selfdefinedempcode4_id;
            private String ctm_selfdefinedempcode4_name;
            private String ctm_selfdefinedempcode5_id;
            private String ctm_selfdefinedempcode5_name;
            private String ctm_selfdefinedempcode6_id;
            private String ctm_selfdefinedempcode6_name;
            private String ctmchannelName;
            private String departmentName;
            /**
             * h_CreateTime, rvi_date and rvi_time are raw strings. Comparing or sorting them as
             * text matches time order only if the server's format is fixed-width and
             * most-significant-first, which this class does not enforce.
             */
            private String h_CreateTime;
            private String h_DepartmentId;
            private String h_Id;
            private String h_OrganizeId;
            private String h_OrganizeName;
            /**
             * A Boolean, unlike the String rvi_vidio below; the two are separate keys and neither
             * is derived from the other. A missing key gives null, not false.
             */
            private Boolean is_rvi_vidio;
            private String operatorName;
            private String rvi_callId;
            private String rvi_cfmemp_code;
            private String rvi_cfmemp_id;
            private String rvi_cfmemp_name;
            private String rvi_cfminfo;
            private String rvi_ctm_code;
            private String rvi_ctm_name;
            private String rvi_date;
            private String rvi_emp_code;
            private String rvi_emp_id;
            private String rvi_emp_name;
            private String rvi_execute;
            private String rvi_execute_name;
            private String rvi_info;
            private String rvi_next;
            /**
             * rvi_status and rvi_status_name arrive as separate strings, and this class maps
             * neither onto the other.
             */
            private String rvi_status;
            private String rvi_status_name;
            /**
             * rvi_tel_decode and rvi_tel_show are independent keys; no conversion between them
             * happens here.
             */
            private String rvi_tel_decode;
            private String rvi_tel_show;
            private String rvi_time;
            private String rvi_title;
            private String rvi_type;
            private String rvi_type_name;
            private String rvi_vidio;
            private String s_CustomerLevel;
            private String s_CustomerLevelName;
            private String s_CustomerTime;
            private String wx_rvi;
            /**
             * A missing key leaves this null. Its getter and setter sit after the
             * VisitPhotoPathList class rather than with the other accessors.
             */
            private List<VisitPhotoPathList> visitPhotoPathList;

            /**
             * The getters follow the field order and return each field with no defaulting, so an
             * absent JSON key always reads back as null.
             */
            public String getCtm_cardtype() {
                return ctm_cardtype;
            }

            public String getCtm_cardtype_name() {
                return ctm_cardtype_name;
            }

            public String getCtm_code_id() {
                return ctm_code_id;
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

            public String getCtm_empcode3_id() {
                return ctm_empcode3_id;
            }

            public String getCtm_empcode3_name() {
                return ctm_empcode3_name;
            }

            public String getCtm_selfdefinedempcode1_id() {
                return ctm_selfdefinedempcode1_id;
            }

            public String getCtm_selfdefinedempcode1_name() {
                return ctm_selfdefinedempcode1_name;
            }

            public String getCtm_selfdefinedempcode2_id() {
                return ctm_selfdefinedempcode2_id;
            }

            public String getCtm_selfdefinedempcode2_name() {
                return ctm_selfdefinedempcode2_name;
            }

            public String getCtm_selfdefinedempcode3_id() {
                return ctm_selfdefinedempcode3_id;
            }

            public String getCtm_selfdefinedempcode3_name() {
                return ctm_selfdefinedempcode3_name;
            }

            public String getCtm_selfdefinedempcode4_id() {
                return ctm_selfdefinedempcode4_id;
            }

            public String getCtm_selfdefinedempcode4_name() {
                return ctm_selfdefinedempcode4_name;
            }

            public String getCtm_selfdefinedempcode5_id() {
                return ctm_selfdefinedempcode5_id;
            }

            public String getCtm_selfdefinedempcode5_name() {
                return ctm_selfdefinedempcode5_name;
            }

            public String getCtm_selfdefinedempcode6_id() {
                return ctm_selfdefinedempcode6_id;
            }

            public String getCtm_selfdefinedempcode6_name() {
                return ctm_selfdefinedempcode6_name;
            }

            public String getCtmchannelName() {
                return ctmchannelName;
            }

            public String getDepartmentName() {
                return departmentName;
            }

            public String getH_CreateTime() {
                return h_CreateTime;
            }

            public String getH_DepartmentId() {
                return h_DepartmentId;
            }

            public String getH_Id() {
                return h_Id;
            }

            public String getH_OrganizeId() {
                return h_OrganizeId;
            }

            public String getH_OrganizeName() {
                return h_OrganizeName;
            }

            /**
             * Returns Boolean, so unboxing a null from a missing key throws.
             */
            public Boolean getIs_rvi_vidio() {
                return is_rvi_vidio;
            }

            public String getOperatorName() {
                return operatorName;
            }

            public String getRvi_callId() {
                return rvi_callId;
            }

            public String getRvi_cfmemp_code() {
                return rvi_cfmemp_code;
            }

            public String getRvi_cfmemp_id() {
                return rvi_cfmemp_id;
            }

            public String getRvi_cfmemp_name() {
                return rvi_cfmemp_name;
            }

            public String getRvi_cfminfo() {
                return rvi_cfminfo;
            }

            public String getRvi_ctm_code() {
                return rvi_ctm_code;
            }

            public String getRvi_ctm_name() {
                return rvi_ctm_name;
            }

            public String getRvi_date() {
                return rvi_date;
            }

            public String getRvi_emp_code() {
                return rvi_emp_code;
            }

            public String getRvi_emp_id() {
                return rvi_emp_id;
            }

            public String getRvi_emp_name() {
                return rvi_emp_name;
            }

            public String getRvi_execute() {
                return rvi_execute;
            }

            public String getRvi_execute_name() {
                return rvi_execute_name;
            }

            public String getRvi_info() {
                return rvi_info;
            }

            public String getRvi_next() {
                return rvi_next;
            }

            public String getRvi_status() {
                return rvi_status;
            }

            public String getRvi_status_name() {
                return rvi_status_name;
            }

            public String getRvi_tel_decode() {
                return rvi_tel_decode;
            }

            public String getRvi_tel_show() {
                return rvi_tel_show;
            }

            public String getRvi_time() {
                return rvi_time;
            }

            public String getRvi_title() {
                return rvi_title;
            }

            public String getRvi_type() {
                return rvi_type;
            }

            public String getRvi_type_name() {
                return rvi_type_name;
            }

            public String getRvi_vidio() {
                return rvi_vidio;
            }

            public String getS_CustomerLevel() {
                return s_CustomerLevel;
            }

            public String getS_CustomerLevelName() {
                return s_CustomerLevelName;
            }

            public String getS_CustomerTime() {
                return s_CustomerTime;
            }

            public String getWx_rvi() {
                return wx_rvi;
            }

            /**
             * Setters only assign, with no validation or trimming, and Gson does not call them
             * while parsing.
             */
            public void setCtm_cardtype(String ctm_cardtype) {
                this.ctm_cardtype = ctm_cardtype;
            }

            public void setCtm_cardtype_name(String ctm_cardtype_name) {
                this.ctm_cardtype_name = ctm_cardtype_name;
            }

            public void setCtm_code_id(String ctm_code_id) {
                this.ctm_code_id = ctm_code_id;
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

            public void setCtm_empcode3_id(String ctm_empcode3_id) {
                this.ctm_empcode3_id = ctm_empcode3_id;
            }

            public void setCtm_empcode3_name(String ctm_empcode3_name) {
                this.ctm_empcode3_name = ctm_empcode3_name;
            }

            public void setCtm_selfdefinedempcode1_id(String ctm_selfdefinedempcode1_id) {
                this.ctm_selfdefinedempcode1_id = ctm_selfdefinedempcode1_id;
            }

            public void setCtm_selfdefinedempcode1_name(String ctm_selfdefinedempcode1_name) {
                this.ctm_selfdefinedempcode1_name = ctm_selfdefinedempcode1_name;
            }

            public void setCtm_selfdefinedempcode2_id(String ctm_selfdefinedempcode2_id) {
                this.ctm_selfdefinedempcode2_id = ctm_selfdefinedempcode2_id;
            }

            public void setCtm_selfdefinedempcode2_name(String ctm_selfdefinedempcode2_name) {
                this.ctm_selfdefinedempcode2_name = ctm_selfdefinedempcode2_name;
            }

            public void setCtm_selfdefinedempcode3_id(String ctm_selfdefinedempcode3_id) {
                this.ctm_selfdefinedempcode3_id = ctm_selfdefinedempcode3_id;
            }

            public void setCtm_selfdefinedempcode3_name(String ctm_selfdefinedempcode3_name) {
                this.ctm_selfdefinedempcode3_name = ctm_selfdefinedempcode3_name;
            }

            public void setCtm_selfdefinedempcode4_id(String ctm_selfdefinedempcode4_id) {
                this.ctm_selfdefinedempcode4_id = ctm_selfdefinedempcode4_id;
            }

            public void setCtm_selfdefinedempcode4_name(String ctm_selfdefinedempcode4_name) {
                this.ctm_selfdefinedempcode4_name = ctm_selfdefinedempcode4_name;
            }

            public void setCtm_selfdefinedempcode5_id(String ctm_selfdefinedempcode5_id) {
                this.ctm_selfdefinedempcode5_id = ctm_selfdefinedempcode5_id;
            }

            public void setCtm_selfdefinedempcode5_name(String ctm_selfdefinedempcode5_name) {
                this.ctm_selfdefinedempcode5_name = ctm_selfdefinedempcode5_name;
            }

            public void setCtm_selfdefinedempcode6_id(String ctm_selfdefinedempcode6_id) {
                this.ctm_selfdefinedempcode6_id = ctm_selfdefinedempcode6_id;
            }

            public void setCtm_selfdefinedempcode6_name(String ctm_selfdefinedempcode6_name) {
                this.ctm_selfdefinedempcode6_name = ctm_selfdefinedempcode6_name;
            }

            public void setCtmchannelName(String ctmchannelName) {
                this.ctmchannelName = ctmchannelName;
            }

            public void setDepartmentName(String departmentName) {
                this.departmentName = departmentName;
            }

            public void setH_CreateTime(String h_CreateTime) {
                this.h_CreateTime = h_CreateTime;
            }

            public void setH_DepartmentId(String h_DepartmentId) {
                this.h_DepartmentId = h_DepartmentId;
            }

            public void setH_Id(String h_Id) {
                this.h_Id = h_Id;
            }

            public void setH_OrganizeId(String h_OrganizeId) {
                this.h_OrganizeId = h_OrganizeId;
            }

            public void setH_OrganizeName(String h_OrganizeName) {
                this.h_OrganizeName = h_OrganizeName;
            }

            /**
             * Accepts null, which puts the record back in the same state as a response that
             * omitted the key.
             */
            public void setIs_rvi_vidio(Boolean is_rvi_vidio) {
                this.is_rvi_vidio = is_rvi_vidio;
            }

            public void setOperatorName(String operatorName) {
                this.operatorName = operatorName;
            }

            public void setRvi_callId(String rvi_callId) {
                this.rvi_callId = rvi_callId;
            }

            public void setRvi_cfmemp_code(String rvi_cfmemp_code) {
                this.rvi_cfmemp_code = rvi_cfmemp_code;
            }

            public void setRvi_cfmemp_id(String rvi_cfmemp_id) {
                this.rvi_cfmemp_id = rvi_cfmemp_id;
            }

            public void setRvi_cfmemp_name(String rvi_cfmemp_name) {
                this.rvi_cfmemp_name = rvi_cfmemp_name;
            }

            public void setRvi_cfminfo(String rvi_cfminfo) {
                this.rvi_cfminfo = rvi_cfminfo;
            }

            public void setRvi_ctm_code(String rvi_ctm_code) {
                this.rvi_ctm_code = rvi_ctm_code;
            }

            public void setRvi_ctm_name(String rvi_ctm_name) {
                this.rvi_ctm_name = rvi_ctm_name;
            }

            public void setRvi_date(String rvi_date) {
                this.rvi_date = rvi_date;
            }

            public void setRvi_emp_code(String rvi_emp_code) {
                this.rvi_emp_code = rvi_emp_code;
            }

            public void setRvi_emp_id(String rvi_emp_id) {
                this.rvi_emp_id = rvi_emp_id;
            }

            public void setRvi_emp_name(String rvi_emp_name) {
                this.rvi_emp_name = rvi_emp_name;
            }

            public void setRvi_execute(String rvi_execute) {
                this.rvi_execute = rvi_execute;
            }

            public void setRvi_execute_name(String rvi_execute_name) {
                this.rvi_execute_name = rvi_execute_name;
            }

            public void setRvi_info(String rvi_info) {
                this.rvi_info = rvi_info;
            }

            public void setRvi_next(String rvi_next) {
                this.rvi_next = rvi_next;
            }

            public void setRvi_status(String rvi_status) {
                this.rvi_status = rvi_status;
            }

            public void setRvi_status_name(String rvi_status_name) {
                this.rvi_status_name = rvi_status_name;
            }

            public void setRvi_tel_decode(String rvi_tel_decode) {
                this.rvi_tel_decode = rvi_tel_decode;
            }

            public void setRvi_tel_show(String rvi_tel_show) {
                this.rvi_tel_show = rvi_tel_show;
            }

            public void setRvi_time(String rvi_time) {
                this.rvi_time = rvi_time;
            }

            public void setRvi_title(String rvi_title) {
                this.rvi_title = rvi_title;
            }

            public void setRvi_type(String rvi_type) {
                this.rvi_type = rvi_type;
            }

            public void setRvi_type_name(String rvi_type_name) {
                this.rvi_type_name = rvi_type_name;
            }

            public void setRvi_vidio(String rvi_vidio) {
                this.rvi_vidio = rvi_vidio;
            }

            public void setS_CustomerLevel(String s_CustomerLevel) {
                this.s_CustomerLevel = s_CustomerLevel;
            }

            public void setS_CustomerLevelName(String s_CustomerLevelName) {
                this.s_CustomerLevelName = s_CustomerLevelName;
            }

            public void setS_CustomerTime(String s_CustomerTime) {
                this.s_CustomerTime = s_CustomerTime;
            }

            public void setWx_rvi(String wx_rvi) {
                this.wx_rvi = wx_rvi;
            }


            /**
             * photoPath and thumbnailPath are separate strings. Nothing here builds one from the
             * other or resolves them against any base, so callers handle their form themselves.
             */
            public static class VisitPhotoPathList {

                /**
                 * A key of this entry's own, separate from the enclosing record's h_Id; the code
                 * does not link the two.
                 */
                private String h_Id;
                private String photoName;
                private String photoPath;
                private String thumbnailPath;

                public String getH_Id() {
                    return h_Id;
                }

                public String getPhotoName() {
                    return photoName;
                }

                public String getPhotoPath() {
                    return photoPath;
                }

                public String getThumbnailPath() {
                    return thumbnailPath;
                }

                public void setH_Id(String h_Id) {
                    this.h_Id = h_Id;
                }

                public void setPhotoName(String photoName) {
                    this.photoName = photoName;
                }

                public void setPhotoPath(String photoPath) {
                    this.photoPath = photoPath;
                }

                public void setThumbnailPath(String thumbnailPath) {
                    this.thumbnailPath = thumbnailPath;
                }
            }

            /**
             * Behaves like the other getters despite its position: it returns the stored list
             * itself, or null when the key was absent.
             */
            public List<VisitPhotoPathList> getVisitPhotoPathList() {
                return visitPhotoPathList;
            }

            /**
             * Replaces the whole list reference; elements are not merged into an existing list.
             */
            public void setVisitPhotoPathList(List<VisitPhotoPathList> visitPhotoPathList) {
                this.visitPhotoPathList = visitPhotoPathList;
            }
        }


    }
}
