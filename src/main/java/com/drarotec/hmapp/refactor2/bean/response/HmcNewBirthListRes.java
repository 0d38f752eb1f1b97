/*
 * Carries one page of customer records with birthday details, plus the paging metadata a caller
 * needs to ask for neighbouring pages. Gson binds JSON keys to fields rather than going through
 * getters, so the private paging fields are filled directly and the records land in the public
 * pageData list, which has no accessor and is read or replaced as a field. The page and each
 * record implement Serializable, so a page goes through Java serialization only while the list
 * held in pageData is itself serializable. All values are objects or Strings, so a key missing
 * from the payload leaves null.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 生日消息列表返回参数。
 */
public class HmcNewBirthListRes implements Serializable {


    /**
     * The paging flags are Boolean objects, not primitives, so they are null when never filled,
     * and using one directly in a condition would then throw NullPointerException on unboxing.
     */
    private Boolean hasNextPage;
    private Boolean hasPreviousPage;
    /**
     * Kept as an opaque String and never parsed in this class.
     */
    private String pageExtensionParams;
    /**
     * The four counters are stored as received and never cross-checked: for example 45 records at
     * pageSize 20 imply ceil(45 / 20) = 3 pages, but totalPages holds whatever value was set, and
     * pageIndex has no range check against it.
     */
    private Integer pageIndex;
    private Integer pageSize;
    private Integer totalCount;
    private Integer totalPages;

    @SerializedName("pageData")
    public List<PageData> pageData;


    /**
     * Getters return the stored wrapper objects as they are, so each may be null.
     */
    public Boolean getHasNextPage() {
        return hasNextPage;
    }

    public Boolean getHasPreviousPage() {
        return hasPreviousPage;
    }

    public String getPageExtensionParams() {
        return pageExtensionParams;
    }

    public Integer getPageIndex() {
        return pageIndex;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public Integer getTotalPages() {
        return totalPages;
    }

    /**
     * Setters only assign: changing pageIndex does not recompute hasNextPage or hasPreviousPage,
     * so a caller moving between pages must set all related fields together.
     */
    public void setHasNextPage(Boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public void setHasPreviousPage(Boolean hasPreviousPage) {
        this.hasPreviousPage = hasPreviousPage;
    }

    public void setPageExtensionParams(String pageExtensionParams) {
        this.pageExtensionParams = pageExtensionParams;
    }

    public void setPageIndex(Integer pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPages(Integer totalPages) {
        this.totalPages = totalPages;
    }


    /**
     * One customer row. Every field, including dates, age, sex and the calendar flag, is a String,
     * so parsing, formatting and comparison are left to callers, and a field missing from the
     * payload stays null.
     */
    public static class PageData implements Serializable {


        private String h_Id;//ID
        private String h_OrganizeId;//机构ID
        private String h_OrganizeName;//机构名字
        private String ctm_code;//个人ID编号
        private String ctm_name;//姓名
        private String ctm_company_name;//单位
        private String ctm_sex;//性别
        /**
         * The full birth date and the month-day birthday are separate strings; neither is derived
         * from the other here, so they agree only if the sender makes them agree.
         */
        private String ctm_datebirth;//出生日期
        private String ctm_birthday;//生日 阳历月-日
        /**
         * Age also arrives as text and is not computed from the birth date, so the two can
         * disagree.
         */
        private String ctm_age;//年龄
        /**
         * The calendar flag is a String code, so a check must compare it as text with 1 or 2; null
         * or any other value matches neither.
         */
        private String ctm_ifbirth;//客户生日是否按照农历 1农历 2阳历
        /**
         * Both level fields are single Strings even though the existing comment lists several
         * parts, so any structure inside the level value has to be parsed by the caller.
         */
        private String s_CustomerLevel;//客户等级 Grade:级别，Name：名称 ，CountConsume:预存总金额，Percent:折扣比率
        private String s_CustomerLevelName;//客户等级 Grade:级别，Name：名称 ，CountConsume:预存总金额，Percent:折扣比率
        /**
         * Staff links come as id and name pairs set through separate setters, so replacing an id
         * without its name leaves the row showing the old person's name.
         */
        private String ctm_empcode1_id;//归属售客 Sale
        private String ctm_empcode1_name;//归属售客 Sale
        private String ctm_empcode2_id;//管理人 Manager1
        private String ctm_empcode2_name;//管理人 Manager1
        private String ctm_empcode3_id;//开发人 Derector1
        private String ctm_empcode3_name;//开发人 Derector1
        //--------------开发人员
        private String ctm_explore_id;//开发人
        private String ctm_explore_name;//开发人

        /**
         * The worker type id and name, followed by six numbered custom staff slots, each again an
         * independent id and name pair.
         */
        private String ctm_wktype;//自定义员工 WorkerType1
        private String ctm_wktypeName;//自定义员工 WorkerType1
        private String ctm_selfdefinedempcode1_id;//自定义员工 WorkerCode1 TherapistId1
        private String ctm_selfdefinedempcode1_name;//自定义员工 WorkerCode1 TherapistId1

        private String ctm_selfdefinedempcode2_id;//自定义员工 WorkerCode2 TherapistId2
        private String ctm_selfdefinedempcode2_name;//自定义员工 WorkerCode2 TherapistId2

        private String ctm_selfdefinedempcode3_id;//自定义员工 WorkerCode3 TherapistId3
        private String ctm_selfdefinedempcode3_name;//自定义员工 WorkerCode3 TherapistId3

        private String ctm_selfdefinedempcode4_id;//自定义员工 WorkerCode4 TherapistId4
        private String ctm_selfdefinedempcode4_name;//自定义员工 WorkerCode4 TherapistId4

        private String ctm_selfdefinedempcode5_id;//自定义员工 WorkerCode5 TherapistId5
        private String ctm_selfdefinedempcode5_name;//自定义员工 WorkerCode5 TherapistId5

        /**
         * Slot 6 completes the set; the numbering runs 1 to 6 with no list form, so code that
         * walks the slots must call each accessor by name.
         */
        private String ctm_selfdefinedempcode6_id;//自定义员工 WorkerCode6
        private String ctm_selfdefinedempcode6_name;//自定义员工 WorkerCode6
        //-----------来源-------------
        private String ctm_source_id;//客户来源编号Source
        private String ctm_source_name;//客户来源编号Source
        private String ctm_source2_id;//第三方渠道推荐人，优惠券推荐人
        private String ctm_source2_name;//第三方渠道推荐人，优惠券推荐人
        /**
         * The order date and the record creation date are kept as raw strings in whatever format
         * they arrive.
         */
        private String ctm_date;//开单时间
        private String ctm_crndate;//建档日期
        private String ctm_remark;//备注
        /**
         * ctm_company_id pairs with ctm_company_name declared near the top of the class, so the id
         * and name of one company sit in two places.
         */
        private String ctm_dangid;//暂缓预约
        private String ctm_company_id;//单位
        /**
         * Membership type as an id and name pair.
         */
        private String ctm_mbetype_id;//会员类别
        private String ctm_mbetype_name;//会员类别


        /**
         * The accessors below are plain field reads and writes listed in alphabetical order rather
         * than declaration order, with ctm_ names first and h_ and s_ names last; none validates
         * or converts its value.
         */
        public String getCtm_age() {
            return ctm_age;
        }

        public String getCtm_birthday() {
            return ctm_birthday;
        }

        public String getCtm_code() {
            return ctm_code;
        }

        public String getCtm_company_id() {
            return ctm_company_id;
        }

        public String getCtm_company_name() {
            return ctm_company_name;
        }

        public String getCtm_crndate() {
            return ctm_crndate;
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

        public String getCtm_ifbirth() {
            return ctm_ifbirth;
        }

        public String getCtm_mbetype_id() {
            return ctm_mbetype_id;
        }

        public String getCtm_mbetype_name() {
            return ctm_mbetype_name;
        }

        public String getCtm_name() {
            return ctm_name;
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

        public String getCtm_selfdefinedempcode2_id() {
            return ctm_selfdefinedempcode2_id;
        }

        public String getCtm_selfdefinedempcode2_name() {
            return ctm_selfdefinedempcode2_name;
        }

        public String getCtm_selfdefinedempcode3_id() {
            return ctm_selfdefinedempcode3_id;
        }

        public String getCtm_selfdefinedempcode3_name() {
            return ctm_selfdefinedempcode3_name;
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

        public String getCtm_sex() {
            return ctm_sex;
        }

        public String getCtm_source2_id() {
            return ctm_source2_id;
        }

        public String getCtm_source2_name() {
            return ctm_source2_name;
        }

        public String getCtm_source_id() {
            return ctm_source_id;
        }

        public String getCtm_source_name() {
            return ctm_source_name;
        }

        public String getCtm_wktype() {
            return ctm_wktype;
        }

        public String getCtm_wktypeName() {
            return ctm_wktypeName;
        }

        /**
         * The h_ identifiers follow the ctm_ accessors only because of the alphabetical ordering;
         * they belong to the same row.
         */
        public String getH_Id() {
            return h_Id;
        }

        public String getH_OrganizeId() {
            return h_OrganizeId;
        }

        public String getH_OrganizeName() {
            return h_OrganizeName;
        }

        public String getS_CustomerLevel() {
            return s_CustomerLevel;
        }

        public String getS_CustomerLevelName() {
            return s_CustomerLevelName;
        }

        /**
         * Each setter stores its argument as is, including null, with no trimming or format check.
         */
        public void setCtm_age(String ctm_age) {
            this.ctm_age = ctm_age;
        }

        public void setCtm_birthday(String ctm_birthday) {
            this.ctm_birthday = ctm_birthday;
        }

        public void setCtm_code(String ctm_code) {
            this.ctm_code = ctm_code;
        }

        public void setCtm_company_id(String ctm_company_id) {
            this.ctm_company_id = ctm_company_id;
        }

        public void setCtm_company_name(String ctm_company_name) {
            this.ctm_company_name = ctm_company_name;
        }

        public void setCtm_crndate(String ctm_crndate) {
            this.ctm_crndate = ctm_crndate;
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

        public void setCtm_ifbirth(String ctm_ifbirth) {
            this.ctm_ifbirth = ctm_ifbirth;
        }

        public void setCtm_mbetype_id(String ctm_mbetype_id) {
            this.ctm_mbetype_id = ctm_mbetype_id;
        }

        public void setCtm_mbetype_name(String ctm_mbetype_name) {
            this.ctm_mbetype_name = ctm_mbetype_name;
        }

        public void setCtm_name(String ctm_name) {
            this.ctm_name = ctm_name;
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

        public void setCtm_selfdefinedempcode2_id(String ctm_selfdefinedempcode2_id) {
            this.ctm_selfdefinedempcode2_id = ctm_selfdefinedempcode2_id;
        }

        public void setCtm_selfdefinedempcode2_name(String ctm_selfdefinedempcode2_name) {
            this.ctm_selfdefinedempcode2_name = ctm_selfdefinedempcode2_name;
        }

        public void setCtm_selfdefinedempcode3_id(String ctm_selfdefinedempcode3_id) {
            this.ctm_selfdefinedempcode3_id = ctm_selfdefinedempcode3_id;
        }

        public void setCtm_selfdefinedempcode3_name(String ctm_selfdefinedempcode3_name) {
            this.ctm_selfdefinedempcode3_name = ctm_selfdefinedempcode3_name;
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

        public void setCtm_sex(String ctm_sex) {
            this.ctm_sex = ctm_sex;
        }

        public void setCtm_source2_id(String ctm_source2_id) {
            this.ctm_source2_id = ctm_source2_id;
        }

        public void setCtm_source2_name(String ctm_source2_name) {
            this.ctm_source2_name = ctm_source2_name;
        }

        public void setCtm_source_id(String ctm_source_id) {
            this.ctm_source_id = ctm_source_id;
        }

        public void setCtm_source_name(String ctm_source_name) {
            this.ctm_source_name = ctm_source_name;
        }

        public void setCtm_wktype(String ctm_wktype) {
            this.ctm_wktype = ctm_wktype;
        }

        public void setCtm_wktypeName(String ctm_wktypeName) {
            this.ctm_wktypeName = ctm_wktypeName;
        }

        /**
         * Setting h_OrganizeId does not touch h_OrganizeName, so the two must be changed together
         * to stay matched.
         */
        public void setH_Id(String h_Id) {
            this.h_Id = h_Id;
        }

        public void setH_OrganizeId(String h_OrganizeId) {
            this.h_OrganizeId = h_OrganizeId;
        }

        public void setH_OrganizeName(String h_OrganizeName) {
            this.h_OrganizeName = h_OrganizeName;
        }

        public void setS_CustomerLevel(String s_CustomerLevel) {
            this.s_CustomerLevel = s_CustomerLevel;
        }

        public void setS_CustomerLevelName(String s_CustomerLevelName) {
            this.s_CustomerLevelName = s_CustomerLevelName;
        }
    }


}
