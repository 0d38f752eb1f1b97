/*
 * Holds a customer-detail response as plain mutable beans: an outer envelope with status code,
 * message, request id and extension parameters as strings, wrapping one Data record. Data carries
 * the customer's flat attributes, mostly as strings, along with a list of Labels, a list of
 * TagList entries, a list of tag id strings and one MemberInfo object. Every class has only the
 * implicit no-argument constructor and is filled field by field through setters, then read back
 * through the matching getters. No method validates, converts, copies or derives anything, so each
 * getter returns exactly what was last stored, or the field's default. Lists and nested objects
 * are shared by reference between whoever sets them and whoever reads them.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import java.util.List;

/**
 * Envelope around one Data record; with no constructor declared, Java supplies a public
 * no-argument one, so a new instance has every field null until its setter runs.
 */
public class HmcCustomerDetailRes {
    /**
     * Stays null until setData is called, so a chain such as getData().getCtm_code() throws
     * NullPointerException on an envelope whose data was never set.
     */
    private Data data;

    /**
     * Kept as a single opaque string; nothing in this class parses it or splits it into
     * parameters.
     */
    private String extensionParams;

    private String message;

    private String requestId;

    /**
     * Held as a String rather than a number, so checking it means comparing string content with
     * equals, and a null status is a possible value.
     */
    private String statusCode;

    /**
     * Returns the same Data instance that was stored, not a copy, so a change made through it is
     * visible to every holder of this envelope.
     */
    public Data getData() {
        return data;
    }

    public String getExtensionParams() {
        return extensionParams;
    }

    public String getMessage() {
        return message;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getStatusCode() {
        return statusCode;
    }

    /**
     * Replaces the reference outright and accepts null, which puts the envelope back into the
     * no-data state described above.
     */
    public void setData(Data data) {
        this.data = data;
    }

    public void setExtensionParams(String extensionParams) {
        this.extensionParams = extensionParams;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }


    /**
     * Static nested class, so it can be created on its own as new HmcCustomerDetailRes.Data()
     * without an outer instance; it gets the implicit no-argument constructor, and all of its
     * object and wrapper fields start as null.
     */
    public static class Data {
        /**
         * Most attributes in this record are Strings stored as given: no trimming, format check or
         * empty-string handling happens here, so "" and null stay distinct values.
         */
        private String ctm_code;

        private String ctm_name;

        /**
         * Integer rather than int, so a missing age is null instead of 0; assigning getCtm_age()
         * to an int unboxes it and throws NullPointerException when it is null.
         */
        private Integer ctm_age;

        /**
         * ctm_birthday, ctm_datebirth and ctm_date are separate plain strings, and none is tied to
         * ctm_age; setting one never updates another, so keeping them consistent is up to the
         * caller.
         */
        private String ctm_birthday;

        private String ctm_datebirth;

        private String ctm_date;

        private String ctm_ifbirth;

        private String ctm_sex;

        private String ctm_cardtype;

        /**
         * ctm_id_code and ctm_id_show are stored independently; neither setter derives or
         * refreshes the other value.
         */
        private String ctm_id_code;

        private String ctm_id_show;

        private String ctm_wxid_decode;

        /**
         * The _show and _decode mobile fields are two independent strings, and the same holds for
         * the other _decode fields in this record; nothing here converts between them.
         */
        private String ctm_mobile_show;

        private String ctm_mobile_decode;

        private String ctm_stayno;

        private String ctm_qq_decode;

        /**
         * Boolean wrapper with three states, null, true and false; using it directly in an if
         * unboxes it and throws NullPointerException when null, whereas Boolean.TRUE.equals(value)
         * treats null as false.
         */
        private Boolean ctm_subscribeEmail;

        private Boolean ctm_subscribeSMS;

        private String ctm_degree;

        private String ctm_wktype;

        private String ctm_dkinfo;

        private String ctm_mz;

        private String ctm_memberId;

        private String ctm_fstgjc;

        private String ctm_crndate;

        private String ctm_iftax;

        // 类型
        private String ctm_mbetype;

        /**
         * ctm_mbetype_id and ctm_mbetype_name are separate from ctm_mbetype; no setter keeps the
         * three in step.
         */
        private String ctm_mbetype_id;

        private String ctm_mbetype_name;


        /**
         * From ctm_discamt through ctm_sumcoup the values are Strings, and no arithmetic or
         * parsing happens in this class, so a null, empty or non-numeric value is kept as is and
         * must be handled by whatever code converts it.
         */
        private String ctm_discamt;

        private String ctm_deposit;

        private String ctm_salamt;

        private String ctm_pduamt;

        private String ctm_addamt;

        private String ctm_coupamt;

        private String ctm_dismamt;

        private String ctm_cumtrapz;

        private String ctm_sumcoup;

        private String ctm_rvdnext;

        private String ctm_callrvdate;

        private String ctm_stoamt_decode;

        /**
         * Independent string; setCtm_introduced_staff_id stores whatever it is given, including
         * null.
         */
        private String ctm_introduced_staff_id;

        /**
         * The company id and company name are two unlinked strings; changing one leaves the other
         * as it was.
         */
        private String ctm_company_id;

        private String ctm_company_name;

        private String ctm_psumamt_decode;

        private String ctm_callrvdnext;

        private String ctm_disaccount;

        /**
         * ctm_explore_id and ctm_explore_name form an id and name pair with no link enforced
         * between them, like the source id and source name fields below.
         */
        private String ctm_explore_id;

        private String ctm_explore_name;

        private String ctm_callinfo_status;

        private String ctm_mpdate;

        private String ctm_source_id;

        private String ctm_source_name;

        private String ctm_source2_id;

        private String ctm_department;

        private String ctm_ifwxreg;

        private String ctm_ifwxregCmpId;

        /**
         * ifFocusOnWechat, wxtrireg and isCredit are Boolean wrappers, so each may be null;
         * callers should not unbox them without a null check.
         */
        private Boolean ifFocusOnWechat;

        private Boolean wxtrireg;

        private Boolean isCredit;

        // 是否绑定微信
        private Boolean isBindWechat;

        // 是否是欠款会员
        private Boolean isArrears;

        // 是否是黑名单会员
        private Boolean isBlacklist;

        private String ctm_dangid;

        private String ctm_nopter_id;

        private String ctm_remark;

        /**
         * Each of the three empcode slots has its own id, name and tmp_id strings, six setters and
         * six getters in all across slots one and two, plus three more for slot three, with no
         * cross-checks between id and name.
         */
        private String ctm_empcode1_id;

        private String ctm_empcode1_name;

        private String ctm_empcode1_tmp_id;

        private String ctm_empcode2_id;

        private String ctm_empcode2_name;

        private String ctm_empcode2_tmp_id;

        private String ctm_empcode3_id;

        private String ctm_empcode3_name;

        private String ctm_empcode3_tmp_id;


        /**
         * Six numbered id and name pairs follow, each stored and returned on its own; nothing
         * requires a name to be present when its id is set.
         */
        private String ctm_selfdefinedempcode1_id;

        private String ctm_selfdefinedempcode1_name;

        private String ctm_selfdefinedempcode2_id;

        private String ctm_selfdefinedempcode2_name;

        private String ctm_selfdefinedempcode3_id;

        private String ctm_selfdefinedempcode3_name;

        private String ctm_selfdefinedempcode4_id;

        private String ctm_selfdefinedempcode4_name;

        private String ctm_selfdefinedempcode5_id;

        private String ctm_selfdefinedempcode5_name;

        private String ctm_selfdefinedempcode6_id;

        private String ctm_selfdefinedempcode6_name;

        /**
         * Labels one to four each have a value field; label one has only a Name companion, labels
         * two to four have both Name and ColumnName, and ctm_customLabelCo4umnName and
         * ctm_customLabelColumnName are two further, separate fields.
         */
        private String ctm_customLabel1;

        private String ctm_customLabel2;

        private String ctm_customLabel3;

        private String ctm_customLabel4;

        private String ctm_customLabel1Name;

        private String ctm_customLabel2ColumnName;

        private String ctm_customLabel2Name;

        private String ctm_customLabel3ColumnName;

        private String ctm_customLabel3Name;

        private String ctm_customLabel4ColumnName;

        private String ctm_customLabel4Name;

        private String ctm_customLabelCo4umnName;

        private String ctm_customLabelColumnName;

        /**
         * developer_more1_Id, developer_more2_Id and developer_more3_Id are three independent
         * strings with their own accessors.
         */
        private String developer_more1_Id;

        private String ctm_time;

        /**
         * s_HeadImage and s_HeadImage_Show are stored separately; neither setter fills in the
         * other.
         */
        private String s_HeadImage;

        private String s_HeadImage_Show;

        /**
         * s_Address, s_AddressPCCS and the province, city, county and street id fields further
         * down are all independent strings; none is built from the others here.
         */
        private String s_Address;

        private String s_AddressPCCS;

        private String organizeName;

        /**
         * ctm_givtype_id, ctm_givtype_code and ctm_givtype_name form a trio kept in step only by
         * whoever sets them.
         */
        private String ctm_givtype_id;

        private String ctm_givtype_code;

        private String ctm_givtype_name;

        //是否黑名单
        private Boolean s_IsBlacklist;

        /**
         * Null until setLabels runs; the list passed in is kept by reference, so later changes to
         * that list by the caller show up through getLabels.
         */
        private List<Labels> labels;

        /**
         * A single nested MemberInfo, null until set; its fields are independent of the ctm_
         * fields in this record.
         */
        private MemberInfo memberInfo;

        /**
         * This h_Id belongs to Data and is a different field from MemberInfo's h_Id; setting one
         * does not touch the other.
         */
        private String h_Id;

        private String h_OrganizeId;

        /**
         * Boolean flag stored next to the _relation values below, but this class does not choose
         * between ctm_addamt and ctm_addamt_relation based on it; any such choice is made by the
         * reader.
         */
        private Boolean is_Relation;

        /**
         * Each _relation string sits beside a base field of a similar name, such as ctm_addamt,
         * and is never copied from or to it.
         */
        private String ctm_addamt_relation;

        private String ctm_coupamt_relation;

        private String ctm_stoamt_relation;

        private String ctm_disaccount_relation;

        /**
         * Primitive int, so it starts at 0 and can never be null; a record whose status was never
         * set reads the same as one set to 0, unlike the Integer and Boolean fields.
         */
        private int dssStatus;

        /**
         * tagList holds TagList objects while tagIdList holds plain strings; nothing keeps the ids
         * in tagIdList matched to the entries of tagList, and both lists are stored by reference.
         */
        private List<TagList> tagList;

        private List<String> tagIdList;

        private String developer_more2_Id;

        private String developer_more3_Id;

        /**
         * s_CustomerLevelName and s_CustomerLevel are separate strings; setting the level does not
         * look up or change the name.
         */
        private String s_CustomerLevelName;

        private String s_CustomerLevel;

        private String h_Exp3;

        private String s_ProvinceId;

        private String s_CityId;

        private String s_CountyId;

        private String s_StreetId;

        /**
         * Stored as a plain string with no time parsing, so its format is whatever the setter
         * received.
         */
        private String lastRvinfoTime;

        //脱敏相关数据
        private List<String> desensitizationColumns;

        /**
         * Getter and setter pairs below appear in no fixed order; each one reads or writes exactly
         * one field with no checks, so passing null to any setter is accepted and simply
         * overwrites the stored value.
         */
        public String getS_CustomerLevelName() {
            return s_CustomerLevelName;
        }

        public String getS_CustomerLevel() {
            return s_CustomerLevel;
        }

        public void setS_CustomerLevelName(String s_CustomerLevelName) {
            this.s_CustomerLevelName = s_CustomerLevelName;
        }

        public void setS_CustomerLevel(String s_CustomerLevel) {
            this.s_CustomerLevel = s_CustomerLevel;
        }

        public String getCtm_empcode3_id() {
            return ctm_empcode3_id;
        }

        public String getCtm_empcode3_name() {
            return ctm_empcode3_name;
        }

        public void setCtm_empcode3_id(String ctm_empcode3_id) {
            this.ctm_empcode3_id = ctm_empcode3_id;
        }

        public void setCtm_empcode3_name(String ctm_empcode3_name) {
            this.ctm_empcode3_name = ctm_empcode3_name;
        }

        public String getLastRvinfoTime() {
            return lastRvinfoTime;
        }

        public void setLastRvinfoTime(String lastRvinfoTime) {
            this.lastRvinfoTime = lastRvinfoTime;
        }

        public String getS_CountyId() {
            return s_CountyId;
        }

        public String getS_StreetId() {
            return s_StreetId;
        }

        public String getS_CityId() {
            return s_CityId;
        }

        public String getS_ProvinceId() {
            return s_ProvinceId;
        }

        public void setS_CountyId(String s_CountyId) {
            this.s_CountyId = s_CountyId;
        }

        public void setS_StreetId(String s_StreetId) {
            this.s_StreetId = s_StreetId;
        }

        public void setS_CityId(String s_CityId) {
            this.s_CityId = s_CityId;
        }

        public void setS_ProvinceId(String s_ProvinceId) {
            this.s_ProvinceId = s_ProvinceId;
        }

        public String getH_Exp3() {
            return h_Exp3;
        }

        public void setH_Exp3(String h_Exp3) {
            this.h_Exp3 = h_Exp3;
        }

        public String getDeveloper_more2_Id() {
            return developer_more2_Id;
        }

        public String getDeveloper_more3_Id() {
            return developer_more3_Id;
        }

        public String getCtm_introduced_staff_id() {
            return ctm_introduced_staff_id;
        }

        public void setDeveloper_more2_Id(String developer_more2_Id) {
            this.developer_more2_Id = developer_more2_Id;
        }

        public void setDeveloper_more3_Id(String developer_more3_Id) {
            this.developer_more3_Id = developer_more3_Id;
        }

        public void setCtm_introduced_staff_id(String ctm_introduced_staff_id) {
            this.ctm_introduced_staff_id = ctm_introduced_staff_id;
        }

        /**
         * Reads isBlacklist, which is distinct from s_IsBlacklist; the two flags can disagree,
         * since no method sets one from the other.
         */
        public Boolean getIsBlacklist() {
            return isBlacklist;
        }

        public void setIsBlacklist(Boolean isBlacklist) {
            this.isBlacklist = isBlacklist;
        }

        /**
         * Returns the stored list itself, so adding to or removing from the result changes the
         * list held in this record.
         */
        public List<String> getTagIdList() {
            return tagIdList;
        }

        public void setTagIdList(List<String> tagIdList) {
            this.tagIdList = tagIdList;
        }

        public List<TagList> getTagList() {
            return tagList;
        }

        public void setTagList(List<TagList> tagList) {
            this.tagList = tagList;
        }

        /**
         * Returns 0 when setDssStatus was never called, because the field is a primitive int.
         */
        public int getDssStatus() {
            return dssStatus;
        }

        public void setDssStatus(int dssStatus) {
            this.dssStatus = dssStatus;
        }

        /**
         * Returns null when no labels were set, so a for-each loop over the result needs a null
         * check first.
         */
        public List<Labels> getLabels() {
            return labels;
        }

        public void setLabels(List<Labels> labels) {
            this.labels = labels;
        }

        public String getH_OrganizeId() {
            return h_OrganizeId;
        }

        public void setH_OrganizeId(String h_OrganizeId) {
            this.h_OrganizeId = h_OrganizeId;
        }

        public String getCtm_callinfo_status() {
            return ctm_callinfo_status;
        }

        public void setCtm_callinfo_status(String ctm_callinfo_status) {
            this.ctm_callinfo_status = ctm_callinfo_status;
        }

        public String getS_HeadImage_Show() {
            return s_HeadImage_Show;
        }

        public void setS_HeadImage_Show(String s_HeadImage_Show) {
            this.s_HeadImage_Show = s_HeadImage_Show;
        }

        public String getS_Address() {
            return s_Address;
        }

        public void setS_Address(String s_Address) {
            this.s_Address = s_Address;
        }

        public String getS_AddressPCCS() {
            return s_AddressPCCS;
        }

        public void setS_AddressPCCS(String s_AddressPCCS) {
            this.s_AddressPCCS = s_AddressPCCS;
        }

        public String getOrganizeName() {
            return organizeName;
        }

        public void setOrganizeName(String organizeName) {
            this.organizeName = organizeName;
        }

        /**
         * The empcode getters only return their own field; for example, getCtm_empcode1_name does
         * not look up a name from ctm_empcode1_id.
         */
        public String getCtm_empcode1_id() {
            return ctm_empcode1_id;
        }

        public String getCtm_empcode1_name() {
            return ctm_empcode1_name;
        }

        public String getCtm_empcode2_id() {
            return ctm_empcode2_id;
        }

        public String getCtm_empcode2_name() {
            return ctm_empcode2_name;
        }

        public String getCtm_empcode3_tmp_id() {
            return ctm_empcode3_tmp_id;
        }

        public String getCtm_empcode2_tmp_id() {
            return ctm_empcode2_tmp_id;
        }

        public String getCtm_empcode1_tmp_id() {
            return ctm_empcode1_tmp_id;
        }

        public void setCtm_empcode1_id(String ctm_empcode1_id) {
            this.ctm_empcode1_id = ctm_empcode1_id;
        }

        public void setCtm_empcode1_name(String ctm_empcode1_name) {
            this.ctm_empcode1_name = ctm_empcode1_name;
        }

        public void setCtm_empcode2_id(String ctm_empcode2_id) {
            this.ctm_empcode2_id = ctm_empcode2_id;
        }

        public void setCtm_empcode2_name(String ctm_empcode2_name) {
            this.ctm_empcode2_name = ctm_empcode2_name;
        }

        public void setCtm_empcode1_tmp_id(String ctm_empcode1_tmp_id) {
            this.ctm_empcode1_tmp_id = ctm_empcode1_tmp_id;
        }

        public void setCtm_empcode2_tmp_id(String ctm_empcode2_tmp_id) {
            this.ctm_empcode2_tmp_id = ctm_empcode2_tmp_id;
        }

        public void setCtm_empcode3_tmp_id(String ctm_empcode3_tmp_id) {
            this.ctm_empcode3_tmp_id = ctm_empcode3_tmp_id;
        }

        public String getCtm_code() {
            return ctm_code;
        }

        public String getCtm_name() {
            return ctm_name;
        }

        public String getCtm_birthday() {
            return ctm_birthday;
        }

        public String getCtm_datebirth() {
            return ctm_datebirth;
        }

        public String getCtm_date() {
            return ctm_date;
        }

        public String getCtm_ifbirth() {
            return ctm_ifbirth;
        }

        public String getCtm_sex() {
            return ctm_sex;
        }

        public String getCtm_cardtype() {
            return ctm_cardtype;
        }

        public String getCtm_id_code() {
            return ctm_id_code;
        }

        public String getCtm_id_show() {
            return ctm_id_show;
        }

        public String getCtm_wxid_decode() {
            return ctm_wxid_decode;
        }

        public String getCtm_mobile_show() {
            return ctm_mobile_show;
        }

        public String getCtm_mobile_decode() {
            return ctm_mobile_decode;
        }

        public String getCtm_stayno() {
            return ctm_stayno;
        }

        public String getCtm_qq_decode() {
            return ctm_qq_decode;
        }

        /**
         * May return null, not just true or false, because the field is a Boolean wrapper.
         */
        public Boolean getCtm_subscribeEmail() {
            return ctm_subscribeEmail;
        }

        public Boolean getCtm_subscribeSMS() {
            return ctm_subscribeSMS;
        }

        public String getCtm_degree() {
            return ctm_degree;
        }

        public String getCtm_wktype() {
            return ctm_wktype;
        }

        public String getCtm_dkinfo() {
            return ctm_dkinfo;
        }

        public String getCtm_mz() {
            return ctm_mz;
        }

        public String getCtm_memberId() {
            return ctm_memberId;
        }

        public String getCtm_fstgjc() {
            return ctm_fstgjc;
        }

        public String getCtm_crndate() {
            return ctm_crndate;
        }

        public String getCtm_iftax() {
            return ctm_iftax;
        }

        /**
         * Returns only ctm_mbetype; the separate id and name values come from getCtm_mbetype_id
         * and getCtm_mbetype_name.
         */
        public String getCtm_mbetype() {
            return ctm_mbetype;
        }

        public String getCtm_source_id() {
            return ctm_source_id;
        }

        public String getCtm_source_name() {
            return ctm_source_name;
        }

        public String getCtm_source2_id() {
            return ctm_source2_id;
        }

        /**
         * Returns the stored string unchanged; any numeric conversion, and the handling of null or
         * empty text, is the caller's job.
         */
        public String getCtm_discamt() {
            return ctm_discamt;
        }

        public String getCtm_deposit() {
            return ctm_deposit;
        }

        public String getCtm_salamt() {
            return ctm_salamt;
        }

        public String getCtm_pduamt() {
            return ctm_pduamt;
        }

        public String getCtm_addamt() {
            return ctm_addamt;
        }

        public String getCtm_coupamt() {
            return ctm_coupamt;
        }

        public String getCtm_dismamt() {
            return ctm_dismamt;
        }

        public String getCtm_cumtrapz() {
            return ctm_cumtrapz;
        }

        public String getCtm_sumcoup() {
            return ctm_sumcoup;
        }

        public String getCtm_rvdnext() {
            return ctm_rvdnext;
        }

        public String getCtm_callrvdate() {
            return ctm_callrvdate;
        }

        public String getCtm_department() {
            return ctm_department;
        }

        public Boolean getIfFocusOnWechat() {
            return ifFocusOnWechat;
        }

        public Boolean getWxtrireg() {
            return wxtrireg;
        }

        public Boolean getIsCredit() {
            return isCredit;
        }

        /**
         * getIsBindWechat and getIsArrears return Boolean wrappers that are null until set.
         */
        public Boolean getIsBindWechat() {
            return isBindWechat;
        }

        public Boolean getIsArrears() {
            return isArrears;
        }

        public String getCtm_dangid() {
            return ctm_dangid;
        }

        public String getCtm_nopter_id() {
            return ctm_nopter_id;
        }

        public String getCtm_remark() {
            return ctm_remark;
        }

        public String getCtm_selfdefinedempcode1_id() {
            return ctm_selfdefinedempcode1_id;
        }

        public String getCtm_selfdefinedempcode1_name() {
            return ctm_selfdefinedempcode1_name;
        }

        public String getCtm_selfdefinedempcode3_id() {
            return ctm_selfdefinedempcode3_id;
        }

        public String getCtm_selfdefinedempcode3_name() {
            return ctm_selfdefinedempcode3_name;
        }

        public String getCtm_selfdefinedempcode2_id() {
            return ctm_selfdefinedempcode2_id;
        }

        public String getCtm_selfdefinedempcode2_name() {
            return ctm_selfdefinedempcode2_name;
        }

        public String getCtm_selfdefinedempcode4_id() {
            return ctm_selfdefinedempcode4_id;
        }

        public String getCtm_selfdefinedempcode4_name() {
            return ctm_selfdefinedempcode4_name;
        }

        public String getCtm_selfdefinedempcode5_id() {
            return ctm_selfdefinedempcode5_id;
        }

        public String getCtm_selfdefinedempcode5_name() {
            return ctm_selfdefinedempcode5_name;
        }

        public String getCtm_selfdefinedempcode6_id() {
            return ctm_selfdefinedempcode6_id;
        }

        public String getCtm_selfdefinedempcode6_name() {
            return ctm_selfdefinedempcode6_name;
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

        public String getCtm_customLabel1Name() {
            return ctm_customLabel1Name;
        }

        public String getCtm_customLabel2ColumnName() {
            return ctm_customLabel2ColumnName;
        }

        public String getCtm_customLabel2Name() {
            return ctm_customLabel2Name;
        }

        public String getCtm_customLabel3ColumnName() {
            return ctm_customLabel3ColumnName;
        }

        public String getCtm_customLabel4ColumnName() {
            return ctm_customLabel4ColumnName;
        }

        public String getCtm_customLabel3Name() {
            return ctm_customLabel3Name;
        }

        public String getCtm_customLabel4Name() {
            return ctm_customLabel4Name;
        }

        /**
         * Reads only ctm_customLabelCo4umnName, a different field from the one
         * getCtm_customLabelColumnName returns.
         */
        public String getCtm_customLabelCo4umnName() {
            return ctm_customLabelCo4umnName;
        }

        public String getCtm_customLabelColumnName() {
            return ctm_customLabelColumnName;
        }

        public String getDeveloper_more1_Id() {
            return developer_more1_Id;
        }

        public String getCtm_time() {
            return ctm_time;
        }

        public String getS_HeadImage() {
            return s_HeadImage;
        }

        // 单位
        public String getCtm_company_id() {
            return ctm_company_id;
        }

        public String getCtm_company_name() {
            return ctm_company_name;
        }

        public String getCtm_mpdate() {
            return ctm_mpdate;
        }

        public String getCtm_explore_id() {
            return ctm_explore_id;
        }

        public String getCtm_disaccount() {
            return ctm_disaccount;
        }

        public String getCtm_callrvdnext() {
            return ctm_callrvdnext;
        }

        public String getCtm_stoamt_decode() {
            return ctm_stoamt_decode;
        }

        public String getCtm_psumamt_decode() {
            return ctm_psumamt_decode;
        }

        /**
         * Returns null when no age was stored; unboxing that result to int throws
         * NullPointerException.
         */
        public Integer getCtm_age() {
            return ctm_age;
        }

        /**
         * Setters from here down assign the argument directly, so a null or empty string replaces
         * whatever was stored before.
         */
        public void setCtm_code(String ctm_code) {
            this.ctm_code = ctm_code;
        }

        public void setCtm_name(String ctm_name) {
            this.ctm_name = ctm_name;
        }

        public void setCtm_birthday(String ctm_birthday) {
            this.ctm_birthday = ctm_birthday;
        }

        public void setCtm_datebirth(String ctm_datebirth) {
            this.ctm_datebirth = ctm_datebirth;
        }

        public void setCtm_date(String ctm_date) {
            this.ctm_date = ctm_date;
        }

        public void setCtm_ifbirth(String ctm_ifbirth) {
            this.ctm_ifbirth = ctm_ifbirth;
        }

        public void setCtm_sex(String ctm_sex) {
            this.ctm_sex = ctm_sex;
        }

        public void setCtm_cardtype(String ctm_cardtype) {
            this.ctm_cardtype = ctm_cardtype;
        }

        public void setCtm_id_code(String ctm_id_code) {
            this.ctm_id_code = ctm_id_code;
        }

        public void setCtm_id_show(String ctm_id_show) {
            this.ctm_id_show = ctm_id_show;
        }

        public void setCtm_wxid_decode(String ctm_wxid_decode) {
            this.ctm_wxid_decode = ctm_wxid_decode;
        }

        public void setCtm_mobile_show(String ctm_mobile_show) {
            this.ctm_mobile_show = ctm_mobile_show;
        }

        public void setCtm_mobile_decode(String ctm_mobile_decode) {
            this.ctm_mobile_decode = ctm_mobile_decode;
        }

        public void setCtm_stayno(String ctm_stayno) {
            this.ctm_stayno = ctm_stayno;
        }

        public void setCtm_qq_decode(String ctm_qq_decode) {
            this.ctm_qq_decode = ctm_qq_decode;
        }

        public void setCtm_subscribeEmail(Boolean ctm_subscribeEmail) {
            this.ctm_subscribeEmail = ctm_subscribeEmail;
        }

        public void setCtm_subscribeSMS(Boolean ctm_subscribeSMS) {
            this.ctm_subscribeSMS = ctm_subscribeSMS;
        }

        public void setCtm_degree(String ctm_degree) {
            this.ctm_degree = ctm_degree;
        }

        public void setCtm_wktype(String ctm_wktype) {
            this.ctm_wktype = ctm_wktype;
        }

        public void setCtm_dkinfo(String ctm_dkinfo) {
            this.ctm_dkinfo = ctm_dkinfo;
        }

        public void setCtm_mz(String ctm_mz) {
            this.ctm_mz = ctm_mz;
        }

        public void setCtm_memberId(String ctm_memberId) {
            this.ctm_memberId = ctm_memberId;
        }

        public void setCtm_fstgjc(String ctm_fstgjc) {
            this.ctm_fstgjc = ctm_fstgjc;
        }

        public void setCtm_crndate(String ctm_crndate) {
            this.ctm_crndate = ctm_crndate;
        }

        public void setCtm_iftax(String ctm_iftax) {
            this.ctm_iftax = ctm_iftax;
        }

        public void setCtm_mbetype(String ctm_mbetype) {
            this.ctm_mbetype = ctm_mbetype;
        }

        public void setCtm_source_id(String ctm_source_id) {
            this.ctm_source_id = ctm_source_id;
        }

        public void setCtm_source_name(String ctm_source_name) {
            this.ctm_source_name = ctm_source_name;
        }

        public void setCtm_source2_id(String ctm_source2_id) {
            this.ctm_source2_id = ctm_source2_id;
        }

        public void setCtm_discamt(String ctm_discamt) {
            this.ctm_discamt = ctm_discamt;
        }

        public void setCtm_deposit(String ctm_deposit) {
            this.ctm_deposit = ctm_deposit;
        }

        public void setCtm_salamt(String ctm_salamt) {
            this.ctm_salamt = ctm_salamt;
        }

        public void setCtm_pduamt(String ctm_pduamt) {
            this.ctm_pduamt = ctm_pduamt;
        }

        public void setCtm_addamt(String ctm_addamt) {
            this.ctm_addamt = ctm_addamt;
        }

        public void setCtm_coupamt(String ctm_coupamt) {
            this.ctm_coupamt = ctm_coupamt;
        }

        public void setCtm_dismamt(String ctm_dismamt) {
            this.ctm_dismamt = ctm_dismamt;
        }

        public void setCtm_cumtrapz(String ctm_cumtrapz) {
            this.ctm_cumtrapz = ctm_cumtrapz;
        }

        public void setCtm_sumcoup(String ctm_sumcoup) {
            this.ctm_sumcoup = ctm_sumcoup;
        }

        public void setCtm_rvdnext(String ctm_rvdnext) {
            this.ctm_rvdnext = ctm_rvdnext;
        }

        public void setCtm_callrvdate(String ctm_callrvdate) {
            this.ctm_callrvdate = ctm_callrvdate;
        }

        public void setCtm_department(String ctm_department) {
            this.ctm_department = ctm_department;
        }

        public void setIfFocusOnWechat(Boolean ifFocusOnWechat) {
            this.ifFocusOnWechat = ifFocusOnWechat;
        }

        public void setWxtrireg(Boolean wxtrireg) {
            this.wxtrireg = wxtrireg;
        }

        public void setIsCredit(Boolean isCredit) {
            this.isCredit = isCredit;
        }

        public void setIsBindWechat(Boolean isBindWechat) {
            this.isBindWechat = isBindWechat;
        }

        public void setIsArrears(Boolean isArrears) {
            this.isArrears = isArrears;
        }

        public void setCtm_dangid(String ctm_dangid) {
            this.ctm_dangid = ctm_dangid;
        }

        public void setCtm_nopter_id(String ctm_nopter_id) {
            this.ctm_nopter_id = ctm_nopter_id;
        }

        public void setCtm_remark(String ctm_remark) {
            this.ctm_remark = ctm_remark;
        }

        public void setCtm_selfdefinedempcode1_id(String ctm_selfdefinedempcode1_id) {
            this.ctm_selfdefinedempcode1_id = ctm_selfdefinedempcode1_id;
        }

        public void setCtm_selfdefinedempcode1_name(String ctm_selfdefinedempcode1_name) {
            this.ctm_selfdefinedempcode1_name = ctm_selfdefinedempcode1_name;
        }

        public void setCtm_selfdefinedempcode3_id(String ctm_selfdefinedempcode3_id) {
            this.ctm_selfdefinedempcode3_id = ctm_selfdefinedempcode3_id;
        }

        public void setCtm_selfdefinedempcode3_name(String ctm_selfdefinedempcode3_name) {
            this.ctm_selfdefinedempcode3_name = ctm_selfdefinedempcode3_name;
        }

        public void setCtm_selfdefinedempcode2_id(String ctm_selfdefinedempcode2_id) {
            this.ctm_selfdefinedempcode2_id = ctm_selfdefinedempcode2_id;
        }

        public void setCtm_selfdefinedempcode2_name(String ctm_selfdefinedempcode2_name) {
            this.ctm_selfdefinedempcode2_name = ctm_selfdefinedempcode2_name;
        }

        public void setCtm_selfdefinedempcode4_id(String ctm_selfdefinedempcode4_id) {
            this.ctm_selfdefinedempcode4_id = ctm_selfdefinedempcode4_id;
        }

        public void setCtm_selfdefinedempcode4_name(String ctm_selfdefinedempcode4_name) {
            this.ctm_selfdefinedempcode4_name = ctm_selfdefinedempcode4_name;
        }

        public void setCtm_selfdefinedempcode5_id(String ctm_selfdefinedempcode5_id) {
            this.ctm_selfdefinedempcode5_id = ctm_selfdefinedempcode5_id;
        }

        public void setCtm_selfdefinedempcode5_name(String ctm_selfdefinedempcode5_name) {
            this.ctm_selfdefinedempcode5_name = ctm_selfdefinedempcode5_name;
        }

        public void setCtm_selfdefinedempcode6_id(String ctm_selfdefinedempcode6_id) {
            this.ctm_selfdefinedempcode6_id = ctm_selfdefinedempcode6_id;
        }

        public void setCtm_selfdefinedempcode6_name(String ctm_selfdefinedempcode6_name) {
            this.ctm_selfdefinedempcode6_name = ctm_selfdefinedempcode6_name;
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

        public void setCtm_customLabel1Name(String ctm_customLabel1Name) {
            this.ctm_customLabel1Name = ctm_customLabel1Name;
        }

        public void setCtm_customLabel2ColumnName(String ctm_customLabel2ColumnName) {
            this.ctm_customLabel2ColumnName = ctm_customLabel2ColumnName;
        }

        public void setCtm_customLabel2Name(String ctm_customLabel2Name) {
            this.ctm_customLabel2Name = ctm_customLabel2Name;
        }

        public void setCtm_customLabel3ColumnName(String ctm_customLabel3ColumnName) {
            this.ctm_customLabel3ColumnName = ctm_customLabel3ColumnName;
        }

        public void setCtm_customLabel4ColumnName(String ctm_customLabel4ColumnName) {
            this.ctm_customLabel4ColumnName = ctm_customLabel4ColumnName;
        }

        public void setCtm_customLabel3Name(String ctm_customLabel3Name) {
            this.ctm_customLabel3Name = ctm_customLabel3Name;
        }

        public void setCtm_customLabel4Name(String ctm_customLabel4Name) {
            this.ctm_customLabel4Name = ctm_customLabel4Name;
        }

        public void setCtm_customLabelCo4umnName(String ctm_customLabelCo4umnName) {
            this.ctm_customLabelCo4umnName = ctm_customLabelCo4umnName;
        }

        public void setCtm_customLabelColumnName(String ctm_customLabelColumnName) {
            this.ctm_customLabelColumnName = ctm_customLabelColumnName;
        }

        public void setDeveloper_more1_Id(String developer_more1_Id) {
            this.developer_more1_Id = developer_more1_Id;
        }

        public void setCtm_time(String ctm_time) {
            this.ctm_time = ctm_time;
        }

        public void setS_HeadImage(String s_HeadImage) {
            this.s_HeadImage = s_HeadImage;
        }

        public void setCtm_company_id(String ctm_company_id) {
            this.ctm_company_id = ctm_company_id;
        }

        public void setCtm_company_name(String ctm_company_name) {
            this.ctm_company_name = ctm_company_name;
        }

        public void setCtm_mpdate(String ctm_mpdate) {
            this.ctm_mpdate = ctm_mpdate;
        }

        public void setCtm_explore_id(String ctm_explore_id) {
            this.ctm_explore_id = ctm_explore_id;
        }

        public void setCtm_disaccount(String ctm_disaccount) {
            this.ctm_disaccount = ctm_disaccount;
        }

        public void setCtm_callrvdnext(String ctm_callrvdnext) {
            this.ctm_callrvdnext = ctm_callrvdnext;
        }

        public void setCtm_stoamt_decode(String ctm_stoamt_decode) {
            this.ctm_stoamt_decode = ctm_stoamt_decode;
        }

        public void setCtm_psumamt_decode(String ctm_psumamt_decode) {
            this.ctm_psumamt_decode = ctm_psumamt_decode;
        }

        /**
         * Accepts null, which marks the age as absent rather than 0.
         */
        public void setCtm_age(Integer ctm_age) {
            this.ctm_age = ctm_age;
        }

        public String getH_Id() {
            return h_Id;
        }

        public void setH_Id(String h_Id) {
            this.h_Id = h_Id;
        }

        public String getCtm_addamt_relation() {
            return ctm_addamt_relation;
        }

        public String getCtm_coupamt_relation() {
            return ctm_coupamt_relation;
        }

        public String getCtm_stoamt_relation() {
            return ctm_stoamt_relation;
        }

        public String getCtm_disaccount_relation() {
            return ctm_disaccount_relation;
        }

        public void setCtm_addamt_relation(String ctm_addamt_relation) {
            this.ctm_addamt_relation = ctm_addamt_relation;
        }

        public void setCtm_coupamt_relation(String ctm_coupamt_relation) {
            this.ctm_coupamt_relation = ctm_coupamt_relation;
        }

        public void setCtm_stoamt_relation(String ctm_stoamt_relation) {
            this.ctm_stoamt_relation = ctm_stoamt_relation;
        }

        public void setCtm_disaccount_relation(String ctm_disaccount_relation) {
            this.ctm_disaccount_relation = ctm_disaccount_relation;
        }

        /**
         * Only stores the flag; it does not clear or fill the _relation fields.
         */
        public void setIs_Relation(Boolean is_Relation) {
            this.is_Relation = is_Relation;
        }

        public Boolean getIs_Relation() {
            return is_Relation;
        }

        public void setCtm_ifwxreg(String ctm_ifwxreg) {
            this.ctm_ifwxreg = ctm_ifwxreg;
        }

        public String getCtm_ifwxreg() {
            return ctm_ifwxreg;
        }

        public String getCtm_ifwxregCmpId() {
            return ctm_ifwxregCmpId;
        }

        public void setCtm_ifwxregCmpId(String ctm_ifwxregCmpId) {
            this.ctm_ifwxregCmpId = ctm_ifwxregCmpId;
        }

        /**
         * Returns the stored list of names; no getter in this class consults it, so every field
         * getter returns its stored value regardless of what the list contains.
         */
        public List<String> getDesensitizationColumns() {
            return desensitizationColumns;
        }

        public void setDesensitizationColumns(List<String> desensitizationColumns) {
            this.desensitizationColumns = desensitizationColumns;
        }

        /**
         * Independent of getIsBlacklist; both may be set and may hold different values.
         */
        public Boolean getS_IsBlacklist() {
            return s_IsBlacklist;
        }

        public void setS_IsBlacklist(Boolean s_IsBlacklist) {
            this.s_IsBlacklist = s_IsBlacklist;
        }

        /**
         * Returns the same MemberInfo instance that was stored, or null when none was set.
         */
        public MemberInfo getMemberInfo() {
            return memberInfo;
        }

        public void setMemberInfo(MemberInfo memberInfo) {
            this.memberInfo = memberInfo;
        }

        public String getCtm_explore_name() {
            return ctm_explore_name;
        }

        public String getCtm_givtype_id() {
            return ctm_givtype_id;
        }

        public String getCtm_givtype_code() {
            return ctm_givtype_code;
        }

        public String getCtm_givtype_name() {
            return ctm_givtype_name;
        }

        public String getCtm_mbetype_id() {
            return ctm_mbetype_id;
        }

        public String getCtm_mbetype_name() {
            return ctm_mbetype_name;
        }

        public void setCtm_explore_name(String ctm_explore_name) {
            this.ctm_explore_name = ctm_explore_name;
        }

        public void setCtm_givtype_id(String ctm_givtype_id) {
            this.ctm_givtype_id = ctm_givtype_id;
        }

        public void setCtm_givtype_code(String ctm_givtype_code) {
            this.ctm_givtype_code = ctm_givtype_code;
        }

        public void setCtm_givtype_name(String ctm_givtype_name) {
            this.ctm_givtype_name = ctm_givtype_name;
        }

        public void setCtm_mbetype_id(String ctm_mbetype_id) {
            this.ctm_mbetype_id = ctm_mbetype_id;
        }

        public void setCtm_mbetype_name(String ctm_mbetype_name) {
            this.ctm_mbetype_name = ctm_mbetype_name;
        }

        /**
         * Element type of the labels list: four strings, alias, code, color and value, each set
         * and read on its own with no checks.
         */
        public static class Labels {
            private String alias;

            private String code;

            // 标签颜色
            private String color;

            private String value;

            public String getAlias() {
                return alias;
            }

            public String getCode() {
                return code;
            }

            public String getColor() {
                return color;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * Element type of tagList. Under JavaBeans accessor naming, getSystem and setSystem define
         * a property called system even though the field is isSystem, while getIsEnable and
         * setIsEnable define a property called isEnable that matches its field.
         */
        public static class TagList {
            private String alias;

            private String label;

            private String value;

            /**
             * isEnable and isSystem are Boolean wrappers, so each can be null as well as true or
             * false.
             */
            private Boolean isEnable;

            private Boolean isSystem;

            public String getAlias() {
                return alias;
            }

            public Boolean getIsEnable() {
                return isEnable;
            }

            public String getLabel() {
                return label;
            }

            /**
             * Returns the isSystem field; the accessor drops the "is" part of the field name, and
             * since the type is the Boolean wrapper the result may be null.
             */
            public Boolean getSystem() {
                return isSystem;
            }

            public String getValue() {
                return value;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public void setIsEnable(Boolean enable) {
                this.isEnable = enable;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public void setSystem(Boolean system) {
                this.isSystem = system;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * Nested member record with its own h_Id; it mixes String fields with Integer fields that
         * can be null and a primitive double that cannot.
         */
        public static class MemberInfo {

            /**
             * mbe_paynum, mbe_pay and mbe_input are Integer wrappers, so an unset value reads as
             * null and unboxing it throws NullPointerException.
             */
            private Integer mbe_paynum;

            private String mbe_date;

            private String mbe_empcode_id;

            private String mbe_empcode_name;

            private Integer mbe_pay;

            private String mbe_code;

            private String mbe_ifrevmail;

            private Integer mbe_input;

            /**
             * Primitive double: it starts at 0.0 and can never be null, so an unset account and an
             * explicit zero read the same; being binary floating point, a decimal such as 0.1 is
             * held only approximately, and 0.1 + 0.2 evaluates to 0.30000000000000004.
             */
            private double mbe_account;

            private String mbe_remark;

            private String mbe_name;

            private String mbe_type_id;

            private String mbe_type_name;

            /**
             * Separate from Data's h_Id; setting this one leaves the outer record's field
             * unchanged.
             */
            private String h_Id;

            private String mbe_pass;

            public Integer getMbe_paynum() {
                return mbe_paynum;
            }

            public String getMbe_date() {
                return mbe_date;
            }

            public String getMbe_empcode_id() {
                return mbe_empcode_id;
            }

            public String getMbe_empcode_name() {
                return mbe_empcode_name;
            }

            public Integer getMbe_pay() {
                return mbe_pay;
            }

            public String getMbe_code() {
                return mbe_code;
            }

            public String getMbe_ifrevmail() {
                return mbe_ifrevmail;
            }

            public Integer getMbe_input() {
                return mbe_input;
            }

            /**
             * Returns 0.0 when setMbe_account was never called.
             */
            public double getMbe_account() {
                return mbe_account;
            }

            public String getMbe_remark() {
                return mbe_remark;
            }

            public String getMbe_name() {
                return mbe_name;
            }

            public String getMbe_type_id() {
                return mbe_type_id;
            }

            public String getMbe_type_name() {
                return mbe_type_name;
            }

            public String getH_Id() {
                return h_Id;
            }

            public void setMbe_paynum(Integer mbe_paynum) {
                this.mbe_paynum = mbe_paynum;
            }

            public void setMbe_date(String mbe_date) {
                this.mbe_date = mbe_date;
            }

            public void setMbe_empcode_id(String mbe_empcode_id) {
                this.mbe_empcode_id = mbe_empcode_id;
            }

            public void setMbe_empcode_name(String mbe_empcode_name) {
                this.mbe_empcode_name = mbe_empcode_name;
            }

            public void setMbe_pay(Integer mbe_pay) {
                this.mbe_pay = mbe_pay;
            }

            public void setMbe_code(String mbe_code) {
                this.mbe_code = mbe_code;
            }

            public void setMbe_ifrevmail(String mbe_ifrevmail) {
                this.mbe_ifrevmail = mbe_ifrevmail;
            }

            public void setMbe_input(Integer mbe_input) {
                this.mbe_input = mbe_input;
            }

            /**
             * Takes a primitive double, so passing a Double that is null unboxes at the call site
             * and throws NullPointerException before this method runs.
             */
            public void setMbe_account(double mbe_account) {
                this.mbe_account = mbe_account;
            }

            public void setMbe_remark(String mbe_remark) {
                this.mbe_remark = mbe_remark;
            }

            public void setMbe_name(String mbe_name) {
                this.mbe_name = mbe_name;
            }

            public void setMbe_type_id(String mbe_type_id) {
                this.mbe_type_id = mbe_type_id;
            }

            public void setMbe_type_name(String mbe_type_name) {
                this.mbe_type_name = mbe_type_name;
            }

            public void setH_Id(String h_Id) {
                this.h_Id = h_Id;
            }

            public String getMbe_pass() {
                return mbe_pass;
            }

            public void setMbe_pass(String mbe_pass) {
                this.mbe_pass = mbe_pass;
            }
        }
    }
}
