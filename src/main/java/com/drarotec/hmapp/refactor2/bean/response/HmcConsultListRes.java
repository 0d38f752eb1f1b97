/*
 * Describes the shape of one JSON reply so that Gson can turn it into objects. The reply has an
 * outer envelope with status text and identifiers, and a nested Data object that holds counters, a
 * list of row objects and a list of Statistics entries. Data only flows one way: the parser writes
 * the fields, and callers then read them through public fields at the two upper levels and through
 * getters inside the rows and entries. No method does more than read or write one field, there is
 * no shared or static state, and the only order needed is to read after parsing. Any value the
 * JSON omits stays at its Java default, so callers must handle nulls themselves.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root object of the reply. Its fields are public and mutable and no constructor is declared, so
 * Gson uses the implicit no-argument constructor and then writes each field it finds a key for.
 * Keys in the JSON that match no field are skipped without error.
 */
public class HmcConsultListRes {

    /**
     * The annotation fixes the key as data even if the Gson instance is built with a naming policy
     * that would rename fields. If the reply has no data key, or has data: null, this field stays
     * null, so res.data.pageData throws NullPointerException unless res.data is checked first.
     */
    @SerializedName("data")
    public Data data;
    /**
     * Declared as String, so a numeric code is still accepted: Gson reads the number token as its
     * literal text, turning 200 into "200" and 200.0 into "200.0". Compare it with equals rather
     * than ==, and note that "200" and "200.0" do not match each other.
     */
    public String statusCode;
    /**
     * Free text stored as received. An absent key leaves it null, so string operations on it need
     * a null check first.
     */
    public String message;
    /**
     * Kept exactly as received; nothing in this class reads or checks it, so its format is
     * whatever the JSON carries.
     */
    public String requestId;
    /**
     * Typed as String, so it must arrive as a JSON string, number or boolean. If the reply put an
     * object or array under this key, Gson would throw JsonSyntaxException and the whole reply
     * would fail to parse, not just this field.
     */
    public String extensionParams;

    /**
     * Static, so Gson can create it on its own without an instance of the outer class. It gathers
     * the row list, the counters and the statistics list that sit under the outer data key.
     */
    public static class Data {
        /**
         * Here the JSON key differs from the field name, which is why the annotation is needed:
         * without it Gson would look for a pageData key and leave the list null. For
         * {"data":{"data":[{},{}]}}, res.data.pageData has size 2, and each element is a PageData
         * with every field at its default. An empty JSON array gives an empty list, while an
         * absent key or null gives null, so callers must handle both.
         */
        @SerializedName("data")
        public List<PageData> pageData;
        /**
         * Boxed, so a missing key shows up as null rather than as a misleading 0; unboxing it into
         * an int without a check throws NullPointerException. A fractional value such as 20.5, or
         * text that is not an integer, makes Gson throw and fails the whole parse.
         */
        public Integer pageSize;
        /**
         * Follows the same boxed rules as pageSize. A quoted number such as "3" is also accepted
         * and becomes 3, because Gson's integer reading parses numeric strings.
         */
        public Integer page;
        /**
         * Read as a 32-bit int, so a value above 2147483647 makes parsing fail for the whole reply
         * rather than wrapping around. Nothing in this class ties it to the size of pageData.
         */
        public Integer totalCount;
        /**
         * The key equals the field name, so the annotation only matters if the Gson instance
         * applies a naming policy. Because the field is declared as List<Statistics>, Gson takes
         * the element type from the declaration and builds Statistics objects rather than generic
         * maps.
         */
        @SerializedName("statistics")
        public List<Statistics> statistics;
        /**
         * Another boxed counter that is null when the reply omits it. It is stored as received and
         * is never summed from the sucCount values of the statistics entries.
         */
        public Integer totalSucCount;

        /**
         * One entry of the statistics list. Its fields are private, but Gson writes them directly
         * by reflection and never calls the setters, so any logic added to a setter would not run
         * during parsing.
         */
        public static class Statistics {
            /**
             * Every value in this class is text, including ones named like numbers. A caller doing
             * arithmetic must parse them, and Double.parseDouble throws NumberFormatException on
             * null or on extra characters: "85.5" parses to 85.5, but "85.5%" fails.
             */
            private String sucRate;
            /**
             * Stored as text, so "10" and "010" are different strings even though both parse to
             * 10. Compare parsed values whenever order or numeric equality matters.
             */
            private String count;
            /**
             * Filled from its own key, separately from status_name below; nothing here keeps the
             * two consistent.
             */
            private String status;
            /**
             * With Integer.parseInt, "7" gives 7 but "7.0" throws NumberFormatException. Nothing
             * here checks this value against count.
             */
            private String sucCount;
            /**
             * The underscore is part of the name, so under default naming Gson fills this from the
             * key status_name, and the accessors keep the underscore as getStatus_name and
             * setStatus_name.
             */
            private String status_name;

            /**
             * Returns the stored text as it is, null included; none of the accessors in this class
             * parse or format anything.
             */
            public String getSucRate() {
                return sucRate;
            }

            public String getCount() {
                return count;
            }

            public String getStatus() {
                return status;
            }

            public String getSucCount() {
                return sucCount;
            }

            public String getStatus_name() {
                return status_name;
            }

            /**
             * Each setter assigns its argument with no check, so null or any text is accepted.
             * Setters only matter to code that builds or edits entries by hand, since parsing
             * bypasses them.
             */
            public void setSucRate(String sucRate) {
                this.sucRate = sucRate;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setSucCount(String sucCount) {
                this.sucCount = sucCount;
            }

            public void setStatus_name(String status_name) {
                this.status_name = status_name;
            }
        }

        /**
         * One element of the row list, a flat record with one field per JSON key. Most values are
         * text. A few are Boolean, three are primitive boolean and three are Integer, and that
         * choice decides what an absent key becomes: null for the boxed types, false for the
         * primitives. A default Gson leaves null fields out when it writes an object back, but
         * always writes the primitive booleans, so a round trip does not reproduce the original
         * keys exactly.
         */
        public static class PageData {
            /**
             * Like most fields here, this is filled from the key spelled exactly like the field,
             * case included. ctf_ptype, ctf_ptype_id and ctf_ptype_name come from three separate
             * keys, and nothing ties them together.
             */
            private String ctf_ptype;
            private String ctf_mainpty;
            private String ctf_dept;
            /**
             * Kept as raw text. No time or duration parsing happens in this class, so a caller
             * that needs a number or a date must parse it and cope with malformed values.
             */
            private String ctf_wait_time;
            private String ctf_zptcode;
            private String ctf_ctmid;
            private String ctf_empcode6;
            /**
             * Boxed Boolean with three states: true, false, and null when the key is absent or the
             * value is JSON null. Gson also accepts a string here by parsing it, so "true" reads
             * as true and any other string reads as false.
             */
            private Boolean h_EnabledMark;
            private String s_Tag8;
            private String ctf_qtype2_remark;
            private String ctf_time;
            private String ctf_state_name;
            private String ctf_empcode3_name;
            private String ctm_stoamt_relation;
            private String ctf_pidno;
            private String h_ParentId;
            private String ctf_cfdpt;
            private String pid_Id;
            private String ctf_ctmStatus;
            private String ctf_empcode2_id;
            private String ctf_oldemp;
            /**
             * Unlike most fields here, this name is camel case with no underscore prefix. Gson's
             * key matching is case sensitive, so a key spelled with different capitals leaves the
             * field null.
             */
            private String aiCtmcallinfoOperatorId;
            /**
             * Filled independently of aiCtmcallinfoStatus just below; neither value is looked up
             * from the other.
             */
            private String aiCtmcallinfoStatusName;
            private String ctm_sex;
            private String ctf_record;
            private String ctf_empcode4;
            private String ctp_disaccount;
            private String ctf_wdptype_id;
            private String ctf_serialnum;
            private String s_Tag5;
            private String ctf_id;
            private String ctm_source_id;
            /**
             * Boxed like h_EnabledMark. Using it directly in an if condition unboxes it, which
             * throws NullPointerException when the reply omitted the key;
             * Boolean.TRUE.equals(row.getCtf_flag()) avoids that and treats null as false.
             */
            private Boolean ctf_flag;
            private String ctf_reviewTime;
            private String ctm_remark;
            private String ctf_processLabel6;
            private String ctm_givtype_name;
            /**
             * A text value from its own key. pid_salstat_flag further down is a separate Boolean
             * from a different key, and neither is derived from the other.
             */
            private String pid_salstat;
            private String ctf_seeDoctor_id;
            private String ctf_isflow;
            private String h_diagnoseMethodCode;
            private String ctp_iftax;
            private String ctm_id_code;
            /**
             * Must arrive as a JSON boolean or a string. A number such as 1 in place of true does
             * not fit this type, so Gson throws and the whole parse fails.
             */
            private Boolean rvi_flag;
            private String ctf_restatus;
            private String ctm_explore_id;
            private String ctf_ctmcode_id;
            private String aiCtmcallinfoStatus;
            /**
             * Held as text, so any sum over values like this needs parsing first. new
             * BigDecimal("0.10") keeps that value exact, whereas a double can only approximate it.
             */
            private String ctm_deposit;
            private String ctm_addamt_relation;
            private String ctm_label;
            private String h_CreateUserName;
            /**
             * Primitive, so a missing key and a JSON null both leave it false, and neither can be
             * told apart from an explicit false. Under default naming the JSON key keeps the is
             * prefix and is isAiCtmcallinfo.
             */
            private boolean isAiCtmcallinfo;
            private String ctf_cfdptCode;
            private String ctf_falinfo_id;
            private String ctf_dept_id;
            private String ctf_billremark;
            private String ctf_tag;
            /**
             * One string from one key; nothing in this class splits or parses it.
             */
            private String ctf_date_startdate_enddate;
            private String ctf_opter_id;
            private String ctf_qtyinfo;
            private String ctf_empcode5_id;
            private String ctf_state;
            private String ctf_jd_emp;
            private String ctf_pidno_id;
            private String ctf_visitdoctor_name;
            private String h_CreateUserId;
            private String ctf_sjfan;
            private String ctf_tools;
            private String ctm_selfdefinedempcode2_id;
            private String h_DeleteUserName;
            private String h_LastModifyTime;
            private String ctm_addamt;
            private String ctf_ctmname;
            private String ctm_company_name;
            private String h_DeleteTime;
            private String ctf_qtype1_remark;
            private String ctf_empcode7;
            private String ctf_jd_emp_id;
            private String ctf_zptcode_id;
            private Boolean fuc_flag;
            private String ctm_disaccount_relation;
            private String h_LastModifyUserId;
            private String ctf_acreviewer;
            private String ctm_mbetype_id;
            private String ctf_status;
            private String ctf_empcode4_id;
            private String ctf_empcode11_id;
            /**
             * Boxed like the other flags, so null here is distinct from false. Code that filters
             * rows on this value must decide how to treat rows where the key was missing.
             */
            private Boolean h_DeleteMark;
            private String ctm_age;
            private String ctf_empcode2_name;
            private String ctm_addr;
            private String ctp_discountAmt;
            private String ctf_oldemp_id;
            private String ctf_date;
            private String ctf_apitype;
            private String h_LastModifyUserName;
            /**
             * ctm_mobile_decode, ctm_mobile and ctm_mobile_show are three separate fields filled
             * from three keys. None is computed from another in this class.
             */
            private String ctm_mobile_decode;
            private String ctm_fstgjc;
            private String ctf_reviewer;
            private String ctf_processLabel5;
            private String ctf_fstptype;
            private String h_CreateTime;
            private String ctm_selfdefinedempcode1_id;
            private String ctf_cfdpt_id;
            private String ctm_stoamt;
            private String ctf_source_id;
            private String ctf_qtype1_num;
            private String ctm_disaccount;
            private String ctf_processLabel3;
            private String ctf_remark;
            private String ctm_date;
            private String ctf_ifgetno;
            private String ctf_processLabel2;
            private String ctp_account;
            private String ctm_company_id;
            private String ctf_status_name;
            private String ctf_processLabel4;
            private String ctf_jzinfo;
            private String ctf_qtypeId1;
            /**
             * Stored as a plain string. The class does not override equals or hashCode, so two
             * rows are equal only if they are the same object, even when every field, this one
             * included, holds the same value.
             */
            private String h_Id;
            private String ctm_coupamt;
            private String ctf_jd_emp_name;
            private String ctf_in_time;
            private String ctf_visitdoctor_id;
            private String ctf_ctmStatus_name;
            private String ctf_qtype2;
            private String ctf_falpdu_count;
            private String ctm_dangid;
            private String ctf_locid;
            private String h_DeleteUserId;
            private String ctf_opter;
            private String ctf_seeDoctor_name;
            private String ctf_qtypeId2;
            private String s_Tag6;
            private String ctf_ctmfucremark;
            private String ctm_tel;
            private String ctf_ctmfuc_id;
            private String ctf_isfordept;
            private String ctf_isctmfuc;
            private String s_Tag1;
            private String ctf_empcode7_id;
            private String ctm_mbetype_name;
            private String ctf_qtype1;
            private String ctf_SpecifyDoctor_name;
            private String ctm_company_super1_name;
            private String ctf_empcode_id_bak;
            /**
             * Boxed Integer. A fractional value such as 3.5, or non-numeric text, makes Gson throw
             * and aborts parsing of the whole reply; an absent key leaves null.
             */
            private Integer ctf_num;
            private String h_OrganizeId;
            private String ctf_SpecifyDoctor_Id;
            private String ctf_ctmcode;
            private String ctf_ptype_id;
            private String h_diagnoseMethodName;
            private String ctm_selfdefinedempcode4_id;
            private String s_Tag2;
            private Boolean supplementaryCheckflag;
            private String ctf_empcode3_id;
            /**
             * Primitive, so a missing key and JSON null both leave it false. Its getter is named
             * getSign rather than isSign.
             */
            private boolean sign;
            private String ctf_qtype2_num;
            private String ctm_selfdefinedempcode5_id;
            private Boolean h_AllowEdit;
            private String ctf_processLabel1;
            private String ctf_falmark;
            private String h_diagnoseTypeCode;
            private String h_diagnoseStandardCode;
            private String s_Tag3;
            private String jzzdbm;
            private String ctf_empcode_id;
            private String s_Tag7;
            private String ctf_falinfo;
            private Boolean ctf_ctmHaveRecord;
            private String ctm_company_super2_name;
            private String ctf_empcode8_id;
            private String ctf_description;
            private String ctm_mobile;
            private String ctf_empcode3;
            private String ctf_empcode5;
            private String ctf_empcode6_id;
            private String h_diagnoseStandardName;
            /**
             * ctf_empcode, ctf_empcode_id and ctf_empcode_name are filled from three keys with no
             * link between them in this class, so any of them can be null while the others are
             * set.
             */
            private String ctf_empcode;
            private String ctf_empcode_name;
            private String ctf_empcode2;
            private Boolean s_IsBlacklist;
            private String h_diagnoseTypeName;
            private String ctm_callinfo_status_name;
            private Boolean h_AllowDelete;
            private String s_Tag4;
            private String ctf_ptype_name;
            private String ctm_introduced_staff_id;
            /**
             * The capital N in the middle is part of the key, so under default naming only a key
             * spelled meNflag fills this field.
             */
            private Boolean meNflag;
            /**
             * Primitive like isAiCtmcallinfo: the JSON key keeps the is prefix, while its setter
             * drops it and is named setShowAiCtmcallinfoV2Btn.
             */
            private boolean isShowAiCtmcallinfoV2Btn;
            private String ctf_temperature;
            private String ctm_selfdefinedempcode3_id;
            /**
             * Integer, so a value such as 9.9 in the reply makes Gson throw rather than round or
             * truncate, and the whole parse fails.
             */
            private Integer ctf_staramt;
            private Boolean record_flag;
            private Boolean ct_flag;
            private String ctf_empcode10;
            private String ctf_empcode10_id;
            private String ctf_empcode11;
            private String ctf_empcode8;
            private String ctf_empcode9;
            private String ctf_empcode9_id;
            private String ctf_source;
            private String ctm_callinfo_status;
            private String ctm_coupamt_relation;
            private String ctm_discamt;
            private String ctm_empcode2_id;
            private String ctm_empcode3_id;
            private String ctm_mobile_show;
            private String ctm_relation;
            private String ctm_selfdefinedempcode6_id;
            private String ctm_time;
            private String ear_id;
            /**
             * Boxed Integer read with Gson's int parsing. A quoted "2" is accepted and becomes 2,
             * an absent key leaves null, and a value outside the int range fails the parse.
             */
            private Integer p_State;
            /**
             * The last boxed flag. It stays null unless the reply carries the exact key
             * pid_salstat_flag, whatever pid_salstat holds.
             */
            private Boolean pid_salstat_flag;

            /**
             * Getters return the stored reference with no conversion and no substitute default, so
             * a field that was never filled comes back as null.
             */
            public String getCtf_ptype() {
                return ctf_ptype;
            }

            public String getCtf_mainpty() {
                return ctf_mainpty;
            }

            public String getCtf_dept() {
                return ctf_dept;
            }

            public String getCtf_wait_time() {
                return ctf_wait_time;
            }

            public String getCtf_zptcode() {
                return ctf_zptcode;
            }

            public String getCtf_ctmid() {
                return ctf_ctmid;
            }

            public String getCtf_empcode6() {
                return ctf_empcode6;
            }

            /**
             * Returns the boxed value, which may be null. Assigning it to a boolean, or using it
             * in a condition, unboxes it and can throw NullPointerException.
             */
            public Boolean getH_EnabledMark() {
                return h_EnabledMark;
            }

            public String getS_Tag8() {
                return s_Tag8;
            }

            public String getCtf_qtype2_remark() {
                return ctf_qtype2_remark;
            }

            public String getCtf_time() {
                return ctf_time;
            }

            public String getCtf_state_name() {
                return ctf_state_name;
            }

            public String getCtf_empcode3_name() {
                return ctf_empcode3_name;
            }

            public String getCtm_stoamt_relation() {
                return ctm_stoamt_relation;
            }

            public String getCtf_pidno() {
                return ctf_pidno;
            }

            public String getH_ParentId() {
                return h_ParentId;
            }

            public String getCtf_cfdpt() {
                return ctf_cfdpt;
            }

            public String getPid_Id() {
                return pid_Id;
            }

            public String getCtf_ctmStatus() {
                return ctf_ctmStatus;
            }

            public String getCtf_empcode2_id() {
                return ctf_empcode2_id;
            }

            public String getCtf_oldemp() {
                return ctf_oldemp;
            }

            public String getAiCtmcallinfoOperatorId() {
                return aiCtmcallinfoOperatorId;
            }

            public String getAiCtmcallinfoStatusName() {
                return aiCtmcallinfoStatusName;
            }

            public String getCtm_sex() {
                return ctm_sex;
            }

            public String getCtf_record() {
                return ctf_record;
            }

            public String getCtf_empcode4() {
                return ctf_empcode4;
            }

            public String getCtp_disaccount() {
                return ctp_disaccount;
            }

            public String getCtf_wdptype_id() {
                return ctf_wdptype_id;
            }

            public String getCtf_serialnum() {
                return ctf_serialnum;
            }

            public String getS_Tag5() {
                return s_Tag5;
            }

            public String getCtf_id() {
                return ctf_id;
            }

            public String getCtm_source_id() {
                return ctm_source_id;
            }

            public Boolean getCtf_flag() {
                return ctf_flag;
            }

            public String getCtf_reviewTime() {
                return ctf_reviewTime;
            }

            public String getCtm_remark() {
                return ctm_remark;
            }

            public String getCtf_processLabel6() {
                return ctf_processLabel6;
            }

            public String getCtm_givtype_name() {
                return ctm_givtype_name;
            }

            public String getPid_salstat() {
                return pid_salstat;
            }

            public String getCtf_seeDoctor_id() {
                return ctf_seeDoctor_id;
            }

            public String getCtf_isflow() {
                return ctf_isflow;
            }

            public String getH_diagnoseMethodCode() {
                return h_diagnoseMethodCode;
            }

            public String getCtp_iftax() {
                return ctp_iftax;
            }

            public String getCtm_id_code() {
                return ctm_id_code;
            }

            public Boolean getRvi_flag() {
                return rvi_flag;
            }

            public String getCtf_restatus() {
                return ctf_restatus;
            }

            public String getCtm_explore_id() {
                return ctm_explore_id;
            }

            public String getCtf_ctmcode_id() {
                return ctf_ctmcode_id;
            }

            public String getAiCtmcallinfoStatus() {
                return aiCtmcallinfoStatus;
            }

            public String getCtm_deposit() {
                return ctm_deposit;
            }

            public String getCtm_addamt_relation() {
                return ctm_addamt_relation;
            }

            public String getCtm_label() {
                return ctm_label;
            }

            public String getH_CreateUserName() {
                return h_CreateUserName;
            }

            /**
             * Because the field name already starts with is, this accessor has the same name as
             * the field. Tools that derive property names from accessors would call the property
             * aiCtmcallinfo, while the JSON key Gson uses keeps the is prefix.
             */
            public boolean isAiCtmcallinfo() {
                return isAiCtmcallinfo;
            }

            public String getCtf_cfdptCode() {
                return ctf_cfdptCode;
            }

            public String getCtf_falinfo_id() {
                return ctf_falinfo_id;
            }

            public String getCtf_dept_id() {
                return ctf_dept_id;
            }

            public String getCtf_billremark() {
                return ctf_billremark;
            }

            public String getCtf_tag() {
                return ctf_tag;
            }

            public String getCtf_date_startdate_enddate() {
                return ctf_date_startdate_enddate;
            }

            public String getCtf_opter_id() {
                return ctf_opter_id;
            }

            public String getCtf_qtyinfo() {
                return ctf_qtyinfo;
            }

            public String getCtf_empcode5_id() {
                return ctf_empcode5_id;
            }

            public String getCtf_state() {
                return ctf_state;
            }

            public String getCtf_jd_emp() {
                return ctf_jd_emp;
            }

            public String getCtf_pidno_id() {
                return ctf_pidno_id;
            }

            public String getCtf_visitdoctor_name() {
                return ctf_visitdoctor_name;
            }

            public String getH_CreateUserId() {
                return h_CreateUserId;
            }

            public String getCtf_sjfan() {
                return ctf_sjfan;
            }

            public String getCtf_tools() {
                return ctf_tools;
            }

            public String getCtm_selfdefinedempcode2_id() {
                return ctm_selfdefinedempcode2_id;
            }

            public String getH_DeleteUserName() {
                return h_DeleteUserName;
            }

            public String getH_LastModifyTime() {
                return h_LastModifyTime;
            }

            public String getCtm_addamt() {
                return ctm_addamt;
            }

            public String getCtf_ctmname() {
                return ctf_ctmname;
            }

            public String getCtm_company_name() {
                return ctm_company_name;
            }

            public String getH_DeleteTime() {
                return h_DeleteTime;
            }

            public String getCtf_qtype1_remark() {
                return ctf_qtype1_remark;
            }

            public String getCtf_empcode7() {
                return ctf_empcode7;
            }

            public String getCtf_jd_emp_id() {
                return ctf_jd_emp_id;
            }

            public String getCtf_zptcode_id() {
                return ctf_zptcode_id;
            }

            public Boolean getFuc_flag() {
                return fuc_flag;
            }

            public String getCtm_disaccount_relation() {
                return ctm_disaccount_relation;
            }

            public String getH_LastModifyUserId() {
                return h_LastModifyUserId;
            }

            public String getCtf_acreviewer() {
                return ctf_acreviewer;
            }

            public String getCtm_mbetype_id() {
                return ctm_mbetype_id;
            }

            public String getCtf_status() {
                return ctf_status;
            }

            public String getCtf_empcode4_id() {
                return ctf_empcode4_id;
            }

            public String getCtf_empcode11_id() {
                return ctf_empcode11_id;
            }

            public Boolean getH_DeleteMark() {
                return h_DeleteMark;
            }

            public String getCtm_age() {
                return ctm_age;
            }

            public String getCtf_empcode2_name() {
                return ctf_empcode2_name;
            }

            public String getCtm_addr() {
                return ctm_addr;
            }

            public String getCtp_discountAmt() {
                return ctp_discountAmt;
            }

            public String getCtf_oldemp_id() {
                return ctf_oldemp_id;
            }

            public String getCtf_date() {
                return ctf_date;
            }

            public String getCtf_apitype() {
                return ctf_apitype;
            }

            public String getH_LastModifyUserName() {
                return h_LastModifyUserName;
            }

            public String getCtm_mobile_decode() {
                return ctm_mobile_decode;
            }

            public String getCtm_fstgjc() {
                return ctm_fstgjc;
            }

            public String getCtf_reviewer() {
                return ctf_reviewer;
            }

            public String getCtf_processLabel5() {
                return ctf_processLabel5;
            }

            public String getCtf_fstptype() {
                return ctf_fstptype;
            }

            public String getH_CreateTime() {
                return h_CreateTime;
            }

            public String getCtm_selfdefinedempcode1_id() {
                return ctm_selfdefinedempcode1_id;
            }

            public String getCtf_cfdpt_id() {
                return ctf_cfdpt_id;
            }

            public String getCtm_stoamt() {
                return ctm_stoamt;
            }

            public String getCtf_source_id() {
                return ctf_source_id;
            }

            public String getCtf_qtype1_num() {
                return ctf_qtype1_num;
            }

            public String getCtm_disaccount() {
                return ctm_disaccount;
            }

            public String getCtf_processLabel3() {
                return ctf_processLabel3;
            }

            public String getCtf_remark() {
                return ctf_remark;
            }

            public String getCtm_date() {
                return ctm_date;
            }

            public String getCtf_ifgetno() {
                return ctf_ifgetno;
            }

            public String getCtf_processLabel2() {
                return ctf_processLabel2;
            }

            public String getCtp_account() {
                return ctp_account;
            }

            public String getCtm_company_id() {
                return ctm_company_id;
            }

            public String getCtf_status_name() {
                return ctf_status_name;
            }

            public String getCtf_processLabel4() {
                return ctf_processLabel4;
            }

            public String getCtf_jzinfo() {
                return ctf_jzinfo;
            }

            public String getCtf_qtypeId1() {
                return ctf_qtypeId1;
            }

            public String getH_Id() {
                return h_Id;
            }

            public String getCtm_coupamt() {
                return ctm_coupamt;
            }

            public String getCtf_jd_emp_name() {
                return ctf_jd_emp_name;
            }

            public String getCtf_in_time() {
                return ctf_in_time;
            }

            public String getCtf_visitdoctor_id() {
                return ctf_visitdoctor_id;
            }

            public String getCtf_ctmStatus_name() {
                return ctf_ctmStatus_name;
            }

            public String getCtf_qtype2() {
                return ctf_qtype2;
            }

            public String getCtf_falpdu_count() {
                return ctf_falpdu_count;
            }

            public String getCtm_dangid() {
                return ctm_dangid;
            }

            public String getCtf_locid() {
                return ctf_locid;
            }

            public String getH_DeleteUserId() {
                return h_DeleteUserId;
            }

            public String getCtf_opter() {
                return ctf_opter;
            }

            public String getCtf_seeDoctor_name() {
                return ctf_seeDoctor_name;
            }

            public String getCtf_qtypeId2() {
                return ctf_qtypeId2;
            }

            public String getS_Tag6() {
                return s_Tag6;
            }

            public String getCtf_ctmfucremark() {
                return ctf_ctmfucremark;
            }

            public String getCtm_tel() {
                return ctm_tel;
            }

            public String getCtf_ctmfuc_id() {
                return ctf_ctmfuc_id;
            }

            public String getCtf_isfordept() {
                return ctf_isfordept;
            }

            public String getCtf_isctmfuc() {
                return ctf_isctmfuc;
            }

            public String getS_Tag1() {
                return s_Tag1;
            }

            public String getCtf_empcode7_id() {
                return ctf_empcode7_id;
            }

            public String getCtm_mbetype_name() {
                return ctm_mbetype_name;
            }

            public String getCtf_qtype1() {
                return ctf_qtype1;
            }

            public String getCtf_SpecifyDoctor_name() {
                return ctf_SpecifyDoctor_name;
            }

            public String getCtm_company_super1_name() {
                return ctm_company_super1_name;
            }

            public String getCtf_empcode_id_bak() {
                return ctf_empcode_id_bak;
            }

            /**
             * Returns an Integer. Assigning it to an int unboxes it and throws on null, so check
             * first or fall back to a value, as in row.getCtf_num() == null ? 0 :
             * row.getCtf_num().
             */
            public Integer getCtf_num() {
                return ctf_num;
            }

            public String getH_OrganizeId() {
                return h_OrganizeId;
            }

            public String getCtf_SpecifyDoctor_Id() {
                return ctf_SpecifyDoctor_Id;
            }

            public String getCtf_ctmcode() {
                return ctf_ctmcode;
            }

            public String getCtf_ptype_id() {
                return ctf_ptype_id;
            }

            public String getH_diagnoseMethodName() {
                return h_diagnoseMethodName;
            }

            public String getCtm_selfdefinedempcode4_id() {
                return ctm_selfdefinedempcode4_id;
            }

            public String getS_Tag2() {
                return s_Tag2;
            }

            public Boolean getSupplementaryCheckflag() {
                return supplementaryCheckflag;
            }

            public String getCtf_empcode3_id() {
                return ctf_empcode3_id;
            }

            /**
             * Returns a primitive, so the result is never null. JavaBeans introspection accepts a
             * get prefix as well as is for a boolean, so this accessor still defines the property
             * sign.
             */
            public boolean getSign() {
                return sign;
            }

            public String getCtf_qtype2_num() {
                return ctf_qtype2_num;
            }

            public String getCtm_selfdefinedempcode5_id() {
                return ctm_selfdefinedempcode5_id;
            }

            public Boolean getH_AllowEdit() {
                return h_AllowEdit;
            }

            public String getCtf_processLabel1() {
                return ctf_processLabel1;
            }

            public String getCtf_falmark() {
                return ctf_falmark;
            }

            public String getH_diagnoseTypeCode() {
                return h_diagnoseTypeCode;
            }

            public String getH_diagnoseStandardCode() {
                return h_diagnoseStandardCode;
            }

            public String getS_Tag3() {
                return s_Tag3;
            }

            public String getJzzdbm() {
                return jzzdbm;
            }

            public String getCtf_empcode_id() {
                return ctf_empcode_id;
            }

            public String getS_Tag7() {
                return s_Tag7;
            }

            public String getCtf_falinfo() {
                return ctf_falinfo;
            }

            public Boolean getCtf_ctmHaveRecord() {
                return ctf_ctmHaveRecord;
            }

            public String getCtm_company_super2_name() {
                return ctm_company_super2_name;
            }

            public String getCtf_empcode8_id() {
                return ctf_empcode8_id;
            }

            public String getCtf_description() {
                return ctf_description;
            }

            public String getCtm_mobile() {
                return ctm_mobile;
            }

            public String getCtf_empcode3() {
                return ctf_empcode3;
            }

            public String getCtf_empcode5() {
                return ctf_empcode5;
            }

            public String getCtf_empcode6_id() {
                return ctf_empcode6_id;
            }

            public String getH_diagnoseStandardName() {
                return h_diagnoseStandardName;
            }

            public String getCtf_empcode() {
                return ctf_empcode;
            }

            public String getCtf_empcode_name() {
                return ctf_empcode_name;
            }

            public String getCtf_empcode2() {
                return ctf_empcode2;
            }

            public Boolean getS_IsBlacklist() {
                return s_IsBlacklist;
            }

            public String getH_diagnoseTypeName() {
                return h_diagnoseTypeName;
            }

            public String getCtm_callinfo_status_name() {
                return ctm_callinfo_status_name;
            }

            public Boolean getH_AllowDelete() {
                return h_AllowDelete;
            }

            public String getS_Tag4() {
                return s_Tag4;
            }

            public String getCtf_ptype_name() {
                return ctf_ptype_name;
            }

            public String getCtm_introduced_staff_id() {
                return ctm_introduced_staff_id;
            }

            public Boolean getMeNflag() {
                return meNflag;
            }

            /**
             * Returns false for any row where the reply omitted this key or sent null, since the
             * primitive field cannot hold anything else.
             */
            public boolean isShowAiCtmcallinfoV2Btn() {
                return isShowAiCtmcallinfoV2Btn;
            }

            public String getCtf_temperature() {
                return ctf_temperature;
            }

            public String getCtm_selfdefinedempcode3_id() {
                return ctm_selfdefinedempcode3_id;
            }

            /**
             * May return null when the key was absent, so arithmetic on the result needs a null
             * check.
             */
            public Integer getCtf_staramt() {
                return ctf_staramt;
            }

            public Boolean getRecord_flag() {
                return record_flag;
            }

            public Boolean getCt_flag() {
                return ct_flag;
            }

            public String getCtf_empcode10() {
                return ctf_empcode10;
            }

            public String getCtf_empcode10_id() {
                return ctf_empcode10_id;
            }

            public String getCtf_empcode11() {
                return ctf_empcode11;
            }

            public String getCtf_empcode8() {
                return ctf_empcode8;
            }

            public String getCtf_empcode9() {
                return ctf_empcode9;
            }

            public String getCtf_empcode9_id() {
                return ctf_empcode9_id;
            }

            public String getCtf_source() {
                return ctf_source;
            }

            public String getCtm_callinfo_status() {
                return ctm_callinfo_status;
            }

            public String getCtm_coupamt_relation() {
                return ctm_coupamt_relation;
            }

            public String getCtm_discamt() {
                return ctm_discamt;
            }

            public String getCtm_empcode2_id() {
                return ctm_empcode2_id;
            }

            public String getCtm_empcode3_id() {
                return ctm_empcode3_id;
            }

            public String getCtm_mobile_show() {
                return ctm_mobile_show;
            }

            public String getCtm_relation() {
                return ctm_relation;
            }

            public String getCtm_selfdefinedempcode6_id() {
                return ctm_selfdefinedempcode6_id;
            }

            public String getCtm_time() {
                return ctm_time;
            }

            public String getEar_id() {
                return ear_id;
            }

            /**
             * Nullable Integer, like the other Integer getters; comparing two results with ==
             * compares object references rather than values, so use equals.
             */
            public Integer getP_State() {
                return p_State;
            }

            /**
             * Returns the boxed flag unchanged, so callers face the same three states as with the
             * other Boolean getters.
             */
            public Boolean getPid_salstat_flag() {
                return pid_salstat_flag;
            }

            /**
             * Setters store the argument with no validation, and nothing in this class calls them.
             * Gson fills the fields directly, so setters serve code that builds or edits rows by
             * hand.
             */
            public void setCtf_ptype(String ctf_ptype) {
                this.ctf_ptype = ctf_ptype;
            }

            public void setCtf_mainpty(String ctf_mainpty) {
                this.ctf_mainpty = ctf_mainpty;
            }

            public void setCtf_dept(String ctf_dept) {
                this.ctf_dept = ctf_dept;
            }

            public void setCtf_wait_time(String ctf_wait_time) {
                this.ctf_wait_time = ctf_wait_time;
            }

            public void setCtf_zptcode(String ctf_zptcode) {
                this.ctf_zptcode = ctf_zptcode;
            }

            public void setCtf_ctmid(String ctf_ctmid) {
                this.ctf_ctmid = ctf_ctmid;
            }

            public void setCtf_empcode6(String ctf_empcode6) {
                this.ctf_empcode6 = ctf_empcode6;
            }

            /**
             * Accepts null, which returns the flag to its unset state. A default Gson then leaves
             * this key out when the row is serialized.
             */
            public void setH_EnabledMark(Boolean h_EnabledMark) {
                this.h_EnabledMark = h_EnabledMark;
            }

            public void setS_Tag8(String s_Tag8) {
                this.s_Tag8 = s_Tag8;
            }

            public void setCtf_qtype2_remark(String ctf_qtype2_remark) {
                this.ctf_qtype2_remark = ctf_qtype2_remark;
            }

            public void setCtf_time(String ctf_time) {
                this.ctf_time = ctf_time;
            }

            public void setCtf_state_name(String ctf_state_name) {
                this.ctf_state_name = ctf_state_name;
            }

            public void setCtf_empcode3_name(String ctf_empcode3_name) {
                this.ctf_empcode3_name = ctf_empcode3_name;
            }

            public void setCtm_stoamt_relation(String ctm_stoamt_relation) {
                this.ctm_stoamt_relation = ctm_stoamt_relation;
            }

            public void setCtf_pidno(String ctf_pidno) {
                this.ctf_pidno = ctf_pidno;
            }

            public void setH_ParentId(String h_ParentId) {
                this.h_ParentId = h_ParentId;
            }

            public void setCtf_cfdpt(String ctf_cfdpt) {
                this.ctf_cfdpt = ctf_cfdpt;
            }

            public void setPid_Id(String pid_Id) {
                this.pid_Id = pid_Id;
            }

            public void setCtf_ctmStatus(String ctf_ctmStatus) {
                this.ctf_ctmStatus = ctf_ctmStatus;
            }

            public void setCtf_empcode2_id(String ctf_empcode2_id) {
                this.ctf_empcode2_id = ctf_empcode2_id;
            }

            public void setCtf_oldemp(String ctf_oldemp) {
                this.ctf_oldemp = ctf_oldemp;
            }

            public void setAiCtmcallinfoOperatorId(String aiCtmcallinfoOperatorId) {
                this.aiCtmcallinfoOperatorId = aiCtmcallinfoOperatorId;
            }

            public void setAiCtmcallinfoStatusName(String aiCtmcallinfoStatusName) {
                this.aiCtmcallinfoStatusName = aiCtmcallinfoStatusName;
            }

            public void setCtm_sex(String ctm_sex) {
                this.ctm_sex = ctm_sex;
            }

            public void setCtf_record(String ctf_record) {
                this.ctf_record = ctf_record;
            }

            public void setCtf_empcode4(String ctf_empcode4) {
                this.ctf_empcode4 = ctf_empcode4;
            }

            public void setCtp_disaccount(String ctp_disaccount) {
                this.ctp_disaccount = ctp_disaccount;
            }

            public void setCtf_wdptype_id(String ctf_wdptype_id) {
                this.ctf_wdptype_id = ctf_wdptype_id;
            }

            public void setCtf_serialnum(String ctf_serialnum) {
                this.ctf_serialnum = ctf_serialnum;
            }

            public void setS_Tag5(String s_Tag5) {
                this.s_Tag5 = s_Tag5;
            }

            public void setCtf_id(String ctf_id) {
                this.ctf_id = ctf_id;
            }

            public void setCtm_source_id(String ctm_source_id) {
                this.ctm_source_id = ctm_source_id;
            }

            public void setCtf_flag(Boolean ctf_flag) {
                this.ctf_flag = ctf_flag;
            }

            public void setCtf_reviewTime(String ctf_reviewTime) {
                this.ctf_reviewTime = ctf_reviewTime;
            }

            public void setCtm_remark(String ctm_remark) {
                this.ctm_remark = ctm_remark;
            }

            public void setCtf_processLabel6(String ctf_processLabel6) {
                this.ctf_processLabel6 = ctf_processLabel6;
            }

            public void setCtm_givtype_name(String ctm_givtype_name) {
                this.ctm_givtype_name = ctm_givtype_name;
            }

            public void setPid_salstat(String pid_salstat) {
                this.pid_salstat = pid_salstat;
            }

            public void setCtf_seeDoctor_id(String ctf_seeDoctor_id) {
                this.ctf_seeDoctor_id = ctf_seeDoctor_id;
            }

            public void setCtf_isflow(String ctf_isflow) {
                this.ctf_isflow = ctf_isflow;
            }

            public void setH_diagnoseMethodCode(String h_diagnoseMethodCode) {
                this.h_diagnoseMethodCode = h_diagnoseMethodCode;
            }

            public void setCtp_iftax(String ctp_iftax) {
                this.ctp_iftax = ctp_iftax;
            }

            public void setCtm_id_code(String ctm_id_code) {
                this.ctm_id_code = ctm_id_code;
            }

            public void setRvi_flag(Boolean rvi_flag) {
                this.rvi_flag = rvi_flag;
            }

            public void setCtf_restatus(String ctf_restatus) {
                this.ctf_restatus = ctf_restatus;
            }

            public void setCtm_explore_id(String ctm_explore_id) {
                this.ctm_explore_id = ctm_explore_id;
            }

            public void setCtf_ctmcode_id(String ctf_ctmcode_id) {
                this.ctf_ctmcode_id = ctf_ctmcode_id;
            }

            public void setAiCtmcallinfoStatus(String aiCtmcallinfoStatus) {
                this.aiCtmcallinfoStatus = aiCtmcallinfoStatus;
            }

            public void setCtm_deposit(String ctm_deposit) {
                this.ctm_deposit = ctm_deposit;
            }

            public void setCtm_addamt_relation(String ctm_addamt_relation) {
                this.ctm_addamt_relation = ctm_addamt_relation;
            }

            public void setCtm_label(String ctm_label) {
                this.ctm_label = ctm_label;
            }

            public void setH_CreateUserName(String h_CreateUserName) {
                this.h_CreateUserName = h_CreateUserName;
            }

            /**
             * The name drops the is prefix that the field keeps. Passing a Boolean that is null
             * throws NullPointerException when it is unboxed for the primitive parameter.
             */
            public void setAiCtmcallinfo(boolean isAiCtmcallinfo) {
                this.isAiCtmcallinfo = isAiCtmcallinfo;
            }

            public void setCtf_cfdptCode(String ctf_cfdptCode) {
                this.ctf_cfdptCode = ctf_cfdptCode;
            }

            public void setCtf_falinfo_id(String ctf_falinfo_id) {
                this.ctf_falinfo_id = ctf_falinfo_id;
            }

            public void setCtf_dept_id(String ctf_dept_id) {
                this.ctf_dept_id = ctf_dept_id;
            }

            public void setCtf_billremark(String ctf_billremark) {
                this.ctf_billremark = ctf_billremark;
            }

            public void setCtf_tag(String ctf_tag) {
                this.ctf_tag = ctf_tag;
            }

            public void setCtf_date_startdate_enddate(String ctf_date_startdate_enddate) {
                this.ctf_date_startdate_enddate = ctf_date_startdate_enddate;
            }

            public void setCtf_opter_id(String ctf_opter_id) {
                this.ctf_opter_id = ctf_opter_id;
            }

            public void setCtf_qtyinfo(String ctf_qtyinfo) {
                this.ctf_qtyinfo = ctf_qtyinfo;
            }

            public void setCtf_empcode5_id(String ctf_empcode5_id) {
                this.ctf_empcode5_id = ctf_empcode5_id;
            }

            public void setCtf_state(String ctf_state) {
                this.ctf_state = ctf_state;
            }

            public void setCtf_jd_emp(String ctf_jd_emp) {
                this.ctf_jd_emp = ctf_jd_emp;
            }

            public void setCtf_pidno_id(String ctf_pidno_id) {
                this.ctf_pidno_id = ctf_pidno_id;
            }

            public void setCtf_visitdoctor_name(String ctf_visitdoctor_name) {
                this.ctf_visitdoctor_name = ctf_visitdoctor_name;
            }

            public void setH_CreateUserId(String h_CreateUserId) {
                this.h_CreateUserId = h_CreateUserId;
            }

            public void setCtf_sjfan(String ctf_sjfan) {
                this.ctf_sjfan = ctf_sjfan;
            }

            public void setCtf_tools(String ctf_tools) {
                this.ctf_tools = ctf_tools;
            }

            public void setCtm_selfdefinedempcode2_id(String ctm_selfdefinedempcode2_id) {
                this.ctm_selfdefinedempcode2_id = ctm_selfdefinedempcode2_id;
            }

            public void setH_DeleteUserName(String h_DeleteUserName) {
                this.h_DeleteUserName = h_DeleteUserName;
            }

            public void setH_LastModifyTime(String h_LastModifyTime) {
                this.h_LastModifyTime = h_LastModifyTime;
            }

            public void setCtm_addamt(String ctm_addamt) {
                this.ctm_addamt = ctm_addamt;
            }

            public void setCtf_ctmname(String ctf_ctmname) {
                this.ctf_ctmname = ctf_ctmname;
            }

            public void setCtm_company_name(String ctm_company_name) {
                this.ctm_company_name = ctm_company_name;
            }

            public void setH_DeleteTime(String h_DeleteTime) {
                this.h_DeleteTime = h_DeleteTime;
            }

            public void setCtf_qtype1_remark(String ctf_qtype1_remark) {
                this.ctf_qtype1_remark = ctf_qtype1_remark;
            }

            public void setCtf_empcode7(String ctf_empcode7) {
                this.ctf_empcode7 = ctf_empcode7;
            }

            public void setCtf_jd_emp_id(String ctf_jd_emp_id) {
                this.ctf_jd_emp_id = ctf_jd_emp_id;
            }

            public void setCtf_zptcode_id(String ctf_zptcode_id) {
                this.ctf_zptcode_id = ctf_zptcode_id;
            }

            public void setFuc_flag(Boolean fuc_flag) {
                this.fuc_flag = fuc_flag;
            }

            public void setCtm_disaccount_relation(String ctm_disaccount_relation) {
                this.ctm_disaccount_relation = ctm_disaccount_relation;
            }

            public void setH_LastModifyUserId(String h_LastModifyUserId) {
                this.h_LastModifyUserId = h_LastModifyUserId;
            }

            public void setCtf_acreviewer(String ctf_acreviewer) {
                this.ctf_acreviewer = ctf_acreviewer;
            }

            public void setCtm_mbetype_id(String ctm_mbetype_id) {
                this.ctm_mbetype_id = ctm_mbetype_id;
            }

            public void setCtf_status(String ctf_status) {
                this.ctf_status = ctf_status;
            }

            public void setCtf_empcode4_id(String ctf_empcode4_id) {
                this.ctf_empcode4_id = ctf_empcode4_id;
            }

            public void setCtf_empcode11_id(String ctf_empcode11_id) {
                this.ctf_empcode11_id = ctf_empcode11_id;
            }

            public void setH_DeleteMark(Boolean h_DeleteMark) {
                this.h_DeleteMark = h_DeleteMark;
            }

            public void setCtm_age(String ctm_age) {
                this.ctm_age = ctm_age;
            }

            public void setCtf_empcode2_name(String ctf_empcode2_name) {
                this.ctf_empcode2_name = ctf_empcode2_name;
            }

            public void setCtm_addr(String ctm_addr) {
                this.ctm_addr = ctm_addr;
            }

            public void setCtp_discountAmt(String ctp_discountAmt) {
                this.ctp_discountAmt = ctp_discountAmt;
            }

            public void setCtf_oldemp_id(String ctf_oldemp_id) {
                this.ctf_oldemp_id = ctf_oldemp_id;
            }

            public void setCtf_date(String ctf_date) {
                this.ctf_date = ctf_date;
            }

            public void setCtf_apitype(String ctf_apitype) {
                this.ctf_apitype = ctf_apitype;
            }

            public void setH_LastModifyUserName(String h_LastModifyUserName) {
                this.h_LastModifyUserName = h_LastModifyUserName;
            }

            public void setCtm_mobile_decode(String ctm_mobile_decode) {
                this.ctm_mobile_decode = ctm_mobile_decode;
            }

            public void setCtm_fstgjc(String ctm_fstgjc) {
                this.ctm_fstgjc = ctm_fstgjc;
            }

            public void setCtf_reviewer(String ctf_reviewer) {
                this.ctf_reviewer = ctf_reviewer;
            }

            public void setCtf_processLabel5(String ctf_processLabel5) {
                this.ctf_processLabel5 = ctf_processLabel5;
            }

            public void setCtf_fstptype(String ctf_fstptype) {
                this.ctf_fstptype = ctf_fstptype;
            }

            public void setH_CreateTime(String h_CreateTime) {
                this.h_CreateTime = h_CreateTime;
            }

            public void setCtm_selfdefinedempcode1_id(String ctm_selfdefinedempcode1_id) {
                this.ctm_selfdefinedempcode1_id = ctm_selfdefinedempcode1_id;
            }

            public void setCtf_cfdpt_id(String ctf_cfdpt_id) {
                this.ctf_cfdpt_id = ctf_cfdpt_id;
            }

            public void setCtm_stoamt(String ctm_stoamt) {
                this.ctm_stoamt = ctm_stoamt;
            }

            public void setCtf_source_id(String ctf_source_id) {
                this.ctf_source_id = ctf_source_id;
            }

            public void setCtf_qtype1_num(String ctf_qtype1_num) {
                this.ctf_qtype1_num = ctf_qtype1_num;
            }

            public void setCtm_disaccount(String ctm_disaccount) {
                this.ctm_disaccount = ctm_disaccount;
            }

            public void setCtf_processLabel3(String ctf_processLabel3) {
                this.ctf_processLabel3 = ctf_processLabel3;
            }

            public void setCtf_remark(String ctf_remark) {
                this.ctf_remark = ctf_remark;
            }

            public void setCtm_date(String ctm_date) {
                this.ctm_date = ctm_date;
            }

            public void setCtf_ifgetno(String ctf_ifgetno) {
                this.ctf_ifgetno = ctf_ifgetno;
            }

            public void setCtf_processLabel2(String ctf_processLabel2) {
                this.ctf_processLabel2 = ctf_processLabel2;
            }

            public void setCtp_account(String ctp_account) {
                this.ctp_account = ctp_account;
            }

            public void setCtm_company_id(String ctm_company_id) {
                this.ctm_company_id = ctm_company_id;
            }

            public void setCtf_status_name(String ctf_status_name) {
                this.ctf_status_name = ctf_status_name;
            }

            public void setCtf_processLabel4(String ctf_processLabel4) {
                this.ctf_processLabel4 = ctf_processLabel4;
            }

            public void setCtf_jzinfo(String ctf_jzinfo) {
                this.ctf_jzinfo = ctf_jzinfo;
            }

            public void setCtf_qtypeId1(String ctf_qtypeId1) {
                this.ctf_qtypeId1 = ctf_qtypeId1;
            }

            /**
             * Changing this value affects only this object; no other row or collection is updated.
             */
            public void setH_Id(String h_Id) {
                this.h_Id = h_Id;
            }

            public void setCtm_coupamt(String ctm_coupamt) {
                this.ctm_coupamt = ctm_coupamt;
            }

            public void setCtf_jd_emp_name(String ctf_jd_emp_name) {
                this.ctf_jd_emp_name = ctf_jd_emp_name;
            }

            public void setCtf_in_time(String ctf_in_time) {
                this.ctf_in_time = ctf_in_time;
            }

            public void setCtf_visitdoctor_id(String ctf_visitdoctor_id) {
                this.ctf_visitdoctor_id = ctf_visitdoctor_id;
            }

            public void setCtf_ctmStatus_name(String ctf_ctmStatus_name) {
                this.ctf_ctmStatus_name = ctf_ctmStatus_name;
            }

            public void setCtf_qtype2(String ctf_qtype2) {
                this.ctf_qtype2 = ctf_qtype2;
            }

            public void setCtf_falpdu_count(String ctf_falpdu_count) {
                this.ctf_falpdu_count = ctf_falpdu_count;
            }

            public void setCtm_dangid(String ctm_dangid) {
                this.ctm_dangid = ctm_dangid;
            }

            public void setCtf_locid(String ctf_locid) {
                this.ctf_locid = ctf_locid;
            }

            public void setH_DeleteUserId(String h_DeleteUserId) {
                this.h_DeleteUserId = h_DeleteUserId;
            }

            public void setCtf_opter(String ctf_opter) {
                this.ctf_opter = ctf_opter;
            }

            public void setCtf_seeDoctor_name(String ctf_seeDoctor_name) {
                this.ctf_seeDoctor_name = ctf_seeDoctor_name;
            }

            public void setCtf_qtypeId2(String ctf_qtypeId2) {
                this.ctf_qtypeId2 = ctf_qtypeId2;
            }

            public void setS_Tag6(String s_Tag6) {
                this.s_Tag6 = s_Tag6;
            }

            public void setCtf_ctmfucremark(String ctf_ctmfucremark) {
                this.ctf_ctmfucremark = ctf_ctmfucremark;
            }

            public void setCtm_tel(String ctm_tel) {
                this.ctm_tel = ctm_tel;
            }

            public void setCtf_ctmfuc_id(String ctf_ctmfuc_id) {
                this.ctf_ctmfuc_id = ctf_ctmfuc_id;
            }

            public void setCtf_isfordept(String ctf_isfordept) {
                this.ctf_isfordept = ctf_isfordept;
            }

            public void setCtf_isctmfuc(String ctf_isctmfuc) {
                this.ctf_isctmfuc = ctf_isctmfuc;
            }

            public void setS_Tag1(String s_Tag1) {
                this.s_Tag1 = s_Tag1;
            }

            public void setCtf_empcode7_id(String ctf_empcode7_id) {
                this.ctf_empcode7_id = ctf_empcode7_id;
            }

            public void setCtm_mbetype_name(String ctm_mbetype_name) {
                this.ctm_mbetype_name = ctm_mbetype_name;
            }

            public void setCtf_qtype1(String ctf_qtype1) {
                this.ctf_qtype1 = ctf_qtype1;
            }

            public void setCtf_SpecifyDoctor_name(String ctf_SpecifyDoctor_name) {
                this.ctf_SpecifyDoctor_name = ctf_SpecifyDoctor_name;
            }

            public void setCtm_company_super1_name(String ctm_company_super1_name) {
                this.ctm_company_super1_name = ctm_company_super1_name;
            }

            public void setCtf_empcode_id_bak(String ctf_empcode_id_bak) {
                this.ctf_empcode_id_bak = ctf_empcode_id_bak;
            }

            /**
             * Stores any Integer, including null and negative values; no range is enforced here.
             */
            public void setCtf_num(Integer ctf_num) {
                this.ctf_num = ctf_num;
            }

            public void setH_OrganizeId(String h_OrganizeId) {
                this.h_OrganizeId = h_OrganizeId;
            }

            public void setCtf_SpecifyDoctor_Id(String ctf_SpecifyDoctor_Id) {
                this.ctf_SpecifyDoctor_Id = ctf_SpecifyDoctor_Id;
            }

            public void setCtf_ctmcode(String ctf_ctmcode) {
                this.ctf_ctmcode = ctf_ctmcode;
            }

            public void setCtf_ptype_id(String ctf_ptype_id) {
                this.ctf_ptype_id = ctf_ptype_id;
            }

            public void setH_diagnoseMethodName(String h_diagnoseMethodName) {
                this.h_diagnoseMethodName = h_diagnoseMethodName;
            }

            public void setCtm_selfdefinedempcode4_id(String ctm_selfdefinedempcode4_id) {
                this.ctm_selfdefinedempcode4_id = ctm_selfdefinedempcode4_id;
            }

            public void setS_Tag2(String s_Tag2) {
                this.s_Tag2 = s_Tag2;
            }

            public void setSupplementaryCheckflag(Boolean supplementaryCheckflag) {
                this.supplementaryCheckflag = supplementaryCheckflag;
            }

            public void setCtf_empcode3_id(String ctf_empcode3_id) {
                this.ctf_empcode3_id = ctf_empcode3_id;
            }

            /**
             * The primitive parameter cannot carry null, so once set, this field is always true or
             * false.
             */
            public void setSign(boolean sign) {
                this.sign = sign;
            }

            public void setCtf_qtype2_num(String ctf_qtype2_num) {
                this.ctf_qtype2_num = ctf_qtype2_num;
            }

            public void setCtm_selfdefinedempcode5_id(String ctm_selfdefinedempcode5_id) {
                this.ctm_selfdefinedempcode5_id = ctm_selfdefinedempcode5_id;
            }

            public void setH_AllowEdit(Boolean h_AllowEdit) {
                this.h_AllowEdit = h_AllowEdit;
            }

            public void setCtf_processLabel1(String ctf_processLabel1) {
                this.ctf_processLabel1 = ctf_processLabel1;
            }

            public void setCtf_falmark(String ctf_falmark) {
                this.ctf_falmark = ctf_falmark;
            }

            public void setH_diagnoseTypeCode(String h_diagnoseTypeCode) {
                this.h_diagnoseTypeCode = h_diagnoseTypeCode;
            }

            public void setH_diagnoseStandardCode(String h_diagnoseStandardCode) {
                this.h_diagnoseStandardCode = h_diagnoseStandardCode;
            }

            public void setS_Tag3(String s_Tag3) {
                this.s_Tag3 = s_Tag3;
            }

            public void setJzzdbm(String jzzdbm) {
                this.jzzdbm = jzzdbm;
            }

            public void setCtf_empcode_id(String ctf_empcode_id) {
                this.ctf_empcode_id = ctf_empcode_id;
            }

            public void setS_Tag7(String s_Tag7) {
                this.s_Tag7 = s_Tag7;
            }

            public void setCtf_falinfo(String ctf_falinfo) {
                this.ctf_falinfo = ctf_falinfo;
            }

            public void setCtf_ctmHaveRecord(Boolean ctf_ctmHaveRecord) {
                this.ctf_ctmHaveRecord = ctf_ctmHaveRecord;
            }

            public void setCtm_company_super2_name(String ctm_company_super2_name) {
                this.ctm_company_super2_name = ctm_company_super2_name;
            }

            public void setCtf_empcode8_id(String ctf_empcode8_id) {
                this.ctf_empcode8_id = ctf_empcode8_id;
            }

            public void setCtf_description(String ctf_description) {
                this.ctf_description = ctf_description;
            }

            /**
             * Changes only this field. ctm_mobile_decode and ctm_mobile_show keep their values, so
             * after an edit the three can differ.
             */
            public void setCtm_mobile(String ctm_mobile) {
                this.ctm_mobile = ctm_mobile;
            }

            public void setCtf_empcode3(String ctf_empcode3) {
                this.ctf_empcode3 = ctf_empcode3;
            }

            public void setCtf_empcode5(String ctf_empcode5) {
                this.ctf_empcode5 = ctf_empcode5;
            }

            public void setCtf_empcode6_id(String ctf_empcode6_id) {
                this.ctf_empcode6_id = ctf_empcode6_id;
            }

            public void setH_diagnoseStandardName(String h_diagnoseStandardName) {
                this.h_diagnoseStandardName = h_diagnoseStandardName;
            }

            public void setCtf_empcode(String ctf_empcode) {
                this.ctf_empcode = ctf_empcode;
            }

            public void setCtf_empcode_name(String ctf_empcode_name) {
                this.ctf_empcode_name = ctf_empcode_name;
            }

            public void setCtf_empcode2(String ctf_empcode2) {
                this.ctf_empcode2 = ctf_empcode2;
            }

            public void setS_IsBlacklist(Boolean s_IsBlacklist) {
                this.s_IsBlacklist = s_IsBlacklist;
            }

            public void setH_diagnoseTypeName(String h_diagnoseTypeName) {
                this.h_diagnoseTypeName = h_diagnoseTypeName;
            }

            public void setCtm_callinfo_status_name(String ctm_callinfo_status_name) {
                this.ctm_callinfo_status_name = ctm_callinfo_status_name;
            }

            public void setH_AllowDelete(Boolean h_AllowDelete) {
                this.h_AllowDelete = h_AllowDelete;
            }

            public void setS_Tag4(String s_Tag4) {
                this.s_Tag4 = s_Tag4;
            }

            public void setCtf_ptype_name(String ctf_ptype_name) {
                this.ctf_ptype_name = ctf_ptype_name;
            }

            public void setCtm_introduced_staff_id(String ctm_introduced_staff_id) {
                this.ctm_introduced_staff_id = ctm_introduced_staff_id;
            }

            public void setMeNflag(Boolean meNflag) {
                this.meNflag = meNflag;
            }

            /**
             * The field keeps its is prefix while the setter name drops it, following the same
             * bean pattern as setAiCtmcallinfo.
             */
            public void setShowAiCtmcallinfoV2Btn(boolean isShowAiCtmcallinfoV2Btn) {
                this.isShowAiCtmcallinfoV2Btn = isShowAiCtmcallinfoV2Btn;
            }

            public void setCtf_temperature(String ctf_temperature) {
                this.ctf_temperature = ctf_temperature;
            }

            public void setCtm_selfdefinedempcode3_id(String ctm_selfdefinedempcode3_id) {
                this.ctm_selfdefinedempcode3_id = ctm_selfdefinedempcode3_id;
            }

            /**
             * Accepts null, which is stored and later returned by getCtf_staramt as null rather
             * than 0.
             */
            public void setCtf_staramt(Integer ctf_staramt) {
                this.ctf_staramt = ctf_staramt;
            }

            public void setRecord_flag(Boolean record_flag) {
                this.record_flag = record_flag;
            }

            public void setCt_flag(Boolean ct_flag) {
                this.ct_flag = ct_flag;
            }

            public void setCtf_empcode10(String ctf_empcode10) {
                this.ctf_empcode10 = ctf_empcode10;
            }

            public void setCtf_empcode10_id(String ctf_empcode10_id) {
                this.ctf_empcode10_id = ctf_empcode10_id;
            }

            public void setCtf_empcode11(String ctf_empcode11) {
                this.ctf_empcode11 = ctf_empcode11;
            }

            public void setCtf_empcode8(String ctf_empcode8) {
                this.ctf_empcode8 = ctf_empcode8;
            }

            public void setCtf_empcode9(String ctf_empcode9) {
                this.ctf_empcode9 = ctf_empcode9;
            }

            public void setCtf_empcode9_id(String ctf_empcode9_id) {
                this.ctf_empcode9_id = ctf_empcode9_id;
            }

            public void setCtf_source(String ctf_source) {
                this.ctf_source = ctf_source;
            }

            public void setCtm_callinfo_status(String ctm_callinfo_status) {
                this.ctm_callinfo_status = ctm_callinfo_status;
            }

            public void setCtm_coupamt_relation(String ctm_coupamt_relation) {
                this.ctm_coupamt_relation = ctm_coupamt_relation;
            }

            public void setCtm_discamt(String ctm_discamt) {
                this.ctm_discamt = ctm_discamt;
            }

            public void setCtm_empcode2_id(String ctm_empcode2_id) {
                this.ctm_empcode2_id = ctm_empcode2_id;
            }

            public void setCtm_empcode3_id(String ctm_empcode3_id) {
                this.ctm_empcode3_id = ctm_empcode3_id;
            }

            public void setCtm_mobile_show(String ctm_mobile_show) {
                this.ctm_mobile_show = ctm_mobile_show;
            }

            public void setCtm_relation(String ctm_relation) {
                this.ctm_relation = ctm_relation;
            }

            public void setCtm_selfdefinedempcode6_id(String ctm_selfdefinedempcode6_id) {
                this.ctm_selfdefinedempcode6_id = ctm_selfdefinedempcode6_id;
            }

            public void setCtm_time(String ctm_time) {
                this.ctm_time = ctm_time;
            }

            public void setEar_id(String ear_id) {
                this.ear_id = ear_id;
            }

            /**
             * Stores the reference as given; a null here later makes any unboxing of getP_State
             * throw.
             */
            public void setP_State(Integer p_State) {
                this.p_State = p_State;
            }

            /**
             * The last setter. Like the others, it writes a single field and leaves every related
             * field unchanged.
             */
            public void setPid_salstat_flag(Boolean pid_salstat_flag) {
                this.pid_salstat_flag = pid_salstat_flag;
            }
        }
    }
}
