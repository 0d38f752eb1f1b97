/*
 * Holds one request's input as plain mutable objects: a top-level holder with an identifier
 * string, two lists of strings, a list of MoreDevList entries, one CustomerData and one
 * CtmcallinfoData. No method here computes, validates or converts anything. Each getter returns
 * the field it names and each setter overwrites it, so the only ordering rule is that the last
 * setter call for a field wins. Callers build the nested objects separately, attach them with the
 * outer setters and read them back through the getters. The nested types are static, so they can
 * be created before, or without, any outer instance.
 */
package com.drarotec.hmapp.refactor2.bean.param;

import java.util.List;

/**
 * Declares no constructor, so Java supplies the no-argument one and every field starts as null; a
 * reader must treat each getter's result as possibly null until the matching setter has run.
 * Equality and hashing come from Object, so two holders with identical contents are not equals and
 * hash separately in a HashMap or HashSet.
 */
public class HmcInitFzParams {

    /**
     * Stored exactly as passed, with no trimming and no format check. Null, an empty string and a
     * string with surrounding spaces are therefore three distinct values here.
     */
    private String ctmcallinfoAddCtmicallHId;
    /**
     * Holds the reference passed to setCtmcallinfoData, not a copy. Changes made later through
     * that same CtmcallinfoData object, by any code still holding it, are visible through this
     * holder.
     */
    private CtmcallinfoData ctmcallinfoData;
    /**
     * Like ctmcallinfoData, this is a shared reference to one CustomerData. Several holders can
     * point at the same instance, and a setter call on it through one holder is seen through all
     * of them.
     */
    private CustomerData customerData;
    /**
     * The list object itself is stored, so adding to or clearing the list the caller passed in
     * also changes what getCtmTagIdList returns. Nothing removes duplicates or nulls: a list of
     * "a", "a" and null is held as exactly three elements.
     */
    private List<String> ctmTagIdList;
    /**
     * A plain list of strings that is shared in the same way as ctmTagIdList. An empty list and
     * null are different states, and no code in this class turns one into the other.
     */
    private List<String> modifyColumnList;
    /**
     * Each element is one MoreDevList record. The list may repeat the same instance or hold two
     * records with equal fields. MoreDevList keeps Object's identity equality, so contains or
     * remove on this list matches only the very same instance, not an equal-looking copy.
     */
    private List<MoreDevList> moreDevList;



    /**
     * Returns the stored list without wrapping it, so a caller that calls add or remove on the
     * result edits this holder's state directly.
     */
    public List<String> getCtmTagIdList() {
        return ctmTagIdList;
    }

    /**
     * Returns the string as last set. It is not derived from, or checked against, any field of
     * ctmcallinfoData or customerData.
     */
    public String getCtmcallinfoAddCtmicallHId() {
        return ctmcallinfoAddCtmicallHId;
    }

    /**
     * Returns the attached object itself, so calling setters on the result changes the data this
     * holder carries without any outer setter call.
     */
    public CtmcallinfoData getCtmcallinfoData() {
        return ctmcallinfoData;
    }

    public CustomerData getCustomerData() {
        return customerData;
    }

    public List<String> getModifyColumnList() {
        return modifyColumnList;
    }

    /**
     * Returns the live list. Iterating it with a for-each loop while the same ArrayList is
     * structurally modified elsewhere makes the standard fail-fast iterator throw
     * ConcurrentModificationException.
     */
    public List<MoreDevList> getMoreDevList() {
        return moreDevList;
    }

    /**
     * Replaces the reference only. The previous list is not cleared or altered, so any other
     * holder still sharing it keeps its contents. Passing null resets the field to null.
     */
    public void setCtmTagIdList(List<String> ctmTagIdList) {
        this.ctmTagIdList = ctmTagIdList;
    }

    /**
     * Stores the identifier unchanged. Nothing compares it with ctmcallinfoData's h_Id or ctf_id,
     * so the values may differ or any of them may be null.
     */
    public void setCtmcallinfoAddCtmicallHId(String ctmcallinfoAddCtmicallHId) {
        this.ctmcallinfoAddCtmicallHId = ctmcallinfoAddCtmicallHId;
    }

    /**
     * Attaching a new CtmcallinfoData drops this holder's link to the old one without touching it.
     * Code that kept the old reference still sees it unchanged.
     */
    public void setCtmcallinfoData(CtmcallinfoData ctmcallinfoData) {
        this.ctmcallinfoData = ctmcallinfoData;
    }

    /**
     * Passing null detaches the customer; getCustomerData then returns null, and a chained call
     * such as getCustomerData().getCtm_id() throws NullPointerException.
     */
    public void setCustomerData(CustomerData customerData) {
        this.customerData = customerData;
    }

    /**
     * Neither copies nor sorts. Element order is whatever the caller's list has, and it stays that
     * way only while no one reorders that shared list.
     */
    public void setModifyColumnList(List<String> modifyColumnList) {
        this.modifyColumnList = modifyColumnList;
    }

    /**
     * Accepts List<MoreDevList> only. Because the nested type is static, elements are created with
     * new HmcInitFzParams.MoreDevList() without needing an outer holder.
     */
    public void setMoreDevList(List<MoreDevList> moreDevList) {
        this.moreDevList = moreDevList;
    }
    /**
     * One record, not a collection: no field in it is a list, and each instance is a single
     * element of the outer moreDevList. Its twenty fields all start null, including the Boolean
     * and Integer ones, so there is no default false or zero.
     */
    public static class MoreDevList {

        /**
         * The three dev_ identifier strings are independent. Setting dev_ctm_id does not look up
         * or change dev_emp_id or dev_bind_id, and none of them has to be non-null.
         */
        private String dev_bind_id;
        private String dev_ctm_id;
        private String dev_emp_id;
        /**
         * Boxed, so it can be null. Compare two values with equals, not ==: autoboxing caches only
         * -128 to 127, so two Integers holding 5 are the same object, while two holding 300 may be
         * different objects and == then gives false. Sorting by this field must also place nulls
         * explicitly, because Integer.compareTo throws NullPointerException on null.
         */
        private Integer dev_sort;
        /**
         * Null, TRUE and FALSE are three distinct states. An if test on getH_AllowDelete() unboxes
         * the value and throws NullPointerException when the field was never set, whereas
         * Boolean.TRUE.equals(getH_AllowDelete()) yields false for null.
         */
        private Boolean h_AllowDelete;
        /**
         * Set separately from h_AllowDelete; both, either or neither may be TRUE, and this class
         * applies neither flag to its own setters, which accept writes regardless.
         */
        private Boolean h_AllowEdit;
        /**
         * Time values are kept as text and never parsed. Comparing two of them with compareTo is
         * lexicographic, so "9" sorts after "10" unless every value uses the same fixed-width
         * layout.
         */
        private String h_CreateTime;
        private String h_CreateUserId;
        private String h_CreateUserName;
        /**
         * Stored independently of h_DeleteTime and the two delete-user fields. Setting the mark to
         * TRUE leaves those three null unless the caller sets them as well.
         */
        private Boolean h_DeleteMark;
        private String h_DeleteTime;
        private String h_DeleteUserId;
        private String h_DeleteUserName;
        private String h_Description;
        /**
         * A third independent flag. Setting h_DeleteMark does not change h_EnabledMark, so a
         * record can hold TRUE in both at once.
         */
        private Boolean h_EnabledMark;
        /**
         * Not checked for uniqueness: two entries in the outer moreDevList may carry the same
         * h_Id, and both are kept.
         */
        private String h_Id;
        /**
         * No setter in this class updates it. Changing another field leaves this value as it was,
         * so it reflects only what the caller last stored.
         */
        private String h_LastModifyTime;
        private String h_LastModifyUserId;
        private String h_LastModifyUserName;
        private String h_OrganizeId;


        /**
         * Returns the stored reference. Strings are immutable, so a caller cannot alter this
         * record's value through the result, unlike the list getters of the outer class.
         */
        public String getDev_bind_id() {
            return dev_bind_id;
        }

        public String getDev_ctm_id() {
            return dev_ctm_id;
        }

        public String getDev_emp_id() {
            return dev_emp_id;
        }

        /**
         * Returns the Integer object itself. Assigning the result to an int unboxes it and throws
         * NullPointerException if dev_sort was never set.
         */
        public Integer getDev_sort() {
            return dev_sort;
        }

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
         * Named with get rather than is because the return type is the wrapper Boolean; JavaBeans
         * introspection recognises the is prefix only for primitive boolean.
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

        public String getH_Description() {
            return h_Description;
        }

        public Boolean getH_EnabledMark() {
            return h_EnabledMark;
        }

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

        /**
         * Overwrites without comparing with the old value, so setting the same string again
         * changes nothing, and setting null clears it.
         */
        public void setDev_bind_id(String dev_bind_id) {
            this.dev_bind_id = dev_bind_id;
        }

        public void setDev_ctm_id(String dev_ctm_id) {
            this.dev_ctm_id = dev_ctm_id;
        }

        public void setDev_emp_id(String dev_emp_id) {
            this.dev_emp_id = dev_emp_id;
        }

        /**
         * Accepts null and any int value, negatives included. No range is enforced, so -1 and
         * Integer.MAX_VALUE are both stored as given.
         */
        public void setDev_sort(Integer dev_sort) {
            this.dev_sort = dev_sort;
        }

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
         * A primitive true autoboxes to Boolean.TRUE. Passing null returns the mark to the unset
         * state, which is not the same as FALSE.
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

        public void setH_Description(String h_Description) {
            this.h_Description = h_Description;
        }

        public void setH_EnabledMark(Boolean h_EnabledMark) {
            this.h_EnabledMark = h_EnabledMark;
        }

        /**
         * No check against other entries of the outer list, so setting an h_Id already used by a
         * sibling record succeeds silently.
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
    }

    /**
     * One customer record: a wide, flat set of String, Double, Integer and Boolean fields with no
     * nested objects and no list fields. Several field names also appear in CtmcallinfoData and
     * MoreDevList, but each class owns its own copies. Nothing propagates between them, so a
     * caller that wants ctm_sex to agree in CustomerData and CtmcallinfoData must set it in both.
     */
    public static class CustomerData {

        private String ctm_accumulation;
        /**
         * The amount is held as a binary Double, so decimal sums can drift: 0.1 plus 0.2 gives
         * 0.30000000000000004. The paired ctm_addamt_relation Integer is set separately and
         * unchecked; any int, or null, is accepted beside any amount.
         */
        private Double ctm_addamt;
        private Integer ctm_addamt_relation;
        private String ctm_addr;
        /**
         * ctm_age, ctm_age_end and ctm_age_start are three independent Integers. Nothing requires
         * start to be no greater than end, or ctm_age to lie between them, so a start of 40 with
         * an end of 20 is stored as is.
         */
        private Integer ctm_age;
        private Integer ctm_age_end;
        private Integer ctm_age_start;
        /**
         * The birthday value and its _start and _end companions are unparsed strings. An empty
         * string, null and text in any layout are all accepted, and no range relation between
         * start and end is checked.
         */
        private String ctm_birthday;
        private String ctm_birthday_end;
        private String ctm_birthday_start;
        private String ctm_birthtmp;
        /**
         * Shares its name with a field of CtmcallinfoData. The two are stored separately, so
         * updating this record's value leaves the call record's value unchanged.
         */
        private String ctm_callinfo_status;
        private String ctm_callrvdate;
        private String ctm_callrvdnext;
        /**
         * ctm_cardno and ctm_cardtype are separate strings. Setting one never validates or clears
         * the other, so a number can sit beside any type, or none.
         */
        private String ctm_cardno;
        private String ctm_cardtype;
        private String ctm_cmaddr;
        private String ctm_code;
        private String ctm_company;
        private String ctm_company_id;
        /**
         * Another Double amount with its own Integer relation beside it. When comparing amounts,
         * Double.equals treats two NaN values as equal and 0.0 and -0.0 as unequal, the opposite
         * of == in both cases.
         */
        private Double ctm_coupamt;
        private Integer ctm_coupamt_relation;
        private String ctm_crndate;
        /**
         * A single String, not two values. This class neither splits nor checks it, so its
         * internal layout is entirely up to whoever sets it; the same holds for
         * ctm_date_startdate_enddate and ctm_time_startdate_enddate.
         */
        private String ctm_crndate_startdate_enddate;
        /**
         * Boxed, so an unset value is null rather than 0.0. Adding it to a double with + unboxes
         * it and throws NullPointerException when it is null.
         */
        private Double ctm_cumtrapz;
        /**
         * Four fixed slots with no array or list behind them. A fifth label would need a new field
         * with its own getter and setter.
         */
        private String ctm_customLabel1;
        private String ctm_customLabel2;
        private String ctm_customLabel3;
        private String ctm_customLabel4;
        private String ctm_dangid;
        private String ctm_date;
        private String ctm_date_startdate_enddate;
        private String ctm_datebirth;
        private String ctm_degree;
        /**
         * No rounding is applied on set. 1.005 is stored as the nearest double, slightly below
         * 1.005, so 1.005 * 100 evaluates to 100.49999999999999 and rounds to 100, not 101.
         */
        private Double ctm_deposit;
        /**
         * The department text and its id are separate strings. Changing the id does not refresh
         * the text, so the pair can disagree.
         */
        private String ctm_dept;
        private String ctm_dept_id;
        /**
         * Same pattern as the other amount fields: the Double and its Integer relation are set by
         * separate calls, and either may be null while the other is set.
         */
        private Double ctm_disaccount;
        private Integer ctm_disaccount_relation;
        private Double ctm_discamt;
        private Double ctm_dismamt;
        private String ctm_dkinfo;
        /**
         * No format check; any string, an empty one included, is stored as given.
         */
        private String ctm_email;
        /**
         * Each of the three numbered groups has an _id, a _tmp and a _tmp_id slot, nine strings in
         * all with no link between them. Setting ctm_empcode1_tmp_id does not touch
         * ctm_empcode1_id.
         */
        private String ctm_empcode1_id;
        private String ctm_empcode1_tmp;
        private String ctm_empcode1_tmp_id;
        private String ctm_empcode2_id;
        private String ctm_empcode2_tmp;
        private String ctm_empcode2_tmp_id;
        private String ctm_empcode3_id;
        private String ctm_empcode3_tmp;
        private String ctm_empcode3_tmp_id;
        private String ctm_eopter;
        private String ctm_eopter_id;
        /**
         * Only the unnumbered ctm_explore has an _id companion (ctm_explore_id); ctm_explore2 to
         * ctm_explore5 are stand-alone strings.
         */
        private String ctm_explore;
        private String ctm_explore2;
        private String ctm_explore3;
        private String ctm_explore4;
        private String ctm_explore5;
        private String ctm_explore_id;
        private String ctm_fstgjc;
        private String ctm_fucdnext;
        /**
         * ctm_givtype, ctm_givtype_id and ctm_givtype_name are three independent strings.
         * CtmcallinfoData declares only ctm_givtype_name, with its own separate storage.
         */
        private String ctm_givtype;
        private String ctm_givtype_id;
        private String ctm_givtype_name;
        /**
         * Not tied to h_Id or ctm_code; each is a separate string, so a record can carry any
         * combination of them, including all null.
         */
        private String ctm_id;
        private String ctm_id_code;
        /**
         * Typed String, unlike Boolean fields such as ctm_subscribeEmail, so no text-to-boolean
         * conversion happens here. "true", "1" and "Y" are all just text, and whatever reads
         * ctm_ifbirth, ctm_ifmove, ctm_ifrevmail and ctm_iftax decides how to interpret them.
         */
        private String ctm_ifbirth;
        private String ctm_ifmove;
        private String ctm_ifrevmail;
        private String ctm_iftax;
        private String ctm_info;
        private String ctm_introduced_staff;
        private String ctm_introduced_staff_id;
        private String ctm_jzdate;
        /**
         * Null until set. An Integer holds at most 2147483647, and adding 1 to that in int
         * arithmetic wraps to -2147483648 with no exception.
         */
        private Integer ctm_jznum;
        private String ctm_label;
        /**
         * Strings, not numbers. Turning one into an int with Integer.parseInt throws
         * NumberFormatException for null, for an empty string and for "1.5".
         */
        private String ctm_ljsnum;
        private String ctm_lsgnum;
        private String ctm_mbetype;
        private String ctm_mbetype_id;
        private String ctm_member;
        private String ctm_memberId;
        /**
         * ctm_mobile and ctm_mobile_decode are separate strings. Setting one does not recompute or
         * clear the other, so they agree only if the caller keeps them in step.
         */
        private String ctm_mobile;
        private String ctm_mobile_decode;
        private String ctm_mpdate;
        private String ctm_mz;
        /**
         * Separate from CtmcallinfoData's ctf_ctmname; changing this value does not update the
         * call record.
         */
        private String ctm_name;
        private String ctm_nopter;
        private String ctm_nopter_id;
        private String ctm_pass;
        private Double ctm_pduamt;
        private String ctm_proemp;
        private String ctm_proemp_id;
        private String ctm_proemp_name;
        /**
         * The plain, _decode and _md5 values are three independent strings. Nothing in this class
         * computes or checks the _decode or _md5 value, so each holds exactly what was last set.
         */
        private String ctm_qq;
        private String ctm_qq_decode;
        private String ctm_qq_md5;
        private String ctm_relation;
        private String ctm_remark;
        private String ctm_rjsnum;
        private String ctm_rsgnum;
        private String ctm_rvdate;
        private String ctm_rvdnext;
        private Double ctm_salamt;
        /**
         * Six name and id pairs, twelve strings in all. CtmcallinfoData declares only the six _id
         * halves, so a value in ctm_selfdefinedempcode1 has no counterpart there.
         */
        private String ctm_selfdefinedempcode1;
        private String ctm_selfdefinedempcode1_id;
        private String ctm_selfdefinedempcode2;
        private String ctm_selfdefinedempcode2_id;
        private String ctm_selfdefinedempcode3;
        private String ctm_selfdefinedempcode3_id;
        private String ctm_selfdefinedempcode4;
        private String ctm_selfdefinedempcode4_id;
        private String ctm_selfdefinedempcode5;
        private String ctm_selfdefinedempcode5_id;
        private String ctm_selfdefinedempcode6;
        private String ctm_selfdefinedempcode6_id;
        private String ctm_sex;
        /**
         * ctm_source2 has its own _id, and ctm_source_id stands without an unnumbered ctm_source
         * field in this class; ctm_source3 to ctm_source9 have no _id companions.
         */
        private String ctm_source2;
        private String ctm_source2_id;
        private String ctm_source3;
        private String ctm_source4;
        private String ctm_source5;
        private String ctm_source6;
        private String ctm_source7;
        private String ctm_source8;
        private String ctm_source9;
        private String ctm_source_id;
        private String ctm_status;
        private String ctm_stayno;
        /**
         * Unlike the addamt, coupamt and disaccount relations, this Integer has no amount field of
         * its own in this class.
         */
        private Integer ctm_stoamt_relation;
        /**
         * Two separate Boolean flags, each null until set; setting one does not change the other.
         */
        private Boolean ctm_subscribeEmail;
        private Boolean ctm_subscribeSMS;
        private Double ctm_sumcoup;
        /**
         * A single String, unlike CtmcallinfoData's ctf_tag list and the outer ctmTagIdList;
         * nothing here splits it into parts.
         */
        private String ctm_sysTags;
        private String ctm_time;
        private String ctm_time_startdate_enddate;
        private String ctm_type;
        private String ctm_update;
        private String ctm_wktype;
        /**
         * As with the qq trio, ctm_wxid, ctm_wxid_decode and ctm_wxid_md5 are stored
         * independently, and none is derived from another.
         */
        private String ctm_wxid;
        private String ctm_wxid_decode;
        private String ctm_wxid_md5;
        private String ctm_ybcode;
        private String ctm_ybcode_id;
        private String ctm_zip;
        private String ctp_iftax;
        private String ear_id;
        private String face_token;
        /**
         * This h_ block shares most of its names with MoreDevList's but has no h_Description, and
         * adds h_Exp0 to h_Exp9, two extra organize ids, h_PY and h_WB.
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
         * h_Exp0 to h_Exp2 are Integer while h_Exp3 to h_Exp9 are String. setH_Exp2(5) compiles,
         * setH_Exp3(5) does not, and a string value for slot 2 must be converted before it is set.
         */
        private Integer h_Exp0;
        private Integer h_Exp1;
        private Integer h_Exp2;
        private String h_Exp3;
        private String h_Exp4;
        private String h_Exp5;
        private String h_Exp6;
        private String h_Exp7;
        private String h_Exp8;
        private String h_Exp9;
        private String h_Id;
        private String h_LastModifyTime;
        private String h_LastModifyUserId;
        private String h_LastModifyUserName;
        private String h_OrganizeId;
        /**
         * h_OrganizeId, h_OrganizeId_Report and h_OrganizeId_Visit may differ. Neither of the
         * suffixed ones defaults to h_OrganizeId when left unset; it just stays null.
         */
        private String h_OrganizeId_Report;
        private String h_OrganizeId_Visit;
        private String h_PY;
        private String h_WB;
        /**
         * The two address strings and the province, city, county and street ids are all
         * independent. Setting one never clears the others, so a finer id can remain from an
         * earlier value after a coarser one changes.
         */
        private String s_Address;
        private String s_AddressPCCS;
        private String s_CityId;
        /**
         * An Integer, unlike the Double amounts above, so only whole numbers fit; a value such as
         * 12.5 has to be truncated or rounded by the caller before it can be set.
         */
        private Integer s_ConsumptionTotal;
        private String s_CountyId;
        private String s_CustomerLevel;
        private String s_ExceptionType;
        private String s_HeadImage;
        /**
         * The household id, name and Integer relation are set separately, and no consistency among
         * the three is enforced.
         */
        private String s_HouseHoldId;
        private String s_HouseHoldName;
        private Integer s_HouseHoldRelation;
        /**
         * Six independent Boolean flags, all null until set. Each getter returns that null, so
         * unboxing checks must handle three states, not two.
         */
        private Boolean s_IsBlacklist;
        private Boolean s_IsCredit;
        private Boolean s_IsPhoto;
        private Boolean s_IsQdCustomer;
        private Boolean s_IsRecord;
        private Boolean s_IsRvPlan;
        private String s_ProvinceId;
        private String s_StreetId;
        /**
         * Eight fixed tag slots with no list behind them; ctm_customLabel1 to ctm_customLabel4 and
         * ctm_label are further separate strings.
         */
        private String s_Tag1;
        private String s_Tag2;
        private String s_Tag3;
        private String s_Tag4;
        private String s_Tag5;
        private String s_Tag6;
        private String s_Tag7;
        private String s_Tag8;
        private Integer s_TransactionTimes;
        /**
         * Boolean, so null is possible. Its accessors follow the same get and set pattern as the
         * prefixed fields, giving the property name todayMedicalRecord.
         */
        private Boolean todayMedicalRecord;

        public String getCtm_accumulation() {
            return ctm_accumulation;
        }

        /**
         * Returns null, not 0.0, for an unset amount; double d = getCtm_addamt() then throws
         * NullPointerException.
         */
        public Double getCtm_addamt() {
            return ctm_addamt;
        }

        public Integer getCtm_addamt_relation() {
            return ctm_addamt_relation;
        }

        public String getCtm_addr() {
            return ctm_addr;
        }

        public Integer getCtm_age() {
            return ctm_age;
        }

        public Integer getCtm_age_end() {
            return ctm_age_end;
        }

        public Integer getCtm_age_start() {
            return ctm_age_start;
        }

        public String getCtm_birthday() {
            return ctm_birthday;
        }

        public String getCtm_birthday_end() {
            return ctm_birthday_end;
        }

        public String getCtm_birthday_start() {
            return ctm_birthday_start;
        }

        public String getCtm_birthtmp() {
            return ctm_birthtmp;
        }

        public String getCtm_callinfo_status() {
            return ctm_callinfo_status;
        }

        public String getCtm_callrvdate() {
            return ctm_callrvdate;
        }

        public String getCtm_callrvdnext() {
            return ctm_callrvdnext;
        }

        public String getCtm_cardno() {
            return ctm_cardno;
        }

        public String getCtm_cardtype() {
            return ctm_cardtype;
        }

        public String getCtm_cmaddr() {
            return ctm_cmaddr;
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

        public Double getCtm_coupamt() {
            return ctm_coupamt;
        }

        public Integer getCtm_coupamt_relation() {
            return ctm_coupamt_relation;
        }

        public String getCtm_crndate() {
            return ctm_crndate;
        }

        public String getCtm_crndate_startdate_enddate() {
            return ctm_crndate_startdate_enddate;
        }

        public Double getCtm_cumtrapz() {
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

        public String getCtm_date_startdate_enddate() {
            return ctm_date_startdate_enddate;
        }

        public String getCtm_datebirth() {
            return ctm_datebirth;
        }

        public String getCtm_degree() {
            return ctm_degree;
        }

        public Double getCtm_deposit() {
            return ctm_deposit;
        }

        public String getCtm_dept() {
            return ctm_dept;
        }

        public String getCtm_dept_id() {
            return ctm_dept_id;
        }

        public Double getCtm_disaccount() {
            return ctm_disaccount;
        }

        public Integer getCtm_disaccount_relation() {
            return ctm_disaccount_relation;
        }

        public Double getCtm_discamt() {
            return ctm_discamt;
        }

        public Double getCtm_dismamt() {
            return ctm_dismamt;
        }

        public String getCtm_dkinfo() {
            return ctm_dkinfo;
        }

        public String getCtm_email() {
            return ctm_email;
        }

        public String getCtm_empcode1_id() {
            return ctm_empcode1_id;
        }

        public String getCtm_empcode1_tmp() {
            return ctm_empcode1_tmp;
        }

        public String getCtm_empcode1_tmp_id() {
            return ctm_empcode1_tmp_id;
        }

        public String getCtm_empcode2_id() {
            return ctm_empcode2_id;
        }

        public String getCtm_empcode2_tmp() {
            return ctm_empcode2_tmp;
        }

        public String getCtm_empcode2_tmp_id() {
            return ctm_empcode2_tmp_id;
        }

        public String getCtm_empcode3_id() {
            return ctm_empcode3_id;
        }

        public String getCtm_empcode3_tmp() {
            return ctm_empcode3_tmp;
        }

        public String getCtm_empcode3_tmp_id() {
            return ctm_empcode3_tmp_id;
        }

        public String getCtm_eopter() {
            return ctm_eopter;
        }

        public String getCtm_eopter_id() {
            return ctm_eopter_id;
        }

        public String getCtm_explore() {
            return ctm_explore;
        }

        public String getCtm_explore2() {
            return ctm_explore2;
        }

        public String getCtm_explore3() {
            return ctm_explore3;
        }

        public String getCtm_explore4() {
            return ctm_explore4;
        }

        public String getCtm_explore5() {
            return ctm_explore5;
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

        public String getCtm_givtype() {
            return ctm_givtype;
        }

        public String getCtm_givtype_id() {
            return ctm_givtype_id;
        }

        public String getCtm_givtype_name() {
            return ctm_givtype_name;
        }

        public String getCtm_id() {
            return ctm_id;
        }

        public String getCtm_id_code() {
            return ctm_id_code;
        }

        public String getCtm_ifbirth() {
            return ctm_ifbirth;
        }

        public String getCtm_ifmove() {
            return ctm_ifmove;
        }

        public String getCtm_ifrevmail() {
            return ctm_ifrevmail;
        }

        public String getCtm_iftax() {
            return ctm_iftax;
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

        public String getCtm_jzdate() {
            return ctm_jzdate;
        }

        public Integer getCtm_jznum() {
            return ctm_jznum;
        }

        public String getCtm_label() {
            return ctm_label;
        }

        public String getCtm_ljsnum() {
            return ctm_ljsnum;
        }

        public String getCtm_lsgnum() {
            return ctm_lsgnum;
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

        public String getCtm_mobile() {
            return ctm_mobile;
        }

        /**
         * Returns exactly the string last passed to setCtm_mobile_decode; it is not derived from
         * ctm_mobile when read.
         */
        public String getCtm_mobile_decode() {
            return ctm_mobile_decode;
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

        public String getCtm_nopter() {
            return ctm_nopter;
        }

        public String getCtm_nopter_id() {
            return ctm_nopter_id;
        }

        public String getCtm_pass() {
            return ctm_pass;
        }

        public Double getCtm_pduamt() {
            return ctm_pduamt;
        }

        public String getCtm_proemp() {
            return ctm_proemp;
        }

        public String getCtm_proemp_id() {
            return ctm_proemp_id;
        }

        public String getCtm_proemp_name() {
            return ctm_proemp_name;
        }

        public String getCtm_qq() {
            return ctm_qq;
        }

        public String getCtm_qq_decode() {
            return ctm_qq_decode;
        }

        /**
         * Returns the stored text unchanged. No hashing is done on read or on set, so the value
         * matches ctm_qq only if the caller made it so.
         */
        public String getCtm_qq_md5() {
            return ctm_qq_md5;
        }

        public String getCtm_relation() {
            return ctm_relation;
        }

        public String getCtm_remark() {
            return ctm_remark;
        }

        public String getCtm_rjsnum() {
            return ctm_rjsnum;
        }

        public String getCtm_rsgnum() {
            return ctm_rsgnum;
        }

        public String getCtm_rvdate() {
            return ctm_rvdate;
        }

        public String getCtm_rvdnext() {
            return ctm_rvdnext;
        }

        public Double getCtm_salamt() {
            return ctm_salamt;
        }

        public String getCtm_selfdefinedempcode1() {
            return ctm_selfdefinedempcode1;
        }

        public String getCtm_selfdefinedempcode1_id() {
            return ctm_selfdefinedempcode1_id;
        }

        public String getCtm_selfdefinedempcode2() {
            return ctm_selfdefinedempcode2;
        }

        public String getCtm_selfdefinedempcode2_id() {
            return ctm_selfdefinedempcode2_id;
        }

        public String getCtm_selfdefinedempcode3() {
            return ctm_selfdefinedempcode3;
        }

        public String getCtm_selfdefinedempcode3_id() {
            return ctm_selfdefinedempcode3_id;
        }

        public String getCtm_selfdefinedempcode4() {
            return ctm_selfdefinedempcode4;
        }

        public String getCtm_selfdefinedempcode4_id() {
            return ctm_selfdefinedempcode4_id;
        }

        public String getCtm_selfdefinedempcode5() {
            return ctm_selfdefinedempcode5;
        }

        public String getCtm_selfdefinedempcode5_id() {
            return ctm_selfdefinedempcode5_id;
        }

        public String getCtm_selfdefinedempcode6() {
            return ctm_selfdefinedempcode6;
        }

        public String getCtm_selfdefinedempcode6_id() {
            return ctm_selfdefinedempcode6_id;
        }

        public String getCtm_sex() {
            return ctm_sex;
        }

        public String getCtm_source2() {
            return ctm_source2;
        }

        public String getCtm_source2_id() {
            return ctm_source2_id;
        }

        public String getCtm_source3() {
            return ctm_source3;
        }

        public String getCtm_source4() {
            return ctm_source4;
        }

        public String getCtm_source5() {
            return ctm_source5;
        }

        public String getCtm_source6() {
            return ctm_source6;
        }

        public String getCtm_source7() {
            return ctm_source7;
        }

        public String getCtm_source8() {
            return ctm_source8;
        }

        public String getCtm_source9() {
            return ctm_source9;
        }

        public String getCtm_source_id() {
            return ctm_source_id;
        }

        public String getCtm_status() {
            return ctm_status;
        }

        public String getCtm_stayno() {
            return ctm_stayno;
        }

        public Integer getCtm_stoamt_relation() {
            return ctm_stoamt_relation;
        }

        public Boolean getCtm_subscribeEmail() {
            return ctm_subscribeEmail;
        }

        public Boolean getCtm_subscribeSMS() {
            return ctm_subscribeSMS;
        }

        public Double getCtm_sumcoup() {
            return ctm_sumcoup;
        }

        public String getCtm_sysTags() {
            return ctm_sysTags;
        }

        public String getCtm_time() {
            return ctm_time;
        }

        public String getCtm_time_startdate_enddate() {
            return ctm_time_startdate_enddate;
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

        public String getCtm_wxid_decode() {
            return ctm_wxid_decode;
        }

        public String getCtm_wxid_md5() {
            return ctm_wxid_md5;
        }

        public String getCtm_ybcode() {
            return ctm_ybcode;
        }

        public String getCtm_ybcode_id() {
            return ctm_ybcode_id;
        }

        public String getCtm_zip() {
            return ctm_zip;
        }

        public String getCtp_iftax() {
            return ctp_iftax;
        }

        public String getEar_id() {
            return ear_id;
        }

        public String getFace_token() {
            return face_token;
        }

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
         * The getter type matches the field: Integer for h_Exp0 to h_Exp2, String from h_Exp3 on.
         */
        public Integer getH_Exp0() {
            return h_Exp0;
        }

        public Integer getH_Exp1() {
            return h_Exp1;
        }

        public Integer getH_Exp2() {
            return h_Exp2;
        }

        public String getH_Exp3() {
            return h_Exp3;
        }

        public String getH_Exp4() {
            return h_Exp4;
        }

        public String getH_Exp5() {
            return h_Exp5;
        }

        public String getH_Exp6() {
            return h_Exp6;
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

        public Integer getS_ConsumptionTotal() {
            return s_ConsumptionTotal;
        }

        public String getS_CountyId() {
            return s_CountyId;
        }

        public String getS_CustomerLevel() {
            return s_CustomerLevel;
        }

        public String getS_ExceptionType() {
            return s_ExceptionType;
        }

        public String getS_HeadImage() {
            return s_HeadImage;
        }

        public String getS_HouseHoldId() {
            return s_HouseHoldId;
        }

        public String getS_HouseHoldName() {
            return s_HouseHoldName;
        }

        public Integer getS_HouseHoldRelation() {
            return s_HouseHoldRelation;
        }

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

        public String getS_StreetId() {
            return s_StreetId;
        }

        public String getS_Tag1() {
            return s_Tag1;
        }

        public String getS_Tag2() {
            return s_Tag2;
        }

        public String getS_Tag3() {
            return s_Tag3;
        }

        public String getS_Tag4() {
            return s_Tag4;
        }

        public String getS_Tag5() {
            return s_Tag5;
        }

        public String getS_Tag6() {
            return s_Tag6;
        }

        public String getS_Tag7() {
            return s_Tag7;
        }

        public String getS_Tag8() {
            return s_Tag8;
        }

        public Integer getS_TransactionTimes() {
            return s_TransactionTimes;
        }

        /**
         * Returns the wrapper as stored. When unset, a check such as if (getTodayMedicalRecord())
         * throws NullPointerException.
         */
        public Boolean getTodayMedicalRecord() {
            return todayMedicalRecord;
        }

        public void setCtm_accumulation(String ctm_accumulation) {
            this.ctm_accumulation = ctm_accumulation;
        }

        public void setCtm_addamt(Double ctm_addamt) {
            this.ctm_addamt = ctm_addamt;
        }

        public void setCtm_addamt_relation(Integer ctm_addamt_relation) {
            this.ctm_addamt_relation = ctm_addamt_relation;
        }

        public void setCtm_addr(String ctm_addr) {
            this.ctm_addr = ctm_addr;
        }

        /**
         * Accepts negative values and null; no range check is made, so -5 is stored as given.
         */
        public void setCtm_age(Integer ctm_age) {
            this.ctm_age = ctm_age;
        }

        public void setCtm_age_end(Integer ctm_age_end) {
            this.ctm_age_end = ctm_age_end;
        }

        public void setCtm_age_start(Integer ctm_age_start) {
            this.ctm_age_start = ctm_age_start;
        }

        public void setCtm_birthday(String ctm_birthday) {
            this.ctm_birthday = ctm_birthday;
        }

        public void setCtm_birthday_end(String ctm_birthday_end) {
            this.ctm_birthday_end = ctm_birthday_end;
        }

        public void setCtm_birthday_start(String ctm_birthday_start) {
            this.ctm_birthday_start = ctm_birthday_start;
        }

        public void setCtm_birthtmp(String ctm_birthtmp) {
            this.ctm_birthtmp = ctm_birthtmp;
        }

        public void setCtm_callinfo_status(String ctm_callinfo_status) {
            this.ctm_callinfo_status = ctm_callinfo_status;
        }

        public void setCtm_callrvdate(String ctm_callrvdate) {
            this.ctm_callrvdate = ctm_callrvdate;
        }

        public void setCtm_callrvdnext(String ctm_callrvdnext) {
            this.ctm_callrvdnext = ctm_callrvdnext;
        }

        public void setCtm_cardno(String ctm_cardno) {
            this.ctm_cardno = ctm_cardno;
        }

        public void setCtm_cardtype(String ctm_cardtype) {
            this.ctm_cardtype = ctm_cardtype;
        }

        public void setCtm_cmaddr(String ctm_cmaddr) {
            this.ctm_cmaddr = ctm_cmaddr;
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

        public void setCtm_coupamt(Double ctm_coupamt) {
            this.ctm_coupamt = ctm_coupamt;
        }

        public void setCtm_coupamt_relation(Integer ctm_coupamt_relation) {
            this.ctm_coupamt_relation = ctm_coupamt_relation;
        }

        public void setCtm_crndate(String ctm_crndate) {
            this.ctm_crndate = ctm_crndate;
        }

        public void setCtm_crndate_startdate_enddate(String ctm_crndate_startdate_enddate) {
            this.ctm_crndate_startdate_enddate = ctm_crndate_startdate_enddate;
        }

        public void setCtm_cumtrapz(Double ctm_cumtrapz) {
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

        public void setCtm_date_startdate_enddate(String ctm_date_startdate_enddate) {
            this.ctm_date_startdate_enddate = ctm_date_startdate_enddate;
        }

        public void setCtm_datebirth(String ctm_datebirth) {
            this.ctm_datebirth = ctm_datebirth;
        }

        public void setCtm_degree(String ctm_degree) {
            this.ctm_degree = ctm_degree;
        }

        public void setCtm_deposit(Double ctm_deposit) {
            this.ctm_deposit = ctm_deposit;
        }

        public void setCtm_dept(String ctm_dept) {
            this.ctm_dept = ctm_dept;
        }

        public void setCtm_dept_id(String ctm_dept_id) {
            this.ctm_dept_id = ctm_dept_id;
        }

        public void setCtm_disaccount(Double ctm_disaccount) {
            this.ctm_disaccount = ctm_disaccount;
        }

        public void setCtm_disaccount_relation(Integer ctm_disaccount_relation) {
            this.ctm_disaccount_relation = ctm_disaccount_relation;
        }

        public void setCtm_discamt(Double ctm_discamt) {
            this.ctm_discamt = ctm_discamt;
        }

        public void setCtm_dismamt(Double ctm_dismamt) {
            this.ctm_dismamt = ctm_dismamt;
        }

        public void setCtm_dkinfo(String ctm_dkinfo) {
            this.ctm_dkinfo = ctm_dkinfo;
        }

        public void setCtm_email(String ctm_email) {
            this.ctm_email = ctm_email;
        }

        public void setCtm_empcode1_id(String ctm_empcode1_id) {
            this.ctm_empcode1_id = ctm_empcode1_id;
        }

        public void setCtm_empcode1_tmp(String ctm_empcode1_tmp) {
            this.ctm_empcode1_tmp = ctm_empcode1_tmp;
        }

        public void setCtm_empcode1_tmp_id(String ctm_empcode1_tmp_id) {
            this.ctm_empcode1_tmp_id = ctm_empcode1_tmp_id;
        }

        public void setCtm_empcode2_id(String ctm_empcode2_id) {
            this.ctm_empcode2_id = ctm_empcode2_id;
        }

        public void setCtm_empcode2_tmp(String ctm_empcode2_tmp) {
            this.ctm_empcode2_tmp = ctm_empcode2_tmp;
        }

        public void setCtm_empcode2_tmp_id(String ctm_empcode2_tmp_id) {
            this.ctm_empcode2_tmp_id = ctm_empcode2_tmp_id;
        }

        public void setCtm_empcode3_id(String ctm_empcode3_id) {
            this.ctm_empcode3_id = ctm_empcode3_id;
        }

        public void setCtm_empcode3_tmp(String ctm_empcode3_tmp) {
            this.ctm_empcode3_tmp = ctm_empcode3_tmp;
        }

        public void setCtm_empcode3_tmp_id(String ctm_empcode3_tmp_id) {
            this.ctm_empcode3_tmp_id = ctm_empcode3_tmp_id;
        }

        public void setCtm_eopter(String ctm_eopter) {
            this.ctm_eopter = ctm_eopter;
        }

        public void setCtm_eopter_id(String ctm_eopter_id) {
            this.ctm_eopter_id = ctm_eopter_id;
        }

        public void setCtm_explore(String ctm_explore) {
            this.ctm_explore = ctm_explore;
        }

        public void setCtm_explore2(String ctm_explore2) {
            this.ctm_explore2 = ctm_explore2;
        }

        public void setCtm_explore3(String ctm_explore3) {
            this.ctm_explore3 = ctm_explore3;
        }

        public void setCtm_explore4(String ctm_explore4) {
            this.ctm_explore4 = ctm_explore4;
        }

        public void setCtm_explore5(String ctm_explore5) {
            this.ctm_explore5 = ctm_explore5;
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

        public void setCtm_givtype(String ctm_givtype) {
            this.ctm_givtype = ctm_givtype;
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

        public void setCtm_ifbirth(String ctm_ifbirth) {
            this.ctm_ifbirth = ctm_ifbirth;
        }

        public void setCtm_ifmove(String ctm_ifmove) {
            this.ctm_ifmove = ctm_ifmove;
        }

        public void setCtm_ifrevmail(String ctm_ifrevmail) {
            this.ctm_ifrevmail = ctm_ifrevmail;
        }

        public void setCtm_iftax(String ctm_iftax) {
            this.ctm_iftax = ctm_iftax;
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

        public void setCtm_jzdate(String ctm_jzdate) {
            this.ctm_jzdate = ctm_jzdate;
        }

        /**
         * Any int, or null, is stored. The method does no counting of its own, so any increment
         * happens in the caller before the value arrives here.
         */
        public void setCtm_jznum(Integer ctm_jznum) {
            this.ctm_jznum = ctm_jznum;
        }

        public void setCtm_label(String ctm_label) {
            this.ctm_label = ctm_label;
        }

        public void setCtm_ljsnum(String ctm_ljsnum) {
            this.ctm_ljsnum = ctm_ljsnum;
        }

        public void setCtm_lsgnum(String ctm_lsgnum) {
            this.ctm_lsgnum = ctm_lsgnum;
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
         * Stores the string as given, including spaces or a leading plus sign. No normalisation
         * takes place, so two differently formatted copies of one number compare unequal with
         * equals.
         */
        public void setCtm_mobile(String ctm_mobile) {
            this.ctm_mobile = ctm_mobile;
        }

        public void setCtm_mobile_decode(String ctm_mobile_decode) {
            this.ctm_mobile_decode = ctm_mobile_decode;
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

        public void setCtm_nopter(String ctm_nopter) {
            this.ctm_nopter = ctm_nopter;
        }

        public void setCtm_nopter_id(String ctm_nopter_id) {
            this.ctm_nopter_id = ctm_nopter_id;
        }

        public void setCtm_pass(String ctm_pass) {
            this.ctm_pass = ctm_pass;
        }

        public void setCtm_pduamt(Double ctm_pduamt) {
            this.ctm_pduamt = ctm_pduamt;
        }

        public void setCtm_proemp(String ctm_proemp) {
            this.ctm_proemp = ctm_proemp;
        }

        public void setCtm_proemp_id(String ctm_proemp_id) {
            this.ctm_proemp_id = ctm_proemp_id;
        }

        public void setCtm_proemp_name(String ctm_proemp_name) {
            this.ctm_proemp_name = ctm_proemp_name;
        }

        public void setCtm_qq(String ctm_qq) {
            this.ctm_qq = ctm_qq;
        }

        public void setCtm_qq_decode(String ctm_qq_decode) {
            this.ctm_qq_decode = ctm_qq_decode;
        }

        public void setCtm_qq_md5(String ctm_qq_md5) {
            this.ctm_qq_md5 = ctm_qq_md5;
        }

        public void setCtm_relation(String ctm_relation) {
            this.ctm_relation = ctm_relation;
        }

        public void setCtm_remark(String ctm_remark) {
            this.ctm_remark = ctm_remark;
        }

        public void setCtm_rjsnum(String ctm_rjsnum) {
            this.ctm_rjsnum = ctm_rjsnum;
        }

        public void setCtm_rsgnum(String ctm_rsgnum) {
            this.ctm_rsgnum = ctm_rsgnum;
        }

        public void setCtm_rvdate(String ctm_rvdate) {
            this.ctm_rvdate = ctm_rvdate;
        }

        public void setCtm_rvdnext(String ctm_rvdnext) {
            this.ctm_rvdnext = ctm_rvdnext;
        }

        public void setCtm_salamt(Double ctm_salamt) {
            this.ctm_salamt = ctm_salamt;
        }

        public void setCtm_selfdefinedempcode1(String ctm_selfdefinedempcode1) {
            this.ctm_selfdefinedempcode1 = ctm_selfdefinedempcode1;
        }

        public void setCtm_selfdefinedempcode1_id(String ctm_selfdefinedempcode1_id) {
            this.ctm_selfdefinedempcode1_id = ctm_selfdefinedempcode1_id;
        }

        public void setCtm_selfdefinedempcode2(String ctm_selfdefinedempcode2) {
            this.ctm_selfdefinedempcode2 = ctm_selfdefinedempcode2;
        }

        public void setCtm_selfdefinedempcode2_id(String ctm_selfdefinedempcode2_id) {
            this.ctm_selfdefinedempcode2_id = ctm_selfdefinedempcode2_id;
        }

        public void setCtm_selfdefinedempcode3(String ctm_selfdefinedempcode3) {
            this.ctm_selfdefinedempcode3 = ctm_selfdefinedempcode3;
        }

        public void setCtm_selfdefinedempcode3_id(String ctm_selfdefinedempcode3_id) {
            this.ctm_selfdefinedempcode3_id = ctm_selfdefinedempcode3_id;
        }

        public void setCtm_selfdefinedempcode4(String ctm_selfdefinedempcode4) {
            this.ctm_selfdefinedempcode4 = ctm_selfdefinedempcode4;
        }

        public void setCtm_selfdefinedempcode4_id(String ctm_selfdefinedempcode4_id) {
            this.ctm_selfdefinedempcode4_id = ctm_selfdefinedempcode4_id;
        }

        public void setCtm_selfdefinedempcode5(String ctm_selfdefinedempcode5) {
            this.ctm_selfdefinedempcode5 = ctm_selfdefinedempcode5;
        }

        public void setCtm_selfdefinedempcode5_id(String ctm_selfdefinedempcode5_id) {
            this.ctm_selfdefinedempcode5_id = ctm_selfdefinedempcode5_id;
        }

        public void setCtm_selfdefinedempcode6(String ctm_selfdefinedempcode6) {
            this.ctm_selfdefinedempcode6 = ctm_selfdefinedempcode6;
        }

        public void setCtm_selfdefinedempcode6_id(String ctm_selfdefinedempcode6_id) {
            this.ctm_selfdefinedempcode6_id = ctm_selfdefinedempcode6_id;
        }

        public void setCtm_sex(String ctm_sex) {
            this.ctm_sex = ctm_sex;
        }

        public void setCtm_source2(String ctm_source2) {
            this.ctm_source2 = ctm_source2;
        }

        public void setCtm_source2_id(String ctm_source2_id) {
            this.ctm_source2_id = ctm_source2_id;
        }

        public void setCtm_source3(String ctm_source3) {
            this.ctm_source3 = ctm_source3;
        }

        public void setCtm_source4(String ctm_source4) {
            this.ctm_source4 = ctm_source4;
        }

        public void setCtm_source5(String ctm_source5) {
            this.ctm_source5 = ctm_source5;
        }

        public void setCtm_source6(String ctm_source6) {
            this.ctm_source6 = ctm_source6;
        }

        public void setCtm_source7(String ctm_source7) {
            this.ctm_source7 = ctm_source7;
        }

        public void setCtm_source8(String ctm_source8) {
            this.ctm_source8 = ctm_source8;
        }

        public void setCtm_source9(String ctm_source9) {
            this.ctm_source9 = ctm_source9;
        }

        public void setCtm_source_id(String ctm_source_id) {
            this.ctm_source_id = ctm_source_id;
        }

        public void setCtm_status(String ctm_status) {
            this.ctm_status = ctm_status;
        }

        public void setCtm_stayno(String ctm_stayno) {
            this.ctm_stayno = ctm_stayno;
        }

        public void setCtm_stoamt_relation(Integer ctm_stoamt_relation) {
            this.ctm_stoamt_relation = ctm_stoamt_relation;
        }

        /**
         * Passing null clears the flag back to unset, which is distinct from FALSE and survives
         * until another call sets it.
         */
        public void setCtm_subscribeEmail(Boolean ctm_subscribeEmail) {
            this.ctm_subscribeEmail = ctm_subscribeEmail;
        }

        public void setCtm_subscribeSMS(Boolean ctm_subscribeSMS) {
            this.ctm_subscribeSMS = ctm_subscribeSMS;
        }

        public void setCtm_sumcoup(Double ctm_sumcoup) {
            this.ctm_sumcoup = ctm_sumcoup;
        }

        public void setCtm_sysTags(String ctm_sysTags) {
            this.ctm_sysTags = ctm_sysTags;
        }

        public void setCtm_time(String ctm_time) {
            this.ctm_time = ctm_time;
        }

        public void setCtm_time_startdate_enddate(String ctm_time_startdate_enddate) {
            this.ctm_time_startdate_enddate = ctm_time_startdate_enddate;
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

        public void setCtm_wxid_decode(String ctm_wxid_decode) {
            this.ctm_wxid_decode = ctm_wxid_decode;
        }

        public void setCtm_wxid_md5(String ctm_wxid_md5) {
            this.ctm_wxid_md5 = ctm_wxid_md5;
        }

        public void setCtm_ybcode(String ctm_ybcode) {
            this.ctm_ybcode = ctm_ybcode;
        }

        public void setCtm_ybcode_id(String ctm_ybcode_id) {
            this.ctm_ybcode_id = ctm_ybcode_id;
        }

        public void setCtm_zip(String ctm_zip) {
            this.ctm_zip = ctm_zip;
        }

        public void setCtp_iftax(String ctp_iftax) {
            this.ctp_iftax = ctp_iftax;
        }

        public void setEar_id(String ear_id) {
            this.ear_id = ear_id;
        }

        public void setFace_token(String face_token) {
            this.face_token = face_token;
        }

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

        public void setH_Exp0(Integer h_Exp0) {
            this.h_Exp0 = h_Exp0;
        }

        public void setH_Exp1(Integer h_Exp1) {
            this.h_Exp1 = h_Exp1;
        }

        public void setH_Exp2(Integer h_Exp2) {
            this.h_Exp2 = h_Exp2;
        }

        /**
         * First of the String-typed h_Exp slots; the parameter type differs from setH_Exp0 to
         * setH_Exp2.
         */
        public void setH_Exp3(String h_Exp3) {
            this.h_Exp3 = h_Exp3;
        }

        public void setH_Exp4(String h_Exp4) {
            this.h_Exp4 = h_Exp4;
        }

        public void setH_Exp5(String h_Exp5) {
            this.h_Exp5 = h_Exp5;
        }

        public void setH_Exp6(String h_Exp6) {
            this.h_Exp6 = h_Exp6;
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

        public void setH_OrganizeId_Report(String h_OrganizeId_Report) {
            this.h_OrganizeId_Report = h_OrganizeId_Report;
        }

        public void setH_OrganizeId_Visit(String h_OrganizeId_Visit) {
            this.h_OrganizeId_Visit = h_OrganizeId_Visit;
        }

        public void setH_PY(String h_PY) {
            this.h_PY = h_PY;
        }

        public void setH_WB(String h_WB) {
            this.h_WB = h_WB;
        }

        public void setS_Address(String s_Address) {
            this.s_Address = s_Address;
        }

        public void setS_AddressPCCS(String s_AddressPCCS) {
            this.s_AddressPCCS = s_AddressPCCS;
        }

        /**
         * Changes only the city id. s_StreetId and s_CountyId keep their previous values, so they
         * can refer to an earlier city after this call.
         */
        public void setS_CityId(String s_CityId) {
            this.s_CityId = s_CityId;
        }

        public void setS_ConsumptionTotal(Integer s_ConsumptionTotal) {
            this.s_ConsumptionTotal = s_ConsumptionTotal;
        }

        public void setS_CountyId(String s_CountyId) {
            this.s_CountyId = s_CountyId;
        }

        public void setS_CustomerLevel(String s_CustomerLevel) {
            this.s_CustomerLevel = s_CustomerLevel;
        }

        public void setS_ExceptionType(String s_ExceptionType) {
            this.s_ExceptionType = s_ExceptionType;
        }

        public void setS_HeadImage(String s_HeadImage) {
            this.s_HeadImage = s_HeadImage;
        }

        public void setS_HouseHoldId(String s_HouseHoldId) {
            this.s_HouseHoldId = s_HouseHoldId;
        }

        public void setS_HouseHoldName(String s_HouseHoldName) {
            this.s_HouseHoldName = s_HouseHoldName;
        }

        public void setS_HouseHoldRelation(Integer s_HouseHoldRelation) {
            this.s_HouseHoldRelation = s_HouseHoldRelation;
        }

        /**
         * Sets one flag only; no other field reacts, and a blacklisted record can still be edited
         * through every setter.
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

        public void setS_ProvinceId(String s_ProvinceId) {
            this.s_ProvinceId = s_ProvinceId;
        }

        public void setS_StreetId(String s_StreetId) {
            this.s_StreetId = s_StreetId;
        }

        public void setS_Tag1(String s_Tag1) {
            this.s_Tag1 = s_Tag1;
        }

        public void setS_Tag2(String s_Tag2) {
            this.s_Tag2 = s_Tag2;
        }

        public void setS_Tag3(String s_Tag3) {
            this.s_Tag3 = s_Tag3;
        }

        public void setS_Tag4(String s_Tag4) {
            this.s_Tag4 = s_Tag4;
        }

        public void setS_Tag5(String s_Tag5) {
            this.s_Tag5 = s_Tag5;
        }

        public void setS_Tag6(String s_Tag6) {
            this.s_Tag6 = s_Tag6;
        }

        public void setS_Tag7(String s_Tag7) {
            this.s_Tag7 = s_Tag7;
        }

        public void setS_Tag8(String s_Tag8) {
            this.s_Tag8 = s_Tag8;
        }

        public void setS_TransactionTimes(Integer s_TransactionTimes) {
            this.s_TransactionTimes = s_TransactionTimes;
        }

        public void setTodayMedicalRecord(Boolean todayMedicalRecord) {
            this.todayMedicalRecord = todayMedicalRecord;
        }
    }

    /**
     * A flat call record that is wider in ctf_ fields and carries one list field, ctf_tag. Several
     * ctm_ fields repeat names and types from CustomerData, such as Integer ctm_age and String
     * ctm_sex, but they are separate storage. It also has ctm_company_name and two
     * ctm_company_super names that CustomerData lacks.
     */
    public static class CtmcallinfoData {

        /**
         * Integer and null until set. Like the other boxed counters, it must be compared with
         * equals, because == on values above 127 may compare different objects.
         */
        private Integer countNum;
        private String ctf_SpecifyDoctor_Id;
        private String ctf_acreviewer;
        private String ctf_apitype;
        private String ctf_billremark;
        /**
         * ctf_cfdpt, ctf_cfdptCode and ctf_cfdpt_id are three separate strings; setting the code
         * leaves the text and id as they were.
         */
        private String ctf_cfdpt;
        private String ctf_cfdptCode;
        private String ctf_cfdpt_id;
        /**
         * A Boolean beside the String ctf_ctmStatus; the two are set independently and neither is
         * derived from the other.
         */
        private Boolean ctf_ctmHaveRecord;
        private String ctf_ctmStatus;
        /**
         * None of these ctf_ctm values is checked against the attached CustomerData: ctf_ctmid
         * need not equal getCtm_id() there, and ctf_ctmname need not equal getCtm_name().
         */
        private String ctf_ctmcode;
        private String ctf_ctmcode_id;
        private String ctf_ctmfuc_id;
        private String ctf_ctmfucremark;
        private String ctf_ctmid;
        private String ctf_ctmname;
        /**
         * ctf_date is plain text, and ctf_date_startdate_enddate is one unsplit String; no date
         * parsing takes place.
         */
        private String ctf_date;
        private String ctf_date_startdate_enddate;
        private String ctf_dept;
        private String ctf_dept_id;
        private String ctf_description;
        /**
         * Twenty-three employee-code strings: ctf_empcode with ctf_empcode_id, numbered slots 2
         * through 11 each with an _id, and ctf_empcode_id_bak. Their declaration order, with 10
         * and 11 before 2, has no effect on behaviour here.
         */
        private String ctf_empcode;
        private String ctf_empcode10;
        private String ctf_empcode10_id;
        private String ctf_empcode11;
        private String ctf_empcode11_id;
        private String ctf_empcode2;
        private String ctf_empcode2_id;
        private String ctf_empcode3;
        private String ctf_empcode3_id;
        private String ctf_empcode4;
        private String ctf_empcode4_id;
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
        private String ctf_empcode_id;
        /**
         * Not updated when ctf_empcode_id changes; it keeps whatever was last set on it.
         */
        private String ctf_empcode_id_bak;
        private String ctf_falinfo;
        private String ctf_falinfo_id;
        private String ctf_falmark;
        private String ctf_fstptype;
        /**
         * Separate from h_Id and h_ParentId; the three are unrelated as far as this class is
         * concerned, and any may be null.
         */
        private String ctf_id;
        private String ctf_ifgetno;
        private String ctf_in_time;
        /**
         * Strings rather than Booleans, so values such as "1" and "true" are not interpreted here.
         */
        private String ctf_isctmfuc;
        private String ctf_isflow;
        private String ctf_isfordept;
        private String ctf_jd_emp;
        private String ctf_jd_emp_id;
        private String ctf_jzinfo;
        private String ctf_locid;
        private String ctf_mainpty;
        /**
         * Boxed Integer; unboxing an unset value into int throws NullPointerException, and values
         * outside the int range cannot be stored at all.
         */
        private Integer ctf_num;
        private String ctf_oldemp;
        private String ctf_oldemp_id;
        private String ctf_opter;
        private String ctf_opter_id;
        /**
         * ctf_pidno and ctf_pidno_id are not linked to pid_Id or to the other pid_ fields; each is
         * its own string.
         */
        private String ctf_pidno;
        private String ctf_pidno_id;
        /**
         * Six fixed label slots, ctf_processLabel1 to ctf_processLabel6, with no list behind them
         * and no ordering among them.
         */
        private String ctf_processLabel1;
        private String ctf_processLabel2;
        private String ctf_processLabel3;
        private String ctf_processLabel4;
        private String ctf_processLabel5;
        private String ctf_processLabel6;
        private String ctf_ptype;
        private String ctf_ptype_id;
        private String ctf_qtyinfo;
        /**
         * Two parallel groups, for 1 and 2, each with a text, an Integer count, a remark and an
         * id. None is required when another in its group is set, so a count of 3 with a null text
         * is accepted.
         */
        private String ctf_qtype1;
        private Integer ctf_qtype1_num;
        private String ctf_qtype1_remark;
        private String ctf_qtype2;
        private Integer ctf_qtype2_num;
        private String ctf_qtype2_remark;
        private String ctf_qtypeId1;
        private String ctf_qtypeId2;
        private String ctf_record;
        private String ctf_remark;
        /**
         * The review status, time and reviewer are set independently; filling ctf_reviewer does
         * not stamp ctf_reviewTime.
         */
        private String ctf_restatus;
        private String ctf_reviewTime;
        private String ctf_reviewer;
        private String ctf_seeDoctor_id;
        //流水号
        private String ctf_serialnum;
        private String ctf_sjfan;
        private String ctf_source;
        private String ctf_source_id;
        /**
         * Integer, so null, zero and negative values are all storable; no range is enforced.
         */
        private Integer ctf_staramt;
        private String ctf_state;
        private String ctf_status;
        /**
         * The only List field in this class. The setter stores the caller's list itself and the
         * getter returns it live, so edits through either side are shared.
         */
        private List<String> ctf_tag;
        /**
         * Kept as text. Compared as strings, "36.5" sorts after "100", so any numeric comparison
         * needs Double.parseDouble first, which throws NumberFormatException on an empty string.
         */
        private String ctf_temperature;
        private String ctf_time;
        private String ctf_tools;
        private String ctf_visitdoctor_id;
        private String ctf_wdptype_id;
        private String ctf_zptcode;
        private String ctf_zptcode_id;
        /**
         * The Integer relation fields here mirror CustomerData's names but sit without any amount
         * fields in this class.
         */
        private Integer ctm_addamt_relation;
        private Integer ctm_age;
        private String ctm_callinfo_status;
        private String ctm_company_id;
        /**
         * The company name and its two super names are plain strings, unrelated to ctm_company_id,
         * which is stored separately and never used to fill them.
         */
        private String ctm_company_name;
        private String ctm_company_super1_name;
        private String ctm_company_super2_name;
        private Integer ctm_coupamt_relation;
        private String ctm_dangid;
        private Integer ctm_disaccount_relation;
        private String ctm_empcode2_id;
        private String ctm_empcode3_id;
        private String ctm_explore_id;
        private String ctm_givtype_name;
        private String ctm_id_code;
        private String ctm_introduced_staff_id;
        private String ctm_label;
        private String ctm_mbetype_id;
        private String ctm_relation;
        private String ctm_selfdefinedempcode1_id;
        private String ctm_selfdefinedempcode2_id;
        private String ctm_selfdefinedempcode3_id;
        private String ctm_selfdefinedempcode4_id;
        private String ctm_selfdefinedempcode5_id;
        private String ctm_selfdefinedempcode6_id;
        private String ctm_sex;
        private String ctm_source_id;
        private Integer ctm_stoamt_relation;
        private String ctm_time;
        private String ctp_iftax;
        private String ear_id;
        /**
         * This h_ block has no h_Description and no h_Exp slots, but adds h_ParentId and the
         * diagnose code and name fields.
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
        private String h_Id;
        private String h_LastModifyTime;
        private String h_LastModifyUserId;
        private String h_LastModifyUserName;
        private String h_OrganizeId;
        /**
         * Accepts any string, including this record's own h_Id; nothing here prevents a record
         * from naming itself as its parent.
         */
        private String h_ParentId;
        /**
         * Method, standard and type each come as a code and name pair of strings. Setting a code
         * does not look up or change its name, so a pair can disagree.
         */
        private String h_diagnoseMethodCode;
        /**
         * 诊断工具
         */
        private String h_diagnoseMethodName;
        private String h_diagnoseStandardCode;
        private String h_diagnoseStandardName;
        private String h_diagnoseTypeCode;
        private String h_diagnoseTypeName;
        private Boolean meNflag;
        /**
         * Integer, while the nearby pid_ state values are Strings; the types are not
         * interchangeable, and no conversion between them happens here.
         */
        private Integer p_State;
        /**
         * The pid_ fields are independent strings; pid_salstat and pid_salstat_flag in particular
         * are set separately and need not agree.
         */
        private String pid_Id;
        private String pid_ctmStatus;
        private String pid_empcodeId2;
        private String pid_fnstate;
        private String pid_salstat;
        private String pid_salstat_flag;
        /**
         * Boolean and null until set. Like meNflag, it must be unboxed carefully, because a null
         * value in an if test throws NullPointerException.
         */
        private Boolean supplementaryCheckflag;

        /**
         * Returns the stored Integer, null included; no count is computed here.
         */
        public Integer getCountNum() {
            return countNum;
        }

        public String getCtf_SpecifyDoctor_Id() {
            return ctf_SpecifyDoctor_Id;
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

        public String getCtf_cfdpt_id() {
            return ctf_cfdpt_id;
        }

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

        public String getCtf_ctmfuc_id() {
            return ctf_ctmfuc_id;
        }

        public String getCtf_ctmfucremark() {
            return ctf_ctmfucremark;
        }

        public String getCtf_ctmid() {
            return ctf_ctmid;
        }

        public String getCtf_ctmname() {
            return ctf_ctmname;
        }

        public String getCtf_date() {
            return ctf_date;
        }

        public String getCtf_date_startdate_enddate() {
            return ctf_date_startdate_enddate;
        }

        public String getCtf_dept() {
            return ctf_dept;
        }

        public String getCtf_dept_id() {
            return ctf_dept_id;
        }

        public String getCtf_description() {
            return ctf_description;
        }

        public String getCtf_empcode() {
            return ctf_empcode;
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

        public String getCtf_empcode11_id() {
            return ctf_empcode11_id;
        }

        public String getCtf_empcode2() {
            return ctf_empcode2;
        }

        public String getCtf_empcode2_id() {
            return ctf_empcode2_id;
        }

        public String getCtf_empcode3() {
            return ctf_empcode3;
        }

        public String getCtf_empcode3_id() {
            return ctf_empcode3_id;
        }

        public String getCtf_empcode4() {
            return ctf_empcode4;
        }

        public String getCtf_empcode4_id() {
            return ctf_empcode4_id;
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

        public String getCtf_empcode_id() {
            return ctf_empcode_id;
        }

        public String getCtf_empcode_id_bak() {
            return ctf_empcode_id_bak;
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
         * Returns the boxed value. int n = getCtf_num() throws NullPointerException when the field
         * was never set.
         */
        public Integer getCtf_num() {
            return ctf_num;
        }

        public String getCtf_oldemp() {
            return ctf_oldemp;
        }

        public String getCtf_oldemp_id() {
            return ctf_oldemp_id;
        }

        public String getCtf_opter() {
            return ctf_opter;
        }

        public String getCtf_opter_id() {
            return ctf_opter_id;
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

        public String getCtf_ptype() {
            return ctf_ptype;
        }

        public String getCtf_ptype_id() {
            return ctf_ptype_id;
        }

        public String getCtf_qtyinfo() {
            return ctf_qtyinfo;
        }

        public String getCtf_qtype1() {
            return ctf_qtype1;
        }

        public Integer getCtf_qtype1_num() {
            return ctf_qtype1_num;
        }

        public String getCtf_qtype1_remark() {
            return ctf_qtype1_remark;
        }

        public String getCtf_qtype2() {
            return ctf_qtype2;
        }

        public Integer getCtf_qtype2_num() {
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

        public Integer getCtf_staramt() {
            return ctf_staramt;
        }

        public String getCtf_state() {
            return ctf_state;
        }

        public String getCtf_status() {
            return ctf_status;
        }

        /**
         * Returns the live list or null. Adding to the result changes this record directly, with
         * no setter call.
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

        public String getCtf_wdptype_id() {
            return ctf_wdptype_id;
        }

        public String getCtf_zptcode() {
            return ctf_zptcode;
        }

        public String getCtf_zptcode_id() {
            return ctf_zptcode_id;
        }

        public Integer getCtm_addamt_relation() {
            return ctm_addamt_relation;
        }

        public Integer getCtm_age() {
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

        public Integer getCtm_coupamt_relation() {
            return ctm_coupamt_relation;
        }

        public String getCtm_dangid() {
            return ctm_dangid;
        }

        public Integer getCtm_disaccount_relation() {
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

        public Integer getCtm_stoamt_relation() {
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

        public Boolean getMeNflag() {
            return meNflag;
        }

        /**
         * Returns null when unset. Comparing with a constant via equals, for example
         * Integer.valueOf(1).equals(getP_State()), yields false for null instead of throwing.
         */
        public Integer getP_State() {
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

        public Boolean getSupplementaryCheckflag() {
            return supplementaryCheckflag;
        }

        public void setCountNum(Integer countNum) {
            this.countNum = countNum;
        }

        public void setCtf_SpecifyDoctor_Id(String ctf_SpecifyDoctor_Id) {
            this.ctf_SpecifyDoctor_Id = ctf_SpecifyDoctor_Id;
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

        public void setCtf_ctmfuc_id(String ctf_ctmfuc_id) {
            this.ctf_ctmfuc_id = ctf_ctmfuc_id;
        }

        public void setCtf_ctmfucremark(String ctf_ctmfucremark) {
            this.ctf_ctmfucremark = ctf_ctmfucremark;
        }

        public void setCtf_ctmid(String ctf_ctmid) {
            this.ctf_ctmid = ctf_ctmid;
        }

        public void setCtf_ctmname(String ctf_ctmname) {
            this.ctf_ctmname = ctf_ctmname;
        }

        public void setCtf_date(String ctf_date) {
            this.ctf_date = ctf_date;
        }

        public void setCtf_date_startdate_enddate(String ctf_date_startdate_enddate) {
            this.ctf_date_startdate_enddate = ctf_date_startdate_enddate;
        }

        public void setCtf_dept(String ctf_dept) {
            this.ctf_dept = ctf_dept;
        }

        public void setCtf_dept_id(String ctf_dept_id) {
            this.ctf_dept_id = ctf_dept_id;
        }

        public void setCtf_description(String ctf_description) {
            this.ctf_description = ctf_description;
        }

        public void setCtf_empcode(String ctf_empcode) {
            this.ctf_empcode = ctf_empcode;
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

        public void setCtf_empcode11_id(String ctf_empcode11_id) {
            this.ctf_empcode11_id = ctf_empcode11_id;
        }

        public void setCtf_empcode2(String ctf_empcode2) {
            this.ctf_empcode2 = ctf_empcode2;
        }

        public void setCtf_empcode2_id(String ctf_empcode2_id) {
            this.ctf_empcode2_id = ctf_empcode2_id;
        }

        public void setCtf_empcode3(String ctf_empcode3) {
            this.ctf_empcode3 = ctf_empcode3;
        }

        public void setCtf_empcode3_id(String ctf_empcode3_id) {
            this.ctf_empcode3_id = ctf_empcode3_id;
        }

        public void setCtf_empcode4(String ctf_empcode4) {
            this.ctf_empcode4 = ctf_empcode4;
        }

        public void setCtf_empcode4_id(String ctf_empcode4_id) {
            this.ctf_empcode4_id = ctf_empcode4_id;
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

        public void setCtf_empcode_id(String ctf_empcode_id) {
            this.ctf_empcode_id = ctf_empcode_id;
        }

        public void setCtf_empcode_id_bak(String ctf_empcode_id_bak) {
            this.ctf_empcode_id_bak = ctf_empcode_id_bak;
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

        /**
         * Stores any string, null included, with no uniqueness or format check against other call
         * records.
         */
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

        public void setCtf_jzinfo(String ctf_jzinfo) {
            this.ctf_jzinfo = ctf_jzinfo;
        }

        public void setCtf_locid(String ctf_locid) {
            this.ctf_locid = ctf_locid;
        }

        public void setCtf_mainpty(String ctf_mainpty) {
            this.ctf_mainpty = ctf_mainpty;
        }

        public void setCtf_num(Integer ctf_num) {
            this.ctf_num = ctf_num;
        }

        public void setCtf_oldemp(String ctf_oldemp) {
            this.ctf_oldemp = ctf_oldemp;
        }

        public void setCtf_oldemp_id(String ctf_oldemp_id) {
            this.ctf_oldemp_id = ctf_oldemp_id;
        }

        public void setCtf_opter(String ctf_opter) {
            this.ctf_opter = ctf_opter;
        }

        public void setCtf_opter_id(String ctf_opter_id) {
            this.ctf_opter_id = ctf_opter_id;
        }

        public void setCtf_pidno(String ctf_pidno) {
            this.ctf_pidno = ctf_pidno;
        }

        public void setCtf_pidno_id(String ctf_pidno_id) {
            this.ctf_pidno_id = ctf_pidno_id;
        }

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

        public void setCtf_ptype(String ctf_ptype) {
            this.ctf_ptype = ctf_ptype;
        }

        public void setCtf_ptype_id(String ctf_ptype_id) {
            this.ctf_ptype_id = ctf_ptype_id;
        }

        public void setCtf_qtyinfo(String ctf_qtyinfo) {
            this.ctf_qtyinfo = ctf_qtyinfo;
        }

        public void setCtf_qtype1(String ctf_qtype1) {
            this.ctf_qtype1 = ctf_qtype1;
        }

        public void setCtf_qtype1_num(Integer ctf_qtype1_num) {
            this.ctf_qtype1_num = ctf_qtype1_num;
        }

        public void setCtf_qtype1_remark(String ctf_qtype1_remark) {
            this.ctf_qtype1_remark = ctf_qtype1_remark;
        }

        public void setCtf_qtype2(String ctf_qtype2) {
            this.ctf_qtype2 = ctf_qtype2;
        }

        public void setCtf_qtype2_num(Integer ctf_qtype2_num) {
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

        /**
         * Stored as text, so leading zeros survive: "007" stays "007" rather than becoming 7.
         */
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

        public void setCtf_staramt(Integer ctf_staramt) {
            this.ctf_staramt = ctf_staramt;
        }

        public void setCtf_state(String ctf_state) {
            this.ctf_state = ctf_state;
        }

        public void setCtf_status(String ctf_status) {
            this.ctf_status = ctf_status;
        }

        /**
         * Keeps the caller's list reference. Later changes the caller makes to that list show up
         * here, and passing null clears the tags.
         */
        public void setCtf_tag(List<String> ctf_tag) {
            this.ctf_tag = ctf_tag;
        }

        /**
         * No numeric check; "abc" and an empty string are stored exactly as given.
         */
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

        public void setCtf_wdptype_id(String ctf_wdptype_id) {
            this.ctf_wdptype_id = ctf_wdptype_id;
        }

        public void setCtf_zptcode(String ctf_zptcode) {
            this.ctf_zptcode = ctf_zptcode;
        }

        public void setCtf_zptcode_id(String ctf_zptcode_id) {
            this.ctf_zptcode_id = ctf_zptcode_id;
        }

        public void setCtm_addamt_relation(Integer ctm_addamt_relation) {
            this.ctm_addamt_relation = ctm_addamt_relation;
        }

        public void setCtm_age(Integer ctm_age) {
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

        public void setCtm_coupamt_relation(Integer ctm_coupamt_relation) {
            this.ctm_coupamt_relation = ctm_coupamt_relation;
        }

        public void setCtm_dangid(String ctm_dangid) {
            this.ctm_dangid = ctm_dangid;
        }

        public void setCtm_disaccount_relation(Integer ctm_disaccount_relation) {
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

        public void setCtm_stoamt_relation(Integer ctm_stoamt_relation) {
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

        public void setMeNflag(Boolean meNflag) {
            this.meNflag = meNflag;
        }

        public void setP_State(Integer p_State) {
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
         * Passing null returns the flag to unset, which differs from FALSE for any reader that
         * distinguishes the two.
         */
        public void setSupplementaryCheckflag(Boolean supplementaryCheckflag) {
            this.supplementaryCheckflag = supplementaryCheckflag;
        }
    }
}
