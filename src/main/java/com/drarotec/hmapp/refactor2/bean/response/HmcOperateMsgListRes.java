/*
 * Models a paged list response that Gson fills from JSON. The top level holds a paging block and
 * an array of per-type count entries. The paging block nests its own row array under a second
 * "pageData" key, so a row is reached as res.pageData.pageDataList.get(i). Gson writes the fields
 * directly by reflection, so each JSON key must match either the @SerializedName value or the
 * exact Java field name. No value is validated, derived or converted: each field keeps what the
 * JSON held, or null when its key is absent.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HmcOperateMsgListRes {

    /**
     * Bound to the top-level JSON key "pageData". It stays null if the response omits that key, so
     * check it before reading res.pageData.pageDataList.
     */
    @SerializedName("pageData")
    public PageData pageData;
    /**
     * Each element of the JSON array becomes one TypeCountList. An empty array gives an empty
     * list, while a missing key or a JSON null leaves this field null.
     */
    @SerializedName("typeCountList")
    public List<TypeCountList> typeCountList;

    public static class TypeCountList {
        private String alias;
        private String code;
        private String color;
        /**
         * A String even when the JSON holds a number: Gson reads the JSON number 5 into this field
         * as "5" and 5.0 as "5.0". Any counting arithmetic therefore needs an explicit parse such
         * as Integer.parseInt, which throws on "5.0" or null.
         */
        private String value;

        /**
         * These getters and setters only read and write the private fields. Gson bypasses them and
         * sets the fields directly, so logic added to a setter would not run while a response is
         * parsed.
         */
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
     * The paging block of the response. Its scalar fields are boxed (Boolean, Integer), so any of
     * them is null when the JSON lacks the key or sends null. Unboxing such a value, as in if
     * (getHasNextPage()) or int n = getTotalCount(), then throws NullPointerException.
     */
    public static class PageData {
        private Boolean hasNextPage;
        private Boolean hasPreviousPage;
        /**
         * Kept as an opaque String; nothing in this class parses or splits it.
         */
        private String pageExtensionParams;
        /**
         * pageIndex, pageSize, totalCount and totalPages are stored exactly as sent. Nothing here
         * recomputes totalPages from totalCount and pageSize (45 rows at 20 per page would give 3)
         * or checks that the values agree.
         */
        private Integer pageIndex;
        private Integer pageSize;
        private Integer totalCount;
        private Integer totalPages;
        /**
         * Reads the inner JSON key "pageData", not "pageDataList". In
         * {"pageData":{"pageIndex":1,"pageData":[{...},{...}]}} the outer key fills
         * HmcOperateMsgListRes.pageData and the inner array fills this list with two PageDataChild
         * rows. The Java field can be renamed freely as long as the annotation stays.
         */
        @SerializedName("pageData")
        public List<PageDataChild> pageDataList;

        /**
         * Returns the boxed value as is. Boolean.TRUE.equals(getHasNextPage()) tests it without
         * risking a NullPointerException when the key was absent.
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

        public Integer getPageIndex() {
            return pageIndex;
        }

        public Integer getPageSize() {
            return pageSize;
        }

        /**
         * Returns the Integer as received. With zero rows, the JSON alone decides whether this is
         * 0 or null, and pageDataList may likewise be an empty list or null.
         */
        public Integer getTotalCount() {
            return totalCount;
        }

        public Integer getTotalPages() {
            return totalPages;
        }

        /**
         * Each setter replaces only its own field. Setting pageIndex, for example, leaves
         * hasNextPage, hasPreviousPage and totalPages as they were.
         */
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
         * One row of the page. Every field is a String whatever its name suggests, so numeric
         * comparison or time handling needs parsing by the caller.
         */
        public static class PageDataChild {
            private String h_CreateTime;
            private String h_CreateUserId;
            private String h_Id;
            private String h_OrganizeId;
            private String h_OrganizeId_Name;
            private String ctf_ctmId;
            private String ctf_date;
            private String ctf_dept_name;
            private String ctf_empcode1DeptId;
            private String ctf_empcode1DeptName;
            private String ctf_empcode1_Name;
            private String ctf_empcode1_id;
            private String ctf_empcode2DeptId;
            private String ctf_empcode2DeptName;
            private String ctf_empcode2_Name;
            private String ctf_empcode2_id;
            private String ctf_fucdepartment_Name;
            private String ctf_fucdepartment_id;
            private String ctf_fucemerRoomId;
            private String ctf_fucemerRoomName;
            private String ctf_fuctime;
            private String ctf_ifmsg;
            /**
             * ctf_msgmobil_decode and ctf_msgmobil_show are each filled from their own JSON key.
             * Neither is computed from the other in this class.
             */
            private String ctf_msgmobil_decode;
            private String ctf_msgmobil_show;
            private String ctf_msgtime2;
            private String ctf_objectDeptId;
            private String ctf_objectDeptName;
            private String ctf_objectId;
            private String ctf_opter_Name;
            private String ctf_opter_dept;
            private String ctf_opter_dept_id;
            private String ctf_ptype_id;
            private String ctf_ptype_name;
            private String ctf_remark;
            /**
             * Id and name pairs such as ctf_status and ctf_status_name, or ctf_type and
             * ctf_type_name, come from separate keys. Nothing keeps them consistent, so setting
             * one leaves its partner unchanged.
             */
            private String ctf_status;
            private String ctf_status_name;
            private String ctf_type;
            private String ctf_type_name;
            /**
             * The ctm_ fields sit in the same flat row as the ctf_ fields. Every key is therefore
             * expected as a direct child of the row object, not inside a nested object.
             */
            private String ctm_code;
            private String ctm_company_id;
            private String ctm_company_name;
            private String ctm_company_super1_name;
            private String ctm_company_super2_name;
            private String ctm_dangid;
            private String ctm_empcode1_id;
            private String ctm_empcode1_name;
            private String ctm_empcode2_id;
            private String ctm_empcode2_name;
            private String ctm_empcode3_id;
            private String ctm_empcode3_name;
            private String ctm_explore_id;
            private String ctm_explore_name;
            private String ctm_name;
            private String ctm_source_id;
            private String ctm_source_name;
            /**
             * s_CustomerLevel and s_CustomerLevelName are read independently, like the other id
             * and name pairs.
             */
            private String s_CustomerLevel;
            private String s_CustomerLevelName;

            /**
             * Each getter returns its field unchanged. That is null for any key missing from the
             * JSON, and no getter substitutes an empty string or default.
             */
            public String getH_CreateTime() {
                return h_CreateTime;
            }

            public String getH_CreateUserId() {
                return h_CreateUserId;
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

            public String getCtf_ctmId() {
                return ctf_ctmId;
            }

            public String getCtf_date() {
                return ctf_date;
            }

            public String getCtf_dept_name() {
                return ctf_dept_name;
            }

            public String getCtf_empcode1DeptId() {
                return ctf_empcode1DeptId;
            }

            public String getCtf_empcode1DeptName() {
                return ctf_empcode1DeptName;
            }

            public String getCtf_empcode1_Name() {
                return ctf_empcode1_Name;
            }

            public String getCtf_empcode1_id() {
                return ctf_empcode1_id;
            }

            public String getCtf_empcode2DeptId() {
                return ctf_empcode2DeptId;
            }

            public String getCtf_empcode2DeptName() {
                return ctf_empcode2DeptName;
            }

            public String getCtf_empcode2_Name() {
                return ctf_empcode2_Name;
            }

            public String getCtf_empcode2_id() {
                return ctf_empcode2_id;
            }

            public String getCtf_fucdepartment_Name() {
                return ctf_fucdepartment_Name;
            }

            public String getCtf_fucdepartment_id() {
                return ctf_fucdepartment_id;
            }

            public String getCtf_fucemerRoomId() {
                return ctf_fucemerRoomId;
            }

            public String getCtf_fucemerRoomName() {
                return ctf_fucemerRoomName;
            }

            public String getCtf_fuctime() {
                return ctf_fuctime;
            }

            public String getCtf_ifmsg() {
                return ctf_ifmsg;
            }

            public String getCtf_msgmobil_decode() {
                return ctf_msgmobil_decode;
            }

            public String getCtf_msgmobil_show() {
                return ctf_msgmobil_show;
            }

            public String getCtf_msgtime2() {
                return ctf_msgtime2;
            }

            public String getCtf_objectDeptId() {
                return ctf_objectDeptId;
            }

            public String getCtf_objectDeptName() {
                return ctf_objectDeptName;
            }

            public String getCtf_objectId() {
                return ctf_objectId;
            }

            public String getCtf_opter_Name() {
                return ctf_opter_Name;
            }

            public String getCtf_opter_dept() {
                return ctf_opter_dept;
            }

            public String getCtf_opter_dept_id() {
                return ctf_opter_dept_id;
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

            public String getCtm_code() {
                return ctm_code;
            }

            public String getCtm_company_id() {
                return ctm_company_id;
            }

            public String getCtm_company_name() {
                return ctm_company_name;
            }

            public String getCtm_company_super1_name() {
                return ctm_company_super1_name;
            }

            public String getCtm_company_super2_name() {
                return ctm_company_super2_name;
            }

            public String getCtm_dangid() {
                return ctm_dangid;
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

            public String getCtm_explore_id() {
                return ctm_explore_id;
            }

            public String getCtm_explore_name() {
                return ctm_explore_name;
            }

            public String getCtm_name() {
                return ctm_name;
            }

            public String getCtm_source_id() {
                return ctm_source_id;
            }

            public String getCtm_source_name() {
                return ctm_source_name;
            }

            public String getS_CustomerLevel() {
                return s_CustomerLevel;
            }

            public String getS_CustomerLevelName() {
                return s_CustomerLevelName;
            }

            /**
             * Setters are plain assignments with no null or format check. They serve code that
             * builds or edits a row in Java, since Gson parsing writes the fields directly.
             */
            public void setH_CreateTime(String h_CreateTime) {
                this.h_CreateTime = h_CreateTime;
            }

            public void setH_CreateUserId(String h_CreateUserId) {
                this.h_CreateUserId = h_CreateUserId;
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

            public void setCtf_ctmId(String ctf_ctmId) {
                this.ctf_ctmId = ctf_ctmId;
            }

            public void setCtf_date(String ctf_date) {
                this.ctf_date = ctf_date;
            }

            public void setCtf_dept_name(String ctf_dept_name) {
                this.ctf_dept_name = ctf_dept_name;
            }

            public void setCtf_empcode1DeptId(String ctf_empcode1DeptId) {
                this.ctf_empcode1DeptId = ctf_empcode1DeptId;
            }

            public void setCtf_empcode1DeptName(String ctf_empcode1DeptName) {
                this.ctf_empcode1DeptName = ctf_empcode1DeptName;
            }

            public void setCtf_empcode1_Name(String ctf_empcode1_Name) {
                this.ctf_empcode1_Name = ctf_empcode1_Name;
            }

            public void setCtf_empcode1_id(String ctf_empcode1_id) {
                this.ctf_empcode1_id = ctf_empcode1_id;
            }

            public void setCtf_empcode2DeptId(String ctf_empcode2DeptId) {
                this.ctf_empcode2DeptId = ctf_empcode2DeptId;
            }

            public void setCtf_empcode2DeptName(String ctf_empcode2DeptName) {
                this.ctf_empcode2DeptName = ctf_empcode2DeptName;
            }

            public void setCtf_empcode2_Name(String ctf_empcode2_Name) {
                this.ctf_empcode2_Name = ctf_empcode2_Name;
            }

            public void setCtf_empcode2_id(String ctf_empcode2_id) {
                this.ctf_empcode2_id = ctf_empcode2_id;
            }

            public void setCtf_fucdepartment_Name(String ctf_fucdepartment_Name) {
                this.ctf_fucdepartment_Name = ctf_fucdepartment_Name;
            }

            public void setCtf_fucdepartment_id(String ctf_fucdepartment_id) {
                this.ctf_fucdepartment_id = ctf_fucdepartment_id;
            }

            public void setCtf_fucemerRoomId(String ctf_fucemerRoomId) {
                this.ctf_fucemerRoomId = ctf_fucemerRoomId;
            }

            public void setCtf_fucemerRoomName(String ctf_fucemerRoomName) {
                this.ctf_fucemerRoomName = ctf_fucemerRoomName;
            }

            public void setCtf_fuctime(String ctf_fuctime) {
                this.ctf_fuctime = ctf_fuctime;
            }

            public void setCtf_ifmsg(String ctf_ifmsg) {
                this.ctf_ifmsg = ctf_ifmsg;
            }

            public void setCtf_msgmobil_decode(String ctf_msgmobil_decode) {
                this.ctf_msgmobil_decode = ctf_msgmobil_decode;
            }

            public void setCtf_msgmobil_show(String ctf_msgmobil_show) {
                this.ctf_msgmobil_show = ctf_msgmobil_show;
            }

            public void setCtf_msgtime2(String ctf_msgtime2) {
                this.ctf_msgtime2 = ctf_msgtime2;
            }

            public void setCtf_objectDeptId(String ctf_objectDeptId) {
                this.ctf_objectDeptId = ctf_objectDeptId;
            }

            public void setCtf_objectDeptName(String ctf_objectDeptName) {
                this.ctf_objectDeptName = ctf_objectDeptName;
            }

            public void setCtf_objectId(String ctf_objectId) {
                this.ctf_objectId = ctf_objectId;
            }

            public void setCtf_opter_Name(String ctf_opter_Name) {
                this.ctf_opter_Name = ctf_opter_Name;
            }

            public void setCtf_opter_dept(String ctf_opter_dept) {
                this.ctf_opter_dept = ctf_opter_dept;
            }

            public void setCtf_opter_dept_id(String ctf_opter_dept_id) {
                this.ctf_opter_dept_id = ctf_opter_dept_id;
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

            public void setCtm_code(String ctm_code) {
                this.ctm_code = ctm_code;
            }

            public void setCtm_company_id(String ctm_company_id) {
                this.ctm_company_id = ctm_company_id;
            }

            public void setCtm_company_name(String ctm_company_name) {
                this.ctm_company_name = ctm_company_name;
            }

            public void setCtm_company_super1_name(String ctm_company_super1_name) {
                this.ctm_company_super1_name = ctm_company_super1_name;
            }

            public void setCtm_company_super2_name(String ctm_company_super2_name) {
                this.ctm_company_super2_name = ctm_company_super2_name;
            }

            public void setCtm_dangid(String ctm_dangid) {
                this.ctm_dangid = ctm_dangid;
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

            public void setCtm_explore_id(String ctm_explore_id) {
                this.ctm_explore_id = ctm_explore_id;
            }

            public void setCtm_explore_name(String ctm_explore_name) {
                this.ctm_explore_name = ctm_explore_name;
            }

            public void setCtm_name(String ctm_name) {
                this.ctm_name = ctm_name;
            }

            public void setCtm_source_id(String ctm_source_id) {
                this.ctm_source_id = ctm_source_id;
            }

            public void setCtm_source_name(String ctm_source_name) {
                this.ctm_source_name = ctm_source_name;
            }

            /**
             * As with the other pairs, setting the level leaves the level name untouched, so
             * callers that change one must update the other themselves.
             */
            public void setS_CustomerLevel(String s_CustomerLevel) {
                this.s_CustomerLevel = s_CustomerLevel;
            }

            public void setS_CustomerLevelName(String s_CustomerLevelName) {
                this.s_CustomerLevelName = s_CustomerLevelName;
            }
        }
    }
}
