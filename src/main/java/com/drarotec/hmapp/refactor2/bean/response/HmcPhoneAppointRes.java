/*
 * Holds a paged list of records as objects with public fields and no methods, so callers read and
 * write fields directly. The outer object wraps a PhoneAppointData, which holds the record list
 * plus the page, totalCount and pageSize counters. Each PhoneAppointListData record nests a
 * CtfStateShow that holds display attributes for its state. Primitive fields start at 0 or false
 * and can never be null, while String, List and object fields start as null.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import java.util.List;

/**
 * 预约单列表
 */
public class HmcPhoneAppointRes {
    public PhoneAppointData data;
    /**
     * Typed as Object, so it can hold a value of any type, and a caller must check the runtime
     * type before casting.
     */
    public Object extensionParams;
    public String message;
    public String statusCode;
    public String requestId;

    public static class PhoneAppointData{
        /**
         * This list is also named data, as in the outer class, so a caller reaches the records
         * through response.data.data.
         */
        public List<PhoneAppointListData> data;
        /**
         * Primitive ints default to 0, so a counter that was never assigned cannot be told from a
         * real zero; a pageSize of 0 may mean either.
         */
        public int page;
        public int totalCount;
        public int pageSize;

        public static class PhoneAppointListData{
            public String ctm_OrganizeId;
            public String visitorId;
            public String newdiallogId;
            public String ear_id;
            public String ctm_ApDocId;
            public String updateflag;
            public String ctm_explore_id;
            public String recId;
            public String h_Id; //预约单id
            public String s_Address;
            public String s_AddressPCCS;
            public String s_CustomerLevel;
            public String h_LastModifyUserName;  //修改人name
            public String h_LastModifyUserId;  //修改人id
            public String h_LastModifyTime; //修改时间
            public String h_CreateUserName; //创建人name
            public String h_CreateUserId; //创建人id
            public String h_CreateTime;  //创建时间
            public String h_DeleteUserName;
            public String h_DeleteUserId;
            public String h_DeleteMark;
            public String h_DeleteTime;
            /**
             * A primitive boolean, false unless assigned; unlike the String flags around it, it
             * has no null state.
             */
            public boolean h_EnabledMark;
            public String compName;  //所属编辑
            public String h_AllowDelete;
            public String h_AllowEdit;
            public String h_OrganizeId_Fuc;
            public String h_OrganizeId;
            public String ctm_fstgjc; //客户共计
            public String ctf_cfdpt_id; //首诊科室
            public String ctf_cfdpt; //首诊科室
            /**
             * An int, so an age that was never assigned reads as 0 rather than null.
             */
            public int ctm_age;
            public String ctf_ourceProvince;
            public String ctf_empcode_id;
            public String ctm_company_name;
            public String ctm_label;  //咨询项目
            public String ctf_opter_id;
            public String ctf_talkinfo;
            public String ctm_empcode2_id;
            /**
             * ctf_tel, ctf_tel_show and ctf_tel_decode are three independent strings; nothing here
             * derives one from another.
             */
            public String ctf_tel;
            public String ctf_tel_show; //电话
            public String ctf_oldemp;
            public String ctf_ptype_name;
            public String ctf_fstemp;
            public String ctf_empcode; //顾问
            public String ctf_empcode1; // 在线开卡
            /**
             * Null unless assigned, so reading its fields without a null check throws
             * NullPointerException.
             */
            public CtfStateShow ctf_state_show;
            public String ctf_dept_id;
            public String ctf_state;
            public String ctf_fshtime;
            public String ctf_ptype3;  //手术项目
            public String ctf_ptype2;  // 总诊项目
            public String ctf_fucdate;
            public String ctf_jd_emp;
            public String ctf_num;
            public String ctf_source;
            public String ctf_ptype;
            public String ctf_source_id;  //渠道
            public String ctf_weblink;
            public String ctf_callid;
            public String ctm_fucdnext;
            public String ctm_company_super1_name;  //所属编辑
            public String ctm_company_super2_name;
            public String ctf_time;
            public String ctf_ifshow;
            public String ctf_opter;  //录入人
            public String ctf_endtype;
            public String ctf_proved;
            public String ctf_tel_decode; //电话
            public String ctm_sex;  //性别
            public String ctf_cloudCall_uniqueId;
            public String ctm_source_id;  //渠道
            public String ctm_mbetype_id;
            public String ctf_urltype;
            public String ctf_fucstatus;
            public String ctf_fucemerRoomId; //诊室Id
            public String ctf_userId;
            public String ctf_empcode3_id;
            public String ctf_source_name;  //渠道名字
            public String ctf_empcode1_id;
            public String ctf_search;
            public String dev_emp_id1;
            public String dev_emp_id2;
            public String dev_emp_id3;
            public String ctf_empcode2_name;  //项目医生
            public String ctf_empcode3_dept;
            /**
             * ctf_id and h_Id are separate fields, and nothing here keeps them equal.
             */
            public String ctf_id;  //预约单id
            public String ctf_ctmid;
            public String ctf_empcode3;
            public String ctf_remark; //预约备注
            /**
             * Stored as a String, so checks against the status codes must compare text such as
             * "0", not the int 0.
             */
            public String ctf_status;  //预约状态 状态是0的是已预约， 状态1的是已到诊
            public String ctf_empcode_dept;
            public String ctf_fuctime; //预约时间
            public String ctf_msgtime2; //预约时间
            public String ctf_in_time;
            public String ctf_terminalType;
            public String ctf_cloudCall_requestUniqueId;
            public String ctf_locid;
            public String ctf_update;
            public String ctm_company_id;
            public String ctf_ctmcallinfo_id;
            public String ctf_ctmcode;
            public String ctf_ctmfuc_id;
            public String ctf_ctmlevel;
            public String ctf_ctmname;
            public String ctf_date;
            public String ctf_empcode2;
            public String ctf_empcode2_id;
            public String ctf_organizeId;
            public String ctf_pidno;
            public String ctf_ptype_id;
            public String ctf_requestType;
            public String ctf_searchengine;
            public String ctf_tools;
            public String ctm_time;

            /**
             * Every field here is a String, including color and backgroundColor, so colour values
             * are passed on as text without parsing.
             */
            public static class CtfStateShow{
              public String color;
              public String code;
              public String type;
              public String alias;
              public String value;
              public String backgroundColor;
            }
        }
    }

}
