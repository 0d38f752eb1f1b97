/*
 * Holds one paged list response: a State code and Message beside a DataBean that carries paging
 * counters, a CostTime text, a StaticData text and a list of RowsBean records. Every level is
 * plain mutable state reached through getters and setters, with no validation or derived values,
 * so ints read 0 and object fields read null until something sets them. A caller walks getData(),
 * then getRows(), then each row's getters, and since both getData() and getRows() may return null
 * when never set, each step needs its own null check.
 */
package com.drarotec.hmapp.refactor.bean;

import java.util.List;

/**
 * No field carries a serialization annotation, so a reflection-based mapper that matches keys to
 * field names needs keys spelled exactly like these fields, capitals included: Message and State
 * start upper-case while data is lower-case.
 */
public class OperationListBean {

    /**
     * Stays null until setData runs; no empty DataBean is created by default.
     */
    private DataBean data;
    private String Message;
    /**
     * Being an int, an unset or absent State reads as 0, which cannot be told apart from an
     * explicit 0.
     */
    private int State;

    public DataBean getData() {
        return data;
    }

    /**
     * Stores the reference it is given, so later changes made through that DataBean object also
     * show through getData().
     */
    public void setData(DataBean dataBean) {
        data = dataBean;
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
     * Static nested, so a DataBean can be built and filled on its own, without an enclosing
     * OperationListBean, and attached later through setData.
     */
    public static class DataBean {
        /**
         * Held as text only; nothing here parses or checks it.
         */
        private String StaticData;
        /**
         * Total, Page and Records are independent ints with no check linking them, so a value set
         * such as Page 3 with Total 2 is stored unchanged, and each reads 0 when never set.
         */
        private int Total;
        private int Page;
        private int Records;
        /**
         * Kept as a String, so any numeric use needs parsing by the caller, which must handle null
         * and non-numeric text itself.
         */
        private String CostTime;

        /**
         * Null until setRows runs; an empty list and a missing list are different states, and code
         * that loops over rows must check for null first.
         */
        private List<RowsBean> Rows;

        public String getStaticData() {
            return StaticData;
        }

        public void setStaticData(String StaticData) {
            this.StaticData = StaticData;
        }

        public int getTotal() {
            return Total;
        }

        public void setTotal(int Total) {
            this.Total = Total;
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

        public String getCostTime() {
            return CostTime;
        }

        public void setCostTime(String CostTime) {
            this.CostTime = CostTime;
        }

        /**
         * Returns the stored list object itself, so adding to or removing from the returned list
         * changes this bean's rows.
         */
        public List<RowsBean> getRows() {
            return Rows;
        }

        /**
         * Keeps the caller's list instance rather than a copy, so the caller and this bean share
         * it afterwards.
         */
        public void setRows(List<RowsBean> Rows) {
            this.Rows = Rows;
        }

        /**
         * Every field in a row is a String, even ctf_date, ctf_fucfee, CreateTime, DeleteMark and
         * EnabledMark, so no type conversion or format check happens here and each getter returns
         * raw text or null. Fields are independent; no setter touches any field but its own.
         */
        public static class RowsBean {
            /**
             * Capital I, unlike most lower-case ctf_ fields; a name-matching mapper needs the key
             * spelled Id.
             */
            private String Id;
            private String ctf_objectType;
            private String ctf_objectId;
            private String ctf_objectName;
            private String ctf_objectEmpType;
            private String ctf_ctmcode;
            private String ctf_ctmId;
            private String ctf_ctm_sex;
            private String ctf_ctmicallId;
            private String ctf_name;
            private String ctf_pidno;
            private String ctf_ptype_id;
            private String ctf_locid;
            /**
             * Stored as text, so ordering or comparing rows by this value needs parsing by the
             * caller, since a plain string order only matches date order if the text format is
             * fixed-width.
             */
            private String ctf_date;
            private String ctf_type;
            private String ctf_status;
            /**
             * Two parallel groups follow, ctf_empcode1 and ctf_empcode2, each with a code, a _name
             * and an _id; nothing keeps a group's three values consistent with one another, so
             * each must be set on its own.
             */
            private String ctf_empcode1;
            private String ctf_empcode1_name;
            private String ctf_empcode1_id;
            private String ctf_empcode2;
            private String ctf_empcode2_name;
            private String ctf_empcode2_id;
            private String ctf_tools;
            private String ctf_status_name;
            private String ctf_type_name;
            /**
             * Kept as a String even though other code may treat it as a flag, so tests against it
             * must compare text.
             */
            private String ctf_ifmsg;
            private String ctf_fuctime;
            private String ctf_msgtime1;
            private String ctf_msgtime2;
            private String ctf_msgmobil;
            private String ctf_wktype;
            private String ctf_phonectmfuch;
            private String ctf_fucdate;
            private String ctf_fucdepartment_id;
            private String ctf_fucdepartment_name;
            /**
             * A String, not a number; arithmetic on it requires parsing, and null or empty text
             * must be handled before that.
             */
            private String ctf_fucfee;
            /**
             * ctf_fucemerRoomId and ctf_fucemerRoomName are separate fields from
             * ctf_fucemerRoom_id and ctf_fucemerRoom_name declared further down; writing one pair
             * never updates the other, so a caller must read the pair its data source actually
             * fills.
             */
            private String ctf_fucemerRoomId;
            private String ctf_fucemerRoomName;
            private String ctf_opter;
            private String ctf_opterId;
            private String ctf_editremark;
            private String ctf_lastobjectId;
            private String ctf_lastobject;
            private String ctf_lasttime;
            private String ctf_remark;
            private String ctf_msginfo;
            private String ear_id;
            /**
             * OrganizeId and h_Organize_Name are unrelated storage; setting one leaves the other
             * as it was.
             */
            private String OrganizeId;
            private String S_HeadImage;
            private String h_Organize_Name;
            /**
             * The Create, LastModify and Delete groups each hold a UserId, a UserName and a Time,
             * all as plain strings with no link enforced between id and name.
             */
            private String CreateUserId;
            private String CreateUserName;
            private String CreateTime;
            private String LastModifyUserId;
            private String LastModifyUserName;
            private String LastModifyTime;
            private String DeleteUserId;
            private String DeleteUserName;
            private String DeleteTime;
            /**
             * DeleteMark, EnabledMark, AllowDelete and AllowEdit are Strings rather than booleans,
             * so code deciding on them must compare their text and treat null as its own case.
             */
            private String DeleteMark;
            private String EnabledMark;
            private String AllowDelete;
            private String AllowEdit;
            /**
             * Uses the ctm_ prefix rather than ctf_, so a name-matching mapper looks for the key
             * ctm_mobile.
             */
            private String ctm_mobile;

            /**
             * A separate pair from ctf_fucemerRoomId and ctf_fucemerRoomName above; the two pairs
             * never share values.
             */
            private String ctf_fucemerRoom_id;
            private String ctf_fucemerRoom_name;
            private String ctf_code;

            /**
             * Accessors for the three fields declared last come first; declaration order has no
             * effect on behaviour.
             */
            public String getCtf_code() {
                return ctf_code;
            }

            public void setCtf_code(String ctf_code) {
                this.ctf_code = ctf_code;
            }

            public String getCtf_fucemerRoom_id() {
                return ctf_fucemerRoom_id;
            }

            public void setCtf_fucemerRoom_id(String ctf_fucemerRoom_id) {
                this.ctf_fucemerRoom_id = ctf_fucemerRoom_id;
            }

            public String getCtf_fucemerRoom_name() {
                return ctf_fucemerRoom_name;
            }

            public void setCtf_fucemerRoom_name(String ctf_fucemerRoom_name) {
                this.ctf_fucemerRoom_name = ctf_fucemerRoom_name;
            }

            /**
             * Returns null when no mobile number was set; callers that format or dial it must
             * check first.
             */
            public String getCtm_mobile() {
                return ctm_mobile;
            }

            public void setCtm_mobile(String ctm_mobile) {
                this.ctm_mobile = ctm_mobile;
            }

            /**
             * Returns the Id field declared first; nothing ensures it is non-null or unique across
             * rows.
             */
            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public String getCtf_objectType() {
                return ctf_objectType;
            }

            public void setCtf_objectType(String ctf_objectType) {
                this.ctf_objectType = ctf_objectType;
            }

            public String getCtf_objectId() {
                return ctf_objectId;
            }

            public void setCtf_objectId(String ctf_objectId) {
                this.ctf_objectId = ctf_objectId;
            }

            public String getCtf_objectName() {
                return ctf_objectName;
            }

            public void setCtf_objectName(String ctf_objectName) {
                this.ctf_objectName = ctf_objectName;
            }

            public String getCtf_objectEmpType() {
                return ctf_objectEmpType;
            }

            public void setCtf_objectEmpType(String ctf_objectEmpType) {
                this.ctf_objectEmpType = ctf_objectEmpType;
            }

            public String getCtf_ctmcode() {
                return ctf_ctmcode;
            }

            public void setCtf_ctmcode(String ctf_ctmcode) {
                this.ctf_ctmcode = ctf_ctmcode;
            }

            public String getCtf_ctmId() {
                return ctf_ctmId;
            }

            public void setCtf_ctmId(String ctf_ctmId) {
                this.ctf_ctmId = ctf_ctmId;
            }

            /**
             * Returns raw text; any mapping from this value to a display label is left to the
             * caller.
             */
            public String getCtf_ctm_sex() {
                return ctf_ctm_sex;
            }

            public void setCtf_ctm_sex(String ctf_ctm_sex) {
                this.ctf_ctm_sex = ctf_ctm_sex;
            }

            public String getCtf_ctmicallId() {
                return ctf_ctmicallId;
            }

            public void setCtf_ctmicallId(String ctf_ctmicallId) {
                this.ctf_ctmicallId = ctf_ctmicallId;
            }

            public String getCtf_name() {
                return ctf_name;
            }

            public void setCtf_name(String ctf_name) {
                this.ctf_name = ctf_name;
            }

            public String getCtf_pidno() {
                return ctf_pidno;
            }

            public void setCtf_pidno(String ctf_pidno) {
                this.ctf_pidno = ctf_pidno;
            }

            public String getCtf_ptype_id() {
                return ctf_ptype_id;
            }

            public void setCtf_ptype_id(String ctf_ptype_id) {
                this.ctf_ptype_id = ctf_ptype_id;
            }

            public String getCtf_locid() {
                return ctf_locid;
            }

            public void setCtf_locid(String ctf_locid) {
                this.ctf_locid = ctf_locid;
            }

            public String getCtf_date() {
                return ctf_date;
            }

            public void setCtf_date(String ctf_date) {
                this.ctf_date = ctf_date;
            }

            public String getCtf_type() {
                return ctf_type;
            }

            public void setCtf_type(String ctf_type) {
                this.ctf_type = ctf_type;
            }

            public String getCtf_status() {
                return ctf_status;
            }

            public void setCtf_status(String ctf_status) {
                this.ctf_status = ctf_status;
            }

            /**
             * The empcode1 accessors below read and write only their own fields; changing the code
             * does not refresh the _name or _id.
             */
            public String getCtf_empcode1() {
                return ctf_empcode1;
            }

            public void setCtf_empcode1(String ctf_empcode1) {
                this.ctf_empcode1 = ctf_empcode1;
            }

            public String getCtf_empcode1_name() {
                return ctf_empcode1_name;
            }

            public void setCtf_empcode1_name(String ctf_empcode1_name) {
                this.ctf_empcode1_name = ctf_empcode1_name;
            }

            public String getCtf_empcode1_id() {
                return ctf_empcode1_id;
            }

            public void setCtf_empcode1_id(String ctf_empcode1_id) {
                this.ctf_empcode1_id = ctf_empcode1_id;
            }

            public String getCtf_empcode2() {
                return ctf_empcode2;
            }

            public void setCtf_empcode2(String ctf_empcode2) {
                this.ctf_empcode2 = ctf_empcode2;
            }

            public String getCtf_empcode2_name() {
                return ctf_empcode2_name;
            }

            public void setCtf_empcode2_name(String ctf_empcode2_name) {
                this.ctf_empcode2_name = ctf_empcode2_name;
            }

            public String getCtf_empcode2_id() {
                return ctf_empcode2_id;
            }

            public void setCtf_empcode2_id(String ctf_empcode2_id) {
                this.ctf_empcode2_id = ctf_empcode2_id;
            }

            public String getCtf_tools() {
                return ctf_tools;
            }

            public void setCtf_tools(String ctf_tools) {
                this.ctf_tools = ctf_tools;
            }

            /**
             * ctf_status_name and ctf_type_name are stored apart from ctf_status and ctf_type, so
             * updating a status or type does not update its name.
             */
            public String getCtf_status_name() {
                return ctf_status_name;
            }

            public void setCtf_status_name(String ctf_status_name) {
                this.ctf_status_name = ctf_status_name;
            }

            public String getCtf_type_name() {
                return ctf_type_name;
            }

            public void setCtf_type_name(String ctf_type_name) {
                this.ctf_type_name = ctf_type_name;
            }

            public String getCtf_ifmsg() {
                return ctf_ifmsg;
            }

            public void setCtf_ifmsg(String ctf_ifmsg) {
                this.ctf_ifmsg = ctf_ifmsg;
            }

            public String getCtf_fuctime() {
                return ctf_fuctime;
            }

            public void setCtf_fuctime(String ctf_fuctime) {
                this.ctf_fuctime = ctf_fuctime;
            }

            public String getCtf_msgtime1() {
                return ctf_msgtime1;
            }

            public void setCtf_msgtime1(String ctf_msgtime1) {
                this.ctf_msgtime1 = ctf_msgtime1;
            }

            public String getCtf_msgtime2() {
                return ctf_msgtime2;
            }

            public void setCtf_msgtime2(String ctf_msgtime2) {
                this.ctf_msgtime2 = ctf_msgtime2;
            }

            public String getCtf_msgmobil() {
                return ctf_msgmobil;
            }

            public void setCtf_msgmobil(String ctf_msgmobil) {
                this.ctf_msgmobil = ctf_msgmobil;
            }

            public String getCtf_wktype() {
                return ctf_wktype;
            }

            public void setCtf_wktype(String ctf_wktype) {
                this.ctf_wktype = ctf_wktype;
            }

            public String getCtf_phonectmfuch() {
                return ctf_phonectmfuch;
            }

            public void setCtf_phonectmfuch(String ctf_phonectmfuch) {
                this.ctf_phonectmfuch = ctf_phonectmfuch;
            }

            public String getCtf_fucdate() {
                return ctf_fucdate;
            }

            public void setCtf_fucdate(String ctf_fucdate) {
                this.ctf_fucdate = ctf_fucdate;
            }

            public String getCtf_fucdepartment_id() {
                return ctf_fucdepartment_id;
            }

            public void setCtf_fucdepartment_id(String ctf_fucdepartment_id) {
                this.ctf_fucdepartment_id = ctf_fucdepartment_id;
            }

            public String getCtf_fucdepartment_name() {
                return ctf_fucdepartment_name;
            }

            public void setCtf_fucdepartment_name(String ctf_fucdepartment_name) {
                this.ctf_fucdepartment_name = ctf_fucdepartment_name;
            }

            public String getCtf_fucfee() {
                return ctf_fucfee;
            }

            public void setCtf_fucfee(String ctf_fucfee) {
                this.ctf_fucfee = ctf_fucfee;
            }

            /**
             * Reads ctf_fucemerRoomId, not ctf_fucemerRoom_id; the similar getter near the top of
             * this class reads the other field.
             */
            public String getCtf_fucemerRoomId() {
                return ctf_fucemerRoomId;
            }

            public void setCtf_fucemerRoomId(String ctf_fucemerRoomId) {
                this.ctf_fucemerRoomId = ctf_fucemerRoomId;
            }

            public String getCtf_fucemerRoomName() {
                return ctf_fucemerRoomName;
            }

            public void setCtf_fucemerRoomName(String ctf_fucemerRoomName) {
                this.ctf_fucemerRoomName = ctf_fucemerRoomName;
            }

            public String getCtf_opter() {
                return ctf_opter;
            }

            public void setCtf_opter(String ctf_opter) {
                this.ctf_opter = ctf_opter;
            }

            public String getCtf_opterId() {
                return ctf_opterId;
            }

            public void setCtf_opterId(String ctf_opterId) {
                this.ctf_opterId = ctf_opterId;
            }

            public String getCtf_editremark() {
                return ctf_editremark;
            }

            public void setCtf_editremark(String ctf_editremark) {
                this.ctf_editremark = ctf_editremark;
            }

            public String getCtf_lastobjectId() {
                return ctf_lastobjectId;
            }

            public void setCtf_lastobjectId(String ctf_lastobjectId) {
                this.ctf_lastobjectId = ctf_lastobjectId;
            }

            public String getCtf_lastobject() {
                return ctf_lastobject;
            }

            public void setCtf_lastobject(String ctf_lastobject) {
                this.ctf_lastobject = ctf_lastobject;
            }

            public String getCtf_lasttime() {
                return ctf_lasttime;
            }

            public void setCtf_lasttime(String ctf_lasttime) {
                this.ctf_lasttime = ctf_lasttime;
            }

            public String getCtf_remark() {
                return ctf_remark;
            }

            public void setCtf_remark(String ctf_remark) {
                this.ctf_remark = ctf_remark;
            }

            public String getCtf_msginfo() {
                return ctf_msginfo;
            }

            public void setCtf_msginfo(String ctf_msginfo) {
                this.ctf_msginfo = ctf_msginfo;
            }

            public String getEar_id() {
                return ear_id;
            }

            public void setEar_id(String ear_id) {
                this.ear_id = ear_id;
            }

            public String getOrganizeId() {
                return OrganizeId;
            }

            public void setOrganizeId(String OrganizeId) {
                this.OrganizeId = OrganizeId;
            }

            public String getS_HeadImage() {
                return S_HeadImage;
            }

            public void setS_HeadImage(String S_HeadImage) {
                this.S_HeadImage = S_HeadImage;
            }

            /**
             * The getter capitalizes the H while the field keeps a lower-case h, so a field-based
             * mapper sees h_Organize_Name while bean-style code uses getH_Organize_Name.
             */
            public String getH_Organize_Name() {
                return h_Organize_Name;
            }

            public void setH_Organize_Name(String h_Organize_Name) {
                this.h_Organize_Name = h_Organize_Name;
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

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public String getLastModifyUserId() {
                return LastModifyUserId;
            }

            public void setLastModifyUserId(String LastModifyUserId) {
                this.LastModifyUserId = LastModifyUserId;
            }

            public String getLastModifyUserName() {
                return LastModifyUserName;
            }

            public void setLastModifyUserName(String LastModifyUserName) {
                this.LastModifyUserName = LastModifyUserName;
            }

            public String getLastModifyTime() {
                return LastModifyTime;
            }

            public void setLastModifyTime(String LastModifyTime) {
                this.LastModifyTime = LastModifyTime;
            }

            public String getDeleteUserId() {
                return DeleteUserId;
            }

            public void setDeleteUserId(String DeleteUserId) {
                this.DeleteUserId = DeleteUserId;
            }

            public String getDeleteUserName() {
                return DeleteUserName;
            }

            public void setDeleteUserName(String DeleteUserName) {
                this.DeleteUserName = DeleteUserName;
            }

            public String getDeleteTime() {
                return DeleteTime;
            }

            public void setDeleteTime(String DeleteTime) {
                this.DeleteTime = DeleteTime;
            }

            /**
             * Returns the mark as text; a deleted or not-deleted decision must compare this
             * string, and null means the value was never set.
             */
            public String getDeleteMark() {
                return DeleteMark;
            }

            public void setDeleteMark(String DeleteMark) {
                this.DeleteMark = DeleteMark;
            }

            public String getEnabledMark() {
                return EnabledMark;
            }

            public void setEnabledMark(String EnabledMark) {
                this.EnabledMark = EnabledMark;
            }

            /**
             * AllowDelete and AllowEdit are text like the other marks, so permission checks built
             * on them must compare strings and decide what null means.
             */
            public String getAllowDelete() {
                return AllowDelete;
            }

            public void setAllowDelete(String AllowDelete) {
                this.AllowDelete = AllowDelete;
            }

            public String getAllowEdit() {
                return AllowEdit;
            }

            public void setAllowEdit(String AllowEdit) {
                this.AllowEdit = AllowEdit;
            }
        }
    }
}
