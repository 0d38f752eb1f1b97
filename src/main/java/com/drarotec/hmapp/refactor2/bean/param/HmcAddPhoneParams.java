/*
 * Holds a nested, mutable request payload: an outer holder with one ReqData, which carries a
 * numeric source, a CustomerInfo and a DeclarationInfo, each with its own lists of further nested
 * records (DevloperList entries and DeclarationPhotos). The types have no behaviour beyond field
 * access: each getter returns the stored reference and each setter replaces it, with no checks,
 * copying or defaults. No method depends on another having been called first, so the tree can be
 * filled in any order, and any field left unset, lists included, stays null. All nested classes
 * are static, so each can be created on its own without an enclosing instance.
 */
package com.drarotec.hmapp.refactor2.bean.param;

import java.util.List;

/**
 * No constructor is declared, so Java supplies a public no-argument one, and a new instance has
 * reqData null until setReqData is called.
 */
public class HmcAddPhoneParams {

    private ReqData reqData;

    /**
     * Returns null until a ReqData has been set; code that walks down to getCustomerInfo or
     * getDeclarationInfo must check each level, because every link in that chain can be null on
     * its own.
     */
    public ReqData getReqData() {
        return reqData;
    }

    /**
     * Stores the given instance itself rather than a copy, so later changes made through the
     * caller's reference show up here; passing null clears the field.
     */
    public void setReqData(ReqData reqData) {
        this.reqData = reqData;
    }

    /**
     * Static nested, so it can be built as new HmcAddPhoneParams.ReqData() without an outer
     * object; it groups the two detail records with the numeric source.
     */
    public static class ReqData {

        /**
         * Boxed Integer, so an unset value stays null instead of 0; unboxing it, as in int s =
         * getSource(), throws NullPointerException when nothing was set.
         */
        private Integer source;
        /**
         * Either detail record may be set without the other, and nothing here checks that the two
         * belong together.
         */
        private CustomerInfo customerInfo;
        private DeclarationInfo declarationInfo;

        public Integer getSource() {
            return source;
        }

        /**
         * Accepts any Integer, including negative values and null; no range is enforced here.
         */
        public void setSource(Integer source) {
            this.source = source;
        }

        public CustomerInfo getCustomerInfo() {
            return customerInfo;
        }

        /**
         * Replaces the whole CustomerInfo reference; fields of a previously set instance are not
         * merged into the new one.
         */
        public void setCustomerInfo(CustomerInfo customerInfo) {
            this.customerInfo = customerInfo;
        }

        public DeclarationInfo getDeclarationInfo() {
            return declarationInfo;
        }

        /**
         * Same replacement rule as setCustomerInfo: the old DeclarationInfo is dropped as a whole,
         * not merged.
         */
        public void setDeclarationInfo(DeclarationInfo declarationInfo) {
            this.declarationInfo = declarationInfo;
        }

        /**
         * Flat record of mostly String fields plus one Integer, two Booleans and three lists;
         * every field starts null and is read and written only through the paired accessors below.
         */
        public static class CustomerInfo {

            /**
             * Separate from DeclarationInfo.h_Id; setting one does not change the other, so a
             * caller who needs them equal must set both.
             */
            private String h_Id;
            private String h_OrganizeId;
            /**
             * The String fields from here on are kept verbatim; nothing in this class parses or
             * checks their format, so any text, an empty string or null is stored exactly as
             * given.
             */
            private String ctm_code;
            private String ctm_time;
            private String ctm_name;
            private String ctm_mobile_decode;
            private String ctm_sex;
            /**
             * Boxed like source: null means unset and unboxing null throws NullPointerException;
             * no bound is checked, so a value such as -1 is stored unchanged.
             */
            private Integer ctm_age;
            private String ctm_wxid_decode;
            private String ctm_qq_decode;
            private String ctm_id_code;
            private String ctm_birthday;
            private String ctm_datebirth;
            private String ctm_ifbirth;
            /**
             * Four parallel slots with identical accessors; they are distinct fields, so the
             * numeric suffix is part of each accessor name, getCtm_customLabel1 through
             * getCtm_customLabel4.
             */
            private String ctm_customLabel1;
            private String ctm_customLabel2;
            private String ctm_customLabel3;
            private String ctm_customLabel4;
            private String ctm_fstgjc;
            private String ctm_remark;
            /**
             * Six numbered String slots, each with its own getter and setter; none is derived from
             * another or from the empcode fields further down.
             */
            private String ctm_introduced_staff_id;
            private String ctm_selfdefinedempcode1_id;
            private String ctm_selfdefinedempcode2_id;
            private String ctm_selfdefinedempcode3_id;
            private String ctm_selfdefinedempcode4_id;
            private String ctm_selfdefinedempcode5_id;
            private String ctm_selfdefinedempcode6_id;
            private String ctm_company_id;
            private String ctm_degree;
            private String s_CustomerLevel;
            private String ctm_dangid;
            private String ctm_wktype;
            private String ctm_source_id;
            private String ctm_source2_id;
            private String ctm_explore_id;
            private String ctm_givtype_id;
            /**
             * These three are separate from the six numbered slots above; writing one never
             * touches the others.
             */
            private String ctm_empcode1_id;
            private String ctm_empcode2_id;
            private String ctm_empcode3_id;
            /**
             * Boxed Booleans give three states, null, TRUE and FALSE; a test like if
             * (getCtm_subscribeSMS()) throws NullPointerException in the null case, while
             * Boolean.TRUE.equals(getCtm_subscribeSMS()) treats null as false.
             */
            private Boolean ctm_subscribeEmail;
            private Boolean ctm_subscribeSMS;
            private String s_Address;
            private String s_AddressPCCS;
            /**
             * The three list fields are null until set, not empty, so code that iterates them must
             * check for null first.
             */
            private List<String> modifyColumnList;
            private List<String> tagIdList;
            private List<DevloperList> devloperList;

            /**
             * Accessor names keep the field's underscores and capitalise only its first letter, so
             * h_Id pairs with getH_Id and setH_Id; renaming a field without its accessors breaks
             * that pairing for code that matches them by JavaBeans naming.
             */
            public String getH_Id() {
                return h_Id;
            }

            public void setH_Id(String h_Id) {
                this.h_Id = h_Id;
            }

            public String getH_OrganizeId() {
                return h_OrganizeId;
            }

            public void setH_OrganizeId(String h_OrganizeId) {
                this.h_OrganizeId = h_OrganizeId;
            }

            public String getCtm_code() {
                return ctm_code;
            }

            public void setCtm_code(String ctm_code) {
                this.ctm_code = ctm_code;
            }

            public String getCtm_time() {
                return ctm_time;
            }

            public void setCtm_time(String ctm_time) {
                this.ctm_time = ctm_time;
            }

            public String getCtm_name() {
                return ctm_name;
            }

            public void setCtm_name(String ctm_name) {
                this.ctm_name = ctm_name;
            }

            public String getCtm_mobile_decode() {
                return ctm_mobile_decode;
            }

            public void setCtm_mobile_decode(String ctm_mobile_decode) {
                this.ctm_mobile_decode = ctm_mobile_decode;
            }

            public String getCtm_sex() {
                return ctm_sex;
            }

            public void setCtm_sex(String ctm_sex) {
                this.ctm_sex = ctm_sex;
            }

            /**
             * Returns the boxed value, so null comes back when no age was set; compare with equals
             * or check for null before arithmetic.
             */
            public Integer getCtm_age() {
                return ctm_age;
            }

            public void setCtm_age(Integer ctm_age) {
                this.ctm_age = ctm_age;
            }

            public String getCtm_wxid_decode() {
                return ctm_wxid_decode;
            }

            public void setCtm_wxid_decode(String ctm_wxid_decode) {
                this.ctm_wxid_decode = ctm_wxid_decode;
            }

            public String getCtm_qq_decode() {
                return ctm_qq_decode;
            }

            public void setCtm_qq_decode(String ctm_qq_decode) {
                this.ctm_qq_decode = ctm_qq_decode;
            }

            public String getCtm_id_code() {
                return ctm_id_code;
            }

            public void setCtm_id_code(String ctm_id_code) {
                this.ctm_id_code = ctm_id_code;
            }

            public String getCtm_birthday() {
                return ctm_birthday;
            }

            public void setCtm_birthday(String ctm_birthday) {
                this.ctm_birthday = ctm_birthday;
            }

            public String getCtm_datebirth() {
                return ctm_datebirth;
            }

            public void setCtm_datebirth(String ctm_datebirth) {
                this.ctm_datebirth = ctm_datebirth;
            }

            public String getCtm_ifbirth() {
                return ctm_ifbirth;
            }

            public void setCtm_ifbirth(String ctm_ifbirth) {
                this.ctm_ifbirth = ctm_ifbirth;
            }

            public String getCtm_customLabel1() {
                return ctm_customLabel1;
            }

            public void setCtm_customLabel1(String ctm_customLabel1) {
                this.ctm_customLabel1 = ctm_customLabel1;
            }

            public String getCtm_customLabel2() {
                return ctm_customLabel2;
            }

            public void setCtm_customLabel2(String ctm_customLabel2) {
                this.ctm_customLabel2 = ctm_customLabel2;
            }

            public String getCtm_customLabel3() {
                return ctm_customLabel3;
            }

            public void setCtm_customLabel3(String ctm_customLabel3) {
                this.ctm_customLabel3 = ctm_customLabel3;
            }

            public String getCtm_customLabel4() {
                return ctm_customLabel4;
            }

            public void setCtm_customLabel4(String ctm_customLabel4) {
                this.ctm_customLabel4 = ctm_customLabel4;
            }

            public String getCtm_fstgjc() {
                return ctm_fstgjc;
            }

            public void setCtm_fstgjc(String ctm_fstgjc) {
                this.ctm_fstgjc = ctm_fstgjc;
            }

            public String getCtm_remark() {
                return ctm_remark;
            }

            public void setCtm_remark(String ctm_remark) {
                this.ctm_remark = ctm_remark;
            }

            public String getCtm_introduced_staff_id() {
                return ctm_introduced_staff_id;
            }

            public void setCtm_introduced_staff_id(String ctm_introduced_staff_id) {
                this.ctm_introduced_staff_id = ctm_introduced_staff_id;
            }

            public String getCtm_selfdefinedempcode1_id() {
                return ctm_selfdefinedempcode1_id;
            }

            public void setCtm_selfdefinedempcode1_id(String ctm_selfdefinedempcode1_id) {
                this.ctm_selfdefinedempcode1_id = ctm_selfdefinedempcode1_id;
            }

            public String getCtm_selfdefinedempcode2_id() {
                return ctm_selfdefinedempcode2_id;
            }

            public void setCtm_selfdefinedempcode2_id(String ctm_selfdefinedempcode2_id) {
                this.ctm_selfdefinedempcode2_id = ctm_selfdefinedempcode2_id;
            }

            public String getCtm_selfdefinedempcode3_id() {
                return ctm_selfdefinedempcode3_id;
            }

            public void setCtm_selfdefinedempcode3_id(String ctm_selfdefinedempcode3_id) {
                this.ctm_selfdefinedempcode3_id = ctm_selfdefinedempcode3_id;
            }

            public String getCtm_selfdefinedempcode4_id() {
                return ctm_selfdefinedempcode4_id;
            }

            public void setCtm_selfdefinedempcode4_id(String ctm_selfdefinedempcode4_id) {
                this.ctm_selfdefinedempcode4_id = ctm_selfdefinedempcode4_id;
            }

            public String getCtm_selfdefinedempcode5_id() {
                return ctm_selfdefinedempcode5_id;
            }

            public void setCtm_selfdefinedempcode5_id(String ctm_selfdefinedempcode5_id) {
                this.ctm_selfdefinedempcode5_id = ctm_selfdefinedempcode5_id;
            }

            public String getCtm_selfdefinedempcode6_id() {
                return ctm_selfdefinedempcode6_id;
            }

            public void setCtm_selfdefinedempcode6_id(String ctm_selfdefinedempcode6_id) {
                this.ctm_selfdefinedempcode6_id = ctm_selfdefinedempcode6_id;
            }

            public String getCtm_company_id() {
                return ctm_company_id;
            }

            public void setCtm_company_id(String ctm_company_id) {
                this.ctm_company_id = ctm_company_id;
            }

            public String getCtm_degree() {
                return ctm_degree;
            }

            public void setCtm_degree(String ctm_degree) {
                this.ctm_degree = ctm_degree;
            }

            /**
             * The field starts with a lowercase s, which becomes an uppercase S in
             * getS_CustomerLevel, following the same first-letter rule as getH_Id.
             */
            public String getS_CustomerLevel() {
                return s_CustomerLevel;
            }

            public void setS_CustomerLevel(String s_CustomerLevel) {
                this.s_CustomerLevel = s_CustomerLevel;
            }

            public String getCtm_dangid() {
                return ctm_dangid;
            }

            public void setCtm_dangid(String ctm_dangid) {
                this.ctm_dangid = ctm_dangid;
            }

            public String getCtm_wktype() {
                return ctm_wktype;
            }

            public void setCtm_wktype(String ctm_wktype) {
                this.ctm_wktype = ctm_wktype;
            }

            public String getCtm_source_id() {
                return ctm_source_id;
            }

            public void setCtm_source_id(String ctm_source_id) {
                this.ctm_source_id = ctm_source_id;
            }

            public String getCtm_source2_id() {
                return ctm_source2_id;
            }

            public void setCtm_source2_id(String ctm_source2_id) {
                this.ctm_source2_id = ctm_source2_id;
            }

            public String getCtm_explore_id() {
                return ctm_explore_id;
            }

            public void setCtm_explore_id(String ctm_explore_id) {
                this.ctm_explore_id = ctm_explore_id;
            }

            public String getCtm_givtype_id() {
                return ctm_givtype_id;
            }

            public void setCtm_givtype_id(String ctm_givtype_id) {
                this.ctm_givtype_id = ctm_givtype_id;
            }

            public String getCtm_empcode1_id() {
                return ctm_empcode1_id;
            }

            public void setCtm_empcode1_id(String ctm_empcode1_id) {
                this.ctm_empcode1_id = ctm_empcode1_id;
            }

            public String getCtm_empcode2_id() {
                return ctm_empcode2_id;
            }

            public void setCtm_empcode2_id(String ctm_empcode2_id) {
                this.ctm_empcode2_id = ctm_empcode2_id;
            }

            public String getCtm_empcode3_id() {
                return ctm_empcode3_id;
            }

            public void setCtm_empcode3_id(String ctm_empcode3_id) {
                this.ctm_empcode3_id = ctm_empcode3_id;
            }

            /**
             * Named get rather than is because the type is the wrapper Boolean; JavaBeans naming
             * recognises the is prefix only for primitive boolean.
             */
            public Boolean getCtm_subscribeEmail() {
                return ctm_subscribeEmail;
            }

            public void setCtm_subscribeEmail(Boolean ctm_subscribeEmail) {
                this.ctm_subscribeEmail = ctm_subscribeEmail;
            }

            public Boolean getCtm_subscribeSMS() {
                return ctm_subscribeSMS;
            }

            public void setCtm_subscribeSMS(Boolean ctm_subscribeSMS) {
                this.ctm_subscribeSMS = ctm_subscribeSMS;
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

            /**
             * Returns the stored list itself, so getModifyColumnList().add("x") changes this
             * object; when the field is null, that call throws NullPointerException instead.
             */
            public List<String> getModifyColumnList() {
                return modifyColumnList;
            }

            /**
             * Keeps the caller's list reference, so clearing or reusing that list later also
             * changes what this object holds; duplicates and order stay as the list has them.
             */
            public void setModifyColumnList(List<String> modifyColumnList) {
                this.modifyColumnList = modifyColumnList;
            }

            public List<String> getTagIdList() {
                return tagIdList;
            }

            /**
             * Same sharing rule as setModifyColumnList: the given list is stored as is, and
             * passing null resets the field to unset.
             */
            public void setTagIdList(List<String> tagIdList) {
                this.tagIdList = tagIdList;
            }

            /**
             * Returns the live list of DevloperList entries, or null if none was set; entries read
             * from it are the same objects the caller supplied.
             */
            public List<DevloperList> getDevloperList() {
                return devloperList;
            }

            /**
             * Stores the list without inspecting its entries, so null elements or entries with
             * every field null are accepted.
             */
            public void setDevloperList(List<DevloperList> devloperList) {
                this.devloperList = devloperList;
            }

            /**
             * One entry of devloperList: two String ids and an Integer sort, held as plain values
             * with no link back to the owning CustomerInfo.
             */
            public static class DevloperList {

                private String employeeId;
                private String bindTypeId;
                /**
                 * Stored as given; nothing here reorders the list by it, so a list set as [sort=2,
                 * sort=1] keeps that order unless a caller sorts it.
                 */
                private Integer sort;

                public String getEmployeeId() {
                    return employeeId;
                }

                public void setEmployeeId(String employeeId) {
                    this.employeeId = employeeId;
                }

                public String getBindTypeId() {
                    return bindTypeId;
                }

                public void setBindTypeId(String bindTypeId) {
                    this.bindTypeId = bindTypeId;
                }

                public Integer getSort() {
                    return sort;
                }

                /**
                 * Null is accepted and kept, so a comparator over this field must handle entries
                 * whose sort was never set.
                 */
                public void setSort(Integer sort) {
                    this.sort = sort;
                }
            }
        }

        /**
         * Second detail record, shaped like CustomerInfo: String fields, three lists and the same
         * pass-through accessors; its h_Id and modifyColumnList are its own, independent of those
         * in CustomerInfo.
         */
        public static class DeclarationInfo {

            private String ctf_search;
            private String h_Id;
            /**
             * Like the CustomerInfo strings, these values are not parsed or format-checked here;
             * each is stored verbatim, including empty strings.
             */
            private String ctf_date;
            private String ctf_time;
            private String ctf_fuctime;
            /**
             * Distinct from CustomerInfo.h_OrganizeId; the two are never copied into each other by
             * this code.
             */
            private String h_OrganizeId_Fuc;
            private String ctf_fucemerRoomId;
            /**
             * Separate from the three numbered empcode fields below; setting one leaves the others
             * untouched.
             */
            private String ctf_empcode_id;
            private String ctf_status;
            private String ctf_in_time;
            private String ctf_state;
            private String ctf_ptype_id;
            private String ctf_tools;
            private String ctf_source_id;
            private String ctf_weblink;
            private String ctf_ctmlevel;
            private String ctf_remark;
            private String ctf_talkinfo;
            private String ctf_empcode1_id;
            private String ctf_empcode2_id;
            private String ctf_empcode3_id;
            /**
             * Null and an empty list are different states here and stay apart, since the setter
             * stores exactly what it receives.
             */
            private List<String> ctf_dept_idList;
            private List<String> modifyColumnList;
            private List<DeclarationPhotos> declarationPhotos;

            public String getCtf_search() {
                return ctf_search;
            }

            public void setCtf_search(String ctf_search) {
                this.ctf_search = ctf_search;
            }

            /**
             * Reads only this record's h_Id; it never falls back to the value held in
             * CustomerInfo.
             */
            public String getH_Id() {
                return h_Id;
            }

            public void setH_Id(String h_Id) {
                this.h_Id = h_Id;
            }

            public String getCtf_date() {
                return ctf_date;
            }

            public void setCtf_date(String ctf_date) {
                this.ctf_date = ctf_date;
            }

            public String getCtf_time() {
                return ctf_time;
            }

            public void setCtf_time(String ctf_time) {
                this.ctf_time = ctf_time;
            }

            public String getCtf_fuctime() {
                return ctf_fuctime;
            }

            public void setCtf_fuctime(String ctf_fuctime) {
                this.ctf_fuctime = ctf_fuctime;
            }

            /**
             * Capitalisation follows the field: h_OrganizeId_Fuc becomes getH_OrganizeId_Fuc, with
             * both underscores kept.
             */
            public String getH_OrganizeId_Fuc() {
                return h_OrganizeId_Fuc;
            }

            public void setH_OrganizeId_Fuc(String h_OrganizeId_Fuc) {
                this.h_OrganizeId_Fuc = h_OrganizeId_Fuc;
            }

            public String getCtf_fucemerRoomId() {
                return ctf_fucemerRoomId;
            }

            public void setCtf_fucemerRoomId(String ctf_fucemerRoomId) {
                this.ctf_fucemerRoomId = ctf_fucemerRoomId;
            }

            public String getCtf_empcode_id() {
                return ctf_empcode_id;
            }

            public void setCtf_empcode_id(String ctf_empcode_id) {
                this.ctf_empcode_id = ctf_empcode_id;
            }

            public String getCtf_status() {
                return ctf_status;
            }

            public void setCtf_status(String ctf_status) {
                this.ctf_status = ctf_status;
            }

            public String getCtf_in_time() {
                return ctf_in_time;
            }

            public void setCtf_in_time(String ctf_in_time) {
                this.ctf_in_time = ctf_in_time;
            }

            public String getCtf_state() {
                return ctf_state;
            }

            public void setCtf_state(String ctf_state) {
                this.ctf_state = ctf_state;
            }

            public String getCtf_ptype_id() {
                return ctf_ptype_id;
            }

            public void setCtf_ptype_id(String ctf_ptype_id) {
                this.ctf_ptype_id = ctf_ptype_id;
            }

            public String getCtf_tools() {
                return ctf_tools;
            }

            public void setCtf_tools(String ctf_tools) {
                this.ctf_tools = ctf_tools;
            }

            public String getCtf_source_id() {
                return ctf_source_id;
            }

            public void setCtf_source_id(String ctf_source_id) {
                this.ctf_source_id = ctf_source_id;
            }

            public String getCtf_weblink() {
                return ctf_weblink;
            }

            public void setCtf_weblink(String ctf_weblink) {
                this.ctf_weblink = ctf_weblink;
            }

            public String getCtf_ctmlevel() {
                return ctf_ctmlevel;
            }

            public void setCtf_ctmlevel(String ctf_ctmlevel) {
                this.ctf_ctmlevel = ctf_ctmlevel;
            }

            public String getCtf_remark() {
                return ctf_remark;
            }

            public void setCtf_remark(String ctf_remark) {
                this.ctf_remark = ctf_remark;
            }

            public String getCtf_talkinfo() {
                return ctf_talkinfo;
            }

            public void setCtf_talkinfo(String ctf_talkinfo) {
                this.ctf_talkinfo = ctf_talkinfo;
            }

            public String getCtf_empcode1_id() {
                return ctf_empcode1_id;
            }

            public void setCtf_empcode1_id(String ctf_empcode1_id) {
                this.ctf_empcode1_id = ctf_empcode1_id;
            }

            public String getCtf_empcode2_id() {
                return ctf_empcode2_id;
            }

            public void setCtf_empcode2_id(String ctf_empcode2_id) {
                this.ctf_empcode2_id = ctf_empcode2_id;
            }

            public String getCtf_empcode3_id() {
                return ctf_empcode3_id;
            }

            public void setCtf_empcode3_id(String ctf_empcode3_id) {
                this.ctf_empcode3_id = ctf_empcode3_id;
            }

            /**
             * Returns the stored list reference, so edits through the result change this object; a
             * null result means the list was never set.
             */
            public List<String> getCtf_dept_idList() {
                return ctf_dept_idList;
            }

            public void setCtf_dept_idList(List<String> ctf_dept_idList) {
                this.ctf_dept_idList = ctf_dept_idList;
            }

            public List<String> getModifyColumnList() {
                return modifyColumnList;
            }

            /**
             * Independent of CustomerInfo.setModifyColumnList; passing the same list instance to
             * both makes them share contents, so a change through one shows in the other.
             */
            public void setModifyColumnList(List<String> modifyColumnList) {
                this.modifyColumnList = modifyColumnList;
            }

            public List<DeclarationPhotos> getDeclarationPhotos() {
                return declarationPhotos;
            }

            /**
             * Stores the caller's list of photo records as is; order, duplicates and null elements
             * are kept.
             */
            public void setDeclarationPhotos(List<DeclarationPhotos> declarationPhotos) {
                this.declarationPhotos = declarationPhotos;
            }

            /**
             * Three String values per photo, each settable on its own; nothing ties thumbnailPath
             * to photoPath, so one may be set while the other stays null.
             */
            public static class DeclarationPhotos {

                private String photoName;
                private String photoPath;
                private String thumbnailPath;

                public String getPhotoName() {
                    return photoName;
                }

                public void setPhotoName(String photoName) {
                    this.photoName = photoName;
                }

                public String getPhotoPath() {
                    return photoPath;
                }

                public void setPhotoPath(String photoPath) {
                    this.photoPath = photoPath;
                }

                public String getThumbnailPath() {
                    return thumbnailPath;
                }

                /**
                 * Overwrites only the thumbnail value; photoName and photoPath keep whatever they
                 * held before.
                 */
                public void setThumbnailPath(String thumbnailPath) {
                    this.thumbnailPath = thumbnailPath;
                }
            }
        }
    }
}
