/*
 * Holds a paged list response as plain nested objects: the outer object carries Message, State and
 * one DataBean; the DataBean carries paging numbers and a list of RowsBean rows; each row carries
 * a flat set of text and loosely typed values, split into a Source group and a Target group, plus
 * a list of FucOrganizeSelectBean option entries. No method computes or checks anything: each
 * setter stores its argument and each getter returns the stored value or reference. Data goes in
 * through the setters, or any tool that fills fields, and comes out through the getters.
 */
package com.drarotec.hmapp.refactor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Neither this class nor DataBean implements Serializable, while RowsBean and
 * FucOrganizeSelectBean do, so Java serialization can write single rows or option entries but
 * throws NotSerializableException on the whole response or its DataBean.
 */
public class CustomerRelationShipList {

    /**
     * Message and State keep capitalised field names while their accessors are getMessage and
     * getState; renaming a field changes the key that any name-based field mapper looks for, so
     * keep the field, getter and setter in step.
     */
    private String Message;
    /**
     * State is a primitive int, so it reads 0 until set, and a stored 0 cannot be told apart from
     * one that was never set.
     */
    private int State;
    /**
     * data stays null until setData is called, so a chain such as getData().getRows() throws
     * NullPointerException on a response that never received one.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    /**
     * Paging block: currentPage, records and totalPage are stored as given, and nothing here
     * derives one from another or checks them against rows.size(); for example records 45,
     * totalPage 3 and a rows list of 10 entries are all kept unchanged.
     */
    public static class DataBean {

        /**
         * costTime and staticData are typed Object, so they hold whatever value was assigned; a
         * caller must test the runtime type before casting, since a wrong cast throws
         * ClassCastException.
         */
        private Object costTime;
        private int currentPage;
        private int records;
        private int totalPage;
        private Object staticData;
        /**
         * rows is null until setRows is called; setRows keeps the caller's list itself rather than
         * a copy.
         */
        private List<RowsBean> rows;

        public Object getCostTime() {
            return costTime;
        }

        public void setCostTime(Object costTime) {
            this.costTime = costTime;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public int getRecords() {
            return records;
        }

        public void setRecords(int records) {
            this.records = records;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public Object getStaticData() {
            return staticData;
        }

        public void setStaticData(Object staticData) {
            this.staticData = staticData;
        }

        /**
         * Returns the stored list reference, not a copy, so changes a caller makes to it are seen
         * by everyone holding this DataBean.
         */
        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * RowsBean declares no serialVersionUID, so the JVM derives one from the class shape;
         * adding, removing or retyping a field changes that value, and rows serialized before the
         * change then fail to deserialize with InvalidClassException.
         */
        public static class RowsBean implements Serializable {

            private String Id;
            private String RelationshipSimple;
            private String RelationshipDescription;
            private String OrganizeId;
            private String CreateUserId;
            private String CreateUserName;
            private String CreateTime;
            /**
             * The LastModify, Delete, EnabledMark, AllowEdit and AllowDelete fields are typed
             * Object, so serializing a row succeeds only if each value stored in them is null or
             * itself Serializable, such as a String or Boolean; any other object makes writeObject
             * throw NotSerializableException.
             */
            private Object LastModifyUserId;
            private Object LastModifyUserName;
            private Object LastModifyTime;
            private Object DeleteMark;
            private Object DeleteUserId;
            private Object DeleteUserName;
            private Object DeleteTime;
            private Object EnabledMark;
            private String SourceCtmId;
            private String SourceCtmCode;
            private String SourceCtmName;
            private String SourceCtmDescription;
            private String TargetCtmId;
            private String TargetCtmCode;
            private String TargetCtmName;
            private String TargetCtmDescription;
            /**
             * AllowEdit and AllowDelete are Object rather than boolean, so they start as null
             * instead of false; a caller using them as flags must handle null and cast the value
             * first.
             */
            private Object AllowEdit;
            private Object AllowDelete;
            /**
             * Sourcemty_name and Sourcectm_sex use a lowercase segment after Source, while
             * SourceCtm_age and SourceCtm_mobile capitalise it; the accessors copy each spelling
             * exactly, so search for the exact casing when changing one.
             */
            private String Sourcemty_name;
            private String Sourcectm_sex;
            /**
             * SourceCtm_age is an int, read as 0 when unset, whereas ctm_age further down is a
             * String read as null; comparing the two needs a conversion, and Integer.parseInt on a
             * null or non-numeric ctm_age throws NumberFormatException.
             */
            private int SourceCtm_age;
            private String SourceCtm_mobile;
            private String ctm_empcode1_name;
            private String ctm_empcode2_name;
            private String ctm_crndate;
            private String mty_name;
            private String ctm_sex;
            private String ctm_age;
            private String ctm_mobile;
            /**
             * S_HeadImage is kept only as a String; nothing here loads or validates the text.
             */
            private String S_HeadImage;
            /**
             * fuc_organize_select is null until set and holds FucOrganizeSelectBean entries, which
             * are Serializable, so the list itself must also be a serializable implementation such
             * as ArrayList for the row to serialize.
             */
            private List<FucOrganizeSelectBean> fuc_organize_select;

            /**
             * Returns the stored Id text unchanged; Id is a String, so comparing two ids needs
             * equals, not ==.
             */
            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public String getRelationshipSimple() {
                return RelationshipSimple;
            }

            public void setRelationshipSimple(String RelationshipSimple) {
                this.RelationshipSimple = RelationshipSimple;
            }

            public String getRelationshipDescription() {
                return RelationshipDescription;
            }

            public void setRelationshipDescription(String RelationshipDescription) {
                this.RelationshipDescription = RelationshipDescription;
            }

            public String getOrganizeId() {
                return OrganizeId;
            }

            public void setOrganizeId(String OrganizeId) {
                this.OrganizeId = OrganizeId;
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

            public String getCreateTime() {
                return CreateTime;
            }

            /**
             * CreateTime is stored as text; no date format is applied or checked, so parsing it is
             * up to the reader.
             */
            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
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

            public Object getLastModifyTime() {
                return LastModifyTime;
            }

            public void setLastModifyTime(Object LastModifyTime) {
                this.LastModifyTime = LastModifyTime;
            }

            public Object getDeleteMark() {
                return DeleteMark;
            }

            public void setDeleteMark(Object DeleteMark) {
                this.DeleteMark = DeleteMark;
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

            public Object getDeleteTime() {
                return DeleteTime;
            }

            public void setDeleteTime(Object DeleteTime) {
                this.DeleteTime = DeleteTime;
            }

            public Object getEnabledMark() {
                return EnabledMark;
            }

            public void setEnabledMark(Object EnabledMark) {
                this.EnabledMark = EnabledMark;
            }

            public String getSourceCtmId() {
                return SourceCtmId;
            }

            public void setSourceCtmId(String SourceCtmId) {
                this.SourceCtmId = SourceCtmId;
            }

            public String getSourceCtmCode() {
                return SourceCtmCode;
            }

            public void setSourceCtmCode(String SourceCtmCode) {
                this.SourceCtmCode = SourceCtmCode;
            }

            public String getSourceCtmName() {
                return SourceCtmName;
            }

            public void setSourceCtmName(String SourceCtmName) {
                this.SourceCtmName = SourceCtmName;
            }

            public String getSourceCtmDescription() {
                return SourceCtmDescription;
            }

            public void setSourceCtmDescription(String SourceCtmDescription) {
                this.SourceCtmDescription = SourceCtmDescription;
            }

            public String getTargetCtmId() {
                return TargetCtmId;
            }

            public void setTargetCtmId(String TargetCtmId) {
                this.TargetCtmId = TargetCtmId;
            }

            public String getTargetCtmCode() {
                return TargetCtmCode;
            }

            public void setTargetCtmCode(String TargetCtmCode) {
                this.TargetCtmCode = TargetCtmCode;
            }

            public String getTargetCtmName() {
                return TargetCtmName;
            }

            public void setTargetCtmName(String TargetCtmName) {
                this.TargetCtmName = TargetCtmName;
            }

            public String getTargetCtmDescription() {
                return TargetCtmDescription;
            }

            public void setTargetCtmDescription(String TargetCtmDescription) {
                this.TargetCtmDescription = TargetCtmDescription;
            }

            public Object getAllowEdit() {
                return AllowEdit;
            }

            public void setAllowEdit(Object AllowEdit) {
                this.AllowEdit = AllowEdit;
            }

            public Object getAllowDelete() {
                return AllowDelete;
            }

            public void setAllowDelete(Object AllowDelete) {
                this.AllowDelete = AllowDelete;
            }

            public String getSourcemty_name() {
                return Sourcemty_name;
            }

            public void setSourcemty_name(String Sourcemty_name) {
                this.Sourcemty_name = Sourcemty_name;
            }

            public String getSourcectm_sex() {
                return Sourcectm_sex;
            }

            public void setSourcectm_sex(String Sourcectm_sex) {
                this.Sourcectm_sex = Sourcectm_sex;
            }

            public int getSourceCtm_age() {
                return SourceCtm_age;
            }

            public void setSourceCtm_age(int SourceCtm_age) {
                this.SourceCtm_age = SourceCtm_age;
            }

            public String getSourceCtm_mobile() {
                return SourceCtm_mobile;
            }

            public void setSourceCtm_mobile(String SourceCtm_mobile) {
                this.SourceCtm_mobile = SourceCtm_mobile;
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

            public String getCtm_crndate() {
                return ctm_crndate;
            }

            public void setCtm_crndate(String ctm_crndate) {
                this.ctm_crndate = ctm_crndate;
            }

            public String getMty_name() {
                return mty_name;
            }

            public void setMty_name(String mty_name) {
                this.mty_name = mty_name;
            }

            public String getCtm_sex() {
                return ctm_sex;
            }

            public void setCtm_sex(String ctm_sex) {
                this.ctm_sex = ctm_sex;
            }

            public String getCtm_age() {
                return ctm_age;
            }

            public void setCtm_age(String ctm_age) {
                this.ctm_age = ctm_age;
            }

            public String getCtm_mobile() {
                return ctm_mobile;
            }

            public void setCtm_mobile(String ctm_mobile) {
                this.ctm_mobile = ctm_mobile;
            }

            public String getS_HeadImage() {
                return S_HeadImage;
            }

            public void setS_HeadImage(String S_HeadImage) {
                this.S_HeadImage = S_HeadImage;
            }

            /**
             * Returns the stored list itself; adding or removing entries through it changes this
             * row's list.
             */
            public List<FucOrganizeSelectBean> getFuc_organize_select() {
                return fuc_organize_select;
            }

            public void setFuc_organize_select(List<FucOrganizeSelectBean> fuc_organize_select) {
                this.fuc_organize_select = fuc_organize_select;
            }

            /**
             * FucOrganizeSelectBean holds one text/value option with an int sortCode and a nested
             * list; nothing here sorts by sortCode, so entries keep the order in which they were
             * set. Like RowsBean it has no serialVersionUID, so changing its fields breaks older
             * serialized data.
             */
            public static class FucOrganizeSelectBean implements Serializable {

                private String text;
                private String value;
                private int sortCode;
                /**
                 * list is typed List<Object>, so each element must be Serializable, or null, for a
                 * row holding this entry to serialize.
                 */
                private List<Object> list;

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
                 * sortCode reads 0 when unset, which sorts alongside any entry genuinely set to 0.
                 */
                public int getSortCode() {
                    return sortCode;
                }

                public void setSortCode(int sortCode) {
                    this.sortCode = sortCode;
                }

                public List<Object> getList() {
                    return list;
                }

                public void setList(List<Object> list) {
                    this.list = list;
                }
            }
        }
    }
}
