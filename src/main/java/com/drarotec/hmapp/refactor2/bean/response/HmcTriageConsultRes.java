/*
 * Carries a single response as plain mutable state: an outer holder points to a call-info record,
 * a customer record and a list of tag id strings, and two static nested classes hold the flat
 * fields of those two records. No method computes, validates or converts anything; each getter
 * hands back its field exactly as stored and each setter overwrites it, so whatever fills these
 * objects decides every value. All fields start null because no constructor or initializer is
 * declared, and no call order is required. The two records are separate objects, and nothing here
 * keeps their same-named fields in step.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import java.util.List;

/**
 * Top-level holder whose three fields are independent references; it reaches into neither nested
 * object, so a response can carry a customer record without call info, or neither. Its only
 * constructor is the implicit public no-argument one, and it declares no equals or hashCode, so
 * two responses with equal contents still compare unequal with equals.
 */
public class HmcTriageConsultRes {


    /**
     * Null until setCtmacallInfo_Data runs. Under JavaBeans naming the getter getCtmacallInfo_Data
     * yields the property name ctmacallInfo_Data (only the first letter is lowercased, because the
     * second, t, is already lowercase), which matches this field; renaming either the field or the
     * accessor alone splits the two names apart.
     */
    private CtmacallInfoData ctmacallInfo_Data;
    /**
     * Null until setCustomer_Data runs; its property name, derived the same way from
     * getCustomer_Data, is customer_Data.
     */
    private CustomerData customer_Data;
    /**
     * The only collection on the outer holder; it is held by reference, so the list object passed
     * in is the same one getCtmTagIds later returns.
     */
    private List<String> ctmTagIds;

    /**
     * Returns the stored list itself, not a copy: adding to or clearing the returned list changes
     * this response, and if the caller kept the list it passed to setCtmTagIds, later edits to
     * that list show up here too. Returns null when no list was ever set.
     */
    public List<String> getCtmTagIds() {
        return ctmTagIds;
    }

    /**
     * May return null, so a chained call such as getCtmacallInfo_Data().getCtf_id() throws
     * NullPointerException on a response whose call-info record was never set.
     */
    public CtmacallInfoData getCtmacallInfo_Data() {
        return ctmacallInfo_Data;
    }

    /**
     * Same null rule as getCtmacallInfo_Data: check the result before reading any customer field
     * from it.
     */
    public CustomerData getCustomer_Data() {
        return customer_Data;
    }

    /**
     * Stores the reference as given; passing null clears the tags, and an empty list stays an
     * empty list rather than becoming null.
     */
    public void setCtmTagIds(List<String> ctmTagIds) {
        this.ctmTagIds = ctmTagIds;
    }

    /**
     * Replaces the whole nested record in one step, dropping every field of the previous one;
     * handing the same instance to two responses makes them share it, so a setter called through
     * either changes both.
     */
    public void setCtmacallInfo_Data(CtmacallInfoData ctmacallInfo_Data) {
        this.ctmacallInfo_Data = ctmacallInfo_Data;
    }

    /**
     * Replaces the customer record wholesale; it does not touch the call-info record, even though
     * that record has same-named ctm_ fields.
     */
    public void setCustomer_Data(CustomerData customer_Data) {
        this.customer_Data = customer_Data;
    }

    /**
     * Flat record of call-info fields; static, so it can be built on its own with new
     * HmcTriageConsultRes.CtmacallInfoData() and no outer instance. Most fields are String; seven
     * are Boolean wrappers and one, ctf_tag, is a List. Accessors come getters first, then
     * setters, each group sorted by name, so a field's getter and setter are far apart.
     */
    public static class CtmacallInfoData {
        //病历分诊号
        private String ctf_id;
        /**
         * Text like every identifier here; nothing checks that it is set together with ctf_id or
         * that it has any format.
         */
        private String ctf_num;
        //会员ID
        private String ctf_ctmid;
        //咨询部门
        private String ctf_dept_id;
        /**
         * One of four separate cfdpt fields (ctf_cfdpt, ctf_cfdptCode, this id and
         * ctf_cfdpt_name); setting one leaves the others as they were, so a caller that changes
         * the id must also set the name and code if they are to agree.
         */
        private String ctf_cfdpt_id;
        //分配人
        private String ctf_empcode_id;
        //流程状态
        private String ctf_isflow;
        /**
         * Paired with ctf_opter_id and ctf_opter_name further down; the three are independent
         * strings with no link between them.
         */
        private String ctf_opter;

        /**
         * Typed String, so a numeric reading needs parsing: Integer.parseInt turns "12" into 12
         * but throws NumberFormatException on null, on "" and on "12.0", so callers must guard the
         * parse.
         */
        private String countNum;
        /**
         * Mixed-case name; the getter getCtf_SpecifyDoctor_Id maps back to the property
         * ctf_SpecifyDoctor_Id because only the leading C is lowercased, so the field and accessor
         * names line up as written.
         */
        private String ctf_SpecifyDoctor_Id;
        private String ctf_SpecifyDoctor_name;
        private String ctf_acreviewer;
        private String ctf_apitype;
        private String ctf_billremark;
        private String ctf_cfdpt;
        private String ctf_cfdptCode;
        private String ctf_cfdpt_name;
        /**
         * Boolean wrapper with three states: null when never set, TRUE or FALSE. Auto-unboxing a
         * null, as in if (data.getCtf_ctmHaveRecord()), throws NullPointerException, while
         * Boolean.TRUE.equals(data.getCtf_ctmHaveRecord()) reads null as false instead.
         */
        private Boolean ctf_ctmHaveRecord;
        private String ctf_ctmStatus;
        private String ctf_ctmcode;
        private String ctf_ctmcode_id;
        private String ctf_ctmcode_name;
        private String ctf_ctmfuc_id;
        private String ctf_ctmfucremark;
        private String ctf_ctmname;
        /**
         * Kept as an unparsed string; nothing here parses it or checks its format, so any date
         * comparison or arithmetic is up to the reader.
         */
        private String ctf_date;
        /**
         * A single String even though its name joins two ends; nothing here splits it, so callers
         * must parse it themselves.
         */
        private String ctf_date_startdate_enddate;
        private String ctf_dept;
        private String ctf_dept_name;
        private String ctf_description;
        /**
         * Numbered slots for this field family run from 2 through 11 here, with no slot 1; only
         * slots 2, 3 and 4 also have a _name field, so code looping over the numbers finds no name
         * for 5 to 11.
         */
        private String ctf_empcode10;
        private String ctf_empcode10_id;
        private String ctf_empcode11;
        private String ctf_empcode11_id;
        private String ctf_empcode2;
        private String ctf_empcode2_id;
        private String ctf_empcode2_name;
        private String ctf_empcode3;
        private String ctf_empcode3_id;
        private String ctf_empcode3_name;
        private String ctf_empcode4;
        private String ctf_empcode4_id;
        private String ctf_empcode4_name;
        private String ctf_empcode5;
        private String ctf_empcode5_id;
        private String ctf_empcode6;
        private String ctf_empcode6_id;
        private String ctf_empcode7;
        private String ctf_empcode7_id;
        private String ctf_empcode8;
        private String ctf_empcode8_id;
        private String ctf_empcode9;
        private String ctf_empcode9_id;
        /**
         * A separate value from ctf_empcode_id; no setter copies one into the other, so the two
         * can differ freely.
         */
        private String ctf_empcode_id_bak;
        private String ctf_empcode_name;
        private String ctf_falinfo;
        private String ctf_falinfo_id;
        private String ctf_falmark;
        private String ctf_fstptype;
        private String ctf_ifgetno;
        private String ctf_in_time;
        private String ctf_isctmfuc;
        private String ctf_isfordept;
        private String ctf_jd_emp;
        private String ctf_jd_emp_id;
        private String ctf_jd_emp_name;
        private String ctf_jzinfo;
        private String ctf_locid;
        private String ctf_mainpty;
        private String ctf_oldemp;
        private String ctf_oldemp_id;
        private String ctf_oldemp_name;
        private String ctf_opter_id;
        private String ctf_opter_name;
        private String ctf_pidno;
        private String ctf_pidno_id;
        /**
         * Six numbered label strings, 1 to 6, each set and read on its own; there is no array or
         * list view over them.
         */
        private String ctf_processLabel1;
        private String ctf_processLabel2;
        private String ctf_processLabel3;
        private String ctf_processLabel4;
        private String ctf_processLabel5;
        private String ctf_processLabel6;
        private String ctf_ptype_id;
        private String ctf_ptype_name;
        private String ctf_qtyinfo;
        /**
         * Two parallel groups, qtype1 and qtype2, each with its own _name, _num and _remark, plus
         * ctf_qtypeId1, ctf_qtypeId2 and an unnumbered ctf_qtype_name; the _num fields are
         * strings, so a numeric read needs parsing.
         */
        private String ctf_qtype1;
        private String ctf_qtype1_name;
        private String ctf_qtype1_num;
        private String ctf_qtype1_remark;
        private String ctf_qtype2;
        private String ctf_qtype2_name;
        private String ctf_qtype2_num;
        private String ctf_qtype2_remark;
        private String ctf_qtypeId1;
        private String ctf_qtypeId2;
        private String ctf_qtype_name;
        private String ctf_record;
        private String ctf_remark;
        private String ctf_restatus;
        private String ctf_reviewTime;
        private String ctf_reviewer;
        private String ctf_seeDoctor_id;
        private String ctf_seeDoctor_name;
        private String ctf_serialnum;
        private String ctf_sjfan;
        private String ctf_source;
        private String ctf_source_id;
        private String ctf_source_name;
        private String ctf_staramt;
        private String ctf_state;
        private String ctf_status;
        private String ctf_status_name;
        /**
         * The only collection in this record; stored and returned by reference, like ctmTagIds on
         * the outer holder.
         */
        private List<String> ctf_tag;
        /**
         * A string; no unit handling or numeric conversion is applied.
         */
        private String ctf_temperature;
        private String ctf_time;
        private String ctf_tools;
        private String ctf_visitdoctor_id;
        private String ctf_visitdoctor_name;
        private String ctf_wdptype_id;
        private String ctf_zptcode;
        private String ctf_zptcode_id;
        /**
         * Each ctm_ field from here through ctm_time, thirty in all, has a same-named field in
         * CustomerData. They are separate storage: setting ctm_mobile on this record leaves
         * CustomerData's ctm_mobile untouched, so both must be set wherever both are read.
         */
        private String ctm_addamt_relation;
        private String ctm_age;
        private String ctm_callinfo_status;
        private String ctm_company_id;
        private String ctm_company_name;
        private String ctm_company_super1_name;
        private String ctm_company_super2_name;
        private String ctm_coupamt_relation;
        private String ctm_dangid;
        private String ctm_disaccount_relation;
        private String ctm_empcode2_id;
        private String ctm_empcode3_id;
        private String ctm_explore_id;
        private String ctm_givtype_name;
        private String ctm_id_code;
        private String ctm_introduced_staff_id;
        private String ctm_label;
        private String ctm_mbetype_id;
        private String ctm_mobile;
        private String ctm_relation;
        private String ctm_selfdefinedempcode1_id;
        private String ctm_selfdefinedempcode2_id;
        private String ctm_selfdefinedempcode3_id;
        private String ctm_selfdefinedempcode4_id;
        private String ctm_selfdefinedempcode5_id;
        private String ctm_selfdefinedempcode6_id;
        private String ctm_sex;
        private String ctm_source_id;
        private String ctm_stoamt_relation;
        private String ctm_time;
        /**
         * Named with a ctp_ prefix; CustomerData has no field of this name, only ctm_iftax, and
         * nothing maps one to the other.
         */
        private String ctp_iftax;
        private String ear_id;
        /**
         * Four of the h_ fields (h_AllowDelete, h_AllowEdit, h_DeleteMark, h_EnabledMark) are
         * Boolean wrappers and may be null; the remaining h_ fields are strings, including the
         * times, which are not parsed.
         */
        private Boolean h_AllowDelete;
        private Boolean h_AllowEdit;
        private String h_CreateTime;
        private String h_CreateUserId;
        private String h_CreateUserName;
        private Boolean h_DeleteMark;
        private String h_DeleteTime;
        private String h_DeleteUserId;
        private String h_DeleteUserName;
        private Boolean h_EnabledMark;
        /**
         * CustomerData has its own h_Id; the two are independent values.
         */
        private String h_Id;
        private String h_LastModifyTime;
        private String h_LastModifyUserId;
        private String h_LastModifyUserName;
        private String h_OrganizeId;
        private String h_ParentId;
        /**
         * Three code and name pairs (method, standard, type); each half is set separately, and
         * nothing checks that a code matches its name.
         */
        private String h_diagnoseMethodCode;
        private String h_diagnoseMethodName;
        private String h_diagnoseStandardCode;
        private String h_diagnoseStandardName;
        private String h_diagnoseTypeCode;
        private String h_diagnoseTypeName;
        private String jzzdbm;
        /**
         * Boolean wrapper; its getter getMeNflag maps to the property meNflag, since
         * decapitalizing MeNflag lowercases only the M.
         */
        private Boolean meNflag;
        private String p_State;
        /**
         * The pid_ fields are plain strings held as given; pid_salstat and pid_salstat_flag are
         * two separate values that nothing keeps in agreement.
         */
        private String pid_Id;
        private String pid_ctmStatus;
        private String pid_empcodeId2;
        private String pid_fnstate;
        private String pid_salstat;
        private String pid_salstat_flag;
        /**
         * Boolean wrapper that may be null, like the other Boolean fields of this record.
         */
        private Boolean supplementaryCheckflag;

        /**
         * Returns the raw text; an unset value comes back as null, not "0".
         */
        public String getCountNum() {
            return countNum;
        }

        /**
         * Accessors keep the field's underscore and mixed case, so bean introspection gives back
         * the same name as the field.
         */
        public String getCtf_SpecifyDoctor_Id() {
            return ctf_SpecifyDoctor_Id;
        }

        public String getCtf_SpecifyDoctor_name() {
            return ctf_SpecifyDoctor_name;
        }

        public String getCtf_acreviewer() {
            return ctf_acreviewer;
        }

        public String getCtf_apitype() {
            return ctf_apitype;
        }

        public String getCtf_billremark() {
            return ctf_billremark;
        }

        public String getCtf_cfdpt() {
            return ctf_cfdpt;
        }

        public String getCtf_cfdptCode() {
            return ctf_cfdptCode;
        }

        /**
         * Accessors are sorted by name, so this getter sits among the cfdpt group even though its
         * field is declared near the top.
         */
        public String getCtf_cfdpt_id() {
            return ctf_cfdpt_id;
        }

        public String getCtf_cfdpt_name() {
            return ctf_cfdpt_name;
        }

        /**
         * Returns the wrapper as stored; the field comment describes what unboxing a null does.
         */
        public Boolean getCtf_ctmHaveRecord() {
            return ctf_ctmHaveRecord;
        }

        public String getCtf_ctmStatus() {
            return ctf_ctmStatus;
        }

        public String getCtf_ctmcode() {
            return ctf_ctmcode;
        }

        public String getCtf_ctmcode_id() {
            return ctf_ctmcode_id;
        }

        public String getCtf_ctmcode_name() {
            return ctf_ctmcode_name;
        }

        public String getCtf_ctmfuc_id() {
            return ctf_ctmfuc_id;
        }

        public String getCtf_ctmfucremark() {
            return ctf_ctmfucremark;
        }

        /**
         * Its field is one of the commented ones near the top of the class; the getter sits here
         * by name order.
         */
        public String getCtf_ctmid() {
            return ctf_ctmid;
        }

        public String getCtf_ctmname() {
            return ctf_ctmname;
        }

        public String getCtf_date() {
            return ctf_date;
        }

        /**
         * Returns the whole combined string unchanged.
         */
        public String getCtf_date_startdate_enddate() {
            return ctf_date_startdate_enddate;
        }

        public String getCtf_dept() {
            return ctf_dept;
        }

        public String getCtf_dept_id() {
            return ctf_dept_id;
        }

        public String getCtf_dept_name() {
            return ctf_dept_name;
        }

        public String getCtf_description() {
            return ctf_description;
        }

        /**
         * Name-sorted order puts empcode10 and empcode11 ahead of empcode2, since the character 1
         * sorts before 2.
         */
        public String getCtf_empcode10() {
            return ctf_empcode10;
        }

        public String getCtf_empcode10_id() {
            return ctf_empcode10_id;
        }

        public String getCtf_empcode11() {
            return ctf_empcode11;
        }

        public String getCtf_empcode11_id() {
            return ctf_empcode11_id;
        }

        /**
         * Slot 2 has plain, _id and _name getters; slots 5 to 11 have only plain and _id.
         */
        public String getCtf_empcode2() {
            return ctf_empcode2;
        }

        public String getCtf_empcode2_id() {
            return ctf_empcode2_id;
        }

        public String getCtf_empcode2_name() {
            return ctf_empcode2_name;
        }

        public String getCtf_empcode3() {
            return ctf_empcode3;
        }

        public String getCtf_empcode3_id() {
            return ctf_empcode3_id;
        }

        public String getCtf_empcode3_name() {
            return ctf_empcode3_name;
        }

        public String getCtf_empcode4() {
            return ctf_empcode4;
        }

        public String getCtf_empcode4_id() {
            return ctf_empcode4_id;
        }

        public String getCtf_empcode4_name() {
            return ctf_empcode4_name;
        }

        public String getCtf_empcode5() {
            return ctf_empcode5;
        }

        public String getCtf_empcode5_id() {
            return ctf_empcode5_id;
        }

        public String getCtf_empcode6() {
            return ctf_empcode6;
        }

        public String getCtf_empcode6_id() {
            return ctf_empcode6_id;
        }

        public String getCtf_empcode7() {
            return ctf_empcode7;
        }

        public String getCtf_empcode7_id() {
            return ctf_empcode7_id;
        }

        public String getCtf_empcode8() {
            return ctf_empcode8;
        }

        public String getCtf_empcode8_id() {
            return ctf_empcode8_id;
        }

        public String getCtf_empcode9() {
            return ctf_empcode9;
        }

        public String getCtf_empcode9_id() {
            return ctf_empcode9_id;
        }

        /**
         * Reads the field commented near the top; it is unrelated to getCtf_empcode_id_bak below.
         */
        public String getCtf_empcode_id() {
            return ctf_empcode_id;
        }

        public String getCtf_empcode_id_bak() {
            return ctf_empcode_id_bak;
        }

        public String getCtf_empcode_name() {
            return ctf_empcode_name;
        }

        public String getCtf_falinfo() {
            return ctf_falinfo;
        }

        public String getCtf_falinfo_id() {
            return ctf_falinfo_id;
        }

        public String getCtf_falmark() {
            return ctf_falmark;
        }

        public String getCtf_fstptype() {
            return ctf_fstptype;
        }

        /**
         * Getter for the first declared field, placed here by name order.
         */
        public String getCtf_id() {
            return ctf_id;
        }

        public String getCtf_ifgetno() {
            return ctf_ifgetno;
        }

        public String getCtf_in_time() {
            return ctf_in_time;
        }

        public String getCtf_isctmfuc() {
            return ctf_isctmfuc;
        }

        /**
         * Returns a String, not a Boolean; compare it with equals on the text, since == on strings
         * compares references.
         */
        public String getCtf_isflow() {
            return ctf_isflow;
        }

        public String getCtf_isfordept() {
            return ctf_isfordept;
        }

        public String getCtf_jd_emp() {
            return ctf_jd_emp;
        }

        public String getCtf_jd_emp_id() {
            return ctf_jd_emp_id;
        }

        public String getCtf_jd_emp_name() {
            return ctf_jd_emp_name;
        }

        public String getCtf_jzinfo() {
            return ctf_jzinfo;
        }

        public String getCtf_locid() {
            return ctf_locid;
        }

        public String getCtf_mainpty() {
            return ctf_mainpty;
        }

        /**
         * Returns ctf_num as text; nothing ties it to getCtf_id.
         */
        public String getCtf_num() {
            return ctf_num;
        }

        public String getCtf_oldemp() {
            return ctf_oldemp;
        }

        public String getCtf_oldemp_id() {
            return ctf_oldemp_id;
        }

        public String getCtf_oldemp_name() {
            return ctf_oldemp_name;
        }

        /**
         * Returns only ctf_opter; the id and name have their own getters.
         */
        public String getCtf_opter() {
            return ctf_opter;
        }

        public String getCtf_opter_id() {
            return ctf_opter_id;
        }

        public String getCtf_opter_name() {
            return ctf_opter_name;
        }

        public String getCtf_pidno() {
            return ctf_pidno;
        }

        public String getCtf_pidno_id() {
            return ctf_pidno_id;
        }

        public String getCtf_processLabel1() {
            return ctf_processLabel1;
        }

        public String getCtf_processLabel2() {
            return ctf_processLabel2;
        }

        public String getCtf_processLabel3() {
            return ctf_processLabel3;
        }

        public String getCtf_processLabel4() {
            return ctf_processLabel4;
        }

        public String getCtf_processLabel5() {
            return ctf_processLabel5;
        }

        public String getCtf_processLabel6() {
            return ctf_processLabel6;
        }

        public String getCtf_ptype_id() {
            return ctf_ptype_id;
        }

        public String getCtf_ptype_name() {
            return ctf_ptype_name;
        }

        public String getCtf_qtyinfo() {
            return ctf_qtyinfo;
        }

        /**
         * The qtype1 getters read four separate fields; none is computed from another.
         */
        public String getCtf_qtype1() {
            return ctf_qtype1;
        }

        public String getCtf_qtype1_name() {
            return ctf_qtype1_name;
        }

        public String getCtf_qtype1_num() {
            return ctf_qtype1_num;
        }

        public String getCtf_qtype1_remark() {
            return ctf_qtype1_remark;
        }

        public String getCtf_qtype2() {
            return ctf_qtype2;
        }

        public String getCtf_qtype2_name() {
            return ctf_qtype2_name;
        }

        public String getCtf_qtype2_num() {
            return ctf_qtype2_num;
        }

        public String getCtf_qtype2_remark() {
            return ctf_qtype2_remark;
        }

        public String getCtf_qtypeId1() {
            return ctf_qtypeId1;
        }

        public String getCtf_qtypeId2() {
            return ctf_qtypeId2;
        }

        public String getCtf_qtype_name() {
            return ctf_qtype_name;
        }

        public String getCtf_record() {
            return ctf_record;
        }

        public String getCtf_remark() {
            return ctf_remark;
        }

        public String getCtf_restatus() {
            return ctf_restatus;
        }

        public String getCtf_reviewTime() {
            return ctf_reviewTime;
        }

        public String getCtf_reviewer() {
            return ctf_reviewer;
        }

        public String getCtf_seeDoctor_id() {
            return ctf_seeDoctor_id;
        }

        public String getCtf_seeDoctor_name() {
            return ctf_seeDoctor_name;
        }

        public String getCtf_serialnum() {
            return ctf_serialnum;
        }

        public String getCtf_sjfan() {
            return ctf_sjfan;
        }

        public String getCtf_source() {
            return ctf_source;
        }

        public String getCtf_source_id() {
            return ctf_source_id;
        }

        public String getCtf_source_name() {
            return ctf_source_name;
        }

        public String getCtf_staramt() {
            return ctf_staramt;
        }

        public String getCtf_state() {
            return ctf_state;
        }

        public String getCtf_status() {
            return ctf_status;
        }

        public String getCtf_status_name() {
            return ctf_status_name;
        }

        /**
         * Returns the live list or null; iterate only after a null check, and edits through it
         * alter this record.
         */
        public List<String> getCtf_tag() {
            return ctf_tag;
        }

        public String getCtf_temperature() {
            return ctf_temperature;
        }

        public String getCtf_time() {
            return ctf_time;
        }

        public String getCtf_tools() {
            return ctf_tools;
        }

        public String getCtf_visitdoctor_id() {
            return ctf_visitdoctor_id;
        }

        public String getCtf_visitdoctor_name() {
            return ctf_visitdoctor_name;
        }

        public String getCtf_wdptype_id() {
            return ctf_wdptype_id;
        }

        public String getCtf_zptcode() {
            return ctf_zptcode;
        }

        public String getCtf_zptcode_id() {
            return ctf_zptcode_id;
        }

        /**
         * From here through getCtm_time these read this record's copies of fields that
         * CustomerData also has.
         */
        public String getCtm_addamt_relation() {
            return ctm_addamt_relation;
        }

        /**
         * Age arrives as text; Integer.parseInt on it throws NumberFormatException for null or
         * non-digit text.
         */
        public String getCtm_age() {
            return ctm_age;
        }

        public String getCtm_callinfo_status() {
            return ctm_callinfo_status;
        }

        public String getCtm_company_id() {
            return ctm_company_id;
        }

        public String getCtm_company_name() {
            return ctm_company_name;
        }

        public String getCtm_company_super1_name() {
            return ctm_company_super1_name;
        }

        public String getCtm_company_super2_name() {
            return ctm_company_super2_name;
        }

        public String getCtm_coupamt_relation() {
            return ctm_coupamt_relation;
        }

        public String getCtm_dangid() {
            return ctm_dangid;
        }

        public String getCtm_disaccount_relation() {
            return ctm_disaccount_relation;
        }

        public String getCtm_empcode2_id() {
            return ctm_empcode2_id;
        }

        public String getCtm_empcode3_id() {
            return ctm_empcode3_id;
        }

        public String getCtm_explore_id() {
            return ctm_explore_id;
        }

        public String getCtm_givtype_name() {
            return ctm_givtype_name;
        }

        public String getCtm_id_code() {
            return ctm_id_code;
        }

        public String getCtm_introduced_staff_id() {
            return ctm_introduced_staff_id;
        }

        public String getCtm_label() {
            return ctm_label;
        }

        public String getCtm_mbetype_id() {
            return ctm_mbetype_id;
        }

        /**
         * This record's mobile value, independent of CustomerData's ctm_mobile and of its _decode
         * and _show variants.
         */
        public String getCtm_mobile() {
            return ctm_mobile;
        }

        public String getCtm_relation() {
            return ctm_relation;
        }

        public String getCtm_selfdefinedempcode1_id() {
            return ctm_selfdefinedempcode1_id;
        }

        public String getCtm_selfdefinedempcode2_id() {
            return ctm_selfdefinedempcode2_id;
        }

        public String getCtm_selfdefinedempcode3_id() {
            return ctm_selfdefinedempcode3_id;
        }

        public String getCtm_selfdefinedempcode4_id() {
            return ctm_selfdefinedempcode4_id;
        }

        public String getCtm_selfdefinedempcode5_id() {
            return ctm_selfdefinedempcode5_id;
        }

        public String getCtm_selfdefinedempcode6_id() {
            return ctm_selfdefinedempcode6_id;
        }

        public String getCtm_sex() {
            return ctm_sex;
        }

        public String getCtm_source_id() {
            return ctm_source_id;
        }

        public String getCtm_stoamt_relation() {
            return ctm_stoamt_relation;
        }

        public String getCtm_time() {
            return ctm_time;
        }

        public String getCtp_iftax() {
            return ctp_iftax;
        }

        public String getEar_id() {
            return ear_id;
        }

        /**
         * Boolean wrappers use the get prefix: JavaBeans recognizes is only for primitive boolean,
         * so this getter is what exposes the property h_AllowDelete.
         */
        public Boolean getH_AllowDelete() {
            return h_AllowDelete;
        }

        public Boolean getH_AllowEdit() {
            return h_AllowEdit;
        }

        public String getH_CreateTime() {
            return h_CreateTime;
        }

        public String getH_CreateUserId() {
            return h_CreateUserId;
        }

        public String getH_CreateUserName() {
            return h_CreateUserName;
        }

        /**
         * Null means never set, which is not the same as FALSE; callers choosing a default must
         * decide it explicitly.
         */
        public Boolean getH_DeleteMark() {
            return h_DeleteMark;
        }

        public String getH_DeleteTime() {
            return h_DeleteTime;
        }

        public String getH_DeleteUserId() {
            return h_DeleteUserId;
        }

        public String getH_DeleteUserName() {
            return h_DeleteUserName;
        }

        public Boolean getH_EnabledMark() {
            return h_EnabledMark;
        }

        /**
         * Returns this record's h_Id; CustomerData.getH_Id returns a separate value.
         */
        public String getH_Id() {
            return h_Id;
        }

        public String getH_LastModifyTime() {
            return h_LastModifyTime;
        }

        public String getH_LastModifyUserId() {
            return h_LastModifyUserId;
        }

        public String getH_LastModifyUserName() {
            return h_LastModifyUserName;
        }

        public String getH_OrganizeId() {
            return h_OrganizeId;
        }

        public String getH_ParentId() {
            return h_ParentId;
        }

        public String getH_diagnoseMethodCode() {
            return h_diagnoseMethodCode;
        }

        public String getH_diagnoseMethodName() {
            return h_diagnoseMethodName;
        }

        public String getH_diagnoseStandardCode() {
            return h_diagnoseStandardCode;
        }

        public String getH_diagnoseStandardName() {
            return h_diagnoseStandardName;
        }

        public String getH_diagnoseTypeCode() {
            return h_diagnoseTypeCode;
        }

        public String getH_diagnoseTypeName() {
            return h_diagnoseTypeName;
        }

        public String getJzzdbm() {
            return jzzdbm;
        }

        /**
         * May return null; the property name is meNflag.
         */
        public Boolean getMeNflag() {
            return meNflag;
        }

        public String getP_State() {
            return p_State;
        }

        public String getPid_Id() {
            return pid_Id;
        }

        public String getPid_ctmStatus() {
            return pid_ctmStatus;
        }

        public String getPid_empcodeId2() {
            return pid_empcodeId2;
        }

        public String getPid_fnstate() {
            return pid_fnstate;
        }

        public String getPid_salstat() {
            return pid_salstat;
        }

        public String getPid_salstat_flag() {
            return pid_salstat_flag;
        }

        /**
         * May return null when the flag was never set.
         */
        public Boolean getSupplementaryCheckflag() {
            return supplementaryCheckflag;
        }

        /**
         * Stores any text, including null or non-numeric strings; nothing is parsed at set time,
         * so a bad value surfaces only where a caller parses it.
         */
        public void setCountNum(String countNum) {
            this.countNum = countNum;
        }

        /**
         * Setter names mirror the getters exactly, which keeps the read and write halves of each
         * bean property under one name.
         */
        public void setCtf_SpecifyDoctor_Id(String ctf_SpecifyDoctor_Id) {
            this.ctf_SpecifyDoctor_Id = ctf_SpecifyDoctor_Id;
        }

        public void setCtf_SpecifyDoctor_name(String ctf_SpecifyDoctor_name) {
            this.ctf_SpecifyDoctor_name = ctf_SpecifyDoctor_name;
        }

        public void setCtf_acreviewer(String ctf_acreviewer) {
            this.ctf_acreviewer = ctf_acreviewer;
        }

        public void setCtf_apitype(String ctf_apitype) {
            this.ctf_apitype = ctf_apitype;
        }

        public void setCtf_billremark(String ctf_billremark) {
            this.ctf_billremark = ctf_billremark;
        }

        public void setCtf_cfdpt(String ctf_cfdpt) {
            this.ctf_cfdpt = ctf_cfdpt;
        }

        public void setCtf_cfdptCode(String ctf_cfdptCode) {
            this.ctf_cfdptCode = ctf_cfdptCode;
        }

        public void setCtf_cfdpt_id(String ctf_cfdpt_id) {
            this.ctf_cfdpt_id = ctf_cfdpt_id;
        }

        public void setCtf_cfdpt_name(String ctf_cfdpt_name) {
            this.ctf_cfdpt_name = ctf_cfdpt_name;
        }

        /**
         * Accepts null as well as TRUE and FALSE; passing null puts the field back to its unset
         * state.
         */
        public void setCtf_ctmHaveRecord(Boolean ctf_ctmHaveRecord) {
            this.ctf_ctmHaveRecord = ctf_ctmHaveRecord;
        }

        public void setCtf_ctmStatus(String ctf_ctmStatus) {
            this.ctf_ctmStatus = ctf_ctmStatus;
        }

        public void setCtf_ctmcode(String ctf_ctmcode) {
            this.ctf_ctmcode = ctf_ctmcode;
        }

        public void setCtf_ctmcode_id(String ctf_ctmcode_id) {
            this.ctf_ctmcode_id = ctf_ctmcode_id;
        }

        public void setCtf_ctmcode_name(String ctf_ctmcode_name) {
            this.ctf_ctmcode_name = ctf_ctmcode_name;
        }

        public void setCtf_ctmfuc_id(String ctf_ctmfuc_id) {
            this.ctf_ctmfuc_id = ctf_ctmfuc_id;
        }

        public void setCtf_ctmfucremark(String ctf_ctmfucremark) {
            this.ctf_ctmfucremark = ctf_ctmfucremark;
        }

        /**
         * Sets the field commented near the top; nothing here checks it against the ids in
         * CustomerData.
         */
        public void setCtf_ctmid(String ctf_ctmid) {
            this.ctf_ctmid = ctf_ctmid;
        }

        public void setCtf_ctmname(String ctf_ctmname) {
            this.ctf_ctmname = ctf_ctmname;
        }

        public void setCtf_date(String ctf_date) {
            this.ctf_date = ctf_date;
        }

        /**
         * Stores the combined text as one value; nothing is split here.
         */
        public void setCtf_date_startdate_enddate(String ctf_date_startdate_enddate) {
            this.ctf_date_startdate_enddate = ctf_date_startdate_enddate;
        }

        public void setCtf_dept(String ctf_dept) {
            this.ctf_dept = ctf_dept;
        }

        public void setCtf_dept_id(String ctf_dept_id) {
            this.ctf_dept_id = ctf_dept_id;
        }

        public void setCtf_dept_name(String ctf_dept_name) {
            this.ctf_dept_name = ctf_dept_name;
        }

        public void setCtf_description(String ctf_description) {
            this.ctf_description = ctf_description;
        }

        /**
         * Setting one numbered slot does not clear or shift any other slot.
         */
        public void setCtf_empcode10(String ctf_empcode10) {
            this.ctf_empcode10 = ctf_empcode10;
        }

        public void setCtf_empcode10_id(String ctf_empcode10_id) {
            this.ctf_empcode10_id = ctf_empcode10_id;
        }

        public void setCtf_empcode11(String ctf_empcode11) {
            this.ctf_empcode11 = ctf_empcode11;
        }

        public void setCtf_empcode11_id(String ctf_empcode11_id) {
            this.ctf_empcode11_id = ctf_empcode11_id;
        }

        public void setCtf_empcode2(String ctf_empcode2) {
            this.ctf_empcode2 = ctf_empcode2;
        }

        public void setCtf_empcode2_id(String ctf_empcode2_id) {
            this.ctf_empcode2_id = ctf_empcode2_id;
        }

        /**
         * Only slots 2 to 4 have a name setter.
         */
        public void setCtf_empcode2_name(String ctf_empcode2_name) {
            this.ctf_empcode2_name = ctf_empcode2_name;
        }

        public void setCtf_empcode3(String ctf_empcode3) {
            this.ctf_empcode3 = ctf_empcode3;
        }

        public void setCtf_empcode3_id(String ctf_empcode3_id) {
            this.ctf_empcode3_id = ctf_empcode3_id;
        }

        public void setCtf_empcode3_name(String ctf_empcode3_name) {
            this.ctf_empcode3_name = ctf_empcode3_name;
        }

        public void setCtf_empcode4(String ctf_empcode4) {
            this.ctf_empcode4 = ctf_empcode4;
        }

        public void setCtf_empcode4_id(String ctf_empcode4_id) {
            this.ctf_empcode4_id = ctf_empcode4_id;
        }

        public void setCtf_empcode4_name(String ctf_empcode4_name) {
            this.ctf_empcode4_name = ctf_empcode4_name;
        }

        public void setCtf_empcode5(String ctf_empcode5) {
            this.ctf_empcode5 = ctf_empcode5;
        }

        public void setCtf_empcode5_id(String ctf_empcode5_id) {
            this.ctf_empcode5_id = ctf_empcode5_id;
        }

        public void setCtf_empcode6(String ctf_empcode6) {
            this.ctf_empcode6 = ctf_empcode6;
        }

        public void setCtf_empcode6_id(String ctf_empcode6_id) {
            this.ctf_empcode6_id = ctf_empcode6_id;
        }

        public void setCtf_empcode7(String ctf_empcode7) {
            this.ctf_empcode7 = ctf_empcode7;
        }

        public void setCtf_empcode7_id(String ctf_empcode7_id) {
            this.ctf_empcode7_id = ctf_empcode7_id;
        }

        public void setCtf_empcode8(String ctf_empcode8) {
            this.ctf_empcode8 = ctf_empcode8;
        }

        public void setCtf_empcode8_id(String ctf_empcode8_id) {
            this.ctf_empcode8_id = ctf_empcode8_id;
        }

        public void setCtf_empcode9(String ctf_empcode9) {
            this.ctf_empcode9 = ctf_empcode9;
        }

        public void setCtf_empcode9_id(String ctf_empcode9_id) {
            this.ctf_empcode9_id = ctf_empcode9_id;
        }

        /**
         * Does not update ctf_empcode_id_bak, and setCtf_empcode_id_bak does not update this
         * field.
         */
        public void setCtf_empcode_id(String ctf_empcode_id) {
            this.ctf_empcode_id = ctf_empcode_id;
        }

        public void setCtf_empcode_id_bak(String ctf_empcode_id_bak) {
            this.ctf_empcode_id_bak = ctf_empcode_id_bak;
        }

        public void setCtf_empcode_name(String ctf_empcode_name) {
            this.ctf_empcode_name = ctf_empcode_name;
        }

        public void setCtf_falinfo(String ctf_falinfo) {
            this.ctf_falinfo = ctf_falinfo;
        }

        public void setCtf_falinfo_id(String ctf_falinfo_id) {
            this.ctf_falinfo_id = ctf_falinfo_id;
        }

        public void setCtf_falmark(String ctf_falmark) {
            this.ctf_falmark = ctf_falmark;
        }

        public void setCtf_fstptype(String ctf_fstptype) {
            this.ctf_fstptype = ctf_fstptype;
        }

        public void setCtf_id(String ctf_id) {
            this.ctf_id = ctf_id;
        }

        public void setCtf_ifgetno(String ctf_ifgetno) {
            this.ctf_ifgetno = ctf_ifgetno;
        }

        public void setCtf_in_time(String ctf_in_time) {
            this.ctf_in_time = ctf_in_time;
        }

        public void setCtf_isctmfuc(String ctf_isctmfuc) {
            this.ctf_isctmfuc = ctf_isctmfuc;
        }

        /**
         * Takes a String, so any flag text is stored as given without checking it against a set of
         * allowed values.
         */
        public void setCtf_isflow(String ctf_isflow) {
            this.ctf_isflow = ctf_isflow;
        }

        public void setCtf_isfordept(String ctf_isfordept) {
            this.ctf_isfordept = ctf_isfordept;
        }

        public void setCtf_jd_emp(String ctf_jd_emp) {
            this.ctf_jd_emp = ctf_jd_emp;
        }

        public void setCtf_jd_emp_id(String ctf_jd_emp_id) {
            this.ctf_jd_emp_id = ctf_jd_emp_id;
        }

        public void setCtf_jd_emp_name(String ctf_jd_emp_name) {
            this.ctf_jd_emp_name = ctf_jd_emp_name;
        }

        public void setCtf_jzinfo(String ctf_jzinfo) {
            this.ctf_jzinfo = ctf_jzinfo;
        }

        public void setCtf_locid(String ctf_locid) {
            this.ctf_locid = ctf_locid;
        }

        public void setCtf_mainpty(String ctf_mainpty) {
            this.ctf_mainpty = ctf_mainpty;
        }

        public void setCtf_num(String ctf_num) {
            this.ctf_num = ctf_num;
        }

        public void setCtf_oldemp(String ctf_oldemp) {
            this.ctf_oldemp = ctf_oldemp;
        }

        public void setCtf_oldemp_id(String ctf_oldemp_id) {
            this.ctf_oldemp_id = ctf_oldemp_id;
        }

        public void setCtf_oldemp_name(String ctf_oldemp_name) {
            this.ctf_oldemp_name = ctf_oldemp_name;
        }

        public void setCtf_opter(String ctf_opter) {
            this.ctf_opter = ctf_opter;
        }

        public void setCtf_opter_id(String ctf_opter_id) {
            this.ctf_opter_id = ctf_opter_id;
        }

        public void setCtf_opter_name(String ctf_opter_name) {
            this.ctf_opter_name = ctf_opter_name;
        }

        public void setCtf_pidno(String ctf_pidno) {
            this.ctf_pidno = ctf_pidno;
        }

        public void setCtf_pidno_id(String ctf_pidno_id) {
            this.ctf_pidno_id = ctf_pidno_id;
        }

        /**
         * Each label setter writes only its own numbered field.
         */
        public void setCtf_processLabel1(String ctf_processLabel1) {
            this.ctf_processLabel1 = ctf_processLabel1;
        }

        public void setCtf_processLabel2(String ctf_processLabel2) {
            this.ctf_processLabel2 = ctf_processLabel2;
        }

        public void setCtf_processLabel3(String ctf_processLabel3) {
            this.ctf_processLabel3 = ctf_processLabel3;
        }

        public void setCtf_processLabel4(String ctf_processLabel4) {
            this.ctf_processLabel4 = ctf_processLabel4;
        }

        public void setCtf_processLabel5(String ctf_processLabel5) {
            this.ctf_processLabel5 = ctf_processLabel5;
        }

        public void setCtf_processLabel6(String ctf_processLabel6) {
            this.ctf_processLabel6 = ctf_processLabel6;
        }

        public void setCtf_ptype_id(String ctf_ptype_id) {
            this.ctf_ptype_id = ctf_ptype_id;
        }

        public void setCtf_ptype_name(String ctf_ptype_name) {
            this.ctf_ptype_name = ctf_ptype_name;
        }

        public void setCtf_qtyinfo(String ctf_qtyinfo) {
            this.ctf_qtyinfo = ctf_qtyinfo;
        }

        public void setCtf_qtype1(String ctf_qtype1) {
            this.ctf_qtype1 = ctf_qtype1;
        }

        public void setCtf_qtype1_name(String ctf_qtype1_name) {
            this.ctf_qtype1_name = ctf_qtype1_name;
        }

        public void setCtf_qtype1_num(String ctf_qtype1_num) {
            this.ctf_qtype1_num = ctf_qtype1_num;
        }

        public void setCtf_qtype1_remark(String ctf_qtype1_remark) {
            this.ctf_qtype1_remark = ctf_qtype1_remark;
        }

        public void setCtf_qtype2(String ctf_qtype2) {
            this.ctf_qtype2 = ctf_qtype2;
        }

        public void setCtf_qtype2_name(String ctf_qtype2_name) {
            this.ctf_qtype2_name = ctf_qtype2_name;
        }

        public void setCtf_qtype2_num(String ctf_qtype2_num) {
            this.ctf_qtype2_num = ctf_qtype2_num;
        }

        public void setCtf_qtype2_remark(String ctf_qtype2_remark) {
            this.ctf_qtype2_remark = ctf_qtype2_remark;
        }

        public void setCtf_qtypeId1(String ctf_qtypeId1) {
            this.ctf_qtypeId1 = ctf_qtypeId1;
        }

        public void setCtf_qtypeId2(String ctf_qtypeId2) {
            this.ctf_qtypeId2 = ctf_qtypeId2;
        }

        public void setCtf_qtype_name(String ctf_qtype_name) {
            this.ctf_qtype_name = ctf_qtype_name;
        }

        public void setCtf_record(String ctf_record) {
            this.ctf_record = ctf_record;
        }

        public void setCtf_remark(String ctf_remark) {
            this.ctf_remark = ctf_remark;
        }

        public void setCtf_restatus(String ctf_restatus) {
            this.ctf_restatus = ctf_restatus;
        }

        public void setCtf_reviewTime(String ctf_reviewTime) {
            this.ctf_reviewTime = ctf_reviewTime;
        }

        public void setCtf_reviewer(String ctf_reviewer) {
            this.ctf_reviewer = ctf_reviewer;
        }

        public void setCtf_seeDoctor_id(String ctf_seeDoctor_id) {
            this.ctf_seeDoctor_id = ctf_seeDoctor_id;
        }

        public void setCtf_seeDoctor_name(String ctf_seeDoctor_name) {
            this.ctf_seeDoctor_name = ctf_seeDoctor_name;
        }

        public void setCtf_serialnum(String ctf_serialnum) {
            this.ctf_serialnum = ctf_serialnum;
        }

        public void setCtf_sjfan(String ctf_sjfan) {
            this.ctf_sjfan = ctf_sjfan;
        }

        public void setCtf_source(String ctf_source) {
            this.ctf_source = ctf_source;
        }

        public void setCtf_source_id(String ctf_source_id) {
            this.ctf_source_id = ctf_source_id;
        }

        public void setCtf_source_name(String ctf_source_name) {
            this.ctf_source_name = ctf_source_name;
        }

        public void setCtf_staramt(String ctf_staramt) {
            this.ctf_staramt = ctf_staramt;
        }

        public void setCtf_state(String ctf_state) {
            this.ctf_state = ctf_state;
        }

        public void setCtf_status(String ctf_status) {
            this.ctf_status = ctf_status;
        }

        public void setCtf_status_name(String ctf_status_name) {
            this.ctf_status_name = ctf_status_name;
        }

        /**
         * Keeps the caller's list object; later changes to that list are visible through
         * getCtf_tag.
         */
        public void setCtf_tag(List<String> ctf_tag) {
            this.ctf_tag = ctf_tag;
        }

        public void setCtf_temperature(String ctf_temperature) {
            this.ctf_temperature = ctf_temperature;
        }

        public void setCtf_time(String ctf_time) {
            this.ctf_time = ctf_time;
        }

        public void setCtf_tools(String ctf_tools) {
            this.ctf_tools = ctf_tools;
        }

        public void setCtf_visitdoctor_id(String ctf_visitdoctor_id) {
            this.ctf_visitdoctor_id = ctf_visitdoctor_id;
        }

        public void setCtf_visitdoctor_name(String ctf_visitdoctor_name) {
            this.ctf_visitdoctor_name = ctf_visitdoctor_name;
        }

        public void setCtf_wdptype_id(String ctf_wdptype_id) {
            this.ctf_wdptype_id = ctf_wdptype_id;
        }

        public void setCtf_zptcode(String ctf_zptcode) {
            this.ctf_zptcode = ctf_zptcode;
        }

        public void setCtf_zptcode_id(String ctf_zptcode_id) {
            this.ctf_zptcode_id = ctf_zptcode_id;
        }

        /**
         * This and the other ctm_ setters through setCtm_time write only this record;
         * CustomerData's same-named fields stay as they were.
         */
        public void setCtm_addamt_relation(String ctm_addamt_relation) {
            this.ctm_addamt_relation = ctm_addamt_relation;
        }

        public void setCtm_age(String ctm_age) {
            this.ctm_age = ctm_age;
        }

        public void setCtm_callinfo_status(String ctm_callinfo_status) {
            this.ctm_callinfo_status = ctm_callinfo_status;
        }

        public void setCtm_company_id(String ctm_company_id) {
            this.ctm_company_id = ctm_company_id;
        }

        public void setCtm_company_name(String ctm_company_name) {
            this.ctm_company_name = ctm_company_name;
        }

        public void setCtm_company_super1_name(String ctm_company_super1_name) {
            this.ctm_company_super1_name = ctm_company_super1_name;
        }

        public void setCtm_company_super2_name(String ctm_company_super2_name) {
            this.ctm_company_super2_name = ctm_company_super2_name;
        }

        public void setCtm_coupamt_relation(String ctm_coupamt_relation) {
            this.ctm_coupamt_relation = ctm_coupamt_relation;
        }

        public void setCtm_dangid(String ctm_dangid) {
            this.ctm_dangid = ctm_dangid;
        }

        public void setCtm_disaccount_relation(String ctm_disaccount_relation) {
            this.ctm_disaccount_relation = ctm_disaccount_relation;
        }

        public void setCtm_empcode2_id(String ctm_empcode2_id) {
            this.ctm_empcode2_id = ctm_empcode2_id;
        }

        public void setCtm_empcode3_id(String ctm_empcode3_id) {
            this.ctm_empcode3_id = ctm_empcode3_id;
        }

        public void setCtm_explore_id(String ctm_explore_id) {
            this.ctm_explore_id = ctm_explore_id;
        }

        public void setCtm_givtype_name(String ctm_givtype_name) {
            this.ctm_givtype_name = ctm_givtype_name;
        }

        public void setCtm_id_code(String ctm_id_code) {
            this.ctm_id_code = ctm_id_code;
        }

        public void setCtm_introduced_staff_id(String ctm_introduced_staff_id) {
            this.ctm_introduced_staff_id = ctm_introduced_staff_id;
        }

        public void setCtm_label(String ctm_label) {
            this.ctm_label = ctm_label;
        }

        public void setCtm_mbetype_id(String ctm_mbetype_id) {
            this.ctm_mbetype_id = ctm_mbetype_id;
        }

        /**
         * Writes only this record's mobile; mirror the value into CustomerData by hand if both
         * must agree.
         */
        public void setCtm_mobile(String ctm_mobile) {
            this.ctm_mobile = ctm_mobile;
        }

        public void setCtm_relation(String ctm_relation) {
            this.ctm_relation = ctm_relation;
        }

        public void setCtm_selfdefinedempcode1_id(String ctm_selfdefinedempcode1_id) {
            this.ctm_selfdefinedempcode1_id = ctm_selfdefinedempcode1_id;
        }

        public void setCtm_selfdefinedempcode2_id(String ctm_selfdefinedempcode2_id) {
            this.ctm_selfdefinedempcode2_id = ctm_selfdefinedempcode2_id;
        }

        public void setCtm_selfdefinedempcode3_id(String ctm_selfdefinedempcode3_id) {
            this.ctm_selfdefinedempcode3_id = ctm_selfdefinedempcode3_id;
        }

        public void setCtm_selfdefinedempcode4_id(String ctm_selfdefinedempcode4_id) {
            this.ctm_selfdefinedempcode4_id = ctm_selfdefinedempcode4_id;
        }

        public void setCtm_selfdefinedempcode5_id(String ctm_selfdefinedempcode5_id) {
            this.ctm_selfdefinedempcode5_id = ctm_selfdefinedempcode5_id;
        }

        public void setCtm_selfdefinedempcode6_id(String ctm_selfdefinedempcode6_id) {
            this.ctm_selfdefinedempcode6_id = ctm_selfdefinedempcode6_id;
        }

        public void setCtm_sex(String ctm_sex) {
            this.ctm_sex = ctm_sex;
        }

        public void setCtm_source_id(String ctm_source_id) {
            this.ctm_source_id = ctm_source_id;
        }

        public void setCtm_stoamt_relation(String ctm_stoamt_relation) {
            this.ctm_stoamt_relation = ctm_stoamt_relation;
        }

        public void setCtm_time(String ctm_time) {
            this.ctm_time = ctm_time;
        }

        public void setCtp_iftax(String ctp_iftax) {
            this.ctp_iftax = ctp_iftax;
        }

        public void setEar_id(String ear_id) {
            this.ear_id = ear_id;
        }

        /**
         * Only stores the value; nothing in this class acts on it to allow or block anything.
         */
        public void setH_AllowDelete(Boolean h_AllowDelete) {
            this.h_AllowDelete = h_AllowDelete;
        }

        public void setH_AllowEdit(Boolean h_AllowEdit) {
            this.h_AllowEdit = h_AllowEdit;
        }

        public void setH_CreateTime(String h_CreateTime) {
            this.h_CreateTime = h_CreateTime;
        }

        public void setH_CreateUserId(String h_CreateUserId) {
            this.h_CreateUserId = h_CreateUserId;
        }

        public void setH_CreateUserName(String h_CreateUserName) {
            this.h_CreateUserName = h_CreateUserName;
        }

        /**
         * Stores the wrapper as given; null and FALSE remain distinct after the call.
         */
        public void setH_DeleteMark(Boolean h_DeleteMark) {
            this.h_DeleteMark = h_DeleteMark;
        }

        public void setH_DeleteTime(String h_DeleteTime) {
            this.h_DeleteTime = h_DeleteTime;
        }

        public void setH_DeleteUserId(String h_DeleteUserId) {
            this.h_DeleteUserId = h_DeleteUserId;
        }

        public void setH_DeleteUserName(String h_DeleteUserName) {
            this.h_DeleteUserName = h_DeleteUserName;
        }

        public void setH_EnabledMark(Boolean h_EnabledMark) {
            this.h_EnabledMark = h_EnabledMark;
        }

        /**
         * Sets only this record's h_Id.
         */
        public void setH_Id(String h_Id) {
            this.h_Id = h_Id;
        }

        public void setH_LastModifyTime(String h_LastModifyTime) {
            this.h_LastModifyTime = h_LastModifyTime;
        }

        public void setH_LastModifyUserId(String h_LastModifyUserId) {
            this.h_LastModifyUserId = h_LastModifyUserId;
        }

        public void setH_LastModifyUserName(String h_LastModifyUserName) {
            this.h_LastModifyUserName = h_LastModifyUserName;
        }

        public void setH_OrganizeId(String h_OrganizeId) {
            this.h_OrganizeId = h_OrganizeId;
        }

        public void setH_ParentId(String h_ParentId) {
            this.h_ParentId = h_ParentId;
        }

        /**
         * Sets the code alone; setH_diagnoseMethodName must be called separately for the pair to
         * agree.
         */
        public void setH_diagnoseMethodCode(String h_diagnoseMethodCode) {
            this.h_diagnoseMethodCode = h_diagnoseMethodCode;
        }

        public void setH_diagnoseMethodName(String h_diagnoseMethodName) {
            this.h_diagnoseMethodName = h_diagnoseMethodName;
        }

        public void setH_diagnoseStandardCode(String h_diagnoseStandardCode) {
            this.h_diagnoseStandardCode = h_diagnoseStandardCode;
        }

        public void setH_diagnoseStandardName(String h_diagnoseStandardName) {
            this.h_diagnoseStandardName = h_diagnoseStandardName;
        }

        public void setH_diagnoseTypeCode(String h_diagnoseTypeCode) {
            this.h_diagnoseTypeCode = h_diagnoseTypeCode;
        }

        public void setH_diagnoseTypeName(String h_diagnoseTypeName) {
            this.h_diagnoseTypeName = h_diagnoseTypeName;
        }

        public void setJzzdbm(String jzzdbm) {
            this.jzzdbm = jzzdbm;
        }

        /**
         * Setter for the property meNflag; accepts null.
         */
        public void setMeNflag(Boolean meNflag) {
            this.meNflag = meNflag;
        }

        public void setP_State(String p_State) {
            this.p_State = p_State;
        }

        public void setPid_Id(String pid_Id) {
            this.pid_Id = pid_Id;
        }

        public void setPid_ctmStatus(String pid_ctmStatus) {
            this.pid_ctmStatus = pid_ctmStatus;
        }

        public void setPid_empcodeId2(String pid_empcodeId2) {
            this.pid_empcodeId2 = pid_empcodeId2;
        }

        public void setPid_fnstate(String pid_fnstate) {
            this.pid_fnstate = pid_fnstate;
        }

        public void setPid_salstat(String pid_salstat) {
            this.pid_salstat = pid_salstat;
        }

        public void setPid_salstat_flag(String pid_salstat_flag) {
            this.pid_salstat_flag = pid_salstat_flag;
        }

        /**
         * Accepts null; like the other Boolean setters it stores the wrapper without unboxing it.
         */
        public void setSupplementaryCheckflag(Boolean supplementaryCheckflag) {
            this.supplementaryCheckflag = supplementaryCheckflag;
        }
    }


    /**
     * Flat customer record with the same accessor pattern as CtmacallInfoData: static, implicitly
     * constructed with every field null, and no equals or hashCode. Eight fields are Boolean
     * wrappers (the two ctm_subscribe fields and six s_Is fields); every other field is a String,
     * and there is no collection field.
     */
    public static class CustomerData {


        /**
         * ctm_addamt and ctm_addamt_relation are distinct strings; the same holds for the coupamt,
         * disaccount and stoamt pairs, and nothing derives one half from the other.
         */
        private String ctm_addamt;
        private String ctm_addamt_relation;
        private String ctm_addr;
        /**
         * Age is kept as text beside ctm_birthday and ctm_datebirth; nothing computes one of these
         * from another, so they can disagree.
         */
        private String ctm_age;
        private String ctm_birthday;
        private String ctm_callinfo_status;
        private String ctm_cardtype;
        private String ctm_code;
        private String ctm_company;
        private String ctm_company_id;
        private String ctm_company_name;
        private String ctm_company_super1_name;
        private String ctm_company_super2_name;
        private String ctm_coupamt;
        private String ctm_coupamt_relation;
        private String ctm_crndate;
        private String ctm_cumtrapz;
        private String ctm_customLabel1;
        private String ctm_customLabel2;
        private String ctm_customLabel3;
        private String ctm_customLabel4;
        private String ctm_dangid;
        private String ctm_date;
        /**
         * A separate field from ctm_birthday; each has its own accessors.
         */
        private String ctm_datebirth;
        private String ctm_degree;
        private String ctm_deposit;
        private String ctm_dept;
        private String ctm_dept_id;
        private String ctm_disaccount;
        private String ctm_disaccount_relation;
        private String ctm_discamt;
        private String ctm_dismamt;
        private String ctm_dkinfo;
        private String ctm_email;
        /**
         * Three numbered groups, 1 to 3, each with four independent strings: plain, _id, _show and
         * _tmp_id. Of these, CtmacallInfoData carries only ctm_empcode2_id and ctm_empcode3_id.
         */
        private String ctm_empcode1;
        private String ctm_empcode1_id;
        private String ctm_empcode1_show;
        private String ctm_empcode1_tmp_id;
        private String ctm_empcode2;
        private String ctm_empcode2_id;
        private String ctm_empcode2_show;
        private String ctm_empcode2_tmp_id;
        private String ctm_empcode3;
        private String ctm_empcode3_id;
        private String ctm_empcode3_show;
        private String ctm_empcode3_tmp_id;
        private String ctm_eopter_id;
        private String ctm_explore;
        private String ctm_explore_id;
        private String ctm_fstgjc;
        private String ctm_fucdnext;
        private String ctm_givtype_id;
        private String ctm_givtype_name;
        /**
         * ctm_id, ctm_memberId, ctm_code and h_Id are four separate strings; nothing links them.
         */
        private String ctm_id;
        private String ctm_id_code;
        /**
         * One of several _show fields (also for empcode1 to 3, mobile, psumamt, qq, source,
         * stoamt, tel, wxid and s_HeadImage); each is stored beside its base field, not derived
         * from it, so setting a base value leaves its _show value unchanged.
         */
        private String ctm_id_code_show;
        private String ctm_ifbirth;
        private String ctm_ifrevmail;
        private String ctm_iftax;
        private String ctm_ifwxreg;
        private String ctm_info;
        private String ctm_introduced_staff;
        private String ctm_introduced_staff_id;
        private String ctm_label;
        private String ctm_mbetype;
        private String ctm_mbetype_id;
        private String ctm_member;
        private String ctm_memberId;
        /**
         * Three independent strings, ctm_mobile, ctm_mobile_decode and ctm_mobile_show; the class
         * does no conversion between them.
         */
        private String ctm_mobile;
        private String ctm_mobile_decode;
        private String ctm_mobile_show;
        private String ctm_mpdate;
        private String ctm_mz;
        private String ctm_name;
        private String ctm_nopter_id;
        private String ctm_pass;
        /**
         * Values with amt or sum in the name are strings here, so any sum needs parsing: new
         * BigDecimal("12.50") reads 12.50, while a null value throws NullPointerException.
         */
        private String ctm_pduamt;
        private String ctm_psumamt;
        private String ctm_psumamt_show;
        private String ctm_qq;
        private String ctm_qq_show;
        private String ctm_relation;
        private String ctm_remark;
        private String ctm_rvdate;
        private String ctm_salamt;
        private String ctm_selfdefinedempcode1_id;
        private String ctm_selfdefinedempcode2_id;
        private String ctm_selfdefinedempcode3_id;
        private String ctm_selfdefinedempcode4_id;
        private String ctm_selfdefinedempcode5_id;
        private String ctm_selfdefinedempcode6_id;
        private String ctm_sex;
        private String ctm_source;
        private String ctm_source2_id;
        private String ctm_source_id;
        private String ctm_source_show;
        private String ctm_status;
        private String ctm_stayno;
        private String ctm_stoamt;
        private String ctm_stoamt_relation;
        private String ctm_stoamt_show;
        /**
         * Boolean wrapper; null means unset, which is distinct from FALSE.
         */
        private Boolean ctm_subscribeEmail;
        private Boolean ctm_subscribeSMS;
        private String ctm_sumcoup;
        /**
         * A single String, not a list like ctf_tag and ctmTagIds; nothing here splits it.
         */
        private String ctm_sysTags;
        private String ctm_tel;
        private String ctm_tel_show;
        private String ctm_time;
        private String ctm_type;
        private String ctm_update;
        private String ctm_wktype;
        private String ctm_wxid;
        private String ctm_wxid_show;
        private String h_CreateTime;
        private String h_CreateUserId;
        private String h_CreateUserName;
        private String h_DeleteUserName;
        /**
         * Only the numbers 3, 7, 8 and 9 exist in this family; there are no fields for the other
         * numbers.
         */
        private String h_Exp3;
        private String h_Exp7;
        private String h_Exp8;
        private String h_Exp9;
        private String h_Id;
        private String h_LastModifyTime;
        private String h_LastModifyUserId;
        private String h_LastModifyUserName;
        private String h_OrganizeId;
        /**
         * Two more organize ids beside h_OrganizeId; each of the three is set on its own.
         */
        private String h_OrganizeId_Report;
        private String h_OrganizeId_Visit;
        /**
         * The getter getH_PY maps to the property h_PY: the second character is an underscore, so
         * decapitalizing lowercases just the H.
         */
        private String h_PY;
        private String h_WB;
        /**
         * s_Address and s_AddressPCCS are separate strings, as are the province, city, county and
         * community ids; nothing assembles one from the others.
         */
        private String s_Address;
        private String s_AddressPCCS;
        private String s_CityId;
        private String s_CommunityId;
        private String s_ConsumptionTotal;
        private String s_CountyId;
        private String s_CustomerLevel;
        private String s_HeadImage;
        private String s_HeadImage_show;
        private String s_HouseHoldId;
        private String s_HouseHoldRelation;
        /**
         * The six s_Is fields from here are Boolean wrappers; each may be null, and unboxing a
         * null one throws NullPointerException.
         */
        private Boolean s_IsBlacklist;
        private Boolean s_IsCredit;
        private Boolean s_IsPhoto;
        private Boolean s_IsQdCustomer;
        private Boolean s_IsRecord;
        private Boolean s_IsRvPlan;
        private String s_ProvinceId;

        public String getCtm_addamt() {
            return ctm_addamt;
        }

        public String getCtm_addamt_relation() {
            return ctm_addamt_relation;
        }

        public String getCtm_addr() {
            return ctm_addr;
        }

        /**
         * Returns text; a numeric age needs parsing by the caller.
         */
        public String getCtm_age() {
            return ctm_age;
        }

        /**
         * Returns ctm_birthday only; ctm_datebirth has its own getter.
         */
        public String getCtm_birthday() {
            return ctm_birthday;
        }

        public String getCtm_callinfo_status() {
            return ctm_callinfo_status;
        }

        public String getCtm_cardtype() {
            return ctm_cardtype;
        }

        public String getCtm_code() {
            return ctm_code;
        }

        public String getCtm_company() {
            return ctm_company;
        }

        public String getCtm_company_id() {
            return ctm_company_id;
        }

        public String getCtm_company_name() {
            return ctm_company_name;
        }

        public String getCtm_company_super1_name() {
            return ctm_company_super1_name;
        }

        public String getCtm_company_super2_name() {
            return ctm_company_super2_name;
        }

        public String getCtm_coupamt() {
            return ctm_coupamt;
        }

        public String getCtm_coupamt_relation() {
            return ctm_coupamt_relation;
        }

        public String getCtm_crndate() {
            return ctm_crndate;
        }

        public String getCtm_cumtrapz() {
            return ctm_cumtrapz;
        }

        public String getCtm_customLabel1() {
            return ctm_customLabel1;
        }

        public String getCtm_customLabel2() {
            return ctm_customLabel2;
        }

        public String getCtm_customLabel3() {
            return ctm_customLabel3;
        }

        public String getCtm_customLabel4() {
            return ctm_customLabel4;
        }

        public String getCtm_dangid() {
            return ctm_dangid;
        }

        public String getCtm_date() {
            return ctm_date;
        }

        public String getCtm_datebirth() {
            return ctm_datebirth;
        }

        public String getCtm_degree() {
            return ctm_degree;
        }

        public String getCtm_deposit() {
            return ctm_deposit;
        }

        public String getCtm_dept() {
            return ctm_dept;
        }

        public String getCtm_dept_id() {
            return ctm_dept_id;
        }

        public String getCtm_disaccount() {
            return ctm_disaccount;
        }

        public String getCtm_disaccount_relation() {
            return ctm_disaccount_relation;
        }

        public String getCtm_discamt() {
            return ctm_discamt;
        }

        public String getCtm_dismamt() {
            return ctm_dismamt;
        }

        public String getCtm_dkinfo() {
            return ctm_dkinfo;
        }

        public String getCtm_email() {
            return ctm_email;
        }

        /**
         * Each empcode group has four getters that read four separate fields.
         */
        public String getCtm_empcode1() {
            return ctm_empcode1;
        }

        public String getCtm_empcode1_id() {
            return ctm_empcode1_id;
        }

        public String getCtm_empcode1_show() {
            return ctm_empcode1_show;
        }

        public String getCtm_empcode1_tmp_id() {
            return ctm_empcode1_tmp_id;
        }

        public String getCtm_empcode2() {
            return ctm_empcode2;
        }

        public String getCtm_empcode2_id() {
            return ctm_empcode2_id;
        }

        public String getCtm_empcode2_show() {
            return ctm_empcode2_show;
        }

        public String getCtm_empcode2_tmp_id() {
            return ctm_empcode2_tmp_id;
        }

        public String getCtm_empcode3() {
            return ctm_empcode3;
        }

        public String getCtm_empcode3_id() {
            return ctm_empcode3_id;
        }

        public String getCtm_empcode3_show() {
            return ctm_empcode3_show;
        }

        public String getCtm_empcode3_tmp_id() {
            return ctm_empcode3_tmp_id;
        }

        public String getCtm_eopter_id() {
            return ctm_eopter_id;
        }

        public String getCtm_explore() {
            return ctm_explore;
        }

        public String getCtm_explore_id() {
            return ctm_explore_id;
        }

        public String getCtm_fstgjc() {
            return ctm_fstgjc;
        }

        public String getCtm_fucdnext() {
            return ctm_fucdnext;
        }

        public String getCtm_givtype_id() {
            return ctm_givtype_id;
        }

        public String getCtm_givtype_name() {
            return ctm_givtype_name;
        }

        /**
         * Returns ctm_id; distinct from getCtm_memberId and getH_Id.
         */
        public String getCtm_id() {
            return ctm_id;
        }

        public String getCtm_id_code() {
            return ctm_id_code;
        }

        public String getCtm_id_code_show() {
            return ctm_id_code_show;
        }

        public String getCtm_ifbirth() {
            return ctm_ifbirth;
        }

        public String getCtm_ifrevmail() {
            return ctm_ifrevmail;
        }

        public String getCtm_iftax() {
            return ctm_iftax;
        }

        public String getCtm_ifwxreg() {
            return ctm_ifwxreg;
        }

        public String getCtm_info() {
            return ctm_info;
        }

        public String getCtm_introduced_staff() {
            return ctm_introduced_staff;
        }

        public String getCtm_introduced_staff_id() {
            return ctm_introduced_staff_id;
        }

        public String getCtm_label() {
            return ctm_label;
        }

        public String getCtm_mbetype() {
            return ctm_mbetype;
        }

        public String getCtm_mbetype_id() {
            return ctm_mbetype_id;
        }

        public String getCtm_member() {
            return ctm_member;
        }

        public String getCtm_memberId() {
            return ctm_memberId;
        }

        /**
         * Returns the stored ctm_mobile only; the _decode and _show variants have separate
         * getters.
         */
        public String getCtm_mobile() {
            return ctm_mobile;
        }

        public String getCtm_mobile_decode() {
            return ctm_mobile_decode;
        }

        public String getCtm_mobile_show() {
            return ctm_mobile_show;
        }

        public String getCtm_mpdate() {
            return ctm_mpdate;
        }

        public String getCtm_mz() {
            return ctm_mz;
        }

        public String getCtm_name() {
            return ctm_name;
        }

        public String getCtm_nopter_id() {
            return ctm_nopter_id;
        }

        public String getCtm_pass() {
            return ctm_pass;
        }

        public String getCtm_pduamt() {
            return ctm_pduamt;
        }

        public String getCtm_psumamt() {
            return ctm_psumamt;
        }

        public String getCtm_psumamt_show() {
            return ctm_psumamt_show;
        }

        public String getCtm_qq() {
            return ctm_qq;
        }

        public String getCtm_qq_show() {
            return ctm_qq_show;
        }

        public String getCtm_relation() {
            return ctm_relation;
        }

        public String getCtm_remark() {
            return ctm_remark;
        }

        public String getCtm_rvdate() {
            return ctm_rvdate;
        }

        public String getCtm_salamt() {
            return ctm_salamt;
        }

        public String getCtm_selfdefinedempcode1_id() {
            return ctm_selfdefinedempcode1_id;
        }

        public String getCtm_selfdefinedempcode2_id() {
            return ctm_selfdefinedempcode2_id;
        }

        public String getCtm_selfdefinedempcode3_id() {
            return ctm_selfdefinedempcode3_id;
        }

        public String getCtm_selfdefinedempcode4_id() {
            return ctm_selfdefinedempcode4_id;
        }

        public String getCtm_selfdefinedempcode5_id() {
            return ctm_selfdefinedempcode5_id;
        }

        public String getCtm_selfdefinedempcode6_id() {
            return ctm_selfdefinedempcode6_id;
        }

        public String getCtm_sex() {
            return ctm_sex;
        }

        public String getCtm_source() {
            return ctm_source;
        }

        public String getCtm_source2_id() {
            return ctm_source2_id;
        }

        public String getCtm_source_id() {
            return ctm_source_id;
        }

        public String getCtm_source_show() {
            return ctm_source_show;
        }

        public String getCtm_status() {
            return ctm_status;
        }

        public String getCtm_stayno() {
            return ctm_stayno;
        }

        public String getCtm_stoamt() {
            return ctm_stoamt;
        }

        public String getCtm_stoamt_relation() {
            return ctm_stoamt_relation;
        }

        public String getCtm_stoamt_show() {
            return ctm_stoamt_show;
        }

        /**
         * Returns the wrapper; null if never set.
         */
        public Boolean getCtm_subscribeEmail() {
            return ctm_subscribeEmail;
        }

        public Boolean getCtm_subscribeSMS() {
            return ctm_subscribeSMS;
        }

        public String getCtm_sumcoup() {
            return ctm_sumcoup;
        }

        /**
         * Returns the whole string; a caller that needs separate tags must split it itself.
         */
        public String getCtm_sysTags() {
            return ctm_sysTags;
        }

        public String getCtm_tel() {
            return ctm_tel;
        }

        public String getCtm_tel_show() {
            return ctm_tel_show;
        }

        public String getCtm_time() {
            return ctm_time;
        }

        public String getCtm_type() {
            return ctm_type;
        }

        public String getCtm_update() {
            return ctm_update;
        }

        public String getCtm_wktype() {
            return ctm_wktype;
        }

        public String getCtm_wxid() {
            return ctm_wxid;
        }

        public String getCtm_wxid_show() {
            return ctm_wxid_show;
        }

        public String getH_CreateTime() {
            return h_CreateTime;
        }

        public String getH_CreateUserId() {
            return h_CreateUserId;
        }

        public String getH_CreateUserName() {
            return h_CreateUserName;
        }

        public String getH_DeleteUserName() {
            return h_DeleteUserName;
        }

        public String getH_Exp3() {
            return h_Exp3;
        }

        public String getH_Exp7() {
            return h_Exp7;
        }

        public String getH_Exp8() {
            return h_Exp8;
        }

        public String getH_Exp9() {
            return h_Exp9;
        }

        /**
         * Separate from CtmacallInfoData's h_Id.
         */
        public String getH_Id() {
            return h_Id;
        }

        public String getH_LastModifyTime() {
            return h_LastModifyTime;
        }

        public String getH_LastModifyUserId() {
            return h_LastModifyUserId;
        }

        public String getH_LastModifyUserName() {
            return h_LastModifyUserName;
        }

        public String getH_OrganizeId() {
            return h_OrganizeId;
        }

        public String getH_OrganizeId_Report() {
            return h_OrganizeId_Report;
        }

        public String getH_OrganizeId_Visit() {
            return h_OrganizeId_Visit;
        }

        /**
         * Property h_PY, matching the field name.
         */
        public String getH_PY() {
            return h_PY;
        }

        public String getH_WB() {
            return h_WB;
        }

        public String getS_Address() {
            return s_Address;
        }

        public String getS_AddressPCCS() {
            return s_AddressPCCS;
        }

        public String getS_CityId() {
            return s_CityId;
        }

        public String getS_CommunityId() {
            return s_CommunityId;
        }

        public String getS_ConsumptionTotal() {
            return s_ConsumptionTotal;
        }

        public String getS_CountyId() {
            return s_CountyId;
        }

        public String getS_CustomerLevel() {
            return s_CustomerLevel;
        }

        public String getS_HeadImage() {
            return s_HeadImage;
        }

        public String getS_HeadImage_show() {
            return s_HeadImage_show;
        }

        public String getS_HouseHoldId() {
            return s_HouseHoldId;
        }

        public String getS_HouseHoldRelation() {
            return s_HouseHoldRelation;
        }

        /**
         * Returns null, TRUE or FALSE; Boolean.TRUE.equals on the result reads null as false.
         */
        public Boolean getS_IsBlacklist() {
            return s_IsBlacklist;
        }

        public Boolean getS_IsCredit() {
            return s_IsCredit;
        }

        public Boolean getS_IsPhoto() {
            return s_IsPhoto;
        }

        public Boolean getS_IsQdCustomer() {
            return s_IsQdCustomer;
        }

        public Boolean getS_IsRecord() {
            return s_IsRecord;
        }

        public Boolean getS_IsRvPlan() {
            return s_IsRvPlan;
        }

        public String getS_ProvinceId() {
            return s_ProvinceId;
        }

        /**
         * Sets only ctm_addamt; ctm_addamt_relation keeps its value.
         */
        public void setCtm_addamt(String ctm_addamt) {
            this.ctm_addamt = ctm_addamt;
        }

        public void setCtm_addamt_relation(String ctm_addamt_relation) {
            this.ctm_addamt_relation = ctm_addamt_relation;
        }

        public void setCtm_addr(String ctm_addr) {
            this.ctm_addr = ctm_addr;
        }

        /**
         * Changing age here does not touch ctm_birthday, ctm_datebirth or the ctm_age in
         * CtmacallInfoData.
         */
        public void setCtm_age(String ctm_age) {
            this.ctm_age = ctm_age;
        }

        public void setCtm_birthday(String ctm_birthday) {
            this.ctm_birthday = ctm_birthday;
        }

        public void setCtm_callinfo_status(String ctm_callinfo_status) {
            this.ctm_callinfo_status = ctm_callinfo_status;
        }

        public void setCtm_cardtype(String ctm_cardtype) {
            this.ctm_cardtype = ctm_cardtype;
        }

        public void setCtm_code(String ctm_code) {
            this.ctm_code = ctm_code;
        }

        public void setCtm_company(String ctm_company) {
            this.ctm_company = ctm_company;
        }

        public void setCtm_company_id(String ctm_company_id) {
            this.ctm_company_id = ctm_company_id;
        }

        public void setCtm_company_name(String ctm_company_name) {
            this.ctm_company_name = ctm_company_name;
        }

        public void setCtm_company_super1_name(String ctm_company_super1_name) {
            this.ctm_company_super1_name = ctm_company_super1_name;
        }

        public void setCtm_company_super2_name(String ctm_company_super2_name) {
            this.ctm_company_super2_name = ctm_company_super2_name;
        }

        public void setCtm_coupamt(String ctm_coupamt) {
            this.ctm_coupamt = ctm_coupamt;
        }

        public void setCtm_coupamt_relation(String ctm_coupamt_relation) {
            this.ctm_coupamt_relation = ctm_coupamt_relation;
        }

        public void setCtm_crndate(String ctm_crndate) {
            this.ctm_crndate = ctm_crndate;
        }

        public void setCtm_cumtrapz(String ctm_cumtrapz) {
            this.ctm_cumtrapz = ctm_cumtrapz;
        }

        public void setCtm_customLabel1(String ctm_customLabel1) {
            this.ctm_customLabel1 = ctm_customLabel1;
        }

        public void setCtm_customLabel2(String ctm_customLabel2) {
            this.ctm_customLabel2 = ctm_customLabel2;
        }

        public void setCtm_customLabel3(String ctm_customLabel3) {
            this.ctm_customLabel3 = ctm_customLabel3;
        }

        public void setCtm_customLabel4(String ctm_customLabel4) {
            this.ctm_customLabel4 = ctm_customLabel4;
        }

        public void setCtm_dangid(String ctm_dangid) {
            this.ctm_dangid = ctm_dangid;
        }

        public void setCtm_date(String ctm_date) {
            this.ctm_date = ctm_date;
        }

        public void setCtm_datebirth(String ctm_datebirth) {
            this.ctm_datebirth = ctm_datebirth;
        }

        public void setCtm_degree(String ctm_degree) {
            this.ctm_degree = ctm_degree;
        }

        public void setCtm_deposit(String ctm_deposit) {
            this.ctm_deposit = ctm_deposit;
        }

        public void setCtm_dept(String ctm_dept) {
            this.ctm_dept = ctm_dept;
        }

        public void setCtm_dept_id(String ctm_dept_id) {
            this.ctm_dept_id = ctm_dept_id;
        }

        public void setCtm_disaccount(String ctm_disaccount) {
            this.ctm_disaccount = ctm_disaccount;
        }

        public void setCtm_disaccount_relation(String ctm_disaccount_relation) {
            this.ctm_disaccount_relation = ctm_disaccount_relation;
        }

        public void setCtm_discamt(String ctm_discamt) {
            this.ctm_discamt = ctm_discamt;
        }

        public void setCtm_dismamt(String ctm_dismamt) {
            this.ctm_dismamt = ctm_dismamt;
        }

        public void setCtm_dkinfo(String ctm_dkinfo) {
            this.ctm_dkinfo = ctm_dkinfo;
        }

        public void setCtm_email(String ctm_email) {
            this.ctm_email = ctm_email;
        }

        /**
         * Writes the plain empcode1 value only; _id, _show and _tmp_id are left as they were.
         */
        public void setCtm_empcode1(String ctm_empcode1) {
            this.ctm_empcode1 = ctm_empcode1;
        }

        public void setCtm_empcode1_id(String ctm_empcode1_id) {
            this.ctm_empcode1_id = ctm_empcode1_id;
        }

        public void setCtm_empcode1_show(String ctm_empcode1_show) {
            this.ctm_empcode1_show = ctm_empcode1_show;
        }

        public void setCtm_empcode1_tmp_id(String ctm_empcode1_tmp_id) {
            this.ctm_empcode1_tmp_id = ctm_empcode1_tmp_id;
        }

        public void setCtm_empcode2(String ctm_empcode2) {
            this.ctm_empcode2 = ctm_empcode2;
        }

        public void setCtm_empcode2_id(String ctm_empcode2_id) {
            this.ctm_empcode2_id = ctm_empcode2_id;
        }

        public void setCtm_empcode2_show(String ctm_empcode2_show) {
            this.ctm_empcode2_show = ctm_empcode2_show;
        }

        public void setCtm_empcode2_tmp_id(String ctm_empcode2_tmp_id) {
            this.ctm_empcode2_tmp_id = ctm_empcode2_tmp_id;
        }

        public void setCtm_empcode3(String ctm_empcode3) {
            this.ctm_empcode3 = ctm_empcode3;
        }

        public void setCtm_empcode3_id(String ctm_empcode3_id) {
            this.ctm_empcode3_id = ctm_empcode3_id;
        }

        public void setCtm_empcode3_show(String ctm_empcode3_show) {
            this.ctm_empcode3_show = ctm_empcode3_show;
        }

        public void setCtm_empcode3_tmp_id(String ctm_empcode3_tmp_id) {
            this.ctm_empcode3_tmp_id = ctm_empcode3_tmp_id;
        }

        public void setCtm_eopter_id(String ctm_eopter_id) {
            this.ctm_eopter_id = ctm_eopter_id;
        }

        public void setCtm_explore(String ctm_explore) {
            this.ctm_explore = ctm_explore;
        }

        public void setCtm_explore_id(String ctm_explore_id) {
            this.ctm_explore_id = ctm_explore_id;
        }

        public void setCtm_fstgjc(String ctm_fstgjc) {
            this.ctm_fstgjc = ctm_fstgjc;
        }

        public void setCtm_fucdnext(String ctm_fucdnext) {
            this.ctm_fucdnext = ctm_fucdnext;
        }

        public void setCtm_givtype_id(String ctm_givtype_id) {
            this.ctm_givtype_id = ctm_givtype_id;
        }

        public void setCtm_givtype_name(String ctm_givtype_name) {
            this.ctm_givtype_name = ctm_givtype_name;
        }

        public void setCtm_id(String ctm_id) {
            this.ctm_id = ctm_id;
        }

        public void setCtm_id_code(String ctm_id_code) {
            this.ctm_id_code = ctm_id_code;
        }

        public void setCtm_id_code_show(String ctm_id_code_show) {
            this.ctm_id_code_show = ctm_id_code_show;
        }

        public void setCtm_ifbirth(String ctm_ifbirth) {
            this.ctm_ifbirth = ctm_ifbirth;
        }

        public void setCtm_ifrevmail(String ctm_ifrevmail) {
            this.ctm_ifrevmail = ctm_ifrevmail;
        }

        public void setCtm_iftax(String ctm_iftax) {
            this.ctm_iftax = ctm_iftax;
        }

        public void setCtm_ifwxreg(String ctm_ifwxreg) {
            this.ctm_ifwxreg = ctm_ifwxreg;
        }

        public void setCtm_info(String ctm_info) {
            this.ctm_info = ctm_info;
        }

        public void setCtm_introduced_staff(String ctm_introduced_staff) {
            this.ctm_introduced_staff = ctm_introduced_staff;
        }

        public void setCtm_introduced_staff_id(String ctm_introduced_staff_id) {
            this.ctm_introduced_staff_id = ctm_introduced_staff_id;
        }

        public void setCtm_label(String ctm_label) {
            this.ctm_label = ctm_label;
        }

        public void setCtm_mbetype(String ctm_mbetype) {
            this.ctm_mbetype = ctm_mbetype;
        }

        public void setCtm_mbetype_id(String ctm_mbetype_id) {
            this.ctm_mbetype_id = ctm_mbetype_id;
        }

        public void setCtm_member(String ctm_member) {
            this.ctm_member = ctm_member;
        }

        public void setCtm_memberId(String ctm_memberId) {
            this.ctm_memberId = ctm_memberId;
        }

        /**
         * Leaves ctm_mobile_decode and ctm_mobile_show unchanged; set them too if readers expect
         * them to agree.
         */
        public void setCtm_mobile(String ctm_mobile) {
            this.ctm_mobile = ctm_mobile;
        }

        public void setCtm_mobile_decode(String ctm_mobile_decode) {
            this.ctm_mobile_decode = ctm_mobile_decode;
        }

        public void setCtm_mobile_show(String ctm_mobile_show) {
            this.ctm_mobile_show = ctm_mobile_show;
        }

        public void setCtm_mpdate(String ctm_mpdate) {
            this.ctm_mpdate = ctm_mpdate;
        }

        public void setCtm_mz(String ctm_mz) {
            this.ctm_mz = ctm_mz;
        }

        public void setCtm_name(String ctm_name) {
            this.ctm_name = ctm_name;
        }

        public void setCtm_nopter_id(String ctm_nopter_id) {
            this.ctm_nopter_id = ctm_nopter_id;
        }

        public void setCtm_pass(String ctm_pass) {
            this.ctm_pass = ctm_pass;
        }

        public void setCtm_pduamt(String ctm_pduamt) {
            this.ctm_pduamt = ctm_pduamt;
        }

        /**
         * Stores the text without parsing, so a malformed value is caught only where a caller
         * parses it.
         */
        public void setCtm_psumamt(String ctm_psumamt) {
            this.ctm_psumamt = ctm_psumamt;
        }

        public void setCtm_psumamt_show(String ctm_psumamt_show) {
            this.ctm_psumamt_show = ctm_psumamt_show;
        }

        public void setCtm_qq(String ctm_qq) {
            this.ctm_qq = ctm_qq;
        }

        public void setCtm_qq_show(String ctm_qq_show) {
            this.ctm_qq_show = ctm_qq_show;
        }

        public void setCtm_relation(String ctm_relation) {
            this.ctm_relation = ctm_relation;
        }

        public void setCtm_remark(String ctm_remark) {
            this.ctm_remark = ctm_remark;
        }

        public void setCtm_rvdate(String ctm_rvdate) {
            this.ctm_rvdate = ctm_rvdate;
        }

        public void setCtm_salamt(String ctm_salamt) {
            this.ctm_salamt = ctm_salamt;
        }

        public void setCtm_selfdefinedempcode1_id(String ctm_selfdefinedempcode1_id) {
            this.ctm_selfdefinedempcode1_id = ctm_selfdefinedempcode1_id;
        }

        public void setCtm_selfdefinedempcode2_id(String ctm_selfdefinedempcode2_id) {
            this.ctm_selfdefinedempcode2_id = ctm_selfdefinedempcode2_id;
        }

        public void setCtm_selfdefinedempcode3_id(String ctm_selfdefinedempcode3_id) {
            this.ctm_selfdefinedempcode3_id = ctm_selfdefinedempcode3_id;
        }

        public void setCtm_selfdefinedempcode4_id(String ctm_selfdefinedempcode4_id) {
            this.ctm_selfdefinedempcode4_id = ctm_selfdefinedempcode4_id;
        }

        public void setCtm_selfdefinedempcode5_id(String ctm_selfdefinedempcode5_id) {
            this.ctm_selfdefinedempcode5_id = ctm_selfdefinedempcode5_id;
        }

        public void setCtm_selfdefinedempcode6_id(String ctm_selfdefinedempcode6_id) {
            this.ctm_selfdefinedempcode6_id = ctm_selfdefinedempcode6_id;
        }

        public void setCtm_sex(String ctm_sex) {
            this.ctm_sex = ctm_sex;
        }

        public void setCtm_source(String ctm_source) {
            this.ctm_source = ctm_source;
        }

        public void setCtm_source2_id(String ctm_source2_id) {
            this.ctm_source2_id = ctm_source2_id;
        }

        public void setCtm_source_id(String ctm_source_id) {
            this.ctm_source_id = ctm_source_id;
        }

        public void setCtm_source_show(String ctm_source_show) {
            this.ctm_source_show = ctm_source_show;
        }

        public void setCtm_status(String ctm_status) {
            this.ctm_status = ctm_status;
        }

        public void setCtm_stayno(String ctm_stayno) {
            this.ctm_stayno = ctm_stayno;
        }

        public void setCtm_stoamt(String ctm_stoamt) {
            this.ctm_stoamt = ctm_stoamt;
        }

        public void setCtm_stoamt_relation(String ctm_stoamt_relation) {
            this.ctm_stoamt_relation = ctm_stoamt_relation;
        }

        public void setCtm_stoamt_show(String ctm_stoamt_show) {
            this.ctm_stoamt_show = ctm_stoamt_show;
        }

        /**
         * Accepts null, TRUE or FALSE.
         */
        public void setCtm_subscribeEmail(Boolean ctm_subscribeEmail) {
            this.ctm_subscribeEmail = ctm_subscribeEmail;
        }

        public void setCtm_subscribeSMS(Boolean ctm_subscribeSMS) {
            this.ctm_subscribeSMS = ctm_subscribeSMS;
        }

        public void setCtm_sumcoup(String ctm_sumcoup) {
            this.ctm_sumcoup = ctm_sumcoup;
        }

        /**
         * Takes the tags as one string; no splitting or trimming happens here.
         */
        public void setCtm_sysTags(String ctm_sysTags) {
            this.ctm_sysTags = ctm_sysTags;
        }

        public void setCtm_tel(String ctm_tel) {
            this.ctm_tel = ctm_tel;
        }

        public void setCtm_tel_show(String ctm_tel_show) {
            this.ctm_tel_show = ctm_tel_show;
        }

        public void setCtm_time(String ctm_time) {
            this.ctm_time = ctm_time;
        }

        public void setCtm_type(String ctm_type) {
            this.ctm_type = ctm_type;
        }

        public void setCtm_update(String ctm_update) {
            this.ctm_update = ctm_update;
        }

        public void setCtm_wktype(String ctm_wktype) {
            this.ctm_wktype = ctm_wktype;
        }

        public void setCtm_wxid(String ctm_wxid) {
            this.ctm_wxid = ctm_wxid;
        }

        public void setCtm_wxid_show(String ctm_wxid_show) {
            this.ctm_wxid_show = ctm_wxid_show;
        }

        public void setH_CreateTime(String h_CreateTime) {
            this.h_CreateTime = h_CreateTime;
        }

        public void setH_CreateUserId(String h_CreateUserId) {
            this.h_CreateUserId = h_CreateUserId;
        }

        public void setH_CreateUserName(String h_CreateUserName) {
            this.h_CreateUserName = h_CreateUserName;
        }

        public void setH_DeleteUserName(String h_DeleteUserName) {
            this.h_DeleteUserName = h_DeleteUserName;
        }

        public void setH_Exp3(String h_Exp3) {
            this.h_Exp3 = h_Exp3;
        }

        public void setH_Exp7(String h_Exp7) {
            this.h_Exp7 = h_Exp7;
        }

        public void setH_Exp8(String h_Exp8) {
            this.h_Exp8 = h_Exp8;
        }

        public void setH_Exp9(String h_Exp9) {
            this.h_Exp9 = h_Exp9;
        }

        /**
         * Sets this record's h_Id only.
         */
        public void setH_Id(String h_Id) {
            this.h_Id = h_Id;
        }

        public void setH_LastModifyTime(String h_LastModifyTime) {
            this.h_LastModifyTime = h_LastModifyTime;
        }

        public void setH_LastModifyUserId(String h_LastModifyUserId) {
            this.h_LastModifyUserId = h_LastModifyUserId;
        }

        public void setH_LastModifyUserName(String h_LastModifyUserName) {
            this.h_LastModifyUserName = h_LastModifyUserName;
        }

        /**
         * Does not change h_OrganizeId_Report or h_OrganizeId_Visit.
         */
        public void setH_OrganizeId(String h_OrganizeId) {
            this.h_OrganizeId = h_OrganizeId;
        }

        public void setH_OrganizeId_Report(String h_OrganizeId_Report) {
            this.h_OrganizeId_Report = h_OrganizeId_Report;
        }

        public void setH_OrganizeId_Visit(String h_OrganizeId_Visit) {
            this.h_OrganizeId_Visit = h_OrganizeId_Visit;
        }

        /**
         * Setter for the property h_PY.
         */
        public void setH_PY(String h_PY) {
            this.h_PY = h_PY;
        }

        public void setH_WB(String h_WB) {
            this.h_WB = h_WB;
        }

        /**
         * Does not rebuild or clear s_AddressPCCS or any region id.
         */
        public void setS_Address(String s_Address) {
            this.s_Address = s_Address;
        }

        public void setS_AddressPCCS(String s_AddressPCCS) {
            this.s_AddressPCCS = s_AddressPCCS;
        }

        public void setS_CityId(String s_CityId) {
            this.s_CityId = s_CityId;
        }

        public void setS_CommunityId(String s_CommunityId) {
            this.s_CommunityId = s_CommunityId;
        }

        public void setS_ConsumptionTotal(String s_ConsumptionTotal) {
            this.s_ConsumptionTotal = s_ConsumptionTotal;
        }

        public void setS_CountyId(String s_CountyId) {
            this.s_CountyId = s_CountyId;
        }

        public void setS_CustomerLevel(String s_CustomerLevel) {
            this.s_CustomerLevel = s_CustomerLevel;
        }

        public void setS_HeadImage(String s_HeadImage) {
            this.s_HeadImage = s_HeadImage;
        }

        public void setS_HeadImage_show(String s_HeadImage_show) {
            this.s_HeadImage_show = s_HeadImage_show;
        }

        public void setS_HouseHoldId(String s_HouseHoldId) {
            this.s_HouseHoldId = s_HouseHoldId;
        }

        public void setS_HouseHoldRelation(String s_HouseHoldRelation) {
            this.s_HouseHoldRelation = s_HouseHoldRelation;
        }

        /**
         * Accepts null; the class attaches no behaviour to this flag.
         */
        public void setS_IsBlacklist(Boolean s_IsBlacklist) {
            this.s_IsBlacklist = s_IsBlacklist;
        }

        public void setS_IsCredit(Boolean s_IsCredit) {
            this.s_IsCredit = s_IsCredit;
        }

        public void setS_IsPhoto(Boolean s_IsPhoto) {
            this.s_IsPhoto = s_IsPhoto;
        }

        public void setS_IsQdCustomer(Boolean s_IsQdCustomer) {
            this.s_IsQdCustomer = s_IsQdCustomer;
        }

        public void setS_IsRecord(Boolean s_IsRecord) {
            this.s_IsRecord = s_IsRecord;
        }

        public void setS_IsRvPlan(Boolean s_IsRvPlan) {
            this.s_IsRvPlan = s_IsRvPlan;
        }

        /**
         * Last setter of the record; like all the others it assigns the argument and returns, with
         * no check or side effect.
         */
        public void setS_ProvinceId(String s_ProvinceId) {
            this.s_ProvinceId = s_ProvinceId;
        }


    }
}
