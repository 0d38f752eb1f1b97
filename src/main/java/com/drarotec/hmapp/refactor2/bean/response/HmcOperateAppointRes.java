/*
 * Response holder in three levels: the outer object carries status text and a data object, which
 * holds paging counts and a list of records, each record being a flat set of public fields. All
 * fields are public with no accessors, so callers read and write them directly and nothing guards
 * against null at any level. Reaching a record means checking data, then data.data, before
 * indexing.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import java.util.List;

public class HmcOperateAppointRes {

    public String statusCode;
    public String message;
    /**
     * The outer requestId and OperateAppointData.requestId are separate fields; nothing here
     * copies one into the other, so they can differ or either can be null.
     */
    public String requestId;
    public OperateAppointData data;
    /**
     * Typed Object, so this holder fixes no shape; a reader must check the runtime type before
     * casting, and a wrong cast throws ClassCastException.
     */
    public Object extensionParams;


    public static class OperateAppointData {

        public Integer totalCount;
        public Integer page;
        public Integer pageSize;
        public String requestId;
        public Object clientType;
        public Object reqData;
        /**
         * May be null or empty. totalCount, page and pageSize are separate values and are never
         * recomputed from this list's size.
         */
        public List<OperateAppointListData> data;


        public static class OperateAppointListData {
            public String ctf_status_name;
            public String ctf_name;
            public String ctf_item_id;
            public String ctm_mobile;
            public String ctf_fucdate;
            public String ctf_code;
            public String h_CreateUserName;
            public String h_CreateTime;
            public String ctf_empcode1_name;
            /**
             * Primitive int, unlike the boxed counters above, so an unset age reads 0 and cannot
             * be told apart from a real 0.
             */
            public int ctm_age;
            public String ctm_sex;
            public String ctf_fuctime;
            public String ctm_mobile_show;
            public String ctf_fucemerRoom_id;
            public String ctf_opter;
            public String ctf_remark;
            public String ctf_type;
            public String ctf_type_name;
            public String ctf_ctmId;
            public String ctf_fucdepartment_name;
            public String ctf_ctmcode;
            public String ctf_empcode2_name;
            public String ctm_label;
            public String ctf_ctmicallId;
            public String ctf_msgtime1;
            public String ctf_msgtime2;
            /**
             * The four primitive boolean flags here (h_DeleteMark, h_AllowEdit, h_AllowDelete,
             * h_EnabledMark) read false when never set, never null.
             */
            public boolean h_DeleteMark;
            public String ctf_ifmsg;
            public String ctf_fucdepartment_id;
            public String ctf_empcode2_id;
            public String ctf_empcode1_id;
            public String ctf_lasttime;
            public String ctf_msginfo;
            public String ctf_editremark;
            public String ctm_company_id;
            public String ctf_objectEmpType;
            public String ctf_fucemerRoomId;
            public boolean h_AllowEdit;
            public String ctf_wktype;
            public String ctf_objectName;
            public String h_OrganizeId;
            public String h_Id;
            public String ctf_ptype_id;
            public String h_CreateUserId;
            public boolean h_AllowDelete;
            public String ctf_pidno;
            public String ctm_explore_id;
            public String ctf_opterId;
            public boolean h_EnabledMark;
            public String ctf_msgmobil;
            public String ctf_lastobjectId;
            public String ctf_lastobject;
            public String ctf_objectId;
            public String h_LastModifyUserId;
            public String ctfinforec;
            public String ctf_fucemerRoomName;
            public String ctf_callinfoId;
            public String ctf_date;
            public String ctf_empcode1;
            public String ctf_empcode2;
            public String ctf_fucfee;
            public String ctf_item_name;
            public String ctf_locid;
            public String ctf_objectType;
            public String ctf_status;
            public String ctf_tools;
            public String ctm_company_name;
            public String ctm_company_super1_name;
            public String ctm_company_super2_name;
            public String ear_id;
            public String h_DeleteTime;
            public String h_DeleteUserId;
            public String h_DeleteUserName;
            public String h_LastModifyTime;
            public String h_LastModifyUserName;
            public String sign;
        }
    }
}
