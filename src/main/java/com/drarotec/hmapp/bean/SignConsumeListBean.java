/*
 * Holds a paged result in four nested levels: an outer object with an int state, a message and one
 * DataBean; the DataBean with page figures, a cost-time string, an untyped StaticData value and a
 * list of RowsBean; each RowsBean with one record's fields plus a list of FucOrganizeSelectBean
 * entries. Every class here only stores and returns values through paired getters and setters,
 * with no checks and no links between fields. A caller reaches a row by going getData, then
 * getRows, then an index, and each step can yield null if it was never set.
 */
package com.drarotec.hmapp.bean;

import java.util.List;

public class SignConsumeListBean {

    /**
     * Null until setData is called; getData then returns that same instance, so changes made
     * through it show up here too.
     */
    private DataBean data;
    /**
     * An int, so it reads 0 when never set and cannot show a missing value.
     */
    private int State;
    /**
     * Null until set; no trimming or checking is done on the way in or out.
     */
    private String Message;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getState() {
        return State;
    }

    /**
     * The parameter shadows the field, which is why the assignment needs this.; without it the
     * parameter would be assigned to itself and the field would stay unchanged.
     */
    public void setState(int State) {
        this.State = State;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    /**
     * A static nested class, so an instance can be created on its own and keeps no reference to an
     * outer SignConsumeListBean.
     */
    public static class DataBean {

        /**
         * Kept as text, not as a number or time type, so any arithmetic on it needs parsing first.
         */
        private String CostTime;
        /**
         * Page, Records and Total are independent ints; nothing here ties Total to Rows.size(), so
         * Total may read 0 while Rows holds entries.
         */
        private int Page;
        private int Records;
        /**
         * Typed as Object, so it accepts any value including null, and callers must check the
         * runtime type before casting.
         */
        private Object StaticData;
        private int Total;
        /**
         * Null until setRows is called; a null list and an empty list are different states, and
         * getRows hands back whichever was stored.
         */
        private List<RowsBean> Rows;

        public String getCostTime() {
            return CostTime;
        }

        public void setCostTime(String CostTime) {
            this.CostTime = CostTime;
        }

        public int getPage() {
            return Page;
        }

        public void setPage(int Page) {
            this.Page = Page;
        }

        public int getRecords() {
            return Records;
        }

        public void setRecords(int Records) {
            this.Records = Records;
        }

        public Object getStaticData() {
            return StaticData;
        }

        public void setStaticData(Object StaticData) {
            this.StaticData = StaticData;
        }

        public int getTotal() {
            return Total;
        }

        public void setTotal(int Total) {
            this.Total = Total;
        }

        /**
         * Returns the stored list itself, so adding or removing rows through it changes this bean.
         */
        public List<RowsBean> getRows() {
            return Rows;
        }

        /**
         * Stores the caller's list by reference, so later changes the caller makes to that list
         * are seen here.
         */
        public void setRows(List<RowsBean> Rows) {
            this.Rows = Rows;
        }

        /**
         * Holds one row; every field starts null and changes only through its setter.
         */
        public static class RowsBean {

            /**
             * AllowDelete, AllowEdit, ctm_crndate, the Delete and LastModify fields, EnabledMark,
             * the Description fields and S_HeadImage are Object, so they accept any value and
             * reading one as a specific type needs an instanceof check or a cast that can throw
             * ClassCastException.
             */
            private Object AllowDelete;
            private Object AllowEdit;
            /**
             * Stored as text, so ordering rows by it compares strings rather than times unless it
             * is parsed first.
             */
            private String CreateTime;
            private String CreateUserId;
            private String CreateUserName;
            /**
             * A String, not a number, so numeric comparisons need Integer.parseInt, which throws
             * NumberFormatException on empty or non-digit text.
             */
            private String ctm_age;
            private Object ctm_crndate;
            private String ctm_empcode1_name;
            private String ctm_empcode2_name;
            private String ctm_mobile;
            private String ctm_sex;
            private Object DeleteMark;
            private Object DeleteTime;
            private Object DeleteUserId;
            private Object DeleteUserName;
            private Object EnabledMark;
            /**
             * Id, SourceCtmId and TargetCtmId are plain strings; nothing here checks that they are
             * non-null or unique across rows.
             */
            private String Id;
            private Object LastModifyTime;
            private Object LastModifyUserId;
            private Object LastModifyUserName;
            private String OrganizeId;
            private Object RelationshipDescription;
            private String RelationshipSimple;
            private Object S_HeadImage;
            /**
             * The Source and Target fields form two parallel groups of code, id, name and
             * description, with only the description typed as Object in each group.
             */
            private String SourceCtmCode;
            private Object SourceCtmDescription;
            private String SourceCtmId;
            private String SourceCtmName;
            private String TargetCtmCode;
            private Object TargetCtmDescription;
            private String TargetCtmId;
            private String TargetCtmName;
            /**
             * Null until set; each row carries its own list, so two rows can hold different
             * entries or share one list if given the same reference.
             */
            private List<FucOrganizeSelectBean> fuc_organize_select;

            public Object getAllowDelete() {
                return AllowDelete;
            }

            public void setAllowDelete(Object AllowDelete) {
                this.AllowDelete = AllowDelete;
            }

            public Object getAllowEdit() {
                return AllowEdit;
            }

            public void setAllowEdit(Object AllowEdit) {
                this.AllowEdit = AllowEdit;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public String getCreateUserId() {
                return CreateUserId;
            }

            public void setCreateUserId(String CreateUserId) {
                this.CreateUserId = CreateUserId;
            }

            public String getCreateUserName() {
                return CreateUserName;
            }

            public void setCreateUserName(String CreateUserName) {
                this.CreateUserName = CreateUserName;
            }

            /**
             * Accessor names copy the field's underscore spelling after the get or set prefix, so
             * ctm_age pairs with getCtm_age and setCtm_age; renaming one without the other leaves
             * them out of step.
             */
            public String getCtm_age() {
                return ctm_age;
            }

            public void setCtm_age(String ctm_age) {
                this.ctm_age = ctm_age;
            }

            public Object getCtm_crndate() {
                return ctm_crndate;
            }

            public void setCtm_crndate(Object ctm_crndate) {
                this.ctm_crndate = ctm_crndate;
            }

            public String getCtm_empcode1_name() {
                return ctm_empcode1_name;
            }

            public void setCtm_empcode1_name(String ctm_empcode1_name) {
                this.ctm_empcode1_name = ctm_empcode1_name;
            }

            public String getCtm_empcode2_name() {
                return ctm_empcode2_name;
            }

            public void setCtm_empcode2_name(String ctm_empcode2_name) {
                this.ctm_empcode2_name = ctm_empcode2_name;
            }

            public String getCtm_mobile() {
                return ctm_mobile;
            }

            public void setCtm_mobile(String ctm_mobile) {
                this.ctm_mobile = ctm_mobile;
            }

            public String getCtm_sex() {
                return ctm_sex;
            }

            public void setCtm_sex(String ctm_sex) {
                this.ctm_sex = ctm_sex;
            }

            public Object getDeleteMark() {
                return DeleteMark;
            }

            public void setDeleteMark(Object DeleteMark) {
                this.DeleteMark = DeleteMark;
            }

            public Object getDeleteTime() {
                return DeleteTime;
            }

            public void setDeleteTime(Object DeleteTime) {
                this.DeleteTime = DeleteTime;
            }

            public Object getDeleteUserId() {
                return DeleteUserId;
            }

            public void setDeleteUserId(Object DeleteUserId) {
                this.DeleteUserId = DeleteUserId;
            }

            public Object getDeleteUserName() {
                return DeleteUserName;
            }

            public void setDeleteUserName(Object DeleteUserName) {
                this.DeleteUserName = DeleteUserName;
            }

            public Object getEnabledMark() {
                return EnabledMark;
            }

            public void setEnabledMark(Object EnabledMark) {
                this.EnabledMark = EnabledMark;
            }

            /**
             * Returns the stored string as is, or null if setId was never called.
             */
            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public Object getLastModifyTime() {
                return LastModifyTime;
            }

            public void setLastModifyTime(Object LastModifyTime) {
                this.LastModifyTime = LastModifyTime;
            }

            public Object getLastModifyUserId() {
                return LastModifyUserId;
            }

            public void setLastModifyUserId(Object LastModifyUserId) {
                this.LastModifyUserId = LastModifyUserId;
            }

            public Object getLastModifyUserName() {
                return LastModifyUserName;
            }

            public void setLastModifyUserName(Object LastModifyUserName) {
                this.LastModifyUserName = LastModifyUserName;
            }

            public String getOrganizeId() {
                return OrganizeId;
            }

            public void setOrganizeId(String OrganizeId) {
                this.OrganizeId = OrganizeId;
            }

            public Object getRelationshipDescription() {
                return RelationshipDescription;
            }

            public void setRelationshipDescription(Object RelationshipDescription) {
                this.RelationshipDescription = RelationshipDescription;
            }

            public String getRelationshipSimple() {
                return RelationshipSimple;
            }

            public void setRelationshipSimple(String RelationshipSimple) {
                this.RelationshipSimple = RelationshipSimple;
            }

            public Object getS_HeadImage() {
                return S_HeadImage;
            }

            public void setS_HeadImage(Object S_HeadImage) {
                this.S_HeadImage = S_HeadImage;
            }

            public String getSourceCtmCode() {
                return SourceCtmCode;
            }

            public void setSourceCtmCode(String SourceCtmCode) {
                this.SourceCtmCode = SourceCtmCode;
            }

            public Object getSourceCtmDescription() {
                return SourceCtmDescription;
            }

            public void setSourceCtmDescription(Object SourceCtmDescription) {
                this.SourceCtmDescription = SourceCtmDescription;
            }

            public String getSourceCtmId() {
                return SourceCtmId;
            }

            public void setSourceCtmId(String SourceCtmId) {
                this.SourceCtmId = SourceCtmId;
            }

            public String getSourceCtmName() {
                return SourceCtmName;
            }

            public void setSourceCtmName(String SourceCtmName) {
                this.SourceCtmName = SourceCtmName;
            }

            public String getTargetCtmCode() {
                return TargetCtmCode;
            }

            public void setTargetCtmCode(String TargetCtmCode) {
                this.TargetCtmCode = TargetCtmCode;
            }

            public Object getTargetCtmDescription() {
                return TargetCtmDescription;
            }

            public void setTargetCtmDescription(Object TargetCtmDescription) {
                this.TargetCtmDescription = TargetCtmDescription;
            }

            public String getTargetCtmId() {
                return TargetCtmId;
            }

            public void setTargetCtmId(String TargetCtmId) {
                this.TargetCtmId = TargetCtmId;
            }

            public String getTargetCtmName() {
                return TargetCtmName;
            }

            public void setTargetCtmName(String TargetCtmName) {
                this.TargetCtmName = TargetCtmName;
            }

            /**
             * Returns the stored list itself, not a copy, so changes made through it affect this
             * row.
             */
            public List<FucOrganizeSelectBean> getFuc_organize_select() {
                return fuc_organize_select;
            }

            public void setFuc_organize_select(List<FucOrganizeSelectBean> fuc_organize_select) {
                this.fuc_organize_select = fuc_organize_select;
            }

            /**
             * Holds one entry of a row's fuc_organize_select list, with an int sort value, two
             * strings and a list whose element type is unknown here.
             */
            public static class FucOrganizeSelectBean {

                /**
                 * An int, so an entry without a set value reads 0; nothing in this class orders
                 * entries by it.
                 */
                private int sortCode;
                private String text;
                private String value;
                /**
                 * A List<?> can be read only as Object elements and accepts no additions except
                 * null, so code needing typed items has to cast each one.
                 */
                private List<?> list;

                public int getSortCode() {
                    return sortCode;
                }

                public void setSortCode(int sortCode) {
                    this.sortCode = sortCode;
                }

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                /**
                 * Returns the stored wildcard list itself; callers cannot add typed elements
                 * through it.
                 */
                public List<?> getList() {
                    return list;
                }

                public void setList(List<?> list) {
                    this.list = list;
                }
            }
        }
    }
}
