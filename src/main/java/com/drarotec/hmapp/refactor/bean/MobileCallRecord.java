/*
 * Models a call-record response laid out for Gson: an outer object with Message text, an int State
 * and a list of DataBean entries, one per record. Gson writes fields directly by reflection, so
 * the getters and setters here serve callers and play no part in parsing. Each DataBean binds some
 * fields to capitalized JSON keys through @SerializedName. Its ndial_ fields use their own names
 * as keys, and an isPlay flag has its own accessors. Fields typed Object keep whatever value class
 * Gson builds for them.
 */
package com.drarotec.hmapp.refactor.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MobileCallRecord {

    /**
     * No annotation, so under Gson's default naming this reads the JSON key "Message", capital M
     * included; renaming the field changes the key it binds to.
     */
    private String Message;
    /**
     * A primitive int: an absent or null State key leaves 0, which looks the same as a sent 0.
     */
    private int State;
    /**
     * Null when the response has no data key or data is null; an empty JSON array gives an empty
     * list.
     */
    private List<DataBean> data;

    /**
     * Returns the field itself, not a copy, so changing the returned list changes this response.
     */
    public List<DataBean> getData() {
        return this.data;
    }

    public String getMessage() {
        return this.Message;
    }

    public int getState() {
        return this.State;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list show through getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setState(int State) {
        this.State = State;
    }

    /**
     * One call record, static so it can be built without an enclosing MobileCallRecord. For
     * annotated fields the annotation string is the JSON key, so those fields can be renamed while
     * the strings must stay as they are.
     */
    public static class DataBean {

        /**
         * The fields from AllowDelete through LastModifyUserName that are not Strings are typed
         * Object. By default Gson turns a JSON string into a String, a number into a Double, a
         * boolean into a Boolean, an object into a map and an array into a list. So "AllowDelete":
         * 1 arrives as Double 1.0, and casting it to Integer throws ClassCastException.
         */
        @SerializedName("AllowDelete")
        private Object allowDelete;
        @SerializedName("AllowEdit")
        private Object allowEdit;
        /**
         * Held as the raw JSON text; nothing in this class parses it as a date.
         */
        @SerializedName("CreateTime")
        private String createTime;
        @SerializedName("CreateUserId")
        private Object createUserId;
        @SerializedName("CreateUserName")
        private String createUserName;
        @SerializedName("DeleteMark")
        private Object deleteMark;
        @SerializedName("DeleteTime")
        private Object deleteTime;
        @SerializedName("DeleteUserId")
        private Object deleteUserId;
        @SerializedName("DeleteUserName")
        private Object deleteUserName;
        @SerializedName("EnabledMark")
        private Object enabledMark;
        /**
         * Id and OrganizeId are Strings, unlike the neighbouring Object fields, so a JSON object
         * or array under these keys makes Gson throw instead of storing it.
         */
        @SerializedName("Id")
        private String id;
        @SerializedName("LastModifyTime")
        private Object lastModifyTime;
        @SerializedName("LastModifyUserId")
        private Object lastModifyUserId;
        @SerializedName("LastModifyUserName")
        private Object lastModifyUserName;
        @SerializedName("OrganizeId")
        private String organizeId;
        /**
         * The ndial_ fields carry no annotation, so each binds to the JSON key spelled exactly
         * like the field, underscores and case included, e.g. ndial_clientAddress or
         * ndial_calltime_str. Renaming one silently leaves it null or 0.
         */
        private String ndial_answertime;
        private String ndial_callbegintime;
        /**
         * Held as a String like the other time fields; nothing here converts it to a number.
         */
        private String ndial_callbegintimestamp;
        /**
         * Object-typed ndial_ fields follow the same Gson default mapping described above, so a
         * numeric ndial_calledid arrives as a Double.
         */
        private Object ndial_calledid;
        private String ndial_callednum;
        private String ndial_callid;
        private String ndial_callnum;
        private String ndial_calltime;
        private String ndial_calltime_str;
        private String ndial_clientAddress;
        private Object ndial_date;
        private Object ndial_empcode;
        private Object ndial_empcode_id;
        private String ndial_empcodebinary;
        private Object ndial_hanguptime;
        private Object ndial_hanguptype;
        private Object ndial_hdl;
        private Object ndial_httype;
        private Object ndial_id;
        private Object ndial_isrec;
        private Object ndial_rec;
        private Object ndial_recordingName;
        private String ndial_relatedId;
        private String ndial_remark;
        private Object ndial_ringtime;
        private String ndial_serverAddress;
        /**
         * ndial_state and ndial_type are primitive ints: an absent or null key leaves 0. A value
         * such as 1.5 or "abc" makes Gson throw and abandons the whole parse, not just this
         * record.
         */
        private int ndial_state;
        private Object ndial_status;
        private Object ndial_sync;
        private String ndial_transnum;
        private int ndial_type;
        private Object ndial_uid;
        private String ndial_userCode;
        private String ndial_userId;
        private String ndial_userName;
        private String ndial_userSex;

        /**
         * Not among the record's JSON keys above; starts false on each new DataBean and changes
         * through setPlay, or through a JSON key literally named isPlay, which Gson would bind by
         * field name.
         */
        private boolean isPlay;

        /**
         * These accessors follow the JavaBean boolean pattern, so bean introspection sees a
         * property named play, while Gson reads the field and uses isPlay.
         */
        public boolean isPlay() {
            return isPlay;
        }

        public void setPlay(boolean play) {
            isPlay = play;
        }

        /**
         * Getters hand back the stored references unchanged. Callers of the Object-typed ones need
         * an instanceof check before casting, since the class depends on the JSON value.
         */
        public Object getAllowDelete() {
            return this.allowDelete;
        }

        public Object getAllowEdit() {
            return this.allowEdit;
        }

        public String getCreateTime() {
            return this.createTime;
        }

        public Object getCreateUserId() {
            return this.createUserId;
        }

        public String getCreateUserName() {
            return this.createUserName;
        }

        public Object getDeleteMark() {
            return this.deleteMark;
        }

        public Object getDeleteTime() {
            return this.deleteTime;
        }

        public Object getDeleteUserId() {
            return this.deleteUserId;
        }

        public Object getDeleteUserName() {
            return this.deleteUserName;
        }

        public Object getEnabledMark() {
            return this.enabledMark;
        }

        public String getId() {
            return this.id;
        }

        public Object getLastModifyTime() {
            return this.lastModifyTime;
        }

        public Object getLastModifyUserId() {
            return this.lastModifyUserId;
        }

        public Object getLastModifyUserName() {
            return this.lastModifyUserName;
        }

        public String getOrganizeId() {
            return this.organizeId;
        }

        /**
         * ndial_ getters keep the underscore of their field, e.g. getNdial_callid returns
         * ndial_callid.
         */
        public String getNdial_answertime() {
            return this.ndial_answertime;
        }

        public String getNdial_callbegintime() {
            return this.ndial_callbegintime;
        }

        public String getNdial_callbegintimestamp() {
            return this.ndial_callbegintimestamp;
        }

        public Object getNdial_calledid() {
            return this.ndial_calledid;
        }

        public String getNdial_callednum() {
            return this.ndial_callednum;
        }

        public String getNdial_callid() {
            return this.ndial_callid;
        }

        public String getNdial_callnum() {
            return this.ndial_callnum;
        }

        public String getNdial_calltime() {
            return this.ndial_calltime;
        }

        public String getNdial_calltime_str() {
            return this.ndial_calltime_str;
        }

        public String getNdial_clientAddress() {
            return this.ndial_clientAddress;
        }

        public Object getNdial_date() {
            return this.ndial_date;
        }

        public Object getNdial_empcode() {
            return this.ndial_empcode;
        }

        public Object getNdial_empcode_id() {
            return this.ndial_empcode_id;
        }

        public String getNdial_empcodebinary() {
            return this.ndial_empcodebinary;
        }

        public Object getNdial_hanguptime() {
            return this.ndial_hanguptime;
        }

        public Object getNdial_hanguptype() {
            return this.ndial_hanguptype;
        }

        public Object getNdial_hdl() {
            return this.ndial_hdl;
        }

        public Object getNdial_httype() {
            return this.ndial_httype;
        }

        /**
         * ndial_id is typed Object while Id above is a String, so the two id fields need different
         * handling after parsing.
         */
        public Object getNdial_id() {
            return this.ndial_id;
        }

        public Object getNdial_isrec() {
            return this.ndial_isrec;
        }

        public Object getNdial_rec() {
            return this.ndial_rec;
        }

        public Object getNdial_recordingName() {
            return this.ndial_recordingName;
        }

        public String getNdial_relatedId() {
            return this.ndial_relatedId;
        }

        public String getNdial_remark() {
            return this.ndial_remark;
        }

        public Object getNdial_ringtime() {
            return this.ndial_ringtime;
        }

        public String getNdial_serverAddress() {
            return this.ndial_serverAddress;
        }

        /**
         * Returns 0 both for a sent 0 and for a record without an ndial_state key.
         */
        public int getNdial_state() {
            return this.ndial_state;
        }

        public Object getNdial_status() {
            return this.ndial_status;
        }

        public Object getNdial_sync() {
            return this.ndial_sync;
        }

        public String getNdial_transnum() {
            return this.ndial_transnum;
        }

        /**
         * Like getNdial_state, returns 0 when the ndial_type key was absent.
         */
        public int getNdial_type() {
            return this.ndial_type;
        }

        public Object getNdial_uid() {
            return this.ndial_uid;
        }

        public String getNdial_userCode() {
            return this.ndial_userCode;
        }

        public String getNdial_userId() {
            return this.ndial_userId;
        }

        public String getNdial_userName() {
            return this.ndial_userName;
        }

        public String getNdial_userSex() {
            return this.ndial_userSex;
        }

        /**
         * Setters assign without checks. An Object setter accepts any value, so after a call the
         * field may hold a type Gson would never have produced.
         */
        public void setAllowDelete(Object AllowDelete) {
            this.allowDelete = AllowDelete;
        }

        public void setAllowEdit(Object AllowEdit) {
            this.allowEdit = AllowEdit;
        }

        public void setCreateTime(String CreateTime) {
            this.createTime = CreateTime;
        }

        public void setCreateUserId(Object CreateUserId) {
            this.createUserId = CreateUserId;
        }

        public void setCreateUserName(String CreateUserName) {
            this.createUserName = CreateUserName;
        }

        public void setDeleteMark(Object DeleteMark) {
            this.deleteMark = DeleteMark;
        }

        public void setDeleteTime(Object DeleteTime) {
            this.deleteTime = DeleteTime;
        }

        public void setDeleteUserId(Object DeleteUserId) {
            this.deleteUserId = DeleteUserId;
        }

        public void setDeleteUserName(Object DeleteUserName) {
            this.deleteUserName = DeleteUserName;
        }

        public void setEnabledMark(Object EnabledMark) {
            this.enabledMark = EnabledMark;
        }

        public void setId(String Id) {
            this.id = Id;
        }

        public void setLastModifyTime(Object LastModifyTime) {
            this.lastModifyTime = LastModifyTime;
        }

        public void setLastModifyUserId(Object LastModifyUserId) {
            this.lastModifyUserId = LastModifyUserId;
        }

        public void setLastModifyUserName(Object LastModifyUserName) {
            this.lastModifyUserName = LastModifyUserName;
        }

        public void setOrganizeId(String OrganizeId) {
            this.organizeId = OrganizeId;
        }

        /**
         * The parameter shares the field's name here, so the this. prefix is what sends the value
         * to the field. Without it the parameter would be assigned to itself and the field would
         * stay unchanged.
         */
        public void setNdial_answertime(String ndial_answertime) {
            this.ndial_answertime = ndial_answertime;
        }

        public void setNdial_callbegintime(String ndial_callbegintime) {
            this.ndial_callbegintime = ndial_callbegintime;
        }

        public void setNdial_callbegintimestamp(String ndial_callbegintimestamp) {
            this.ndial_callbegintimestamp = ndial_callbegintimestamp;
        }

        public void setNdial_calledid(Object ndial_calledid) {
            this.ndial_calledid = ndial_calledid;
        }

        public void setNdial_callednum(String ndial_callednum) {
            this.ndial_callednum = ndial_callednum;
        }

        public void setNdial_callid(String ndial_callid) {
            this.ndial_callid = ndial_callid;
        }

        public void setNdial_callnum(String ndial_callnum) {
            this.ndial_callnum = ndial_callnum;
        }

        public void setNdial_calltime(String ndial_calltime) {
            this.ndial_calltime = ndial_calltime;
        }

        public void setNdial_calltime_str(String ndial_calltime_str) {
            this.ndial_calltime_str = ndial_calltime_str;
        }

        public void setNdial_clientAddress(String ndial_clientAddress) {
            this.ndial_clientAddress = ndial_clientAddress;
        }

        public void setNdial_date(Object ndial_date) {
            this.ndial_date = ndial_date;
        }

        public void setNdial_empcode(Object ndial_empcode) {
            this.ndial_empcode = ndial_empcode;
        }

        public void setNdial_empcode_id(Object ndial_empcode_id) {
            this.ndial_empcode_id = ndial_empcode_id;
        }

        public void setNdial_empcodebinary(String ndial_empcodebinary) {
            this.ndial_empcodebinary = ndial_empcodebinary;
        }

        public void setNdial_hanguptime(Object ndial_hanguptime) {
            this.ndial_hanguptime = ndial_hanguptime;
        }

        public void setNdial_hanguptype(Object ndial_hanguptype) {
            this.ndial_hanguptype = ndial_hanguptype;
        }

        public void setNdial_hdl(Object ndial_hdl) {
            this.ndial_hdl = ndial_hdl;
        }

        public void setNdial_httype(Object ndial_httype) {
            this.ndial_httype = ndial_httype;
        }

        public void setNdial_id(Object ndial_id) {
            this.ndial_id = ndial_id;
        }

        public void setNdial_isrec(Object ndial_isrec) {
            this.ndial_isrec = ndial_isrec;
        }

        public void setNdial_rec(Object ndial_rec) {
            this.ndial_rec = ndial_rec;
        }

        public void setNdial_recordingName(Object ndial_recordingName) {
            this.ndial_recordingName = ndial_recordingName;
        }

        public void setNdial_relatedId(String ndial_relatedId) {
            this.ndial_relatedId = ndial_relatedId;
        }

        public void setNdial_remark(String ndial_remark) {
            this.ndial_remark = ndial_remark;
        }

        public void setNdial_ringtime(Object ndial_ringtime) {
            this.ndial_ringtime = ndial_ringtime;
        }

        public void setNdial_serverAddress(String ndial_serverAddress) {
            this.ndial_serverAddress = ndial_serverAddress;
        }

        /**
         * Any int is accepted; no range is enforced for ndial_state or, below, ndial_type.
         */
        public void setNdial_state(int ndial_state) {
            this.ndial_state = ndial_state;
        }

        public void setNdial_status(Object ndial_status) {
            this.ndial_status = ndial_status;
        }

        public void setNdial_sync(Object ndial_sync) {
            this.ndial_sync = ndial_sync;
        }

        public void setNdial_transnum(String ndial_transnum) {
            this.ndial_transnum = ndial_transnum;
        }

        public void setNdial_type(int ndial_type) {
            this.ndial_type = ndial_type;
        }

        public void setNdial_uid(Object ndial_uid) {
            this.ndial_uid = ndial_uid;
        }

        public void setNdial_userCode(String ndial_userCode) {
            this.ndial_userCode = ndial_userCode;
        }

        public void setNdial_userId(String ndial_userId) {
            this.ndial_userId = ndial_userId;
        }

        public void setNdial_userName(String ndial_userName) {
            this.ndial_userName = ndial_userName;
        }

        public void setNdial_userSex(String ndial_userSex) {
            this.ndial_userSex = ndial_userSex;
        }
    }
}
