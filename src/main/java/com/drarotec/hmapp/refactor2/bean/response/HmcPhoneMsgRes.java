/*
 * Holds a list of PageData records together with paging figures: the outer class carries counts,
 * page position and two flags, and PageData carries the fields of one record. Every member is a
 * private field behind a plain getter and setter, so nothing is computed, checked or defaulted,
 * and a new instance has every field null until a setter fills it. Values go in through the
 * setters and come out through the getters unchanged, and no call order is required.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import java.util.List;

public class HmcPhoneMsgRes {
    /**
     * Boxed Boolean, so it can be null; an unboxing test such as if (res.getHasNextPage()) throws
     * NullPointerException when it was never set, while Boolean.TRUE.equals(res.getHasNextPage())
     * treats null as false.
     */
    private Boolean hasNextPage;

    /**
     * Set independently of hasNextPage and pageIndex; the class never derives either flag from the
     * index or from the other flag.
     */
    private Boolean hasPreviousPage;

    /**
     * The list reference is stored and returned as is: the getter hands out the same list the
     * setter received, so adding to or clearing it on either side changes what this object holds,
     * and it stays null, not empty, when no list was set.
     */
    private List<PageData> pageData;

    /**
     * Kept as an opaque String; the class never parses it, so any structure inside it is left to
     * the code that reads it.
     */
    private String pageExtensionParams;

    /**
     * The class does not fix whether counting starts at 0 or 1 and checks no range, so settle the
     * base before doing arithmetic with it.
     */
    private Integer pageIndex;

    private Integer pageSize;

    private Integer totalCount;

    /**
     * None of the four paging numbers is derived from another: after setTotalCount(45) and
     * setPageSize(20), totalPages is still whatever setTotalPages last stored, or null, rather
     * than 3, so code that needs consistent figures must check them itself.
     */
    private Integer totalPages;

    public Boolean getHasNextPage() {
        return hasNextPage;
    }

    public Boolean getHasPreviousPage() {
        return hasPreviousPage;
    }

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
     * Setters accept null and any value without checks, and each overwrites only its own field, so
     * a partial update leaves the other paging fields as they were.
     */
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
     * Static nested class, so records are created and used without an enclosing HmcPhoneMsgRes
     * instance; each instance is one element of pageData.
     */
    public static class PageData {
        /**
         * Accessor names follow the field names letter for letter, for example ctf_dept_id gives
         * getCtf_dept_id, so renaming a field without its accessors, or the reverse, breaks the
         * pairing.
         */
        private String ctf_dept_id;

        /**
         * Stored apart from ctf_dept_id; setting one never updates the other, so a record can
         * carry an id with no name or a name with no id.
         */
        private String ctf_dept_name;

        /**
         * Typed Object, unlike the String ctf_dept_id above, so it may hold any kind of value or
         * null; test the runtime type before casting, because a direct (String) cast throws
         * ClassCastException when something else was stored.
         */
        private Object ctf_empcode1_id;

        private Object ctf_empcode1_name;

        private Object ctf_empcode2_id;

        private Object ctf_empcode2_name;

        /**
         * The empcode3 fields are all String while the empcode1 and empcode2 fields are Object, so
         * code that treats these groups alike has to handle both types.
         */
        private String ctf_empcode3_dept;

        private String ctf_empcode3_dept_id;

        private String ctf_empcode3_id;

        private String ctf_empcode3_name;

        /**
         * Object, although its companion ctf_empcode_dept_id is a String, so the pair can differ
         * in type as well as in value.
         */
        private Object ctf_empcode_dept;

        private String ctf_empcode_dept_id;

        private String ctf_empcode_id;

        private String ctf_empcode_name;

        private Object ctf_fucemerRoomId;

        private Object ctf_fucemerRoom_name;

        /**
         * Times are held as plain String and never parsed here, so format checks and conversion to
         * a date type fall to the reader; an empty or malformed value passes through unchanged.
         */
        private String ctf_fuctime;

        private String ctf_id;

        /**
         * Unlike the String time fields around it, this one is Object, so it may hold a non-String
         * value and needs a type check before use.
         */
        private Object ctf_in_time;

        private String ctf_ptype_id;

        private String ctf_ptype_name;

        private String ctf_remark;

        private String ctf_source_id;

        private String ctf_source_name;

        /**
         * ctf_state and ctf_status are separate fields, each with its own _name partner, and the
         * class ties none of the four to another, so reading one tells you nothing about the
         * others.
         */
        private String ctf_state;

        private String ctf_state_name;

        private String ctf_status;

        private String ctf_status_name;

        /**
         * ctf_tel_decode and ctf_tel_show are held separately and the class converts neither into
         * the other, so each must be set on its own.
         */
        private String ctf_tel_decode;

        private String ctf_tel_show;

        private String ctf_time;

        private String ctf_userId;

        /**
         * Age is a String, so numeric comparison needs parsing by the caller, and Integer.parseInt
         * throws NumberFormatException on an empty or non-numeric value.
         */
        private String ctm_age;

        private String ctm_code;

        /**
         * The four ctm_company fields and the two ctm_explore fields below are all Object, so each
         * may be null or a non-String value and needs a type check before display or casting.
         */
        private Object ctm_company_id;

        private Object ctm_company_name;

        private Object ctm_company_super1_name;

        private Object ctm_company_super2_name;

        private Object ctm_explore_id;

        private Object ctm_explore_name;

        private String ctm_name;

        private String ctm_sex;

        private String h_Id;

        private String h_OrganizeId_Fuc;

        private String h_OrganizeId_Name;

        /**
         * Both level fields are Object; turning one into text with String.valueOf gives the
         * four-letter text "null" when the field is unset, so test for null first if that must not
         * be shown.
         */
        private Object s_CustomerLevel;

        private Object s_CustomerLevelName;

        /**
         * Stored as given; nothing checks it for being empty or well formed before callers use it.
         */
        private String s_HeadImage_Show;

        /**
         * Getters return the stored reference directly, so for an Object field holding a mutable
         * value, changes made through the returned object show up in this record.
         */
        public String getCtf_dept_id() {
            return ctf_dept_id;
        }

        public String getCtf_dept_name() {
            return ctf_dept_name;
        }

        public Object getCtf_empcode1_id() {
            return ctf_empcode1_id;
        }

        public Object getCtf_empcode1_name() {
            return ctf_empcode1_name;
        }

        public Object getCtf_empcode2_id() {
            return ctf_empcode2_id;
        }

        public Object getCtf_empcode2_name() {
            return ctf_empcode2_name;
        }

        public String getCtf_empcode3_dept() {
            return ctf_empcode3_dept;
        }

        public String getCtf_empcode3_dept_id() {
            return ctf_empcode3_dept_id;
        }

        public String getCtf_empcode3_id() {
            return ctf_empcode3_id;
        }

        public String getCtf_empcode3_name() {
            return ctf_empcode3_name;
        }

        public Object getCtf_empcode_dept() {
            return ctf_empcode_dept;
        }

        public String getCtf_empcode_dept_id() {
            return ctf_empcode_dept_id;
        }

        public String getCtf_empcode_id() {
            return ctf_empcode_id;
        }

        public String getCtf_empcode_name() {
            return ctf_empcode_name;
        }

        public Object getCtf_fucemerRoomId() {
            return ctf_fucemerRoomId;
        }

        public Object getCtf_fucemerRoom_name() {
            return ctf_fucemerRoom_name;
        }

        public String getCtf_fuctime() {
            return ctf_fuctime;
        }

        public String getCtf_id() {
            return ctf_id;
        }

        public Object getCtf_in_time() {
            return ctf_in_time;
        }

        public String getCtf_ptype_id() {
            return ctf_ptype_id;
        }

        public String getCtf_ptype_name() {
            return ctf_ptype_name;
        }

        public String getCtf_remark() {
            return ctf_remark;
        }

        public String getCtf_source_id() {
            return ctf_source_id;
        }

        public String getCtf_source_name() {
            return ctf_source_name;
        }

        public String getCtf_state() {
            return ctf_state;
        }

        public String getCtf_state_name() {
            return ctf_state_name;
        }

        public String getCtf_status() {
            return ctf_status;
        }

        public String getCtf_status_name() {
            return ctf_status_name;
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

        public String getCtf_userId() {
            return ctf_userId;
        }

        public String getCtm_age() {
            return ctm_age;
        }

        public String getCtm_code() {
            return ctm_code;
        }

        public Object getCtm_company_id() {
            return ctm_company_id;
        }

        public Object getCtm_company_name() {
            return ctm_company_name;
        }

        public Object getCtm_company_super1_name() {
            return ctm_company_super1_name;
        }

        public Object getCtm_company_super2_name() {
            return ctm_company_super2_name;
        }

        public Object getCtm_explore_id() {
            return ctm_explore_id;
        }

        public Object getCtm_explore_name() {
            return ctm_explore_name;
        }

        public String getCtm_name() {
            return ctm_name;
        }

        public String getCtm_sex() {
            return ctm_sex;
        }

        public String getH_Id() {
            return h_Id;
        }

        public String getH_OrganizeId_Fuc() {
            return h_OrganizeId_Fuc;
        }

        public String getH_OrganizeId_Name() {
            return h_OrganizeId_Name;
        }

        public Object getS_CustomerLevel() {
            return s_CustomerLevel;
        }

        public Object getS_CustomerLevelName() {
            return s_CustomerLevelName;
        }

        public String getS_HeadImage_Show() {
            return s_HeadImage_Show;
        }

        /**
         * Like the outer setters, these store the argument without copying or checking, accept
         * null, and touch only their own field.
         */
        public void setCtf_dept_id(String ctf_dept_id) {
            this.ctf_dept_id = ctf_dept_id;
        }

        public void setCtf_dept_name(String ctf_dept_name) {
            this.ctf_dept_name = ctf_dept_name;
        }

        public void setCtf_empcode1_id(Object ctf_empcode1_id) {
            this.ctf_empcode1_id = ctf_empcode1_id;
        }

        public void setCtf_empcode1_name(Object ctf_empcode1_name) {
            this.ctf_empcode1_name = ctf_empcode1_name;
        }

        public void setCtf_empcode2_id(Object ctf_empcode2_id) {
            this.ctf_empcode2_id = ctf_empcode2_id;
        }

        public void setCtf_empcode2_name(Object ctf_empcode2_name) {
            this.ctf_empcode2_name = ctf_empcode2_name;
        }

        public void setCtf_empcode3_dept(String ctf_empcode3_dept) {
            this.ctf_empcode3_dept = ctf_empcode3_dept;
        }

        public void setCtf_empcode3_dept_id(String ctf_empcode3_dept_id) {
            this.ctf_empcode3_dept_id = ctf_empcode3_dept_id;
        }

        public void setCtf_empcode3_id(String ctf_empcode3_id) {
            this.ctf_empcode3_id = ctf_empcode3_id;
        }

        public void setCtf_empcode3_name(String ctf_empcode3_name) {
            this.ctf_empcode3_name = ctf_empcode3_name;
        }

        public void setCtf_empcode_dept(Object ctf_empcode_dept) {
            this.ctf_empcode_dept = ctf_empcode_dept;
        }

        public void setCtf_empcode_dept_id(String ctf_empcode_dept_id) {
            this.ctf_empcode_dept_id = ctf_empcode_dept_id;
        }

        public void setCtf_empcode_id(String ctf_empcode_id) {
            this.ctf_empcode_id = ctf_empcode_id;
        }

        public void setCtf_empcode_name(String ctf_empcode_name) {
            this.ctf_empcode_name = ctf_empcode_name;
        }

        public void setCtf_fucemerRoomId(Object ctf_fucemerRoomId) {
            this.ctf_fucemerRoomId = ctf_fucemerRoomId;
        }

        public void setCtf_fucemerRoom_name(Object ctf_fucemerRoom_name) {
            this.ctf_fucemerRoom_name = ctf_fucemerRoom_name;
        }

        public void setCtf_fuctime(String ctf_fuctime) {
            this.ctf_fuctime = ctf_fuctime;
        }

        public void setCtf_id(String ctf_id) {
            this.ctf_id = ctf_id;
        }

        /**
         * Takes any Object, so the parameter type gives no guard against storing a value of an
         * unexpected kind here.
         */
        public void setCtf_in_time(Object ctf_in_time) {
            this.ctf_in_time = ctf_in_time;
        }

        public void setCtf_ptype_id(String ctf_ptype_id) {
            this.ctf_ptype_id = ctf_ptype_id;
        }

        public void setCtf_ptype_name(String ctf_ptype_name) {
            this.ctf_ptype_name = ctf_ptype_name;
        }

        public void setCtf_remark(String ctf_remark) {
            this.ctf_remark = ctf_remark;
        }

        public void setCtf_source_id(String ctf_source_id) {
            this.ctf_source_id = ctf_source_id;
        }

        public void setCtf_source_name(String ctf_source_name) {
            this.ctf_source_name = ctf_source_name;
        }

        public void setCtf_state(String ctf_state) {
            this.ctf_state = ctf_state;
        }

        public void setCtf_state_name(String ctf_state_name) {
            this.ctf_state_name = ctf_state_name;
        }

        public void setCtf_status(String ctf_status) {
            this.ctf_status = ctf_status;
        }

        public void setCtf_status_name(String ctf_status_name) {
            this.ctf_status_name = ctf_status_name;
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

        public void setCtf_userId(String ctf_userId) {
            this.ctf_userId = ctf_userId;
        }

        /**
         * Stores the age text as given; no range or digit check runs, so negative or non-numeric
         * text is kept.
         */
        public void setCtm_age(String ctm_age) {
            this.ctm_age = ctm_age;
        }

        public void setCtm_code(String ctm_code) {
            this.ctm_code = ctm_code;
        }

        public void setCtm_company_id(Object ctm_company_id) {
            this.ctm_company_id = ctm_company_id;
        }

        public void setCtm_company_name(Object ctm_company_name) {
            this.ctm_company_name = ctm_company_name;
        }

        public void setCtm_company_super1_name(Object ctm_company_super1_name) {
            this.ctm_company_super1_name = ctm_company_super1_name;
        }

        public void setCtm_company_super2_name(Object ctm_company_super2_name) {
            this.ctm_company_super2_name = ctm_company_super2_name;
        }

        public void setCtm_explore_id(Object ctm_explore_id) {
            this.ctm_explore_id = ctm_explore_id;
        }

        public void setCtm_explore_name(Object ctm_explore_name) {
            this.ctm_explore_name = ctm_explore_name;
        }

        public void setCtm_name(String ctm_name) {
            this.ctm_name = ctm_name;
        }

        public void setCtm_sex(String ctm_sex) {
            this.ctm_sex = ctm_sex;
        }

        public void setH_Id(String h_Id) {
            this.h_Id = h_Id;
        }

        public void setH_OrganizeId_Fuc(String h_OrganizeId_Fuc) {
            this.h_OrganizeId_Fuc = h_OrganizeId_Fuc;
        }

        public void setH_OrganizeId_Name(String h_OrganizeId_Name) {
            this.h_OrganizeId_Name = h_OrganizeId_Name;
        }

        public void setS_CustomerLevel(Object s_CustomerLevel) {
            this.s_CustomerLevel = s_CustomerLevel;
        }

        public void setS_CustomerLevelName(Object s_CustomerLevelName) {
            this.s_CustomerLevelName = s_CustomerLevelName;
        }

        /**
         * Neither class defines equals, hashCode or toString, so two records with the same field
         * values are not equal and print as the type name plus a hash code.
         */
        public void setS_HeadImage_Show(String s_HeadImage_Show) {
            this.s_HeadImage_Show = s_HeadImage_Show;
        }
    }
}
