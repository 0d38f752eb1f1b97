/*
 * Models a paged JSON reply for Gson. The envelope carries Message, State and data. Data holds
 * paging counters and a list of Rows records. Gson fills the private fields directly by
 * reflection, so the getters and setters are only for the app's own code and are not used in
 * mapping. Nothing here parses, checks or converts a value; every field holds what the JSON
 * delivered, or null if the key was missing.
 */
package com.drarotec.hmapp.refactor.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 收费清单
 */
public class NewBillCollectBean {

    private Data data;
    @SerializedName("Message")
    private String message;
    @SerializedName("State")
    private Integer state;

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the boxed value. If State was absent, an expression such as getState() == 1 unboxes
     * null and throws NullPointerException, so check for null or compare with equals.
     */
    public Integer getState() {
        return state;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    /**
     * Static nested, so Gson can create it without an instance of the enclosing bean.
     */
    public static class Data {

        /**
         * CostTime and StaticData are kept as raw strings; no parsing into numbers or times
         * happens here.
         */
        @SerializedName("CostTime")
        private String costTime;
        @SerializedName("Page")
        private Integer page;
        /**
         * Page, Records and Total are boxed Integers like State, so any of them can be null.
         * Nothing here ties them to each other or to rows.size().
         */
        @SerializedName("Records")
        private Integer records;
        @SerializedName("StaticData")
        private String staticData;
        @SerializedName("Total")
        private Integer total;
        /**
         * Null when the JSON omits Rows or sends null, and an empty list for []. Callers that
         * iterate must handle both cases.
         */
        @SerializedName("Rows")
        private List<Rows> rows;

        public String getCostTime() {
            return costTime;
        }

        public Integer getPage() {
            return page;
        }

        public Integer getRecords() {
            return records;
        }

        public String getStaticData() {
            return staticData;
        }

        public Integer getTotal() {
            return total;
        }

        public void setCostTime(String costTime) {
            this.costTime = costTime;
        }

        public void setPage(Integer page) {
            this.page = page;
        }

        public void setRecords(Integer records) {
            this.records = records;
        }

        public void setStaticData(String staticData) {
            this.staticData = staticData;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        /**
         * Returns the stored list itself. Changes made through the returned list alter this bean's
         * data.
         */
        public List<Rows> getRows() {
            return rows;
        }

        /**
         * Stores the given reference as is, with no copy or null check.
         */
        public void setRows(List<Rows> rows) {
            this.rows = rows;
        }

        /**
         * One record of the list. Every field is a String, including the times and the Allow and
         * Mark flags, so comparisons must be done on the text.
         */
        public static class Rows{
            @SerializedName("AllowDelete")
            private String allowDelete;
            @SerializedName("AllowEdit")
            private String allowEdit;
            private String collect_name;
            private String collect_remark;
            @SerializedName("CreateTime")
            private String createTime;
            @SerializedName("CreateUserId")
            private String createUserId;
            @SerializedName("CreateUserName")
            private String createUserName;
            @SerializedName("DeleteMark")
            private String deleteMark;
            @SerializedName("DeleteTime")
            private String deleteTime;
            @SerializedName("DeleteUserId")
            private String deleteUserId;
            @SerializedName("DeleteUserName")
            private String deleteUserName;
            @SerializedName("EnabledMark")
            private String enabledMark;
            @SerializedName("Id")
            private String id;
            @SerializedName("LastModifyTime")
            private String lastModifyTime;
            @SerializedName("LastModifyUserId")
            private String lastModifyUserId;
            @SerializedName("LastModifyUserName")
            private String lastModifyUserName;
            @SerializedName("OrganizeId")
            private String organizeId;

            public String getAllowDelete() {
                return allowDelete;
            }

            public String getAllowEdit() {
                return allowEdit;
            }

            /**
             * The accessor name repeats the field's underscore. Gson ignores accessors, so
             * renaming it has no effect on JSON mapping.
             */
            public String getCollect_name() {
                return collect_name;
            }

            public String getCollect_remark() {
                return collect_remark;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getCreateUserId() {
                return createUserId;
            }

            public String getCreateUserName() {
                return createUserName;
            }

            public String getDeleteMark() {
                return deleteMark;
            }

            public String getDeleteTime() {
                return deleteTime;
            }

            public String getDeleteUserId() {
                return deleteUserId;
            }

            public String getDeleteUserName() {
                return deleteUserName;
            }

            public String getEnabledMark() {
                return enabledMark;
            }

            public String getId() {
                return id;
            }

            public String getLastModifyTime() {
                return lastModifyTime;
            }

            public String getLastModifyUserId() {
                return lastModifyUserId;
            }

            public String getLastModifyUserName() {
                return lastModifyUserName;
            }

            public String getOrganizeId() {
                return organizeId;
            }

            public void setAllowDelete(String allowDelete) {
                this.allowDelete = allowDelete;
            }

            public void setAllowEdit(String allowEdit) {
                this.allowEdit = allowEdit;
            }

            public void setCollect_name(String collect_name) {
                this.collect_name = collect_name;
            }

            public void setCollect_remark(String collect_remark) {
                this.collect_remark = collect_remark;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setCreateUserId(String createUserId) {
                this.createUserId = createUserId;
            }

            public void setCreateUserName(String createUserName) {
                this.createUserName = createUserName;
            }

            public void setDeleteMark(String deleteMark) {
                this.deleteMark = deleteMark;
            }

            public void setDeleteTime(String deleteTime) {
                this.deleteTime = deleteTime;
            }

            public void setDeleteUserId(String deleteUserId) {
                this.deleteUserId = deleteUserId;
            }

            public void setDeleteUserName(String deleteUserName) {
                this.deleteUserName = deleteUserName;
            }

            public void setEnabledMark(String enabledMark) {
                this.enabledMark = enabledMark;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setLastModifyTime(String lastModifyTime) {
                this.lastModifyTime = lastModifyTime;
            }

            public void setLastModifyUserId(String lastModifyUserId) {
                this.lastModifyUserId = lastModifyUserId;
            }

            public void setLastModifyUserName(String lastModifyUserName) {
                this.lastModifyUserName = lastModifyUserName;
            }

            public void setOrganizeId(String organizeId) {
                this.organizeId = organizeId;
            }
        }
    }
}
