/*
 * Models a response envelope whose data.pageData.pageData list holds one page of rows. Each row is
 * a wide record of ctf_, ctm_, call and h_ fields, with an optional list of labels. All members
 * are public fields with no accessors, so callers read and write them directly. Gson's annotations
 * decide which JSON key fills each annotated field. Many row fields are typed Object, so their
 * runtime type depends on the JSON value that arrives.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * message, requestId, extensionParams and statusCode have no annotation, so under Gson's default
 * naming their keys are the field names. The annotation on data names the same key and changes
 * nothing.
 */
public class HmcOperateMsgBean {
    @SerializedName("data")
    public DataBean data;
    public String message;
    public String requestId;
    public String extensionParams;
    /**
     * statusCode is a String, so checks against a status must compare text, not numbers.
     */
    public String statusCode;

    /**
     * Declaring HmcOperateMsgListBean inside DataBean only nests the type. The instance is the
     * pageData field at the end of DataBean, so rows are reached as data.pageData.pageData, and
     * any step may be null.
     */
    public static class DataBean {
        public static class HmcOperateMsgListBean {
            /**
             * Same paging shape as CloudTargetReportRes, with boxed fields that stay null when
             * their keys are absent.
             */
            public Boolean hasNextPage;
            public Boolean hasPreviousPage;
            public List<PageDataDTO> pageData;
            public String pageExtensionParams;
            public Integer pageIndex;
            public Integer pageSize;
            public Integer totalCount;
            public Integer totalPages;

            public static class PageDataDTO {
                @SerializedName("businessId")
                public String businessId;
                /**
                 * Gson fills Object fields by the JSON type: a string becomes String, a number
                 * Double, a boolean Boolean, an object a Map and an array a List. Callers must
                 * therefore check the type before casting. For example, callCode sent as 3 arrives
                 * as the Double 3.0, not an Integer.
                 */
                @SerializedName("callCode")
                public Object callCode;
                @SerializedName("callId")
                public Object callId;
                @SerializedName("callStartTime")
                public String callStartTime;
                @SerializedName("callStatus")
                public Object callStatus;
                @SerializedName("callStatusName")
                public String callStatusName;
                /**
                 * Types differ within a pair: ctf_assistant_id is a String but ctf_assistant_name
                 * is an Object, so each field's declared type must be checked rather than assumed
                 * from its partner.
                 */
                @SerializedName("ctf_assistant_id")
                public String ctfAssistantId;
                @SerializedName("ctf_assistant_name")
                public Object ctfAssistantName;
                @SerializedName("ctf_ctmId")
                public String ctfCtmid;
                @SerializedName("ctf_date")
                public String ctfDate;
                @SerializedName("ctf_dept_name")
                public String ctfDeptName;
                @SerializedName("ctf_empcode1_id")
                public String ctfEmpcode1Id;
                @SerializedName("ctf_empcode1_Name")
                public String ctfEmpcode1Name;
                @SerializedName("ctf_empcode1DeptId")
                public String ctfEmpcode1deptid;
                @SerializedName("ctf_empcode1DeptName")
                public String ctfEmpcode1deptname;
                @SerializedName("ctf_empcode2_id")
                public String ctfEmpcode2Id;
                @SerializedName("ctf_empcode2_Name")
                public String ctfEmpcode2Name;
                @SerializedName("ctf_empcode2DeptId")
                public String ctfEmpcode2deptid;
                @SerializedName("ctf_empcode2DeptName")
                public String ctfEmpcode2deptname;
                @SerializedName("ctf_fucdepartment_id")
                public String ctfFucdepartmentId;
                @SerializedName("ctf_fucdepartment_Name")
                public String ctfFucdepartmentName;
                /**
                 * The distinct keys ctf_fucemerRoom_id and ctf_fucemerRoomId map to fields whose
                 * names differ only in case (ctfFucemerroomId and ctfFucemerroomid), and the two
                 * name fields below pair up the same way. When editing one of them, check the
                 * annotation value to be sure which key it touches.
                 */
                @SerializedName("ctf_fucemerRoom_id")
                public String ctfFucemerroomId;
                @SerializedName("ctf_fucemerRoom_name")
                public String ctfFucemerroomName;
                @SerializedName("ctf_fucemerRoomId")
                public String ctfFucemerroomid;
                @SerializedName("ctf_fucemerRoomName")
                public String ctfFucemerroomname;
                @SerializedName("ctf_fuctime")
                public String ctfFuctime;
                @SerializedName("ctf_ifmsg")
                public String ctfIfmsg;
                @SerializedName("ctf_msgmobil_decode")
                public String ctfMsgmobilDecode;
                @SerializedName("ctf_msgmobil_show")
                public String ctfMsgmobilShow;
                @SerializedName("ctf_msgtime2")
                public String ctfMsgtime2;
                @SerializedName("ctf_objectDeptId")
                public Object ctfObjectdeptid;
                @SerializedName("ctf_objectDeptName")
                public Object ctfObjectdeptname;
                @SerializedName("ctf_objectId")
                public Object ctfObjectid;
                @SerializedName("ctf_opter_dept")
                public String ctfOpterDept;
                @SerializedName("ctf_opter_dept_id")
                public String ctfOpterDeptId;
                @SerializedName("ctf_opter_Name")
                public String ctfOpterName;
                @SerializedName("ctf_ptype_id")
                public String ctfPtypeId;
                @SerializedName("ctf_ptype_name")
                public String ctfPtypeName;
                @SerializedName("ctf_remark")
                public String ctfRemark;
                @SerializedName("ctf_status")
                public String ctfStatus;
                @SerializedName("ctf_status_name")
                public String ctfStatusName;
                @SerializedName("ctf_type")
                public String ctfType;
                @SerializedName("ctf_type_name")
                public String ctfTypeName;
                /**
                 * ctm_age is an Object, so a numeric age arrives as a Double and a textual one as
                 * a String.
                 */
                @SerializedName("ctm_age")
                public Object ctmAge;
                @SerializedName("ctm_code")
                public String ctmCode;
                @SerializedName("ctm_company_id")
                public String ctmCompanyId;
                @SerializedName("ctm_company_name")
                public String ctmCompanyName;
                @SerializedName("ctm_company_super1_name")
                public Object ctmCompanySuper1Name;
                @SerializedName("ctm_company_super2_name")
                public Object ctmCompanySuper2Name;
                @SerializedName("ctm_dangid")
                public String ctmDangid;
                @SerializedName("ctm_empcode1_id")
                public Object ctmEmpcode1Id;
                @SerializedName("ctm_empcode1_name")
                public Object ctmEmpcode1Name;
                @SerializedName("ctm_empcode2_id")
                public String ctmEmpcode2Id;
                @SerializedName("ctm_empcode2_name")
                public String ctmEmpcode2Name;
                @SerializedName("ctm_empcode3_id")
                public String ctmEmpcode3Id;
                @SerializedName("ctm_empcode3_name")
                public String ctmEmpcode3Name;
                @SerializedName("ctm_explore_id")
                public String ctmExploreId;
                @SerializedName("ctm_explore_name")
                public String ctmExploreName;
                @SerializedName("ctm_name")
                public String ctmName;
                @SerializedName("ctm_sex")
                public String ctmSex;
                @SerializedName("ctm_source_id")
                public String ctmSourceId;
                @SerializedName("ctm_source_name")
                public String ctmSourceName;
                @SerializedName("customerId")
                public Object customerId;
                /**
                 * Null when the key is absent and empty only when an empty array was sent, so
                 * loops need a null check.
                 */
                @SerializedName("customerlabels")
                public List<CustomerlabelsDTO> customerlabels;
                @SerializedName("failConnectReason")
                public Object failConnectReason;
                /**
                 * The h_ keys map to names that drop the underscore and lowercase the following
                 * parts (h_CreateTime to hCreatetime); the annotation value is what must match the
                 * key.
                 */
                @SerializedName("h_CreateTime")
                public String hCreatetime;
                @SerializedName("h_CreateUserId")
                public String hCreateuserid;
                @SerializedName("h_Id")
                public String hId;
                @SerializedName("h_OrganizeId")
                public String hOrganizeid;
                @SerializedName("h_OrganizeId_Name")
                public String hOrganizeidName;
                @SerializedName("intentLevel")
                public String intentLevel;
                @SerializedName("intentLevelName")
                public Object intentLevelName;
                /**
                 * isCallContent is a boxed Boolean that stays null when absent. isConnect is an
                 * Object while isConnectName is a String, so only the name has a fixed type.
                 */
                @SerializedName("isCallContent")
                public Boolean isCallContent;
                @SerializedName("isConnect")
                public Object isConnect;
                @SerializedName("isConnectName")
                public String isConnectName;
                @SerializedName("recordingAddress")
                public Object recordingAddress;
                @SerializedName("s_CustomerLevel")
                public Object sCustomerlevel;
                @SerializedName("s_CustomerLevelName")
                public Object sCustomerlevelname;
                @SerializedName("tool_name")
                public Object toolName;

                /**
                 * A label has six String fields and no annotations, so under Gson's default naming
                 * each key equals its field name.
                 */
                public static class CustomerlabelsDTO {
                    public String alias;
                    public String backgroundColor;
                    public String code;
                    public String color;
                    public String type;
                    public String value;
                }
            }
        }

        /**
         * The name pageData appears at two levels: here it holds the paging bean, and inside that
         * bean it holds the row list.
         */
        public HmcOperateMsgListBean pageData;
    }
}
