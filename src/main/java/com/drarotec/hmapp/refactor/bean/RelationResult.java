/*
 * Maps the reply for one saved customer relationship with Gson's @SerializedName. The outer object
 * holds a status message, an integer state and one DataBean. DataBean carries the record's audit
 * fields, the source and target customer identity, a set of extra customer columns and a list of
 * FucOrganizeSelectBean option entries. @SerializedName ties each annotated field to its
 * capitalised JSON key, so the Java names can differ from the wire names, while unannotated fields
 * are matched by their own names. Everything else is getters and setters with no logic.
 */
package com.drarotec.hmapp.refactor.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RelationResult {
    /**
     * data : {"CreateTime":"2019-08-28T12:44:01","CreateUserId":"01dd8e3e-b099-4d88-aec5-f036f6cd8f2a","Id":"032720c8-69d6-49c4-b3fc-8d2b7ecc805b","CreateUserName":"管理员","OrganizeId":"02dc503f-2a68-428e-9908-79ab70ce6a99","DeleteMark":null,"EnabledMark":null,"LastModifyTime":"2019-08-28T12:44:01","RelationshipSimple":"女儿","RelationshipDescription":"","DeleteTime":null,"DeleteUserId":null,"DeleteUserName":null,"LastModifyUserId":"01dd8e3e-b099-4d88-aec5-f036f6cd8f2a","LastModifyUserName":"管理员","SourceCtmId":"b35ef862-b3c9-4311-bd40-d20357495e0a","SourceCtmCode":"T00000218","SourceCtmName":"","SourceCtmDescription":"","TargetCtmId":"69dac193-3250-494c-9185-0fc9051ed685","TargetCtmCode":"T00000219","TargetCtmName":"","TargetCtmDescription":"","AllowDelete":null,"AllowEdit":null,"ctm_sex":null,"ctm_age":null,"ctm_mobile":null,"ctm_empcode1_name":null,"ctm_empcode2_name":null,"ctm_crndate":null,"mty_name":null,"SourceCtm_mobile":null,"Sourcectm_sex":null,"SourceCtm_age":null,"Sourcemty_name":null,"fuc_organize_select":[{"sortCode":0,"list":[],"text":"","value":"02dc503f-2a68-428e-9908-79ab70ce6a99"}],"S_HeadImage":null}
     * Message :
     * State : 200
     */

    @SerializedName("Message")
    private String message;
    /**
     * State maps to a primitive int, so a reply without that key yields 0 rather than null;
     * compare against the expected code, 200 in the sample, instead of testing for null.
     */
    @SerializedName("State")
    private int state;
    /**
     * Left null when the key is missing or explicitly null, so read it only after a check.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * One relationship record. Values the sample shows only as null, plus a few text ones, are
     * typed Object, so Gson fills them with whatever JSON type arrives: a String for text, a
     * Double for any number, a Boolean, a List or a map for nested structures, or null. Callers
     * must check the runtime type before casting.
     */
    public static class DataBean {
        /**
         * CreateTime : 2019-08-28T12:44:01
         * CreateUserId : 01dd8e3e-b099-4d88-aec5-f036f6cd8f2a
         * Id : 032720c8-69d6-49c4-b3fc-8d2b7ecc805b
         * CreateUserName : 管理员
         * OrganizeId : 02dc503f-2a68-428e-9908-79ab70ce6a99
         * DeleteMark : null
         * EnabledMark : null
         * LastModifyTime : 2019-08-28T12:44:01
         * RelationshipSimple : 女儿
         * RelationshipDescription :
         * DeleteTime : null
         * DeleteUserId : null
         * DeleteUserName : null
         * LastModifyUserId : 01dd8e3e-b099-4d88-aec5-f036f6cd8f2a
         * LastModifyUserName : 管理员
         * SourceCtmId : b35ef862-b3c9-4311-bd40-d20357495e0a
         * SourceCtmCode : T00000218
         * SourceCtmName :
         * SourceCtmDescription :
         * TargetCtmId : 69dac193-3250-494c-9185-0fc9051ed685
         * TargetCtmCode : T00000219
         * TargetCtmName :
         * TargetCtmDescription :
         * AllowDelete : null
         * AllowEdit : null
         * ctm_sex : null
         * ctm_age : null
         * ctm_mobile : null
         * ctm_empcode1_name : null
         * ctm_empcode2_name : null
         * ctm_crndate : null
         * mty_name : null
         * SourceCtm_mobile : null
         * Sourcectm_sex : null
         * SourceCtm_age : null
         * Sourcemty_name : null
         * fuc_organize_select : [{"sortCode":0,"list":[],"text":"","value":"02dc503f-2a68-428e-9908-79ab70ce6a99"}]
         * S_HeadImage : null
         */

        @SerializedName("CreateTime")
        private String createTime;
        @SerializedName("CreateUserId")
        private String createUserId;
        @SerializedName("Id")
        private String id;
        @SerializedName("CreateUserName")
        private String createUserName;
        @SerializedName("OrganizeId")
        private String organizeId;
        /**
         * DeleteMark and EnabledMark appear only as null in the sample, so their real type is not
         * fixed here; a boolean true arrives as a Boolean, and a number such as 1 arrives as the
         * Double 1.0.
         */
        @SerializedName("DeleteMark")
        private Object deleteMark;
        @SerializedName("EnabledMark")
        private Object enabledMark;
        /**
         * LastModifyTime is typed Object while CreateTime is a String, though the sample shows
         * both as the same kind of text. Gson returns this one as a String for text input but as a
         * Double or map if another JSON type is sent, so reading it needs a cast that
         * getCreateTime does not.
         */
        @SerializedName("LastModifyTime")
        private Object lastModifyTime;
        @SerializedName("RelationshipSimple")
        private String relationshipSimple;
        /**
         * RelationshipDescription is Object while RelationshipSimple is a String, so an empty
         * description comes back as the String "" and a missing one as null; both cases need
         * handling.
         */
        @SerializedName("RelationshipDescription")
        private Object relationshipDescription;
        /**
         * The three Delete fields and the two LastModifyUser fields are Object too; code expecting
         * text should test instanceof String before casting, because a direct cast of a non-string
         * value throws ClassCastException.
         */
        @SerializedName("DeleteTime")
        private Object deleteTime;
        @SerializedName("DeleteUserId")
        private Object deleteUserId;
        @SerializedName("DeleteUserName")
        private Object deleteUserName;
        @SerializedName("LastModifyUserId")
        private Object lastModifyUserId;
        @SerializedName("LastModifyUserName")
        private Object lastModifyUserName;
        /**
         * For source and target identity, the id, code and name are String and the description is
         * Object, the same split used for the relationship text above.
         */
        @SerializedName("SourceCtmId")
        private String sourceCtmId;
        @SerializedName("SourceCtmCode")
        private String sourceCtmCode;
        @SerializedName("SourceCtmName")
        private String sourceCtmName;
        @SerializedName("SourceCtmDescription")
        private Object sourceCtmDescription;
        @SerializedName("TargetCtmId")
        private String targetCtmId;
        @SerializedName("TargetCtmCode")
        private String targetCtmCode;
        @SerializedName("TargetCtmName")
        private String targetCtmName;
        @SerializedName("TargetCtmDescription")
        private Object targetCtmDescription;
        /**
         * AllowDelete and AllowEdit are null in the sample and typed Object, so a permission check
         * has to treat null, Boolean false and any other type as separate cases.
         */
        @SerializedName("AllowDelete")
        private Object allowDelete;
        @SerializedName("AllowEdit")
        private Object allowEdit;
        private Object ctm_sex;
        private Object ctm_age;
        private Object ctm_mobile;
        private Object ctm_empcode1_name;
        private Object ctm_empcode2_name;
        private Object ctm_crndate;
        private Object mty_name;
        @SerializedName("SourceCtm_mobile")
        private Object sourceCtm_mobile;
        /**
         * The annotation keeps the wire key's exact casing, Sourcectm_sex with a lower-case c
         * unlike SourceCtm_mobile and SourceCtm_age. Gson matches keys case-sensitively, so the
         * annotation text, not the field name, decides the binding.
         */
        @SerializedName("Sourcectm_sex")
        private Object sourcectm_sex;
        @SerializedName("SourceCtm_age")
        private Object sourceCtm_age;
        @SerializedName("Sourcemty_name")
        private Object sourcemty_name;
        /**
         * Annotated because Gson would otherwise look for the key s_HeadImage, which differs from
         * the wire key only by case.
         */
        @SerializedName("S_HeadImage")
        private Object s_HeadImage;
        /**
         * No annotation is needed because the field name equals the key fuc_organize_select. Each
         * element becomes a FucOrganizeSelectBean; an absent key leaves the list null, and an
         * empty array gives an empty list.
         */
        private List<FucOrganizeSelectBean> fuc_organize_select;

        /**
         * Returns the creation time as the raw string received; nothing is parsed here, so any
         * date handling belongs to the caller.
         */
        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
        }

        public String getOrganizeId() {
            return organizeId;
        }

        public void setOrganizeId(String organizeId) {
            this.organizeId = organizeId;
        }

        public Object getDeleteMark() {
            return deleteMark;
        }

        public void setDeleteMark(Object deleteMark) {
            this.deleteMark = deleteMark;
        }

        public Object getEnabledMark() {
            return enabledMark;
        }

        public void setEnabledMark(Object enabledMark) {
            this.enabledMark = enabledMark;
        }

        public Object getLastModifyTime() {
            return lastModifyTime;
        }

        public void setLastModifyTime(Object lastModifyTime) {
            this.lastModifyTime = lastModifyTime;
        }

        public String getRelationshipSimple() {
            return relationshipSimple;
        }

        public void setRelationshipSimple(String relationshipSimple) {
            this.relationshipSimple = relationshipSimple;
        }

        public Object getRelationshipDescription() {
            return relationshipDescription;
        }

        public void setRelationshipDescription(Object relationshipDescription) {
            this.relationshipDescription = relationshipDescription;
        }

        public Object getDeleteTime() {
            return deleteTime;
        }

        public void setDeleteTime(Object deleteTime) {
            this.deleteTime = deleteTime;
        }

        public Object getDeleteUserId() {
            return deleteUserId;
        }

        public void setDeleteUserId(Object deleteUserId) {
            this.deleteUserId = deleteUserId;
        }

        public Object getDeleteUserName() {
            return deleteUserName;
        }

        public void setDeleteUserName(Object deleteUserName) {
            this.deleteUserName = deleteUserName;
        }

        public Object getLastModifyUserId() {
            return lastModifyUserId;
        }

        public void setLastModifyUserId(Object lastModifyUserId) {
            this.lastModifyUserId = lastModifyUserId;
        }

        public Object getLastModifyUserName() {
            return lastModifyUserName;
        }

        public void setLastModifyUserName(Object lastModifyUserName) {
            this.lastModifyUserName = lastModifyUserName;
        }

        public String getSourceCtmId() {
            return sourceCtmId;
        }

        public void setSourceCtmId(String sourceCtmId) {
            this.sourceCtmId = sourceCtmId;
        }

        public String getSourceCtmCode() {
            return sourceCtmCode;
        }

        public void setSourceCtmCode(String sourceCtmCode) {
            this.sourceCtmCode = sourceCtmCode;
        }

        public String getSourceCtmName() {
            return sourceCtmName;
        }

        public void setSourceCtmName(String sourceCtmName) {
            this.sourceCtmName = sourceCtmName;
        }

        public Object getSourceCtmDescription() {
            return sourceCtmDescription;
        }

        public void setSourceCtmDescription(Object sourceCtmDescription) {
            this.sourceCtmDescription = sourceCtmDescription;
        }

        public String getTargetCtmId() {
            return targetCtmId;
        }

        public void setTargetCtmId(String targetCtmId) {
            this.targetCtmId = targetCtmId;
        }

        public String getTargetCtmCode() {
            return targetCtmCode;
        }

        public void setTargetCtmCode(String targetCtmCode) {
            this.targetCtmCode = targetCtmCode;
        }

        public String getTargetCtmName() {
            return targetCtmName;
        }

        public void setTargetCtmName(String targetCtmName) {
            this.targetCtmName = targetCtmName;
        }

        public Object getTargetCtmDescription() {
            return targetCtmDescription;
        }

        public void setTargetCtmDescription(Object targetCtmDescription) {
            this.targetCtmDescription = targetCtmDescription;
        }

        public Object getAllowDelete() {
            return allowDelete;
        }

        public void setAllowDelete(Object allowDelete) {
            this.allowDelete = allowDelete;
        }

        public Object getAllowEdit() {
            return allowEdit;
        }

        public void setAllowEdit(Object allowEdit) {
            this.allowEdit = allowEdit;
        }

        public Object getCtm_sex() {
            return ctm_sex;
        }

        public void setCtm_sex(Object ctm_sex) {
            this.ctm_sex = ctm_sex;
        }

        public Object getCtm_age() {
            return ctm_age;
        }

        public void setCtm_age(Object ctm_age) {
            this.ctm_age = ctm_age;
        }

        public Object getCtm_mobile() {
            return ctm_mobile;
        }

        public void setCtm_mobile(Object ctm_mobile) {
            this.ctm_mobile = ctm_mobile;
        }

        public Object getCtm_empcode1_name() {
            return ctm_empcode1_name;
        }

        public void setCtm_empcode1_name(Object ctm_empcode1_name) {
            this.ctm_empcode1_name = ctm_empcode1_name;
        }

        public Object getCtm_empcode2_name() {
            return ctm_empcode2_name;
        }

        public void setCtm_empcode2_name(Object ctm_empcode2_name) {
            this.ctm_empcode2_name = ctm_empcode2_name;
        }

        public Object getCtm_crndate() {
            return ctm_crndate;
        }

        public void setCtm_crndate(Object ctm_crndate) {
            this.ctm_crndate = ctm_crndate;
        }

        public Object getMty_name() {
            return mty_name;
        }

        public void setMty_name(Object mty_name) {
            this.mty_name = mty_name;
        }

        public Object getSourceCtm_mobile() {
            return sourceCtm_mobile;
        }

        public void setSourceCtm_mobile(Object sourceCtm_mobile) {
            this.sourceCtm_mobile = sourceCtm_mobile;
        }

        public Object getSourcectm_sex() {
            return sourcectm_sex;
        }

        public void setSourcectm_sex(Object sourcectm_sex) {
            this.sourcectm_sex = sourcectm_sex;
        }

        public Object getSourceCtm_age() {
            return sourceCtm_age;
        }

        public void setSourceCtm_age(Object sourceCtm_age) {
            this.sourceCtm_age = sourceCtm_age;
        }

        public Object getSourcemty_name() {
            return sourcemty_name;
        }

        public void setSourcemty_name(Object sourcemty_name) {
            this.sourcemty_name = sourcemty_name;
        }

        /**
         * Getter and setter names follow the field, not the JSON key, so they stay the same if the
         * key casing in the annotation changes.
         */
        public Object getS_HeadImage() {
            return s_HeadImage;
        }

        public void setS_HeadImage(Object s_HeadImage) {
            this.s_HeadImage = s_HeadImage;
        }

        public List<FucOrganizeSelectBean> getFuc_organize_select() {
            return fuc_organize_select;
        }

        public void setFuc_organize_select(List<FucOrganizeSelectBean> fuc_organize_select) {
            this.fuc_organize_select = fuc_organize_select;
        }

        /**
         * One option entry inside fuc_organize_select. It has the same sortCode, text, value and
         * list members as RelationListBean.DataBean, minus isCheck, but it is a separate type and
         * not interchangeable with it.
         */
        public static class FucOrganizeSelectBean {
            /**
             * sortCode : 0
             * list : []
             * text :
             * value : 02dc503f-2a68-428e-9908-79ab70ce6a99
             */

            private int sortCode;
            private String text;
            private String value;
            /**
             * A list of unknown element type; Gson fills it with raw values (String, Double,
             * Boolean, List or map), and the sample only shows it empty.
             */
            private List<?> list;

            /**
             * Reads 0 both when the key was 0, as in the sample, and when it was missing, since
             * the field is a primitive int.
             */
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

            /**
             * The sample pairs an empty text with a value equal to the record's OrganizeId, so
             * value, not text, identifies the option.
             */
            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public List<?> getList() {
                return list;
            }

            /**
             * Stores the list reference as given without copying it, so later changes to the
             * caller's list show up here.
             */
            public void setList(List<?> list) {
                this.list = list;
            }
        }
    }
}
