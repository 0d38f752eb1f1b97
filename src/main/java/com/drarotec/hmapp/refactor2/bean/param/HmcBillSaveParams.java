/*
 * Holds the input for saving a bill as a mutable object: a few header ids, the operating employee
 * and organize id, a list of line-item ids to delete, a list of line items to save, and review
 * data. Every field is public, so callers can use the getters and setters or reach the fields
 * directly, and both ways change the same state. The nested item class carries the per-line
 * values. Almost all of them are plain strings, with a few ints, booleans and boxed numbers. No
 * method here validates, parses, copies or computes anything, so the values reach the consumer
 * exactly as the caller set them.
 */
package com.drarotec.hmapp.refactor2.bean.param;

import java.util.List;

/**
 * A plain holder with no constructor, so a new instance starts with every String and List field
 * null. Nothing is checked on assignment, and an instance can be passed on with any field still
 * unset.
 */
public class HmcBillSaveParams {

    /**
     * The three header ids are kept as opaque strings. No format, length or non-null rule is
     * enforced here, so an empty string and null are both stored unchanged.
     */
    public String ctf_id;
    public String ctf_pidno_id;
    public String ctm_id;

    /**
     * Stored as given, like the other header ids. It has only a getter and setter pair and no
     * default, so it stays null until a caller sets it.
     */
    public String ctmcallId;

    /**
     * The employee id and the organize id on the outer object are separate from the h_OrganizeId
     * held by each nested item. Setting one never updates the others, so a caller that needs them
     * to agree must set each one.
     */
    public String employeeId;
    public String h_OrganizeId;
    /**
     * The caller's list reference is stored as is. Adding to or removing from that list after
     * calling the setter changes what this object holds. A null list and an empty list stay
     * distinct, because nothing here turns one into the other.
     */
    public List<String> ctmcallpduDeleteIds;
    /**
     * Each element is one nested item object. Order and duplicates are kept exactly as the caller
     * built the list, because this class never sorts, filters or deduplicates it.
     */
    public List<CtmcallpduReqDtos> ctmcallpduReqDtos;
    /**
     * Unlike the fields above, this one and reviewEmployee have no getter or setter. The only way
     * to read or write them is through the public field itself.
     */
    public String reviewRemark;
    /**
     * Holds a list of strings by reference, with the same sharing behaviour as the other list
     * fields. It is null until assigned directly.
     */
    public List<String> reviewEmployee;

    /**
     * Each outer getter returns its field directly, with no default value put in place of a null
     * and no conversion.
     */
    public String getCtf_id() {
        return ctf_id;
    }

    public String getCtf_pidno_id() {
        return ctf_pidno_id;
    }

    public String getCtm_id() {
        return ctm_id;
    }

    public String getCtmcallId() {
        return ctmcallId;
    }

    /**
     * Returns the same list instance that is stored, not a copy. A caller that changes the
     * returned list therefore changes this object's state.
     */
    public List<String> getCtmcallpduDeleteIds() {
        return ctmcallpduDeleteIds;
    }

    public List<CtmcallpduReqDtos> getCtmcallpduReqDtos() {
        return ctmcallpduReqDtos;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getH_OrganizeId() {
        return h_OrganizeId;
    }

    /**
     * Each outer setter assigns its argument without checks. Passing null clears the value, and
     * setting a field twice keeps only the last value.
     */
    public void setCtf_id(String ctf_id) {
        this.ctf_id = ctf_id;
    }

    public void setCtf_pidno_id(String ctf_pidno_id) {
        this.ctf_pidno_id = ctf_pidno_id;
    }

    public void setCtm_id(String ctm_id) {
        this.ctm_id = ctm_id;
    }

    public void setCtmcallId(String ctmcallId) {
        this.ctmcallId = ctmcallId;
    }

    /**
     * Stores the given reference, so the list stays shared with the caller. A later call replaces
     * the whole list and does not merge with the earlier one.
     */
    public void setCtmcallpduDeleteIds(List<String> ctmcallpduDeleteIds) {
        this.ctmcallpduDeleteIds = ctmcallpduDeleteIds;
    }

    public void setCtmcallpduReqDtos(List<CtmcallpduReqDtos> ctmcallpduReqDtos) {
        this.ctmcallpduReqDtos = ctmcallpduReqDtos;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public void setH_OrganizeId(String h_OrganizeId) {
        this.h_OrganizeId = h_OrganizeId;
    }

    /**
     * Declared static, so an item can be created without an outer instance, for example when a
     * list of items is built on its own before setCtmcallpduReqDtos is called. On a new item,
     * every String field is null, every int is 0 except the two set to 1 below, every primitive
     * boolean is false, and the Double and Boolean fields are null.
     */
    public static class CtmcallpduReqDtos {
        /**
         * No getter or setter exists for cpy_stkcodeId, ctp_billingSource or
         * ctp_billingSource_name. Code that works only through accessors never sees these three
         * fields.
         */
        public String cpy_stkcodeId;
        public String ctp_account;
        /**
         * ctp_addunit and ctp_batch are primitive ints, so an item where they were never set reads
         * 0. That value cannot be told apart from an explicit 0.
         */
        public int ctp_addunit;
        public int ctp_batch;
        public String ctp_billingSource;
        public String ctp_billingSource_name;
        public String ctp_code;
        public String ctp_coupAmount;
        public String ctp_coupId;
        public String ctp_ctype;
        public String ctp_ctype_id;
        /**
         * ctp_ctype_name and ctp_dector_name below have no accessors, unlike their neighbouring
         * code and id fields. They are only reachable as public fields.
         */
        public String ctp_ctype_name;
        public String ctp_dector;
        public String ctp_dector_id;
        public String ctp_dector_name;
        public String ctp_dept;
        public String ctp_dept_id;
        public String ctp_dept_name;
        public String ctp_disaccount;
        public String ctp_empcode1;
        public String ctp_empcode1_id;
        public String ctp_empcode1_name;
        public String ctp_empcode2;
        public String ctp_empcode2_id;
        public String ctp_empcode4;
        public String ctp_empcode5;
        public String ctp_empcodeId4;
        public String ctp_empcodeId5;
        /**
         * ctp_fnsdate has a getter and setter, but ctp_fucdate, the next field, has none. Both
         * hold whatever text the caller puts in, with no date parsing here.
         */
        public String ctp_fnsdate;
        public String ctp_fucdate;
        public String ctp_iftax;
        public String ctp_interval_days;
        public String ctp_maktype;
        public String ctp_maktype_name;
        public String ctp_mazamt;
        /**
         * Quantity-like and amount-like values such as this one and ctp_pay are kept as strings. A
         * string such as "2" stays text here, and any number conversion is left to the code that
         * reads it.
         */
        public String ctp_num;
        public String ctp_opter;
        public String ctp_opterId;
        public String ctp_pageid;
        public String ctp_pay;
        /**
         * ctp_price, ctp_price_single and ctp_uprice have no accessors. Each is only reachable as
         * a public field.
         */
        public String ctp_price;
        public String ctp_price_single;
        public String ctp_proremark;
        public String ctp_ptId;
        public String ctp_pt_name;
        public String ctp_ptcode;
        /**
         * ctp_ptgroupId and ctp_pth_syncId have no accessors, while the surrounding ctp_pth fields
         * do have them.
         */
        public String ctp_ptgroupId;
        public String ctp_pth_discprice;
        public String ctp_pth_packNum;
        public String ctp_pth_syncId;
        public String ctp_pth_zptNum;
        public String ctp_re_pay;
        public String ctp_remark;
        public String ctp_serno;
        public String ctp_should_pay;
        public String ctp_sourceType;
        public String ctp_spare;
        public String ctp_state;
        public String ctp_state_name;
        public String ctp_status;
        public String ctp_status_name;
        public String ctp_stock;
        public String ctp_stock_id;
        public String ctp_time;
        public String ctp_timesal;
        public String ctp_tooths;
        public String ctp_unit;
        public String ctp_unit_id;
        public String ctp_uprice;
        public String ctp_wxStoreOrderId;
        public String ctp_zptcode_id;
        public String ctp_zptcode_name;
        /**
         * The field name starts with a capital letter. The getter and setter are still named
         * getCustomerId and setCustomerId.
         */
        public String CustomerId;
        public String ear_id;
        public String group_id;
        public String group_name;
        public String h_Id;
        /**
         * Each item has its own organize id, independent of the outer object's h_OrganizeId.
         */
        public String h_OrganizeId;
        /**
         * index_seq is a string, with no accessor and no relation to the int sort field below.
         * Nothing here keeps the two in step.
         */
        public String index_seq;
        public String new_add_Id;
        public String noDisaccount;
        public String pdt_interval_days;
        public String pdt_serno;
        /**
         * pth_computetype has accessors, but pth_computetype_name does not.
         */
        public String pth_computetype;
        public String pth_computetype_name;
        public String pth_id;
        public String zpt_code_id;
        /**
         * zpt_mediccategoryCode, zpt_ptype1_name, zpt_ptype2_name, zpt_unit and zpt_unit_id have
         * no accessors. The other zpt string fields around them do have accessors.
         */
        public String zpt_mediccategoryCode;
        public String zpt_ptype1_name;
        public String zpt_ptype2_name;
        public String zpt_remark;
        public String zpt_sperc_amt;
        public String zpt_status_name;
        public String zpt_type;
        public String zpt_unit;
        public String zpt_unit_id;
        public String zpt_ybsx;
        /**
         * This int starts at 1 instead of 0, so an item whose discount is never set reads 1. It
         * has no accessor and is separate from the string field ctp_disaccount, so setting one
         * leaves the other unchanged.
         */
        public int ctp_zpt_disaccount = 1; // 折扣

        /**
         * From here down to isProductCard, only isReviewDiscount, zpt_IsOriginalPrice and
         * zpt_ismust have accessors. The rest are reached as public fields.
         */
        public String rowId;
        /**
         * Starts at 1 rather than 0. Two items created without setting sort therefore both read 1,
         * and nothing here makes the value unique within a list.
         */
        public int sort = 1;
        public boolean isOrder;
        public boolean sal_disableModifyPrice;
        public boolean isPriceModify;
        public boolean zpt_IsOriginalPrice;
        /**
         * These Double fields may be null. Assigning a null one to a primitive double throws
         * NullPointerException, so readers should check for null first.
         */
        public Double zpt_currentprice;
        public Double zpt_discprice;
        /**
         * Boxed, so it has three states: null, true and false. The primitive booleans around it
         * have only two states and default to false.
         */
        public Boolean zpt_ismust;
        public Double zpt_oldprice;

        // 复查
        public  boolean isReviewDiscount;
        /**
         * isReview and isProductCard default to false and have no accessors.
         */
        public boolean isReview;
        public boolean isProductCard;


        /**
         * Every nested getter returns its field unchanged, so an unset String reads null.
         */
        public String getCtp_account() {
            return ctp_account;
        }

        /**
         * Returns 0 when never set, because the field is a primitive int.
         */
        public int getCtp_addunit() {
            return ctp_addunit;
        }

        public int getCtp_batch() {
            return ctp_batch;
        }

        public String getCtp_code() {
            return ctp_code;
        }

        public String getCtp_coupAmount() {
            return ctp_coupAmount;
        }

        public String getCtp_coupId() {
            return ctp_coupId;
        }

        public String getCtp_ctype() {
            return ctp_ctype;
        }

        public String getCtp_ctype_id() {
            return ctp_ctype_id;
        }

        public String getCtp_dector() {
            return ctp_dector;
        }

        public String getCtp_dector_id() {
            return ctp_dector_id;
        }

        public String getCtp_dept() {
            return ctp_dept;
        }

        public String getCtp_dept_id() {
            return ctp_dept_id;
        }

        public String getCtp_dept_name() {
            return ctp_dept_name;
        }

        /**
         * Returns the string discount field, not the int ctp_zpt_disaccount, which defaults to 1.
         */
        public String getCtp_disaccount() {
            return ctp_disaccount;
        }

        public String getCtp_empcode1() {
            return ctp_empcode1;
        }

        public String getCtp_empcode1_id() {
            return ctp_empcode1_id;
        }

        public String getCtp_empcode1_name() {
            return ctp_empcode1_name;
        }

        public String getCtp_empcode2() {
            return ctp_empcode2;
        }

        public String getCtp_empcode2_id() {
            return ctp_empcode2_id;
        }

        public String getCtp_empcode4() {
            return ctp_empcode4;
        }

        public String getCtp_empcode5() {
            return ctp_empcode5;
        }

        public String getCtp_empcodeId4() {
            return ctp_empcodeId4;
        }

        public String getCtp_empcodeId5() {
            return ctp_empcodeId5;
        }

        public String getCtp_fnsdate() {
            return ctp_fnsdate;
        }

        public String getCtp_iftax() {
            return ctp_iftax;
        }

        public String getCtp_interval_days() {
            return ctp_interval_days;
        }

        public String getCtp_maktype() {
            return ctp_maktype;
        }

        public String getCtp_mazamt() {
            return ctp_mazamt;
        }

        public String getCtp_num() {
            return ctp_num;
        }

        public String getCtp_opter() {
            return ctp_opter;
        }

        public String getCtp_opterId() {
            return ctp_opterId;
        }

        public String getCtp_pageid() {
            return ctp_pageid;
        }

        public String getCtp_pay() {
            return ctp_pay;
        }

        public String getCtp_proremark() {
            return ctp_proremark;
        }

        public String getCtp_ptId() {
            return ctp_ptId;
        }

        public String getCtp_pt_name() {
            return ctp_pt_name;
        }

        public String getCtp_ptcode() {
            return ctp_ptcode;
        }

        public String getCtp_pth_discprice() {
            return ctp_pth_discprice;
        }

        public String getCtp_pth_packNum() {
            return ctp_pth_packNum;
        }

        public String getCtp_pth_zptNum() {
            return ctp_pth_zptNum;
        }

        public String getCtp_re_pay() {
            return ctp_re_pay;
        }

        public String getCtp_remark() {
            return ctp_remark;
        }

        public String getCtp_serno() {
            return ctp_serno;
        }

        public String getCtp_should_pay() {
            return ctp_should_pay;
        }

        public String getCtp_sourceType() {
            return ctp_sourceType;
        }

        public String getCtp_spare() {
            return ctp_spare;
        }

        public String getCtp_state() {
            return ctp_state;
        }

        public String getCtp_state_name() {
            return ctp_state_name;
        }

        public String getCtp_status() {
            return ctp_status;
        }

        public String getCtp_status_name() {
            return ctp_status_name;
        }

        public String getCtp_stock() {
            return ctp_stock;
        }

        public String getCtp_stock_id() {
            return ctp_stock_id;
        }

        public String getCtp_time() {
            return ctp_time;
        }

        public String getCtp_timesal() {
            return ctp_timesal;
        }

        public String getCtp_tooths() {
            return ctp_tooths;
        }

        public String getCtp_unit() {
            return ctp_unit;
        }

        public String getCtp_unit_id() {
            return ctp_unit_id;
        }

        public String getCtp_wxStoreOrderId() {
            return ctp_wxStoreOrderId;
        }

        public String getCtp_zptcode_id() {
            return ctp_zptcode_id;
        }

        public String getCustomerId() {
            return CustomerId;
        }

        public String getEar_id() {
            return ear_id;
        }

        public String getGroup_id() {
            return group_id;
        }

        public String getGroup_name() {
            return group_name;
        }

        public String getH_Id() {
            return h_Id;
        }

        public String getH_OrganizeId() {
            return h_OrganizeId;
        }

        public String getNew_add_Id() {
            return new_add_Id;
        }

        public String getNoDisaccount() {
            return noDisaccount;
        }

        public String getPdt_interval_days() {
            return pdt_interval_days;
        }

        public String getPdt_serno() {
            return pdt_serno;
        }

        public String getPth_computetype() {
            return pth_computetype;
        }

        public String getPth_id() {
            return pth_id;
        }

        /**
         * Named with a get prefix and returns a primitive boolean, which reads false when the
         * value was never set.
         */
        public boolean getZpt_IsOriginalPrice() {
            return zpt_IsOriginalPrice;
        }

        public String getZpt_code_id() {
            return zpt_code_id;
        }

        /**
         * May return null. Using the result directly in a condition, as in if
         * (item.getZpt_ismust()), unboxes it and throws NullPointerException for an unset item.
         */
        public Boolean getZpt_ismust() {
            return zpt_ismust;
        }

        public String getZpt_remark() {
            return zpt_remark;
        }

        public String getZpt_sperc_amt() {
            return zpt_sperc_amt;
        }

        public String getZpt_status_name() {
            return zpt_status_name;
        }

        public String getZpt_type() {
            return zpt_type;
        }

        public String getZpt_ybsx() {
            return zpt_ybsx;
        }

        /**
         * Each nested setter assigns without checks. Null is accepted and stored for every String
         * and Boolean parameter.
         */
        public void setCtp_account(String ctp_account) {
            this.ctp_account = ctp_account;
        }

        /**
         * Any int is accepted, including negatives, since nothing checks the range.
         */
        public void setCtp_addunit(int ctp_addunit) {
            this.ctp_addunit = ctp_addunit;
        }

        public void setCtp_batch(int ctp_batch) {
            this.ctp_batch = ctp_batch;
        }

        public void setCtp_code(String ctp_code) {
            this.ctp_code = ctp_code;
        }

        public void setCtp_coupAmount(String ctp_coupAmount) {
            this.ctp_coupAmount = ctp_coupAmount;
        }

        public void setCtp_coupId(String ctp_coupId) {
            this.ctp_coupId = ctp_coupId;
        }

        public void setCtp_ctype(String ctp_ctype) {
            this.ctp_ctype = ctp_ctype;
        }

        public void setCtp_ctype_id(String ctp_ctype_id) {
            this.ctp_ctype_id = ctp_ctype_id;
        }

        public void setCtp_dector(String ctp_dector) {
            this.ctp_dector = ctp_dector;
        }

        public void setCtp_dector_id(String ctp_dector_id) {
            this.ctp_dector_id = ctp_dector_id;
        }

        public void setCtp_dept(String ctp_dept) {
            this.ctp_dept = ctp_dept;
        }

        public void setCtp_dept_id(String ctp_dept_id) {
            this.ctp_dept_id = ctp_dept_id;
        }

        public void setCtp_dept_name(String ctp_dept_name) {
            this.ctp_dept_name = ctp_dept_name;
        }

        public void setCtp_disaccount(String ctp_disaccount) {
            this.ctp_disaccount = ctp_disaccount;
        }

        public void setCtp_empcode1(String ctp_empcode1) {
            this.ctp_empcode1 = ctp_empcode1;
        }

        public void setCtp_empcode1_id(String ctp_empcode1_id) {
            this.ctp_empcode1_id = ctp_empcode1_id;
        }

        public void setCtp_empcode1_name(String ctp_empcode1_name) {
            this.ctp_empcode1_name = ctp_empcode1_name;
        }

        public void setCtp_empcode2(String ctp_empcode2) {
            this.ctp_empcode2 = ctp_empcode2;
        }

        public void setCtp_empcode2_id(String ctp_empcode2_id) {
            this.ctp_empcode2_id = ctp_empcode2_id;
        }

        public void setCtp_empcode4(String ctp_empcode4) {
            this.ctp_empcode4 = ctp_empcode4;
        }

        public void setCtp_empcode5(String ctp_empcode5) {
            this.ctp_empcode5 = ctp_empcode5;
        }

        public void setCtp_empcodeId4(String ctp_empcodeId4) {
            this.ctp_empcodeId4 = ctp_empcodeId4;
        }

        public void setCtp_empcodeId5(String ctp_empcodeId5) {
            this.ctp_empcodeId5 = ctp_empcodeId5;
        }

        public void setCtp_fnsdate(String ctp_fnsdate) {
            this.ctp_fnsdate = ctp_fnsdate;
        }

        public void setCtp_iftax(String ctp_iftax) {
            this.ctp_iftax = ctp_iftax;
        }

        public void setCtp_interval_days(String ctp_interval_days) {
            this.ctp_interval_days = ctp_interval_days;
        }

        public void setCtp_maktype(String ctp_maktype) {
            this.ctp_maktype = ctp_maktype;
        }

        public void setCtp_mazamt(String ctp_mazamt) {
            this.ctp_mazamt = ctp_mazamt;
        }

        public void setCtp_num(String ctp_num) {
            this.ctp_num = ctp_num;
        }

        public void setCtp_opter(String ctp_opter) {
            this.ctp_opter = ctp_opter;
        }

        public void setCtp_opterId(String ctp_opterId) {
            this.ctp_opterId = ctp_opterId;
        }

        public void setCtp_pageid(String ctp_pageid) {
            this.ctp_pageid = ctp_pageid;
        }

        public void setCtp_pay(String ctp_pay) {
            this.ctp_pay = ctp_pay;
        }

        public void setCtp_proremark(String ctp_proremark) {
            this.ctp_proremark = ctp_proremark;
        }

        public void setCtp_ptId(String ctp_ptId) {
            this.ctp_ptId = ctp_ptId;
        }

        public void setCtp_pt_name(String ctp_pt_name) {
            this.ctp_pt_name = ctp_pt_name;
        }

        public void setCtp_ptcode(String ctp_ptcode) {
            this.ctp_ptcode = ctp_ptcode;
        }

        public void setCtp_pth_discprice(String ctp_pth_discprice) {
            this.ctp_pth_discprice = ctp_pth_discprice;
        }

        public void setCtp_pth_packNum(String ctp_pth_packNum) {
            this.ctp_pth_packNum = ctp_pth_packNum;
        }

        public void setCtp_pth_zptNum(String ctp_pth_zptNum) {
            this.ctp_pth_zptNum = ctp_pth_zptNum;
        }

        public void setCtp_re_pay(String ctp_re_pay) {
            this.ctp_re_pay = ctp_re_pay;
        }

        public void setCtp_remark(String ctp_remark) {
            this.ctp_remark = ctp_remark;
        }

        public void setCtp_serno(String ctp_serno) {
            this.ctp_serno = ctp_serno;
        }

        public void setCtp_should_pay(String ctp_should_pay) {
            this.ctp_should_pay = ctp_should_pay;
        }

        public void setCtp_sourceType(String ctp_sourceType) {
            this.ctp_sourceType = ctp_sourceType;
        }

        public void setCtp_spare(String ctp_spare) {
            this.ctp_spare = ctp_spare;
        }

        public void setCtp_state(String ctp_state) {
            this.ctp_state = ctp_state;
        }

        public void setCtp_state_name(String ctp_state_name) {
            this.ctp_state_name = ctp_state_name;
        }

        public void setCtp_status(String ctp_status) {
            this.ctp_status = ctp_status;
        }

        public void setCtp_status_name(String ctp_status_name) {
            this.ctp_status_name = ctp_status_name;
        }

        public void setCtp_stock(String ctp_stock) {
            this.ctp_stock = ctp_stock;
        }

        public void setCtp_stock_id(String ctp_stock_id) {
            this.ctp_stock_id = ctp_stock_id;
        }

        public void setCtp_time(String ctp_time) {
            this.ctp_time = ctp_time;
        }

        public void setCtp_timesal(String ctp_timesal) {
            this.ctp_timesal = ctp_timesal;
        }

        public void setCtp_tooths(String ctp_tooths) {
            this.ctp_tooths = ctp_tooths;
        }

        public void setCtp_unit(String ctp_unit) {
            this.ctp_unit = ctp_unit;
        }

        public void setCtp_unit_id(String ctp_unit_id) {
            this.ctp_unit_id = ctp_unit_id;
        }

        public void setCtp_wxStoreOrderId(String ctp_wxStoreOrderId) {
            this.ctp_wxStoreOrderId = ctp_wxStoreOrderId;
        }

        public void setCtp_zptcode_id(String ctp_zptcode_id) {
            this.ctp_zptcode_id = ctp_zptcode_id;
        }

        /**
         * The parameter starts lowercase while the field starts uppercase, so the assignment needs
         * no this qualifier.
         */
        public void setCustomerId(String customerId) {
            CustomerId = customerId;
        }

        public void setEar_id(String ear_id) {
            this.ear_id = ear_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public void setH_Id(String h_Id) {
            this.h_Id = h_Id;
        }

        public void setH_OrganizeId(String h_OrganizeId) {
            this.h_OrganizeId = h_OrganizeId;
        }

        public void setNew_add_Id(String new_add_Id) {
            this.new_add_Id = new_add_Id;
        }

        public void setNoDisaccount(String noDisaccount) {
            this.noDisaccount = noDisaccount;
        }

        public void setPdt_interval_days(String pdt_interval_days) {
            this.pdt_interval_days = pdt_interval_days;
        }

        public void setPdt_serno(String pdt_serno) {
            this.pdt_serno = pdt_serno;
        }

        public void setPth_computetype(String pth_computetype) {
            this.pth_computetype = pth_computetype;
        }

        public void setPth_id(String pth_id) {
            this.pth_id = pth_id;
        }

        /**
         * Replaces the value with the given primitive boolean. Unlike zpt_ismust, it cannot be
         * cleared back to an unset state.
         */
        public void setZpt_IsOriginalPrice(boolean zpt_IsOriginalPrice) {
            this.zpt_IsOriginalPrice = zpt_IsOriginalPrice;
        }

        public void setZpt_code_id(String zpt_code_id) {
            this.zpt_code_id = zpt_code_id;
        }

        /**
         * Passing null returns the field to its unset state, which getZpt_ismust then reports as
         * null.
         */
        public void setZpt_ismust(Boolean zpt_ismust) {
            this.zpt_ismust = zpt_ismust;
        }

        public void setZpt_remark(String zpt_remark) {
            this.zpt_remark = zpt_remark;
        }

        public void setZpt_sperc_amt(String zpt_sperc_amt) {
            this.zpt_sperc_amt = zpt_sperc_amt;
        }

        public void setZpt_status_name(String zpt_status_name) {
            this.zpt_status_name = zpt_status_name;
        }

        public void setZpt_type(String zpt_type) {
            this.zpt_type = zpt_type;
        }

        public void setZpt_ybsx(String zpt_ybsx) {
            this.zpt_ybsx = zpt_ybsx;
        }

        /**
         * Reads a field that is declared further down the class. Java allows this for instance
         * fields, and the value is 0 until set.
         */
        public int getZpt_stocknum() {
            return zpt_stocknum;
        }

        public void setZpt_stocknum(int zpt_stocknum) {
            this.zpt_stocknum = zpt_stocknum;
        }

        /**
         * Returns the second stock count, which is separate from zpt_stocknum. Nothing here
         * derives one from the other.
         */
        public int getZpt_stockunum() {
            return zpt_stockunum;
        }

        public void setZpt_stockunum(int zpt_stockunum) {
            this.zpt_stockunum = zpt_stockunum;
        }

        /**
         * Both stock counts are primitive ints, so an item with no stock data reads 0 for each.
         */
        public int zpt_stocknum;
        public int zpt_stockunum;


        /**
         * The getter name adds a get prefix to a field that already starts with is. It returns the
         * primitive value, which defaults to false.
         */
        public boolean getIsReviewDiscount() { return isReviewDiscount; }

        /**
         * The parameter name drops the is prefix, so the assignment needs no this qualifier. The
         * value is stored as given, with no link to isReview.
         */
        public void setIsReviewDiscount(boolean reviewDiscount) { isReviewDiscount = reviewDiscount; }
    }
}
