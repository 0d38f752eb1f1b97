/*
 * Holds the data returned by one phone-confirm request as a tree of plain mutable JavaBeans: an
 * outer object that carries one CusotmerInfo and one DeclarationDetail, which in turn carries a
 * list of DeclarationPhotos. No member computes, validates or converts anything; every getter
 * returns its field's reference and every setter stores the reference it is given. Each class has
 * only the implicit public no-argument constructor and get/set pairs, so anything that fills or
 * reads it by bean properties works from the accessor names, not the field names. Every field
 * starts as null, and no call order is required.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import java.util.List;

/**
 * @function 访电确认返回的客户信息与申报详情
 */
public class HmcPhoneConfirmRes {

    /**
     * Null until setCusotmerInfo is called; the outer object holds one customer record, not a
     * list.
     */
    private CusotmerInfo cusotmerInfo;
    /**
     * Null until setDeclarationDetail is called, and set separately from the customer: nothing
     * links the two records or checks that they agree.
     */
    private DeclarationDetail declarationDetail;

    /**
     * Returns the same nested instance that is stored, so a change made through its setters is
     * seen by every holder of this response.
     */
    public CusotmerInfo getCusotmerInfo() {
        return cusotmerInfo;
    }

    /**
     * As with the customer getter, a caller must check for null before reading nested fields,
     * because nothing here creates a default instance.
     */
    public DeclarationDetail getDeclarationDetail() {
        return declarationDetail;
    }

    /**
     * Replaces the whole customer record; passing null clears it. The argument is stored as it is,
     * so later changes the caller makes to it show up here.
     */
    public void setCusotmerInfo(CusotmerInfo cusotmerInfo) {
        this.cusotmerInfo = cusotmerInfo;
    }

    /**
     * Replaces the whole declaration record; passing null clears it, which also drops the photo
     * list reachable through it.
     */
    public void setDeclarationDetail(DeclarationDetail declarationDetail) {
        this.declarationDetail = declarationDetail;
    }


    /**
     * A static nested bean, so it can be created without an outer instance, for example new
     * HmcPhoneConfirmRes.DeclarationDetail(). Apart from ctf_dept_idList and declarationPhotos,
     * every field is a String. Because none of these classes overrides equals, hashCode or
     * toString, two instances with the same values are still unequal.
     */
    public static class DeclarationDetail {
        private String ctf_empcode_name;//申报人姓名
        /**
         * The time and date fields (ctf_in_time, ctf_date, ctf_fuctime, ctf_time) are plain
         * Strings. Their format is whatever the producer supplies, and nothing here parses or
         * compares them.
         */
        private String ctf_in_time;
        private String ctf_talkinfo;
        private String ctf_ctmlevel;
        private String ctf_date;
        private String ctf_dept_id;
        private String ctf_dept_name;
        /**
         * The numbered empcode fields come in id/name pairs with separate setters. Setting an id
         * leaves its name unchanged, so keeping a pair consistent is up to the caller.
         */
        private String ctf_empcode1_id;
        private String ctf_empcode1_name;
        private String ctf_empcode2_id;
        private String ctf_empcode2_name;
        private String ctf_empcode3_id;
        private String ctf_empcode3_name;
        /**
         * Declared apart from ctf_empcode_name. Field order has no effect on the bean properties,
         * which come from the accessor names.
         */
        private String ctf_empcode_id;
        /**
         * Kept separately from the single ctf_dept_id String. Setting one does not update the
         * other, and the list may be null, empty or hold duplicates.
         */
        private List<String> ctf_dept_idList;//部门ID
        /**
         * CusotmerInfo and DeclarationPhotos each have their own h_Id field too. The three values
         * are independent, and nothing here matches one against another.
         */
        private String h_Id;
        /**
         * h_OrganizeId and h_OrganizeId_Fuc each have a matching _Name field. All four are set
         * separately.
         */
        private String h_OrganizeId;
        private String h_OrganizeId_Name;
        private String ctf_fucemerRoomId;
        private String ctf_fuctime;
        private String ctf_id;
        private String ctf_ptype_id;
        private String ctf_ptype_name;
        private String ctf_remark;
        private String ctf_search;
        private String ctf_source_id;
        private String ctf_source_name;
        /**
         * State and status are two separate code/name pairs. No code maps a code to its name, so
         * they can disagree if only one is set.
         */
        private String ctf_state;
        private String ctf_state_name;
        private String ctf_status;
        private String ctf_status_name;
        private String ctf_time;
        private String ctf_tools;
        private String ctf_weblink;
        private String h_OrganizeId_Fuc;
        private String h_OrganizeId_Fuc_Name;
        /**
         * Null until setDeclarationPhotos is called. Code that loops over it needs a null check.
         */
        private List<DeclarationPhotos> declarationPhotos;

        /**
         * Under the JavaBeans naming rules, the property name is the getter name without "get",
         * with its first letter lower-cased. For example, getCtf_empcode_name gives the property
         * ctf_empcode_name. Renaming a getter renames the property even if the field keeps its
         * name.
         */
        public String getCtf_empcode_name() {
            return ctf_empcode_name;
        }

        public String getCtf_in_time() {
            return ctf_in_time;
        }

        public String getCtf_talkinfo() {
            return ctf_talkinfo;
        }

        public String getCtf_ctmlevel() {
            return ctf_ctmlevel;
        }

        public String getCtf_date() {
            return ctf_date;
        }

        public String getCtf_dept_id() {
            return ctf_dept_id;
        }

        public String getCtf_dept_name() {
            return ctf_dept_name;
        }

        public String getCtf_empcode1_id() {
            return ctf_empcode1_id;
        }

        public String getCtf_empcode1_name() {
            return ctf_empcode1_name;
        }

        public String getCtf_empcode2_id() {
            return ctf_empcode2_id;
        }

        public String getCtf_empcode2_name() {
            return ctf_empcode2_name;
        }

        public String getCtf_empcode3_id() {
            return ctf_empcode3_id;
        }

        public String getCtf_empcode3_name() {
            return ctf_empcode3_name;
        }

        public String getCtf_empcode_id() {
            return ctf_empcode_id;
        }

        /**
         * Returns the stored list itself, not a copy, so adding to or removing from the result
         * changes this bean's contents.
         */
        public List<String> getCtf_dept_idList() {
            return ctf_dept_idList;
        }

        /**
         * "H_Id" starts with an upper-case letter followed by an underscore. Only one upper-case
         * letter leads, so the bean property name becomes h_Id.
         */
        public String getH_Id() {
            return h_Id;
        }

        public String getH_OrganizeId() {
            return h_OrganizeId;
        }

        public String getH_OrganizeId_Name() {
            return h_OrganizeId_Name;
        }

        public String getCtf_fucemerRoomId() {
            return ctf_fucemerRoomId;
        }

        public String getCtf_fuctime() {
            return ctf_fuctime;
        }

        public String getCtf_id() {
            return ctf_id;
        }

        public String getCtf_ptype_id() {
            return ctf_ptype_id;
        }

        public String getCtf_ptype_name() {
            return ctf_ptype_name;
        }

        public String getCtf_remark() {
            return ctf_remark;
        }

        public String getCtf_search() {
            return ctf_search;
        }

        public String getCtf_source_id() {
            return ctf_source_id;
        }

        public String getCtf_source_name() {
            return ctf_source_name;
        }

        public String getCtf_state() {
            return ctf_state;
        }

        public String getCtf_state_name() {
            return ctf_state_name;
        }

        public String getCtf_status() {
            return ctf_status;
        }

        public String getCtf_status_name() {
            return ctf_status_name;
        }

        public String getCtf_time() {
            return ctf_time;
        }

        public String getCtf_tools() {
            return ctf_tools;
        }

        public String getCtf_weblink() {
            return ctf_weblink;
        }

        public String getH_OrganizeId_Fuc() {
            return h_OrganizeId_Fuc;
        }

        public String getH_OrganizeId_Fuc_Name() {
            return h_OrganizeId_Fuc_Name;
        }

        /**
         * Returns the stored list itself, so changes made to it by any caller are visible to every
         * holder of this DeclarationDetail.
         */
        public List<DeclarationPhotos> getDeclarationPhotos() {
            return declarationPhotos;
        }

        /**
         * The setters do no checks: null, empty or untrimmed strings are stored exactly as passed.
         */
        public void setCtf_empcode_name(String ctf_empcode_name) {
            this.ctf_empcode_name = ctf_empcode_name;
        }

        public void setCtf_in_time(String ctf_in_time) {
            this.ctf_in_time = ctf_in_time;
        }

        public void setCtf_talkinfo(String ctf_talkinfo) {
            this.ctf_talkinfo = ctf_talkinfo;
        }

        public void setCtf_ctmlevel(String ctf_ctmlevel) {
            this.ctf_ctmlevel = ctf_ctmlevel;
        }

        public void setCtf_date(String ctf_date) {
            this.ctf_date = ctf_date;
        }

        public void setCtf_dept_id(String ctf_dept_id) {
            this.ctf_dept_id = ctf_dept_id;
        }

        public void setCtf_dept_name(String ctf_dept_name) {
            this.ctf_dept_name = ctf_dept_name;
        }

        public void setCtf_empcode1_id(String ctf_empcode1_id) {
            this.ctf_empcode1_id = ctf_empcode1_id;
        }

        public void setCtf_empcode1_name(String ctf_empcode1_name) {
            this.ctf_empcode1_name = ctf_empcode1_name;
        }

        public void setCtf_empcode2_id(String ctf_empcode2_id) {
            this.ctf_empcode2_id = ctf_empcode2_id;
        }

        public void setCtf_empcode2_name(String ctf_empcode2_name) {
            this.ctf_empcode2_name = ctf_empcode2_name;
        }

        public void setCtf_empcode3_id(String ctf_empcode3_id) {
            this.ctf_empcode3_id = ctf_empcode3_id;
        }

        public void setCtf_empcode3_name(String ctf_empcode3_name) {
            this.ctf_empcode3_name = ctf_empcode3_name;
        }

        public void setCtf_empcode_id(String ctf_empcode_id) {
            this.ctf_empcode_id = ctf_empcode_id;
        }

        /**
         * Keeps a reference to the caller's list rather than a copy. Later changes to that list by
         * the caller show up in getCtf_dept_idList.
         */
        public void setCtf_dept_idList(List<String> ctf_dept_idList) {
            this.ctf_dept_idList = ctf_dept_idList;
        }

        public void setH_Id(String h_Id) {
            this.h_Id = h_Id;
        }

        public void setH_OrganizeId(String h_OrganizeId) {
            this.h_OrganizeId = h_OrganizeId;
        }

        public void setH_OrganizeId_Name(String h_OrganizeId_Name) {
            this.h_OrganizeId_Name = h_OrganizeId_Name;
        }

        public void setCtf_fucemerRoomId(String ctf_fucemerRoomId) {
            this.ctf_fucemerRoomId = ctf_fucemerRoomId;
        }

        public void setCtf_fuctime(String ctf_fuctime) {
            this.ctf_fuctime = ctf_fuctime;
        }

        public void setCtf_id(String ctf_id) {
            this.ctf_id = ctf_id;
        }

        public void setCtf_ptype_id(String ctf_ptype_id) {
            this.ctf_ptype_id = ctf_ptype_id;
        }

        public void setCtf_ptype_name(String ctf_ptype_name) {
            this.ctf_ptype_name = ctf_ptype_name;
        }

        public void setCtf_remark(String ctf_remark) {
            this.ctf_remark = ctf_remark;
        }

        public void setCtf_search(String ctf_search) {
            this.ctf_search = ctf_search;
        }

        public void setCtf_source_id(String ctf_source_id) {
            this.ctf_source_id = ctf_source_id;
        }

        public void setCtf_source_name(String ctf_source_name) {
            this.ctf_source_name = ctf_source_name;
        }

        public void setCtf_state(String ctf_state) {
            this.ctf_state = ctf_state;
        }

        public void setCtf_state_name(String ctf_state_name) {
            this.ctf_state_name = ctf_state_name;
        }

        public void setCtf_status(String ctf_status) {
            this.ctf_status = ctf_status;
        }

        public void setCtf_status_name(String ctf_status_name) {
            this.ctf_status_name = ctf_status_name;
        }

        public void setCtf_time(String ctf_time) {
            this.ctf_time = ctf_time;
        }

        public void setCtf_tools(String ctf_tools) {
            this.ctf_tools = ctf_tools;
        }

        public void setCtf_weblink(String ctf_weblink) {
            this.ctf_weblink = ctf_weblink;
        }

        public void setH_OrganizeId_Fuc(String h_OrganizeId_Fuc) {
            this.h_OrganizeId_Fuc = h_OrganizeId_Fuc;
        }

        public void setH_OrganizeId_Fuc_Name(String h_OrganizeId_Fuc_Name) {
            this.h_OrganizeId_Fuc_Name = h_OrganizeId_Fuc_Name;
        }

        /**
         * Stores the caller's list reference. Passing null or an empty list is accepted, and the
         * two are kept distinct.
         */
        public void setDeclarationPhotos(List<DeclarationPhotos> declarationPhotos) {
            this.declarationPhotos = declarationPhotos;
        }

        /**
         * A static nested bean for one photo entry, reachable only through
         * DeclarationDetail.getDeclarationPhotos. It holds four Strings and no logic.
         */
        public static class DeclarationPhotos{
            private String h_Id;
            /**
             * photoPath and thumbnailPath are stored separately. Nothing derives one from the
             * other, so each may be null on its own.
             */
            private String photoName;
            private String photoPath;
            private String thumbnailPath;

            /**
             * Property name h_Id, by the same naming rule as the getter of the same name in
             * DeclarationDetail.
             */
            public String getH_Id() {
                return h_Id;
            }

            public String getPhotoName() {
                return photoName;
            }

            /**
             * Returns the path string exactly as stored. Nothing here resolves, joins or checks
             * it.
             */
            public String getPhotoPath() {
                return photoPath;
            }

            public String getThumbnailPath() {
                return thumbnailPath;
            }

            /**
             * The setters store their arguments unchecked, and a null argument clears the field.
             */
            public void setH_Id(String h_Id) {
                this.h_Id = h_Id;
            }

            public void setPhotoName(String photoName) {
                this.photoName = photoName;
            }

            public void setPhotoPath(String photoPath) {
                this.photoPath = photoPath;
            }

            public void setThumbnailPath(String thumbnailPath) {
                this.thumbnailPath = thumbnailPath;
            }
        }

    }

    /**
     * A static nested bean holding one customer record. It is mostly Strings, plus one Integer,
     * two Boolean and two List fields. Several values appear in more than one form (id and name,
     * raw and display value), and every form is set on its own. Nothing here keeps them in step.
     */
    public static class CusotmerInfo {
        /**
         * A separate value from the h_Id fields of DeclarationDetail and DeclarationPhotos.
         */
        private String h_Id;
        private String ctm_birthday;//生日即年月日
        /**
         * A boxed Integer, so it may be null. Assigning it to an int, as in int a =
         * info.getCtm_age(), throws NullPointerException when it is unset. Nothing here computes
         * it from ctm_birthday.
         */
        private Integer ctm_age;//客户年龄
        private String ctm_code;//用于导入的识别码
        private String ctm_dangid;//职务档次ID
        private String ctm_degree;//客户学历、学位、文化程度
        private String ctm_department;//部门
        /**
         * The numbered empcode fields come in id/name pairs with separate setters, as in
         * DeclarationDetail. Setting an id leaves its name untouched.
         */
        private String ctm_empcode1_id;//客户员工1
        private String ctm_empcode1_name;
        private String ctm_empcode2_id;//客户员工2
        private String ctm_empcode2_name;
        /**
         * A separate pair from ctm_empcode2_id/ctm_empcode2_name. The two pairs have their own
         * setters and may hold different values.
         */
        private String ctm_empcode2_tmp_id;//员工分类2
        private String ctm_empcode2_tmp_name;
        private String ctm_empcode3_id;//客户员工3
        private String ctm_empcode3_name;
        private String ctm_explore_id;//需求探索项
        private String ctm_explore_name;//需求探索项
        private String ctm_fstgjc;//客户状态改接次列表
        private String ctm_givtype_code;//赠送账户码
        private String ctm_givtype_id;//赠送账户ID
        private String ctm_givtype_name;
        private String ctm_id_code;//客户身份证号
        /**
         * Kept alongside ctm_id_code rather than derived from it. Setting one leaves the other
         * unchanged.
         */
        private String ctm_id_code_show;//客户身份证号显示值
        private String ctm_ifbirth;//是否阳历生 (阴历与否)
        private String ctm_introduced_staff_id;//引荐人Id
        private String ctm_member;
        private String ctm_memberId;//专属员工会员Id
        /**
         * ctm_mobile_decode and ctm_mobile_show are two independent Strings. Nothing here converts
         * between them.
         */
        private String ctm_mobile_decode;//客户手机解密串
        private String ctm_mobile_show;//客户手机显示值
        private String ctm_name;//客户姓名
        private String ctm_qq_decode;//客户的QQ解密串
        /**
         * The six numbered self-defined fields hold ids only, with no matching name fields. Each
         * has its own get/set pair.
         */
        private String ctm_selfdefinedempcode1_id;//自定义员工1
        private String ctm_selfdefinedempcode2_id;//自定义员工2
        private String ctm_selfdefinedempcode3_id;//自定义员工3
        private String ctm_selfdefinedempcode4_id;//自定义员工4
        private String ctm_selfdefinedempcode5_id;//自定义员工5
        private String ctm_selfdefinedempcode6_id;//自定义员工6
        private String ctm_sex;//性别
        private String ctm_wxid_decode;//客户的微信解密串
        private String s_Address;//客户地址
        private String s_AddressPCCS;//客户省市区名
        private String ctm_time;//添加日
        /**
         * ctm_source_id and ctm_source_name form a pair, while ctm_source2_id has no name field.
         * All three are set separately.
         */
        private String ctm_source_id;//接待来源
        private String ctm_source_name;//接待来源
        private String ctm_source2_id;
        private String ctm_wktype;//意向等级
        private String s_HeadImage;//客户头像URL
        /**
         * s_HeadImage and s_HeadImage_show are stored separately. Nothing here builds the display
         * value from the other.
         */
        private String s_HeadImage_show;//客户头像显示路径
        /**
         * Both subscription flags are boxed Booleans, so each can be true, false or null. Their
         * getters use the "get" prefix, which the bean naming rules require for Boolean (as
         * opposed to boolean). A null-safe test is Boolean.TRUE.equals(info.getSubscribeSMS()).
         */
        private Boolean ctm_subscribeEmail;//客户是否订阅邮箱消息
        private Boolean subscribeSMS;//客户是否订阅短信消息
        private String s_CustomerLevel;//客户级别
        private String s_CustomerLevelName;
        private String ctm_company_id;//CompanyID
        private String ctm_company_name;
        private String h_OrganizeId;
        private String organizeName;
        /**
         * Custom label 1 has a value and a Name field. Labels 2 to 4 also have a ColumnName field,
         * and each of these fields has its own setter.
         */
        private String ctm_customLabel1;//自定义标签1
        private String ctm_customLabel1Name;
        private String ctm_customLabel2;//自定义标签2
        private String ctm_customLabel2ColumnName;
        private String ctm_customLabel2Name;
        private String ctm_customLabel3;//自定义标签3
        private String ctm_customLabel3ColumnName;
        private String ctm_customLabel3Name;
        private String ctm_customLabel4;//自定义标签4
        private String ctm_customLabel4ColumnName;
        private String ctm_customLabel4Name;
        private String ctm_mbetype_id;
        private String ctm_mbetype_name;
        private String remark;
        /**
         * ctm_customLabelCo4umnName, ctm_customLabelColumnName and ctm_customLabel4ColumnName are
         * three distinct properties. Writing one never affects the others.
         */
        private String ctm_customLabelCo4umnName;
        private String ctm_customLabelColumnName;
        /**
         * Stored separately from ctm_birthday and ctm_age. None of the three is derived from the
         * others here.
         */
        private String ctm_datebirth;
        /**
         * Three independent id Strings with no matching name fields.
         */
        private String developerFirstId;
        private String developerSecondId;
        private String developerThirdId;
        /**
         * The class does not tie these two lists together. Their sizes and order are whatever
         * their setters receive, and either may be null.
         */
        private List<String> tagIdList;
        private List<String> tagNameList;

        /**
         * The getters return fields as stored, and any field never set returns null.
         */
        public String getH_Id() {
            return h_Id;
        }

        public String getCtm_birthday() {
            return ctm_birthday;
        }

        /**
         * Returns the boxed value, so null is possible. Callers that need an int must check it
         * first.
         */
        public Integer getCtm_age() {
            return ctm_age;
        }

        public String getCtm_code() {
            return ctm_code;
        }

        public String getCtm_dangid() {
            return ctm_dangid;
        }

        public String getCtm_degree() {
            return ctm_degree;
        }

        public String getCtm_department() {
            return ctm_department;
        }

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

        public String getCtm_empcode2_tmp_id() {
            return ctm_empcode2_tmp_id;
        }

        public String getCtm_empcode2_tmp_name() {
            return ctm_empcode2_tmp_name;
        }

        public String getCtm_empcode3_id() {
            return ctm_empcode3_id;
        }

        public String getCtm_empcode3_name() {
            return ctm_empcode3_name;
        }

        public String getCtm_explore_id() {
            return ctm_explore_id;
        }

        public String getCtm_explore_name() {
            return ctm_explore_name;
        }

        public String getCtm_fstgjc() {
            return ctm_fstgjc;
        }

        public String getCtm_givtype_code() {
            return ctm_givtype_code;
        }

        public String getCtm_givtype_id() {
            return ctm_givtype_id;
        }

        public String getCtm_givtype_name() {
            return ctm_givtype_name;
        }

        /**
         * Returns the stored value unchanged. Nothing here masks it or relates it to
         * ctm_id_code_show.
         */
        public String getCtm_id_code() {
            return ctm_id_code;
        }

        public String getCtm_id_code_show() {
            return ctm_id_code_show;
        }

        public String getCtm_ifbirth() {
            return ctm_ifbirth;
        }

        public String getCtm_introduced_staff_id() {
            return ctm_introduced_staff_id;
        }

        public String getCtm_member() {
            return ctm_member;
        }

        public String getCtm_memberId() {
            return ctm_memberId;
        }

        /**
         * Returns the stored string. This class does no decoding or formatting of its own.
         */
        public String getCtm_mobile_decode() {
            return ctm_mobile_decode;
        }

        public String getCtm_mobile_show() {
            return ctm_mobile_show;
        }

        public String getCtm_name() {
            return ctm_name;
        }

        public String getCtm_qq_decode() {
            return ctm_qq_decode;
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

        public String getCtm_wxid_decode() {
            return ctm_wxid_decode;
        }

        public String getS_Address() {
            return s_Address;
        }

        public String getS_AddressPCCS() {
            return s_AddressPCCS;
        }

        public String getCtm_time() {
            return ctm_time;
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

        public String getCtm_wktype() {
            return ctm_wktype;
        }

        public String getS_HeadImage() {
            return s_HeadImage;
        }

        public String getS_HeadImage_show() {
            return s_HeadImage_show;
        }

        /**
         * Bean property name ctm_subscribeEmail, read from the getter name. Returns null if the
         * flag was never set.
         */
        public Boolean getCtm_subscribeEmail() {
            return ctm_subscribeEmail;
        }

        /**
         * "SubscribeSMS" starts with one upper-case letter followed by a lower-case one, so the
         * bean property name becomes subscribeSMS.
         */
        public Boolean getSubscribeSMS() {
            return subscribeSMS;
        }

        /**
         * Property name s_CustomerLevel, by the same first-letter rule as h_Id.
         */
        public String getS_CustomerLevel() {
            return s_CustomerLevel;
        }

        public String getS_CustomerLevelName() {
            return s_CustomerLevelName;
        }

        public String getCtm_company_id() {
            return ctm_company_id;
        }

        public String getCtm_company_name() {
            return ctm_company_name;
        }

        public String getH_OrganizeId() {
            return h_OrganizeId;
        }

        public String getOrganizeName() {
            return organizeName;
        }

        public String getCtm_customLabel1() {
            return ctm_customLabel1;
        }

        public String getCtm_customLabel1Name() {
            return ctm_customLabel1Name;
        }

        public String getCtm_customLabel2() {
            return ctm_customLabel2;
        }

        public String getCtm_customLabel2ColumnName() {
            return ctm_customLabel2ColumnName;
        }

        public String getCtm_customLabel2Name() {
            return ctm_customLabel2Name;
        }

        public String getCtm_customLabel3() {
            return ctm_customLabel3;
        }

        public String getCtm_customLabel3ColumnName() {
            return ctm_customLabel3ColumnName;
        }

        public String getCtm_customLabel3Name() {
            return ctm_customLabel3Name;
        }

        public String getCtm_customLabel4() {
            return ctm_customLabel4;
        }

        public String getCtm_customLabel4ColumnName() {
            return ctm_customLabel4ColumnName;
        }

        public String getCtm_customLabel4Name() {
            return ctm_customLabel4Name;
        }

        public String getCtm_mbetype_id() {
            return ctm_mbetype_id;
        }

        public String getCtm_mbetype_name() {
            return ctm_mbetype_name;
        }

        public String getRemark() {
            return remark;
        }

        /**
         * Property name ctm_customLabelCo4umnName, taken as it stands from the getter. Renaming
         * this getter changes the property name that bean tools read.
         */
        public String getCtm_customLabelCo4umnName() {
            return ctm_customLabelCo4umnName;
        }

        public String getCtm_customLabelColumnName() {
            return ctm_customLabelColumnName;
        }

        public String getCtm_datebirth() {
            return ctm_datebirth;
        }

        public String getDeveloperFirstId() {
            return developerFirstId;
        }

        public String getDeveloperSecondId() {
            return developerSecondId;
        }

        public String getDeveloperThirdId() {
            return developerThirdId;
        }

        /**
         * Returns the stored list itself, so adding to it changes this bean. It returns null if no
         * list was set.
         */
        public List<String> getTagIdList() {
            return tagIdList;
        }

        /**
         * Returns the stored list itself. Its length need not match getTagIdList().
         */
        public List<String> getTagNameList() {
            return tagNameList;
        }

        /**
         * The setters accept any value, including null, and keep no history: each call overwrites
         * the previous value.
         */
        public void setH_Id(String h_Id) {
            this.h_Id = h_Id;
        }

        public void setCtm_birthday(String ctm_birthday) {
            this.ctm_birthday = ctm_birthday;
        }

        /**
         * Accepts null, which leaves the age unset. Nothing checks range or sign, so any Integer
         * is stored as given.
         */
        public void setCtm_age(Integer ctm_age) {
            this.ctm_age = ctm_age;
        }

        public void setCtm_code(String ctm_code) {
            this.ctm_code = ctm_code;
        }

        public void setCtm_dangid(String ctm_dangid) {
            this.ctm_dangid = ctm_dangid;
        }

        public void setCtm_degree(String ctm_degree) {
            this.ctm_degree = ctm_degree;
        }

        public void setCtm_department(String ctm_department) {
            this.ctm_department = ctm_department;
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

        public void setCtm_empcode2_tmp_id(String ctm_empcode2_tmp_id) {
            this.ctm_empcode2_tmp_id = ctm_empcode2_tmp_id;
        }

        public void setCtm_empcode2_tmp_name(String ctm_empcode2_tmp_name) {
            this.ctm_empcode2_tmp_name = ctm_empcode2_tmp_name;
        }

        public void setCtm_empcode3_id(String ctm_empcode3_id) {
            this.ctm_empcode3_id = ctm_empcode3_id;
        }

        public void setCtm_empcode3_name(String ctm_empcode3_name) {
            this.ctm_empcode3_name = ctm_empcode3_name;
        }

        public void setCtm_explore_id(String ctm_explore_id) {
            this.ctm_explore_id = ctm_explore_id;
        }

        public void setCtm_explore_name(String ctm_explore_name) {
            this.ctm_explore_name = ctm_explore_name;
        }

        public void setCtm_fstgjc(String ctm_fstgjc) {
            this.ctm_fstgjc = ctm_fstgjc;
        }

        public void setCtm_givtype_code(String ctm_givtype_code) {
            this.ctm_givtype_code = ctm_givtype_code;
        }

        public void setCtm_givtype_id(String ctm_givtype_id) {
            this.ctm_givtype_id = ctm_givtype_id;
        }

        public void setCtm_givtype_name(String ctm_givtype_name) {
            this.ctm_givtype_name = ctm_givtype_name;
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

        public void setCtm_introduced_staff_id(String ctm_introduced_staff_id) {
            this.ctm_introduced_staff_id = ctm_introduced_staff_id;
        }

        public void setCtm_member(String ctm_member) {
            this.ctm_member = ctm_member;
        }

        public void setCtm_memberId(String ctm_memberId) {
            this.ctm_memberId = ctm_memberId;
        }

        public void setCtm_mobile_decode(String ctm_mobile_decode) {
            this.ctm_mobile_decode = ctm_mobile_decode;
        }

        public void setCtm_mobile_show(String ctm_mobile_show) {
            this.ctm_mobile_show = ctm_mobile_show;
        }

        public void setCtm_name(String ctm_name) {
            this.ctm_name = ctm_name;
        }

        public void setCtm_qq_decode(String ctm_qq_decode) {
            this.ctm_qq_decode = ctm_qq_decode;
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

        public void setCtm_wxid_decode(String ctm_wxid_decode) {
            this.ctm_wxid_decode = ctm_wxid_decode;
        }

        public void setS_Address(String s_Address) {
            this.s_Address = s_Address;
        }

        public void setS_AddressPCCS(String s_AddressPCCS) {
            this.s_AddressPCCS = s_AddressPCCS;
        }

        public void setCtm_time(String ctm_time) {
            this.ctm_time = ctm_time;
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

        public void setCtm_wktype(String ctm_wktype) {
            this.ctm_wktype = ctm_wktype;
        }

        public void setS_HeadImage(String s_HeadImage) {
            this.s_HeadImage = s_HeadImage;
        }

        public void setS_HeadImage_show(String s_HeadImage_show) {
            this.s_HeadImage_show = s_HeadImage_show;
        }

        /**
         * Accepts Boolean.TRUE, Boolean.FALSE or null. null here is different from false, and
         * getCtm_subscribeEmail returns it unchanged.
         */
        public void setCtm_subscribeEmail(Boolean ctm_subscribeEmail) {
            this.ctm_subscribeEmail = ctm_subscribeEmail;
        }

        public void setSubscribeSMS(Boolean subscribeSMS) {
            this.subscribeSMS = subscribeSMS;
        }

        public void setS_CustomerLevel(String s_CustomerLevel) {
            this.s_CustomerLevel = s_CustomerLevel;
        }

        public void setS_CustomerLevelName(String s_CustomerLevelName) {
            this.s_CustomerLevelName = s_CustomerLevelName;
        }

        public void setCtm_company_id(String ctm_company_id) {
            this.ctm_company_id = ctm_company_id;
        }

        public void setCtm_company_name(String ctm_company_name) {
            this.ctm_company_name = ctm_company_name;
        }

        public void setH_OrganizeId(String h_OrganizeId) {
            this.h_OrganizeId = h_OrganizeId;
        }

        public void setOrganizeName(String organizeName) {
            this.organizeName = organizeName;
        }

        public void setCtm_customLabel1(String ctm_customLabel1) {
            this.ctm_customLabel1 = ctm_customLabel1;
        }

        public void setCtm_customLabel1Name(String ctm_customLabel1Name) {
            this.ctm_customLabel1Name = ctm_customLabel1Name;
        }

        public void setCtm_customLabel2(String ctm_customLabel2) {
            this.ctm_customLabel2 = ctm_customLabel2;
        }

        public void setCtm_customLabel2ColumnName(String ctm_customLabel2ColumnName) {
            this.ctm_customLabel2ColumnName = ctm_customLabel2ColumnName;
        }

        public void setCtm_customLabel2Name(String ctm_customLabel2Name) {
            this.ctm_customLabel2Name = ctm_customLabel2Name;
        }

        public void setCtm_customLabel3(String ctm_customLabel3) {
            this.ctm_customLabel3 = ctm_customLabel3;
        }

        public void setCtm_customLabel3ColumnName(String ctm_customLabel3ColumnName) {
            this.ctm_customLabel3ColumnName = ctm_customLabel3ColumnName;
        }

        public void setCtm_customLabel3Name(String ctm_customLabel3Name) {
            this.ctm_customLabel3Name = ctm_customLabel3Name;
        }

        public void setCtm_customLabel4(String ctm_customLabel4) {
            this.ctm_customLabel4 = ctm_customLabel4;
        }

        public void setCtm_customLabel4ColumnName(String ctm_customLabel4ColumnName) {
            this.ctm_customLabel4ColumnName = ctm_customLabel4ColumnName;
        }

        public void setCtm_customLabel4Name(String ctm_customLabel4Name) {
            this.ctm_customLabel4Name = ctm_customLabel4Name;
        }

        public void setCtm_mbetype_id(String ctm_mbetype_id) {
            this.ctm_mbetype_id = ctm_mbetype_id;
        }

        public void setCtm_mbetype_name(String ctm_mbetype_name) {
            this.ctm_mbetype_name = ctm_mbetype_name;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Writes only this property. ctm_customLabelColumnName and ctm_customLabel4ColumnName keep
         * their own values.
         */
        public void setCtm_customLabelCo4umnName(String ctm_customLabelCo4umnName) {
            this.ctm_customLabelCo4umnName = ctm_customLabelCo4umnName;
        }

        public void setCtm_customLabelColumnName(String ctm_customLabelColumnName) {
            this.ctm_customLabelColumnName = ctm_customLabelColumnName;
        }

        public void setCtm_datebirth(String ctm_datebirth) {
            this.ctm_datebirth = ctm_datebirth;
        }

        public void setDeveloperFirstId(String developerFirstId) {
            this.developerFirstId = developerFirstId;
        }

        public void setDeveloperSecondId(String developerSecondId) {
            this.developerSecondId = developerSecondId;
        }

        public void setDeveloperThirdId(String developerThirdId) {
            this.developerThirdId = developerThirdId;
        }

        /**
         * Keeps the caller's list reference rather than a copy. It does not check the list against
         * tagNameList.
         */
        public void setTagIdList(List<String> tagIdList) {
            this.tagIdList = tagIdList;
        }

        /**
         * Stores the given list as it is, including null or an empty list. Nothing checks its
         * length against tagIdList.
         */
        public void setTagNameList(List<String> tagNameList) {
            this.tagNameList = tagNameList;
        }
    }
}
