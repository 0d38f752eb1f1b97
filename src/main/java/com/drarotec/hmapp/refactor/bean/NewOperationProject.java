/*
 * Holds one paged response in three nested levels. The outer envelope has a text message, an
 * integer state and one DataBean. DataBean has paging counts, a time string, an untyped extra
 * value and a list of RowsBean. RowsBean is a flat record: fields named for creation, deletion and
 * last modification, a group of pdt_-prefixed fields, and a boolean isCheck. Every member is a
 * private field behind a plain getter and setter, with no checks or conversions. Values go in only
 * through setters or reflection and come out unchanged through getters.
 */
package com.drarotec.hmapp.refactor.bean;

import java.util.List;

public class NewOperationProject {

    /**
     * These field names are capitalized and carry no annotation. Anything that fills fields by
     * name must use the spellings Message and State, while the third field is the lower-case data.
     */
    private String Message;
    /**
     * This is a primitive int, so it reads 0 until setState runs. A missing value and an explicit
     * 0 look the same.
     */
    private int State;
    /**
     * This stays null until setData is called. Readers must null-check it before walking into the
     * rows.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return Message;
    }

    /**
     * Returns 0 when no state was ever set.
     */
    public int getState() {
        return State;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The parameter is lower case and the field is capitalized, so the bare assignment reaches the
     * field without this.
     */
    public void setMessage(String message) {
        Message = message;
    }

    public void setState(int state) {
        State = state;
    }

    /**
     * It is static nested, so it can be created on its own without an enclosing
     * NewOperationProject instance.
     */
    public static class DataBean {

        /**
         * CostTime is kept as text, not as a number or a duration.
         */
        private String CostTime;
        /**
         * Page, Records and Total are primitives that default to 0. Nothing here checks that they
         * agree with each other or with the size of Rows.
         */
        private int Page;
        private int Records;
        /**
         * It is declared Object, so it holds whatever was set, of any type.
         */
        private Object StaticData;
        private int Total;
        /**
         * This stays null until set. The getter hands out this very list, so adding to or removing
         * from the returned list changes this bean's rows.
         */
        private List<RowsBean> Rows;

        public String getCostTime() {
            return CostTime;
        }

        public int getPage() {
            return Page;
        }

        public int getRecords() {
            return Records;
        }

        /**
         * Returns the stored object as is. Callers must check its runtime type before casting.
         */
        public Object getStaticData() {
            return StaticData;
        }

        public int getTotal() {
            return Total;
        }

        public List<RowsBean> getRows() {
            return Rows;
        }

        public void setCostTime(String CostTime) {
            this.CostTime = CostTime;
        }

        public void setPage(int Page) {
            this.Page = Page;
        }

        public void setRecords(int Records) {
            this.Records = Records;
        }

        public void setStaticData(Object StaticData) {
            this.StaticData = StaticData;
        }

        public void setTotal(int Total) {
            this.Total = Total;
        }

        public void setRows(List<RowsBean> Rows) {
            this.Rows = Rows;
        }

        /**
         * One row of the list. Many of its fields are typed Object rather than String, so their
         * getters return whatever was stored and need a runtime type check before use.
         */
        public static class RowsBean {

            /**
             * AllowDelete, AllowEdit and the other Object fields accept any value. One instance
             * may hold a Boolean where another holds a String.
             */
            private Object AllowDelete;
            private Object AllowEdit;
            private String CreateTime;
            private String CreateUserId;
            private String CreateUserName;
            private Object DeleteMark;
            private Object DeleteTime;
            private Object DeleteUserId;
            private Object DeleteUserName;
            private Object EnabledMark;
            /**
             * Id is a plain String, and nothing here checks that it is unique across the rows of a
             * list.
             */
            private String Id;
            private Object KeyValue;
            private Object LastModifyTime;
            private Object LastModifyUserId;
            private Object LastModifyUserName;
            private String OrganizeId;
            private Object SortCode;
            /**
             * From here on the fields keep underscore names, and the accessor names copy them, as
             * in getEar_id and setEar_id.
             */
            private String ear_id;
            private String pdt_code;
            private String pdt_dept;
            private String pdt_dept_id;
            /**
             * This is a primitive boolean that stays false until set. Its getter uses the is
             * prefix, isPdt_ismajor.
             */
            private boolean pdt_ismajor;
            /**
             * pdt_maxnum and pdt_mininterval are Object, not numeric types. Any arithmetic on them
             * needs a type check and a cast first.
             */
            private Object pdt_maxnum;
            private Object pdt_mininterval;
            private String pdt_mtype;
            private String pdt_mtype_id;
            private String pdt_name;
            private String pdt_remark;
            private String pdt_status;
            private String pdt_type;
            private Object pdt_update;
            private String pdt_wubi;
            private String pdt_zpttype;
            private String zpt_name;
            /**
             * The field is named isCheck, but its accessors are isCheck and setCheck. Bean
             * introspection therefore sees a property called check, while field-based mapping sees
             * isCheck. Keep both spellings in mind when renaming.
             */
            private boolean isCheck;

            public Object getAllowDelete() {
                return AllowDelete;
            }

            public Object getAllowEdit() {
                return AllowEdit;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public String getCreateUserId() {
                return CreateUserId;
            }

            public String getCreateUserName() {
                return CreateUserName;
            }

            public Object getDeleteMark() {
                return DeleteMark;
            }

            public Object getDeleteTime() {
                return DeleteTime;
            }

            public Object getDeleteUserId() {
                return DeleteUserId;
            }

            public Object getDeleteUserName() {
                return DeleteUserName;
            }

            public Object getEnabledMark() {
                return EnabledMark;
            }

            public String getId() {
                return Id;
            }

            public Object getKeyValue() {
                return KeyValue;
            }

            public Object getLastModifyTime() {
                return LastModifyTime;
            }

            public Object getLastModifyUserId() {
                return LastModifyUserId;
            }

            public Object getLastModifyUserName() {
                return LastModifyUserName;
            }

            public String getOrganizeId() {
                return OrganizeId;
            }

            public Object getSortCode() {
                return SortCode;
            }

            public String getEar_id() {
                return ear_id;
            }

            public String getPdt_code() {
                return pdt_code;
            }

            public String getPdt_dept() {
                return pdt_dept;
            }

            public String getPdt_dept_id() {
                return pdt_dept_id;
            }

            public boolean isPdt_ismajor() {
                return pdt_ismajor;
            }

            public Object getPdt_maxnum() {
                return pdt_maxnum;
            }

            public Object getPdt_mininterval() {
                return pdt_mininterval;
            }

            public String getPdt_mtype() {
                return pdt_mtype;
            }

            public String getPdt_mtype_id() {
                return pdt_mtype_id;
            }

            public String getPdt_name() {
                return pdt_name;
            }

            public String getPdt_remark() {
                return pdt_remark;
            }

            public String getPdt_status() {
                return pdt_status;
            }

            public String getPdt_type() {
                return pdt_type;
            }

            public Object getPdt_update() {
                return pdt_update;
            }

            public String getPdt_wubi() {
                return pdt_wubi;
            }

            public String getPdt_zpttype() {
                return pdt_zpttype;
            }

            public String getZpt_name() {
                return zpt_name;
            }

            /**
             * Returns false for any row whose setCheck was never called.
             */
            public boolean isCheck() {
                return isCheck;
            }

            public void setAllowDelete(Object AllowDelete) {
                this.AllowDelete = AllowDelete;
            }

            public void setAllowEdit(Object AllowEdit) {
                this.AllowEdit = AllowEdit;
            }

            /**
             * The parameter name differs from the field name, so the assignment needs no this
             * qualifier.
             */
            public void setCheck(boolean check) {
                isCheck = check;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public void setCreateUserId(String CreateUserId) {
                this.CreateUserId = CreateUserId;
            }

            public void setCreateUserName(String CreateUserName) {
                this.CreateUserName = CreateUserName;
            }

            public void setDeleteMark(Object DeleteMark) {
                this.DeleteMark = DeleteMark;
            }

            public void setDeleteTime(Object DeleteTime) {
                this.DeleteTime = DeleteTime;
            }

            public void setDeleteUserId(Object DeleteUserId) {
                this.DeleteUserId = DeleteUserId;
            }

            public void setDeleteUserName(Object DeleteUserName) {
                this.DeleteUserName = DeleteUserName;
            }

            public void setEar_id(String ear_id) {
                this.ear_id = ear_id;
            }

            public void setEnabledMark(Object EnabledMark) {
                this.EnabledMark = EnabledMark;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public void setKeyValue(Object KeyValue) {
                this.KeyValue = KeyValue;
            }

            public void setLastModifyTime(Object LastModifyTime) {
                this.LastModifyTime = LastModifyTime;
            }

            public void setLastModifyUserId(Object LastModifyUserId) {
                this.LastModifyUserId = LastModifyUserId;
            }

            public void setLastModifyUserName(Object LastModifyUserName) {
                this.LastModifyUserName = LastModifyUserName;
            }

            public void setOrganizeId(String OrganizeId) {
                this.OrganizeId = OrganizeId;
            }

            public void setPdt_code(String pdt_code) {
                this.pdt_code = pdt_code;
            }

            public void setPdt_dept(String pdt_dept) {
                this.pdt_dept = pdt_dept;
            }

            public void setPdt_dept_id(String pdt_dept_id) {
                this.pdt_dept_id = pdt_dept_id;
            }

            public void setPdt_ismajor(boolean pdt_ismajor) {
                this.pdt_ismajor = pdt_ismajor;
            }

            public void setPdt_maxnum(Object pdt_maxnum) {
                this.pdt_maxnum = pdt_maxnum;
            }

            public void setPdt_mininterval(Object pdt_mininterval) {
                this.pdt_mininterval = pdt_mininterval;
            }

            public void setPdt_mtype(String pdt_mtype) {
                this.pdt_mtype = pdt_mtype;
            }

            public void setPdt_mtype_id(String pdt_mtype_id) {
                this.pdt_mtype_id = pdt_mtype_id;
            }

            public void setPdt_name(String pdt_name) {
                this.pdt_name = pdt_name;
            }

            public void setPdt_remark(String pdt_remark) {
                this.pdt_remark = pdt_remark;
            }

            public void setPdt_status(String pdt_status) {
                this.pdt_status = pdt_status;
            }

            public void setPdt_type(String pdt_type) {
                this.pdt_type = pdt_type;
            }

            public void setPdt_update(Object pdt_update) {
                this.pdt_update = pdt_update;
            }

            public void setPdt_wubi(String pdt_wubi) {
                this.pdt_wubi = pdt_wubi;
            }

            public void setPdt_zpttype(String pdt_zpttype) {
                this.pdt_zpttype = pdt_zpttype;
            }

            public void setSortCode(Object SortCode) {
                this.SortCode = SortCode;
            }

            public void setZpt_name(String zpt_name) {
                this.zpt_name = zpt_name;
            }
        }
    }
}
