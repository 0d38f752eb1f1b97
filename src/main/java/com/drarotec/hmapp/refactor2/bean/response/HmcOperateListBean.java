/*
 * Response holder in three levels: an outer object with status text and a DataBean, the DataBean
 * with paging counts and a list of DataChild records, and each DataChild a flat set of private
 * fields behind getters and setters. Gson's SerializedName annotation pins both list fields to the
 * JSON key data, so renaming either Java field keeps the mapping. No accessor converts, checks or
 * defaults anything. Every object level can be null, so a caller must test getData() and then
 * getData().getData() before reading records.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HmcOperateListBean {

    /**
     * statusCode is text, not a number, so any numeric comparison on it needs a parse by the
     * caller.
     */
    private String statusCode;
    private String message;
    private String requestId;
    /**
     * Names the key data explicitly, the same as the field name, so the key stays data even if a
     * naming policy on the Gson instance would otherwise change it.
     */
    @SerializedName("data")
    public DataBean data;
    /**
     * A String here, unlike the Object-typed field of the same name in HmcOperateAppointRes, so a
     * JSON object or array under this key does not fit it.
     */
    private String extensionParams;

    /**
     * Returns the stored DataBean or null; it builds no empty default.
     */
    public DataBean getData() {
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
     * Replaces the whole DataBean, list included; nothing from the previous object is merged in.
     */
    public void setData(DataBean data) {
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
     * Static nested class, so an instance needs no enclosing HmcOperateListBean and can be created
     * or reused on its own.
     */
    public static class DataBean {

        /**
         * Boxed Integer counters, so absent values stay null; unboxing one into an int, for
         * arithmetic such as page times pageSize, throws NullPointerException when it is null.
         */
        private Integer totalCount;
        private Integer pageSize;
        private Integer page;
        /**
         * Same key as the outer field, so both levels read the key data; each annotation applies
         * only to the field it sits on.
         */
        @SerializedName("data")
        public List<DataChild> data;

        /**
         * totalCount, pageSize and page are stored as given and never derived from the list, so
         * totalCount need not match getData().size().
         */
        public Integer getTotalCount() {
            return totalCount;
        }

        public Integer getPageSize() {
            return pageSize;
        }

        public Integer getPage() {
            return page;
        }

        /**
         * Returns the stored list itself, not a copy, so any change a caller makes through it is
         * seen by later calls.
         */
        public List<DataChild> getData() {
            return data;
        }

        public void setTotalCount(Integer totalCount) {
            this.totalCount = totalCount;
        }

        public void setPageSize(Integer pageSize) {
            this.pageSize = pageSize;
        }

        public void setPage(Integer page) {
            this.page = page;
        }

        /**
         * Accepts null or an empty list alike; nothing here distinguishes the two for callers.
         */
        public void setData(List<DataChild> data) {
            this.data = data;
        }

        /**
         * Forty private fields: thirty-nine Strings and one Integer.
         */
        public static class DataChild {

            private String h_OrganizeId;
            private String h_Organize_Name;
            private String ctf_ctmId;
            private String ctf_empcode1_name;
            private String ctf_empcode2_id;
            private String ctf_fuctime;
            /**
             * ctm_empcode2_name is distinct from ctf_empcode2_name further down; the two differ
             * only by prefix and are stored and returned independently.
             */
            private String ctm_empcode2_name;
            private String ctm_dangid;
            private String ctf_ctmcode;
            private String ctf_reception_status_name;
            private String ctm_mbetype_name;
            private String mty_level;
            private String ctf_fucdepartment_name;
            private String ctf_fucemerRoomName;
            private String ctf_type_name;
            private String ctf_empcode3_id;
            private String ctf_empcode3_name;
            private String ctf_opterName;
            private String ctf_empcode1_id;
            private String h_Id;
            private String ctf_status_name;
            private String ctf_fucdate;
            private String ctm_empcode1_id;
            /**
             * Stored apart from ctm_sex and not looked up from it, so the two can disagree if set
             * separately.
             */
            private String ctm_sex_name;
            private String ctm_sex;
            private String ctf_type;
            private String ctf_status;
            /**
             * Boxed Integer, unlike the int ctm_age in HmcOperateAppointRes, so an unset age is
             * null rather than 0.
             */
            private Integer ctm_age;
            private String ctmfuc_source;
            private String ctmfuc_source_name;
            private String ctf_empcode2_name;
            private String ctm_empcode1_name;
            private String ctf_msgtime2;
            private String ctf_remark;
            private String ctf_fucdepartment_id;
            /**
             * ctf_fucemerRoomId, ctf_fucemerRoom_id, ctf_fucemerRoomName and ctf_fucemerRoom_name
             * are four separate fields with separate accessors. The id pair and the name pair
             * differ only by spelling, and nothing keeps them in step, so a caller must read
             * whichever one the source actually fills.
             */
            private String ctf_fucemerRoomId;
            private String ctf_fucemerRoom_id;
            private String ctm_empcode2_id;
            private String ctf_fucemerRoom_name;
            private String ctf_name;

            /**
             * Accessors do not follow field order. Each getter returns its field and each setter
             * overwrites it, with no validation, trimming or null handling anywhere in the class.
             */
            public String getCtf_fucemerRoomName() {
                return ctf_fucemerRoomName;
            }

            public void setCtf_fucemerRoomName(String ctf_fucemerRoomName) {
                this.ctf_fucemerRoomName = ctf_fucemerRoomName;
            }

            public String getCtf_ctmcode() {
                return ctf_ctmcode;
            }

            /**
             * ctf_reception_status_name, ctm_mbetype_name and mty_level have getters but no
             * setters, so only code that writes fields directly, such as reflection-based JSON
             * binding, can fill them.
             */
            public String getCtf_reception_status_name() {
                return ctf_reception_status_name;
            }

            public String getCtm_mbetype_name() {
                return ctm_mbetype_name;
            }

            public String getMty_level() {
                return mty_level;
            }

            public void setCtf_ctmcode(String ctf_ctmcode) {
                this.ctf_ctmcode = ctf_ctmcode;
            }

            /**
             * h_OrganizeId and h_Organize_Name are independent; the name is not resolved from the
             * id.
             */
            public String getH_OrganizeId() {
                return h_OrganizeId;
            }

            public String getH_Organize_Name() {
                return h_Organize_Name;
            }

            public void setH_Organize_Name(String h_Organize_Name) {
                this.h_Organize_Name = h_Organize_Name;
            }

            public String getCtf_ctmId() {
                return ctf_ctmId;
            }

            public String getCtf_empcode1_name() {
                return ctf_empcode1_name;
            }

            public String getCtf_empcode2_id() {
                return ctf_empcode2_id;
            }

            public String getCtf_fuctime() {
                return ctf_fuctime;
            }

            public String getCtm_empcode2_name() {
                return ctm_empcode2_name;
            }

            public String getCtm_dangid() {
                return ctm_dangid;
            }

            public String getCtf_fucdepartment_name() {
                return ctf_fucdepartment_name;
            }

            public String getCtf_type_name() {
                return ctf_type_name;
            }

            public String getCtf_empcode3_id() {
                return ctf_empcode3_id;
            }

            public String getCtf_empcode3_name() {
                return ctf_empcode3_name;
            }

            public String getCtf_opterName() {
                return ctf_opterName;
            }

            public String getCtf_empcode1_id() {
                return ctf_empcode1_id;
            }

            /**
             * Returns h_Id as stored; nothing here checks that it is non-null or unique across the
             * list.
             */
            public String getH_Id() {
                return h_Id;
            }

            public String getCtf_status_name() {
                return ctf_status_name;
            }

            public String getCtf_fucdate() {
                return ctf_fucdate;
            }

            public String getCtm_empcode1_id() {
                return ctm_empcode1_id;
            }

            public String getCtm_sex_name() {
                return ctm_sex_name;
            }

            public String getCtm_sex() {
                return ctm_sex;
            }

            public String getCtf_type() {
                return ctf_type;
            }

            public String getCtf_status() {
                return ctf_status;
            }

            /**
             * May return null; unboxing it, as in int age = getCtm_age(), throws
             * NullPointerException in that case.
             */
            public Integer getCtm_age() {
                return ctm_age;
            }

            public String getCtmfuc_source() {
                return ctmfuc_source;
            }

            public String getCtmfuc_source_name() {
                return ctmfuc_source_name;
            }

            public String getCtf_empcode2_name() {
                return ctf_empcode2_name;
            }

            public String getCtm_empcode1_name() {
                return ctm_empcode1_name;
            }

            public String getCtf_msgtime2() {
                return ctf_msgtime2;
            }

            public String getCtf_remark() {
                return ctf_remark;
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

            public String getCtf_fucemerRoom_name() {
                return ctf_fucemerRoom_name;
            }

            public String getCtm_empcode2_id() {
                return ctm_empcode2_id;
            }

            public String getCtf_name() {
                return ctf_name;
            }

            /**
             * Setters start here after the getters, except setCtf_fucemerRoomName, setCtf_ctmcode
             * and setH_Organize_Name, which sit earlier among the getters.
             */
            public void setH_OrganizeId(String h_OrganizeId) {
                this.h_OrganizeId = h_OrganizeId;
            }

            public void setCtf_ctmId(String ctf_ctmId) {
                this.ctf_ctmId = ctf_ctmId;
            }

            public void setCtf_empcode1_name(String ctf_empcode1_name) {
                this.ctf_empcode1_name = ctf_empcode1_name;
            }

            public void setCtf_empcode2_id(String ctf_empcode2_id) {
                this.ctf_empcode2_id = ctf_empcode2_id;
            }

            public void setCtf_fuctime(String ctf_fuctime) {
                this.ctf_fuctime = ctf_fuctime;
            }

            public void setCtm_empcode2_name(String ctm_empcode2_name) {
                this.ctm_empcode2_name = ctm_empcode2_name;
            }

            public void setCtm_dangid(String ctm_dangid) {
                this.ctm_dangid = ctm_dangid;
            }

            public void setCtf_fucdepartment_name(String ctf_fucdepartment_name) {
                this.ctf_fucdepartment_name = ctf_fucdepartment_name;
            }

            public void setCtf_type_name(String ctf_type_name) {
                this.ctf_type_name = ctf_type_name;
            }

            public void setCtf_empcode3_id(String ctf_empcode3_id) {
                this.ctf_empcode3_id = ctf_empcode3_id;
            }

            public void setCtf_empcode3_name(String ctf_empcode3_name) {
                this.ctf_empcode3_name = ctf_empcode3_name;
            }

            public void setCtf_opterName(String ctf_opterName) {
                this.ctf_opterName = ctf_opterName;
            }

            public void setCtf_empcode1_id(String ctf_empcode1_id) {
                this.ctf_empcode1_id = ctf_empcode1_id;
            }

            public void setH_Id(String h_Id) {
                this.h_Id = h_Id;
            }

            public void setCtf_status_name(String ctf_status_name) {
                this.ctf_status_name = ctf_status_name;
            }

            public void setCtf_fucdate(String ctf_fucdate) {
                this.ctf_fucdate = ctf_fucdate;
            }

            public void setCtm_empcode1_id(String ctm_empcode1_id) {
                this.ctm_empcode1_id = ctm_empcode1_id;
            }

            public void setCtm_sex_name(String ctm_sex_name) {
                this.ctm_sex_name = ctm_sex_name;
            }

            public void setCtm_sex(String ctm_sex) {
                this.ctm_sex = ctm_sex;
            }

            public void setCtf_type(String ctf_type) {
                this.ctf_type = ctf_type;
            }

            public void setCtf_status(String ctf_status) {
                this.ctf_status = ctf_status;
            }

            /**
             * Takes a boxed Integer, so null is accepted and stored; there is no range check, so
             * negative values are kept as given.
             */
            public void setCtm_age(Integer ctm_age) {
                this.ctm_age = ctm_age;
            }

            public void setCtmfuc_source(String ctmfuc_source) {
                this.ctmfuc_source = ctmfuc_source;
            }

            public void setCtmfuc_source_name(String ctmfuc_source_name) {
                this.ctmfuc_source_name = ctmfuc_source_name;
            }

            public void setCtf_empcode2_name(String ctf_empcode2_name) {
                this.ctf_empcode2_name = ctf_empcode2_name;
            }

            public void setCtm_empcode1_name(String ctm_empcode1_name) {
                this.ctm_empcode1_name = ctm_empcode1_name;
            }

            public void setCtf_msgtime2(String ctf_msgtime2) {
                this.ctf_msgtime2 = ctf_msgtime2;
            }

            public void setCtf_remark(String ctf_remark) {
                this.ctf_remark = ctf_remark;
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

            public void setCtf_fucemerRoom_name(String ctf_fucemerRoom_name) {
                this.ctf_fucemerRoom_name = ctf_fucemerRoom_name;
            }

            public void setCtm_empcode2_id(String ctm_empcode2_id) {
                this.ctm_empcode2_id = ctm_empcode2_id;
            }

            public void setCtf_name(String ctf_name) {
                this.ctf_name = ctf_name;
            }
        }
    }
}
