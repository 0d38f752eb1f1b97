/*
 * Holds the reply to a customer confirmation as plain public data: a customer record in
 * CustomerEntityDto, call-info fields in CtmcallinfoResDto, and two string lists of tag ids and
 * tag names. Every field is public, so callers may read and write the fields directly or use the
 * three getter and setter pairs, which pass values through without copying or checking them. No
 * method here fills, validates or links the parts, and each field stays null until something
 * assigns it.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import java.util.List;

public class HmcConfirmCustomerRes {
    /**
     * Null until set, so check it before reading nested fields such as customerEntityDto.ctm_id,
     * or a NullPointerException follows.
     */
    public CustomerEntityDto customerEntityDto;
    public CtmcallinfoResDto ctmcallinfoResDto;
    /**
     * Tag ids and the ctmTagNames list below are separate lists. Nothing here keeps their lengths
     * or order in step, so pairing them by index depends on whoever fills both.
     */
    public List<String> ctmTagIds;
    /**
     * Has no getter or setter, so code reaches it only through the public field.
     */
    public List<String> ctmTagNames;

    /**
     * Returns the stored list itself, so any change a caller makes to it is also seen through this
     * object.
     */
    public List<String> getCtmTagIds() {
        return ctmTagIds;
    }

    public CtmcallinfoResDto getCtmcallinfoResDto() {
        return ctmcallinfoResDto;
    }

    public CustomerEntityDto getCustomerEntityDto() {
        return customerEntityDto;
    }

    public void setCtmTagIds(List<String> ctmTagIds) {
        this.ctmTagIds = ctmTagIds;
    }

    public void setCtmcallinfoResDto(CtmcallinfoResDto ctmcallinfoResDto) {
        this.ctmcallinfoResDto = ctmcallinfoResDto;
    }

    public void setCustomerEntityDto(CustomerEntityDto customerEntityDto) {
        this.customerEntityDto = customerEntityDto;
    }

    /**
     * Call-info block of fifteen String fields, most of them in _id and _name pairs such as
     * ctf_cfdpt_id with ctf_cfdpt_name. ctf_date and ctf_status are also raw strings, so the
     * caller does any date parsing or status comparison.
     */
    public static class CtmcallinfoResDto {
        public String ctf_cfdpt_id;
        public String ctf_cfdpt_name;
        public String ctf_date;
        public String ctf_empcode_id;
        public String ctf_empcode_name;
        public String ctf_jd_emp_id;
        public String ctf_jd_emp_name;
        public String ctf_oldemp_id;
        public String ctf_oldemp_name;
        public String ctf_ptype_id;
        public String ctf_ptype_name;
        public String ctf_source_id;
        public String ctf_source_name;
        public String ctf_status;
        public String ctf_status_name;
    }

    /**
     * Flat customer record with one public field per value. Most values are String, but some are
     * boxed Double, Integer or Boolean. Any of those can be null, and unboxing a null one throws a
     * NullPointerException.
     */
    public static class CustomerEntityDto {
        /**
         * ctm_addamt is a String while ctm_addamt_relation below is a Double, and ctm_stoamt and
         * ctm_stoamt_relation are split the same way. Arithmetic across a pair needs a parse
         * first: Double.parseDouble("12.5") + 3.0 gives 15.5.
         */
        public String ctm_addamt;
        public Double ctm_addamt_relation;
        public String ctm_addr;
        /**
         * Boxed Integer that is null when no age was set, so compare it with null before using it
         * as an int.
         */
        public Integer ctm_age;
        public String ctm_birthday;
        public String ctm_callinfo_status;
        public String ctm_cardtype;
        public String ctm_code;
        public String ctm_company_id;
        public String ctm_company_name;
        public String ctm_company_super1_name;
        public String ctm_company_super2_name;
        public Double ctm_coupamt;
        public Double ctm_coupamt_relation;
        public String ctm_crndate;
        public String ctm_cumtrapz;
        public String ctm_customLabel1;
        public String ctm_customLabel2;
        public String ctm_customLabel3;
        public String ctm_customLabel4;
        public String ctm_dangid;
        public String ctm_date;
        public String ctm_datebirth;
        public String ctm_degree;
        public String ctm_deposit;
        public String ctm_dept;
        public String ctm_dept_id;
        public Double ctm_disaccount;
        public Double ctm_disaccount_relation;
        public Double ctm_discamt;
        public Double ctm_dismamt;
        public String ctm_dkinfo;
        public String ctm_email;
        public String ctm_empcode1;
        public String ctm_empcode1_id;
        public String ctm_empcode1_name;
        public String ctm_empcode1_show;
        public String ctm_empcode1_tmp_id;
        public String ctm_empcode1_tmp_name;
        public String ctm_empcode2;
        public String ctm_empcode2_id;
        public String ctm_empcode2_name;
        public String ctm_empcode2_show;
        public String ctm_empcode2_tmp_id;
        public String ctm_empcode2_tmp_name;
        public String ctm_empcode3;
        public String ctm_empcode3_id;
        public String ctm_empcode3_name;
        public String ctm_empcode3_show;
        public String ctm_empcode3_tmp_id;
        public String ctm_empcode3_tmp_name;
        public String ctm_eopter_id;
        public String ctm_explore_id;
        public String ctm_explore_name;
        public String ctm_fstgjc;
        public String ctm_fucdnext;
        public String ctm_givtype_code;
        public String ctm_givtype_id;
        public String ctm_givtype_name;
        public String ctm_id;
        public String ctm_id_code;
        public String ctm_id_code_show;
        public String ctm_ifbirth;
        public String ctm_ifrevmail;
        public String ctm_iftax;
        public String ctm_ifwxreg;
        public String ctm_info;
        public String ctm_introduced_staff;
        public String ctm_introduced_staff_id;
        public String ctm_label;
        public String ctm_mbetype;
        public String ctm_mbetype_id;
        public String ctm_member;
        public String ctm_memberId;
        public String ctm_mobile;
        public String ctm_mobile_decode;
        public String ctm_mobile_show;
        public String ctm_mpdate;
        public String ctm_mz;
        public String ctm_name;
        public String ctm_nopter_id;
        public String ctm_pass;
        public Double ctm_pduamt;
        public String ctm_psumamt;
        public String ctm_psumamt_show;
        public String ctm_qq;
        public String ctm_qq_show;
        public String ctm_relation;
        public String ctm_remark;
        public String ctm_rvdate;
        public Double ctm_salamt;
        public String ctm_selfdefinedempcode1_id;
        public String ctm_selfdefinedempcode2_id;
        public String ctm_selfdefinedempcode3_id;
        public String ctm_selfdefinedempcode4_id;
        public String ctm_selfdefinedempcode5_id;
        public String ctm_selfdefinedempcode6_id;
        public String ctm_sex;
        public String ctm_source;
        public String ctm_source2_id;
        public String ctm_source_id;
        public String ctm_source_name;
        public String ctm_source_show;
        public String ctm_status;
        public String ctm_stayno;
        public String ctm_stoamt;
        public Double ctm_stoamt_relation;
        public String ctm_stoamt_show;
        /**
         * Both subscription flags are Boolean, not boolean. A plain if (dto.ctm_subscribeEmail)
         * throws when the value is null, while Boolean.TRUE.equals(dto.ctm_subscribeEmail) treats
         * null as false.
         */
        public Boolean ctm_subscribeEmail;
        public Boolean ctm_subscribeSMS;
        public String ctm_sumcoup;
        public String ctm_sysTags;
        public String ctm_tel;
        public String ctm_tel_show;
        public String ctm_time;
        public String ctm_type;
        public String ctm_update;
        public String ctm_wktype;
        public String ctm_wxid;
        public String ctm_wxid_show;
        /**
         * From here on the fields use h_ and s_ prefixes with mixed case instead of the ctm_
         * scheme. They are still ordinary public String fields with no special handling.
         */
        public String h_CreateTime;
        public String h_CreateUserId;
        public String h_CreateUserName;
        public String h_DeleteUserName;
        public String h_Exp3;
        public String h_Exp7;
        public String h_Exp8;
        public String h_Exp9;
        public String h_Id;
        public String h_LastModifyTime;
        public String h_LastModifyUserId;
        public String h_LastModifyUserName;
        public String h_OrganizeId;
        public String h_OrganizeId_Report;
        public String h_OrganizeId_Visit;
        public String h_PY;
        public String h_WB;
        public String s_Address;
        public String s_AddressPCCS;
        public String s_CityId;
        public String s_CommunityId;
        public String s_ConsumptionTotal;
        public String s_CountyId;
        public String s_CustomerLevel;
        public String s_HeadImage;
        public String s_HeadImage_show;

        public String s_HouseHoldId;
        public String s_HouseHoldRelation;
        public String s_IsBlacklist;
        public String s_IsCredit;
        public String s_IsPhoto;
        public String s_IsQdCustomer;
        public String s_IsRecord;
        public String s_IsRvPlan;
        public String s_ProvinceId;
    }
}
