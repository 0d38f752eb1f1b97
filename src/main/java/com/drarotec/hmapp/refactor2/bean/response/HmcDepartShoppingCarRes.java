/*
 * Holds the data of one response: an envelope of a request id, a status code, two loosely typed
 * Object slots and a list of DataBean rows, where each row is a flat record of text, number, flag
 * and Object values. No method here computes, validates or converts anything; every getter returns
 * its field as stored and every setter overwrites its field with the argument. Data gets in only
 * through field assignment or setters and gets out only through field reads or getters, so there
 * is no required call order. A caller's duties are to null-check wrapper and Object values and to
 * check runtime types before casting. Envelope fields are public with no accessors, while row
 * fields are private behind getters and setters, so the two levels are read in different ways.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument constructor leaves all five envelope
 * fields null until something assigns them.
 */
public class HmcDepartShoppingCarRes {

    /**
     * Public and unguarded: any code holding the object may read or replace these directly.
     * Nothing here checks statusCode before data is read, so a caller that cares about status must
     * test it itself.
     */
    public String requestId;
    public String statusCode;
    /**
     * Typed Object, like message below, so the stored value keeps whatever runtime class it was
     * given; test with instanceof before casting, since a wrong cast throws ClassCastException,
     * and allow for null.
     */
    public Object extensionParams;
    public Object message;
    /**
     * Null until assigned, and a null list differs from an empty one, so iterating without a null
     * check throws NullPointerException. Elements may themselves be null. Row order is whatever
     * the assigner supplied; nothing here sorts or deduplicates, so two rows with the same ctp_id
     * can both be present.
     */
    public List<DataBean> data;

    /**
     * Static nested, so rows can be created with new HmcDepartShoppingCarRes.DataBean() or by
     * reflection without an enclosing response; a non-static inner class would need one. equals
     * and hashCode are not overridden, so equality is identity: two rows with identical field
     * values are still distinct keys in a HashSet or HashMap.
     */
    public static class DataBean {

        /**
         * Most row fields are String whatever their content, so text a caller wants as a number
         * must be parsed first, and Integer.parseInt or Double.parseDouble fail on null or
         * non-numeric text.
         */
        private String ctp_id;
        private String ctp_ptId;
        private String ctp_zptcode;
        private String ctp_ctype;
        private String ctp_subnum;
        /**
         * Wrapper type: null when never set, which is distinct from zero; assigning the getter's
         * result to an int unboxes it and throws NullPointerException when it is null.
         */
        private Integer ctp_usenum;
        private String ctp_ctype_id;
        private String ctp_zpttype;
        /**
         * Primitive, so it reads 0 when never set and a stored 0 cannot be told apart from an
         * absent value; the two primitive double fields behave the same way with 0.0.
         */
        private int ctp_pth_packNum;
        /**
         * A double cannot hold every decimal fraction exactly, for example 0.1 + 0.2 evaluates to
         * 0.30000000000000004, so equality tests on this value need a tolerance, or a BigDecimal
         * conversion.
         */
        private double ctp_pth_zptNum;
        private String ctp_packageSyncId;
        private String ctp_zptcodeId;
        private String ctp_packageCode;
        private String group_id;
        private String ctp_pth_computetype;
        private String ctp_packageCalculationMethod;
        private String group_name;
        private String ctp_packagepthCtype;
        /**
         * Defaults to 0.0; negative values, NaN and infinities are stored as given because its
         * setter does no range check.
         */
        private double ctp_pth_discprice;
        private String ctp_packageId;
        private String ctp_packageName;
        /**
         * The numbered category name fields are independent Strings, so any one may be null while
         * a higher-numbered one is set; nothing enforces that they fill in order.
         */
        private String ctp_packageCategory1_name;
        private String ctp_packageCategory2_name;
        private String ctp_packageCategory3_name;
        private String ctp_packageCategory4_name;
        private String mediccategoryType;
        private String ctp_pth_syncId;
        private String ctp_packageType;
        private String ctp_zpt_price;
        private String ctp_zpt_name;
        /**
         * Several values come as an id and a _name field (cpy_empcodeId2 and cpy_empcodeId2_name,
         * ctp_deptId and ctp_deptId_name, and others), but the class never links them: setting one
         * leaves its partner unchanged, so a caller changing an id must set the matching name too.
         * This field and cpy_empcodeId3_name have no id field of their own in this class.
         */
        private String cpy_empcodeId1_name;
        private String ctp_dayinfo;
        private String ctp_cftime;
        private String ctp_zpt_num;
        private String ctp_no;
        private String ctp_remark;
        private String ctp_restatus_name;
        /**
         * Double wrapper, null when unset, unlike the primitive double fields; unboxing it into a
         * double throws NullPointerException, so check before arithmetic.
         */
        private Double cpy_cardamt;
        private String ctp_status;
        private String ctp_timesal;
        private String ctp_othamt;
        private String ctp_order;
        private String ctp_stoamt;
        private String ctp_fnsdate;
        /**
         * Integer wrapper with the same null rule as ctp_usenum.
         */
        private Integer ctp_oldnum;
        private String ctp_ctmId;
        private String cpy_paytype;
        private String ctp_cfdays;
        private String ctp_firstHkTime;
        /**
         * Typed Object, as are ctp_disamt, ctp_useamt, ctp_locid and ctp_cfnum: the runtime class
         * is not fixed, so a caller must inspect it, for example instanceof Number versus
         * instanceof String, before converting, and must allow for null.
         */
        private Object ctp_originalSumPrice;
        private Object ctp_disamt;
        private String cpy_cardtype;
        /**
         * cpy_empcode9 and cpy_empcodeId9 (and the 5, 6 and 7 pairs) are separate Strings;
         * changing one never updates the other.
         */
        private String cpy_empcode9;
        private String ctp_proremark;
        private String ctp_ndate;
        private String cpy_empcodeId7;
        private String ctp_deptId_name;
        private Object ctp_useamt;
        private String cpy_empcode7;
        private String ctp_status_name;
        /**
         * Under JavaBeans naming, getH_Id and setH_Id map back to the property h_Id, because the
         * second character of H_Id is not upper case and so the first is lowered; h_OrganizeId
         * maps the same way.
         */
        private String h_Id;
        private String cpy_empcodeId7_name;
        private String ctp_outid;
        private String cpy_pay;
        private String ctp_payamt;
        private String cpy_empcodeId9;
        private String ctp_zpt_disaccount;
        private String ctp_deptId;
        private String cpy_empcodeId5;
        private String ctp_fshstatus;
        private String cpy_empcodeId5_name;
        private String ctp_re_pay;
        private String cpy_empcodeId3_name;
        private String ctp_billingSource;
        private String ctp_date;
        private String cpy_chkdate;
        private String ctp_ptId_name;
        private String ctp_empId3;
        private String ctp_empId1;
        private String ctp_calstatus;
        private String cpy_empcode5;
        private String pid_Id;
        private String ctp_ifpay;
        private String pid_code;
        private Object ctp_locid;
        private String ctp_ptname;
        private String ctp_restatus;
        /**
         * Double wrapper like cpy_cardamt, so it may be null where the primitive doubles cannot.
         */
        private Double ctp_rmamt;
        private String ctp_ctmcallinfo_code;
        private String cpy_empcodeId6_name;
        private String cpy_empcodeId2;
        private String cpy_empcodeId6;
        private String cpy_stkcode;
        private String cpy_stkcodeId;
        private String ctp_selnum;
        private String ctp_outstatus;
        private String ctp_ifprn;
        private String ctp_pdu_id;
        private String ctp_account;
        private String h_OrganizeId;
        private String zpt_code;
        /**
         * Integer, while ctp_zptcodeId and zpt_code are String, so comparing them needs an
         * explicit conversion; null is possible here and must be checked before unboxing.
         */
        private Integer ctp_zptid;
        private String cpy_empcode6;
        private String ctp_addunit;
        private String cpy_empcodeId4;
        private String ctp_ctype_name;
        private String pid_tdatetime;
        private String cpy_empcodeId2_name;
        private String cpy_unit;
        private String cpy_unitId;
        private String ctp_cfserId;
        private String cpy_unit_id_name;
        private String zpt_num_default;
        private String ctp_zpttype_name;
        private String cpy_empcodeId4_name;
        private String ctp_update;
        private String ctp_ptypeId4;
        private String ctp_ptcode;
        private String ctp_cfserno;
        private Object ctp_cfnum;
        private String ctp_cfunit;
        private String ctp_ftype;
        private String ctp_ptypeId1;
        private String ctp_ptypeId1_name;
        private String ctp_ptypeId2;
        private String ctp_ptypeId2_name;
        /**
         * ctp_ptypeId1 and ctp_ptypeId2 have _name companions; ctp_ptypeId3 and ctp_ptypeId4 have
         * none in this class.
         */
        private String ctp_ptypeId3;

        /**
         * The field keeps the is prefix but its accessors are isProductCard() and
         * setProductCard(), so JavaBeans introspection exposes the property as productCard, not
         * isProductCard; code matching by field name and code matching by accessor will see
         * different keys. Defaults to false.
         */
        private boolean isProductCard;
        /**
         * Primitive boolean, so it reads false until set and an absent value looks the same as
         * false; its accessors isZpt_ismust and setZpt_ismust give the property name zpt_ismust.
         */
        private boolean zpt_ismust;

        /**
         * Getters below are ordered by property name rather than by declaration, and each returns
         * its field unchanged with no defaulting or copying; this one may return null.
         */
        public Double getCpy_cardamt() {
            return cpy_cardamt;
        }

        public String getCpy_cardtype() {
            return cpy_cardtype;
        }

        public String getCpy_chkdate() {
            return cpy_chkdate;
        }

        public String getCpy_empcode5() {
            return cpy_empcode5;
        }

        public String getCpy_empcode6() {
            return cpy_empcode6;
        }

        public String getCpy_empcode7() {
            return cpy_empcode7;
        }

        public String getCpy_empcode9() {
            return cpy_empcode9;
        }

        public String getCpy_empcodeId1_name() {
            return cpy_empcodeId1_name;
        }

        public String getCpy_empcodeId2() {
            return cpy_empcodeId2;
        }

        public String getCpy_empcodeId2_name() {
            return cpy_empcodeId2_name;
        }

        public String getCpy_empcodeId3_name() {
            return cpy_empcodeId3_name;
        }

        public String getCpy_empcodeId4() {
            return cpy_empcodeId4;
        }

        public String getCpy_empcodeId4_name() {
            return cpy_empcodeId4_name;
        }

        public String getCpy_empcodeId5() {
            return cpy_empcodeId5;
        }

        public String getCpy_empcodeId5_name() {
            return cpy_empcodeId5_name;
        }

        public String getCpy_empcodeId6() {
            return cpy_empcodeId6;
        }

        public String getCpy_empcodeId6_name() {
            return cpy_empcodeId6_name;
        }

        public String getCpy_empcodeId7() {
            return cpy_empcodeId7;
        }

        public String getCpy_empcodeId7_name() {
            return cpy_empcodeId7_name;
        }

        public String getCpy_empcodeId9() {
            return cpy_empcodeId9;
        }

        public String getCpy_pay() {
            return cpy_pay;
        }

        public String getCpy_paytype() {
            return cpy_paytype;
        }

        public String getCpy_stkcode() {
            return cpy_stkcode;
        }

        public String getCpy_stkcodeId() {
            return cpy_stkcodeId;
        }

        public String getCpy_unit() {
            return cpy_unit;
        }

        public String getCpy_unitId() {
            return cpy_unitId;
        }

        public String getCpy_unit_id_name() {
            return cpy_unit_id_name;
        }

        public String getCtp_account() {
            return ctp_account;
        }

        public String getCtp_addunit() {
            return ctp_addunit;
        }

        public String getCtp_billingSource() {
            return ctp_billingSource;
        }

        public String getCtp_calstatus() {
            return ctp_calstatus;
        }

        public String getCtp_cfdays() {
            return ctp_cfdays;
        }

        /**
         * Returns the raw Object; the caller owns any cast and its ClassCastException risk.
         */
        public Object getCtp_cfnum() {
            return ctp_cfnum;
        }

        public String getCtp_cfserId() {
            return ctp_cfserId;
        }

        public String getCtp_cfserno() {
            return ctp_cfserno;
        }

        public String getCtp_cftime() {
            return ctp_cftime;
        }

        public String getCtp_cfunit() {
            return ctp_cfunit;
        }

        public String getCtp_ctmId() {
            return ctp_ctmId;
        }

        public String getCtp_ctmcallinfo_code() {
            return ctp_ctmcallinfo_code;
        }

        public String getCtp_ctype() {
            return ctp_ctype;
        }

        public String getCtp_ctype_id() {
            return ctp_ctype_id;
        }

        public String getCtp_ctype_name() {
            return ctp_ctype_name;
        }

        public String getCtp_date() {
            return ctp_date;
        }

        public String getCtp_dayinfo() {
            return ctp_dayinfo;
        }

        public String getCtp_deptId() {
            return ctp_deptId;
        }

        public String getCtp_deptId_name() {
            return ctp_deptId_name;
        }

        public Object getCtp_disamt() {
            return ctp_disamt;
        }

        public String getCtp_empId1() {
            return ctp_empId1;
        }

        public String getCtp_empId3() {
            return ctp_empId3;
        }

        public String getCtp_firstHkTime() {
            return ctp_firstHkTime;
        }

        public String getCtp_fnsdate() {
            return ctp_fnsdate;
        }

        public String getCtp_fshstatus() {
            return ctp_fshstatus;
        }

        public String getCtp_ftype() {
            return ctp_ftype;
        }

        public String getCtp_id() {
            return ctp_id;
        }

        public String getCtp_ifpay() {
            return ctp_ifpay;
        }

        public String getCtp_ifprn() {
            return ctp_ifprn;
        }

        public Object getCtp_locid() {
            return ctp_locid;
        }

        public String getCtp_ndate() {
            return ctp_ndate;
        }

        public String getCtp_no() {
            return ctp_no;
        }

        /**
         * May return null. Compare with equals, or unbox only after a null check, because == on
         * two Integer objects compares references and may be false for equal values outside -128
         * to 127.
         */
        public Integer getCtp_oldnum() {
            return ctp_oldnum;
        }

        public String getCtp_order() {
            return ctp_order;
        }

        public Object getCtp_originalSumPrice() {
            return ctp_originalSumPrice;
        }

        public String getCtp_othamt() {
            return ctp_othamt;
        }

        public String getCtp_outid() {
            return ctp_outid;
        }

        public String getCtp_outstatus() {
            return ctp_outstatus;
        }

        public String getCtp_packageCalculationMethod() {
            return ctp_packageCalculationMethod;
        }

        public String getCtp_packageCategory1_name() {
            return ctp_packageCategory1_name;
        }

        public String getCtp_packageCategory2_name() {
            return ctp_packageCategory2_name;
        }

        public String getCtp_packageCategory3_name() {
            return ctp_packageCategory3_name;
        }

        public String getCtp_packageCategory4_name() {
            return ctp_packageCategory4_name;
        }

        public String getCtp_packageCode() {
            return ctp_packageCode;
        }

        public String getCtp_packageId() {
            return ctp_packageId;
        }

        public String getCtp_packageName() {
            return ctp_packageName;
        }

        public String getCtp_packageSyncId() {
            return ctp_packageSyncId;
        }

        public String getCtp_packageType() {
            return ctp_packageType;
        }

        public String getCtp_packagepthCtype() {
            return ctp_packagepthCtype;
        }

        public String getCtp_payamt() {
            return ctp_payamt;
        }

        public String getCtp_pdu_id() {
            return ctp_pdu_id;
        }

        public String getCtp_proremark() {
            return ctp_proremark;
        }

        public String getCtp_ptId() {
            return ctp_ptId;
        }

        public String getCtp_ptId_name() {
            return ctp_ptId_name;
        }

        public String getCtp_ptcode() {
            return ctp_ptcode;
        }

        public String getCtp_pth_computetype() {
            return ctp_pth_computetype;
        }

        /**
         * Never null because the field is primitive; a row whose value was never set reports 0.0.
         */
        public double getCtp_pth_discprice() {
            return ctp_pth_discprice;
        }

        /**
         * Returns 0 for a row whose value was never set, the same as a real zero.
         */
        public int getCtp_pth_packNum() {
            return ctp_pth_packNum;
        }

        public String getCtp_pth_syncId() {
            return ctp_pth_syncId;
        }

        /**
         * Returns 0.0 when unset; any rounding from double storage is already present in the
         * returned value.
         */
        public double getCtp_pth_zptNum() {
            return ctp_pth_zptNum;
        }

        public String getCtp_ptname() {
            return ctp_ptname;
        }

        public String getCtp_ptypeId1() {
            return ctp_ptypeId1;
        }

        public String getCtp_ptypeId1_name() {
            return ctp_ptypeId1_name;
        }

        public String getCtp_ptypeId2() {
            return ctp_ptypeId2;
        }

        public String getCtp_ptypeId2_name() {
            return ctp_ptypeId2_name;
        }

        public String getCtp_ptypeId3() {
            return ctp_ptypeId3;
        }

        public String getCtp_ptypeId4() {
            return ctp_ptypeId4;
        }

        public String getCtp_re_pay() {
            return ctp_re_pay;
        }

        public String getCtp_remark() {
            return ctp_remark;
        }

        public String getCtp_restatus() {
            return ctp_restatus;
        }

        public String getCtp_restatus_name() {
            return ctp_restatus_name;
        }

        /**
         * May return null; unboxing straight into a double throws NullPointerException.
         */
        public Double getCtp_rmamt() {
            return ctp_rmamt;
        }

        public String getCtp_selnum() {
            return ctp_selnum;
        }

        public String getCtp_status() {
            return ctp_status;
        }

        public String getCtp_status_name() {
            return ctp_status_name;
        }

        public String getCtp_stoamt() {
            return ctp_stoamt;
        }

        public String getCtp_subnum() {
            return ctp_subnum;
        }

        public String getCtp_timesal() {
            return ctp_timesal;
        }

        public String getCtp_update() {
            return ctp_update;
        }

        public Object getCtp_useamt() {
            return ctp_useamt;
        }

        public Integer getCtp_usenum() {
            return ctp_usenum;
        }

        public String getCtp_zpt_disaccount() {
            return ctp_zpt_disaccount;
        }

        public String getCtp_zpt_name() {
            return ctp_zpt_name;
        }

        public String getCtp_zpt_num() {
            return ctp_zpt_num;
        }

        public String getCtp_zpt_price() {
            return ctp_zpt_price;
        }

        public String getCtp_zptcode() {
            return ctp_zptcode;
        }

        public String getCtp_zptcodeId() {
            return ctp_zptcodeId;
        }

        public Integer getCtp_zptid() {
            return ctp_zptid;
        }

        public String getCtp_zpttype() {
            return ctp_zpttype;
        }

        public String getCtp_zpttype_name() {
            return ctp_zpttype_name;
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

        public String getMediccategoryType() {
            return mediccategoryType;
        }

        public String getPid_Id() {
            return pid_Id;
        }

        public String getPid_code() {
            return pid_code;
        }

        public String getPid_tdatetime() {
            return pid_tdatetime;
        }

        /**
         * The is prefix is allowed for getters only when the type is primitive boolean, which
         * holds for both flags here.
         */
        public boolean isProductCard() {
            return isProductCard;
        }

        public String getZpt_code() {
            return zpt_code;
        }

        public boolean isZpt_ismust() {
            return zpt_ismust;
        }

        public String getZpt_num_default() {
            return zpt_num_default;
        }

        /**
         * Setters assign the argument directly: no null check, range check, trimming or copy, and
         * no other field changes, so passing null simply clears the value and later getters return
         * null.
         */
        public void setCpy_cardamt(Double cpy_cardamt) {
            this.cpy_cardamt = cpy_cardamt;
        }

        public void setCpy_cardtype(String cpy_cardtype) {
            this.cpy_cardtype = cpy_cardtype;
        }

        public void setCpy_chkdate(String cpy_chkdate) {
            this.cpy_chkdate = cpy_chkdate;
        }

        public void setCpy_empcode5(String cpy_empcode5) {
            this.cpy_empcode5 = cpy_empcode5;
        }

        public void setCpy_empcode6(String cpy_empcode6) {
            this.cpy_empcode6 = cpy_empcode6;
        }

        public void setCpy_empcode7(String cpy_empcode7) {
            this.cpy_empcode7 = cpy_empcode7;
        }

        public void setCpy_empcode9(String cpy_empcode9) {
            this.cpy_empcode9 = cpy_empcode9;
        }

        public void setCpy_empcodeId1_name(String cpy_empcodeId1_name) {
            this.cpy_empcodeId1_name = cpy_empcodeId1_name;
        }

        public void setCpy_empcodeId2(String cpy_empcodeId2) {
            this.cpy_empcodeId2 = cpy_empcodeId2;
        }

        public void setCpy_empcodeId2_name(String cpy_empcodeId2_name) {
            this.cpy_empcodeId2_name = cpy_empcodeId2_name;
        }

        public void setCpy_empcodeId3_name(String cpy_empcodeId3_name) {
            this.cpy_empcodeId3_name = cpy_empcodeId3_name;
        }

        public void setCpy_empcodeId4(String cpy_empcodeId4) {
            this.cpy_empcodeId4 = cpy_empcodeId4;
        }

        public void setCpy_empcodeId4_name(String cpy_empcodeId4_name) {
            this.cpy_empcodeId4_name = cpy_empcodeId4_name;
        }

        public void setCpy_empcodeId5(String cpy_empcodeId5) {
            this.cpy_empcodeId5 = cpy_empcodeId5;
        }

        public void setCpy_empcodeId5_name(String cpy_empcodeId5_name) {
            this.cpy_empcodeId5_name = cpy_empcodeId5_name;
        }

        public void setCpy_empcodeId6(String cpy_empcodeId6) {
            this.cpy_empcodeId6 = cpy_empcodeId6;
        }

        public void setCpy_empcodeId6_name(String cpy_empcodeId6_name) {
            this.cpy_empcodeId6_name = cpy_empcodeId6_name;
        }

        public void setCpy_empcodeId7(String cpy_empcodeId7) {
            this.cpy_empcodeId7 = cpy_empcodeId7;
        }

        public void setCpy_empcodeId7_name(String cpy_empcodeId7_name) {
            this.cpy_empcodeId7_name = cpy_empcodeId7_name;
        }

        public void setCpy_empcodeId9(String cpy_empcodeId9) {
            this.cpy_empcodeId9 = cpy_empcodeId9;
        }

        public void setCpy_pay(String cpy_pay) {
            this.cpy_pay = cpy_pay;
        }

        public void setCpy_paytype(String cpy_paytype) {
            this.cpy_paytype = cpy_paytype;
        }

        public void setCpy_stkcode(String cpy_stkcode) {
            this.cpy_stkcode = cpy_stkcode;
        }

        public void setCpy_stkcodeId(String cpy_stkcodeId) {
            this.cpy_stkcodeId = cpy_stkcodeId;
        }

        public void setCpy_unit(String cpy_unit) {
            this.cpy_unit = cpy_unit;
        }

        public void setCpy_unitId(String cpy_unitId) {
            this.cpy_unitId = cpy_unitId;
        }

        public void setCpy_unit_id_name(String cpy_unit_id_name) {
            this.cpy_unit_id_name = cpy_unit_id_name;
        }

        public void setCtp_account(String ctp_account) {
            this.ctp_account = ctp_account;
        }

        public void setCtp_addunit(String ctp_addunit) {
            this.ctp_addunit = ctp_addunit;
        }

        public void setCtp_billingSource(String ctp_billingSource) {
            this.ctp_billingSource = ctp_billingSource;
        }

        public void setCtp_calstatus(String ctp_calstatus) {
            this.ctp_calstatus = ctp_calstatus;
        }

        public void setCtp_cfdays(String ctp_cfdays) {
            this.ctp_cfdays = ctp_cfdays;
        }

        /**
         * Accepts any object, so one row may store a String and another a Number here; readers
         * must handle both.
         */
        public void setCtp_cfnum(Object ctp_cfnum) {
            this.ctp_cfnum = ctp_cfnum;
        }

        public void setCtp_cfserId(String ctp_cfserId) {
            this.ctp_cfserId = ctp_cfserId;
        }

        public void setCtp_cfserno(String ctp_cfserno) {
            this.ctp_cfserno = ctp_cfserno;
        }

        public void setCtp_cftime(String ctp_cftime) {
            this.ctp_cftime = ctp_cftime;
        }

        public void setCtp_cfunit(String ctp_cfunit) {
            this.ctp_cfunit = ctp_cfunit;
        }

        public void setCtp_ctmId(String ctp_ctmId) {
            this.ctp_ctmId = ctp_ctmId;
        }

        public void setCtp_ctmcallinfo_code(String ctp_ctmcallinfo_code) {
            this.ctp_ctmcallinfo_code = ctp_ctmcallinfo_code;
        }

        public void setCtp_ctype(String ctp_ctype) {
            this.ctp_ctype = ctp_ctype;
        }

        public void setCtp_ctype_id(String ctp_ctype_id) {
            this.ctp_ctype_id = ctp_ctype_id;
        }

        public void setCtp_ctype_name(String ctp_ctype_name) {
            this.ctp_ctype_name = ctp_ctype_name;
        }

        public void setCtp_date(String ctp_date) {
            this.ctp_date = ctp_date;
        }

        public void setCtp_dayinfo(String ctp_dayinfo) {
            this.ctp_dayinfo = ctp_dayinfo;
        }

        public void setCtp_deptId(String ctp_deptId) {
            this.ctp_deptId = ctp_deptId;
        }

        public void setCtp_deptId_name(String ctp_deptId_name) {
            this.ctp_deptId_name = ctp_deptId_name;
        }

        public void setCtp_disamt(Object ctp_disamt) {
            this.ctp_disamt = ctp_disamt;
        }

        public void setCtp_empId1(String ctp_empId1) {
            this.ctp_empId1 = ctp_empId1;
        }

        public void setCtp_empId3(String ctp_empId3) {
            this.ctp_empId3 = ctp_empId3;
        }

        public void setCtp_firstHkTime(String ctp_firstHkTime) {
            this.ctp_firstHkTime = ctp_firstHkTime;
        }

        public void setCtp_fnsdate(String ctp_fnsdate) {
            this.ctp_fnsdate = ctp_fnsdate;
        }

        public void setCtp_fshstatus(String ctp_fshstatus) {
            this.ctp_fshstatus = ctp_fshstatus;
        }

        public void setCtp_ftype(String ctp_ftype) {
            this.ctp_ftype = ctp_ftype;
        }

        public void setCtp_id(String ctp_id) {
            this.ctp_id = ctp_id;
        }

        public void setCtp_ifpay(String ctp_ifpay) {
            this.ctp_ifpay = ctp_ifpay;
        }

        public void setCtp_ifprn(String ctp_ifprn) {
            this.ctp_ifprn = ctp_ifprn;
        }

        public void setCtp_locid(Object ctp_locid) {
            this.ctp_locid = ctp_locid;
        }

        public void setCtp_ndate(String ctp_ndate) {
            this.ctp_ndate = ctp_ndate;
        }

        public void setCtp_no(String ctp_no) {
            this.ctp_no = ctp_no;
        }

        /**
         * An int argument autoboxes; null is accepted and leaves the wrapper empty.
         */
        public void setCtp_oldnum(Integer ctp_oldnum) {
            this.ctp_oldnum = ctp_oldnum;
        }

        public void setCtp_order(String ctp_order) {
            this.ctp_order = ctp_order;
        }

        public void setCtp_originalSumPrice(Object ctp_originalSumPrice) {
            this.ctp_originalSumPrice = ctp_originalSumPrice;
        }

        public void setCtp_othamt(String ctp_othamt) {
            this.ctp_othamt = ctp_othamt;
        }

        public void setCtp_outid(String ctp_outid) {
            this.ctp_outid = ctp_outid;
        }

        public void setCtp_outstatus(String ctp_outstatus) {
            this.ctp_outstatus = ctp_outstatus;
        }

        public void setCtp_packageCalculationMethod(String ctp_packageCalculationMethod) {
            this.ctp_packageCalculationMethod = ctp_packageCalculationMethod;
        }

        public void setCtp_packageCategory1_name(String ctp_packageCategory1_name) {
            this.ctp_packageCategory1_name = ctp_packageCategory1_name;
        }

        public void setCtp_packageCategory2_name(String ctp_packageCategory2_name) {
            this.ctp_packageCategory2_name = ctp_packageCategory2_name;
        }

        public void setCtp_packageCategory3_name(String ctp_packageCategory3_name) {
            this.ctp_packageCategory3_name = ctp_packageCategory3_name;
        }

        public void setCtp_packageCategory4_name(String ctp_packageCategory4_name) {
            this.ctp_packageCategory4_name = ctp_packageCategory4_name;
        }

        public void setCtp_packageCode(String ctp_packageCode) {
            this.ctp_packageCode = ctp_packageCode;
        }

        public void setCtp_packageId(String ctp_packageId) {
            this.ctp_packageId = ctp_packageId;
        }

        public void setCtp_packageName(String ctp_packageName) {
            this.ctp_packageName = ctp_packageName;
        }

        public void setCtp_packageSyncId(String ctp_packageSyncId) {
            this.ctp_packageSyncId = ctp_packageSyncId;
        }

        public void setCtp_packageType(String ctp_packageType) {
            this.ctp_packageType = ctp_packageType;
        }

        public void setCtp_packagepthCtype(String ctp_packagepthCtype) {
            this.ctp_packagepthCtype = ctp_packagepthCtype;
        }

        public void setCtp_payamt(String ctp_payamt) {
            this.ctp_payamt = ctp_payamt;
        }

        public void setCtp_pdu_id(String ctp_pdu_id) {
            this.ctp_pdu_id = ctp_pdu_id;
        }

        public void setCtp_proremark(String ctp_proremark) {
            this.ctp_proremark = ctp_proremark;
        }

        public void setCtp_ptId(String ctp_ptId) {
            this.ctp_ptId = ctp_ptId;
        }

        public void setCtp_ptId_name(String ctp_ptId_name) {
            this.ctp_ptId_name = ctp_ptId_name;
        }

        public void setCtp_ptcode(String ctp_ptcode) {
            this.ctp_ptcode = ctp_ptcode;
        }

        public void setCtp_pth_computetype(String ctp_pth_computetype) {
            this.ctp_pth_computetype = ctp_pth_computetype;
        }

        /**
         * Takes a primitive, so a caller passing a null Double throws NullPointerException at
         * unboxing, before this body runs.
         */
        public void setCtp_pth_discprice(double ctp_pth_discprice) {
            this.ctp_pth_discprice = ctp_pth_discprice;
        }

        /**
         * A null Integer argument also throws on unboxing at the call site; a long must be cast,
         * which truncates values above 2147483647.
         */
        public void setCtp_pth_packNum(int ctp_pth_packNum) {
            this.ctp_pth_packNum = ctp_pth_packNum;
        }

        public void setCtp_pth_syncId(String ctp_pth_syncId) {
            this.ctp_pth_syncId = ctp_pth_syncId;
        }

        /**
         * An int or long argument widens to double implicitly; longs above 9007199254740992 can
         * lose precision in that widening.
         */
        public void setCtp_pth_zptNum(double ctp_pth_zptNum) {
            this.ctp_pth_zptNum = ctp_pth_zptNum;
        }

        public void setCtp_ptname(String ctp_ptname) {
            this.ctp_ptname = ctp_ptname;
        }

        public void setCtp_ptypeId1(String ctp_ptypeId1) {
            this.ctp_ptypeId1 = ctp_ptypeId1;
        }

        public void setCtp_ptypeId1_name(String ctp_ptypeId1_name) {
            this.ctp_ptypeId1_name = ctp_ptypeId1_name;
        }

        public void setCtp_ptypeId2(String ctp_ptypeId2) {
            this.ctp_ptypeId2 = ctp_ptypeId2;
        }

        public void setCtp_ptypeId2_name(String ctp_ptypeId2_name) {
            this.ctp_ptypeId2_name = ctp_ptypeId2_name;
        }

        public void setCtp_ptypeId3(String ctp_ptypeId3) {
            this.ctp_ptypeId3 = ctp_ptypeId3;
        }

        public void setCtp_ptypeId4(String ctp_ptypeId4) {
            this.ctp_ptypeId4 = ctp_ptypeId4;
        }

        public void setCtp_re_pay(String ctp_re_pay) {
            this.ctp_re_pay = ctp_re_pay;
        }

        public void setCtp_remark(String ctp_remark) {
            this.ctp_remark = ctp_remark;
        }

        public void setCtp_restatus(String ctp_restatus) {
            this.ctp_restatus = ctp_restatus;
        }

        public void setCtp_restatus_name(String ctp_restatus_name) {
            this.ctp_restatus_name = ctp_restatus_name;
        }

        /**
         * Accepts null; a primitive double argument autoboxes.
         */
        public void setCtp_rmamt(Double ctp_rmamt) {
            this.ctp_rmamt = ctp_rmamt;
        }

        public void setCtp_selnum(String ctp_selnum) {
            this.ctp_selnum = ctp_selnum;
        }

        public void setCtp_status(String ctp_status) {
            this.ctp_status = ctp_status;
        }

        public void setCtp_status_name(String ctp_status_name) {
            this.ctp_status_name = ctp_status_name;
        }

        public void setCtp_stoamt(String ctp_stoamt) {
            this.ctp_stoamt = ctp_stoamt;
        }

        public void setCtp_subnum(String ctp_subnum) {
            this.ctp_subnum = ctp_subnum;
        }

        public void setCtp_timesal(String ctp_timesal) {
            this.ctp_timesal = ctp_timesal;
        }

        public void setCtp_update(String ctp_update) {
            this.ctp_update = ctp_update;
        }

        public void setCtp_useamt(Object ctp_useamt) {
            this.ctp_useamt = ctp_useamt;
        }

        public void setCtp_usenum(Integer ctp_usenum) {
            this.ctp_usenum = ctp_usenum;
        }

        public void setCtp_zpt_disaccount(String ctp_zpt_disaccount) {
            this.ctp_zpt_disaccount = ctp_zpt_disaccount;
        }

        public void setCtp_zpt_name(String ctp_zpt_name) {
            this.ctp_zpt_name = ctp_zpt_name;
        }

        public void setCtp_zpt_num(String ctp_zpt_num) {
            this.ctp_zpt_num = ctp_zpt_num;
        }

        public void setCtp_zpt_price(String ctp_zpt_price) {
            this.ctp_zpt_price = ctp_zpt_price;
        }

        public void setCtp_zptcode(String ctp_zptcode) {
            this.ctp_zptcode = ctp_zptcode;
        }

        public void setCtp_zptcodeId(String ctp_zptcodeId) {
            this.ctp_zptcodeId = ctp_zptcodeId;
        }

        /**
         * Accepts null; an int argument autoboxes to Integer.
         */
        public void setCtp_zptid(Integer ctp_zptid) {
            this.ctp_zptid = ctp_zptid;
        }

        public void setCtp_zpttype(String ctp_zpttype) {
            this.ctp_zpttype = ctp_zpttype;
        }

        public void setCtp_zpttype_name(String ctp_zpttype_name) {
            this.ctp_zpttype_name = ctp_zpttype_name;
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

        public void setMediccategoryType(String mediccategoryType) {
            this.mediccategoryType = mediccategoryType;
        }

        public void setPid_Id(String pid_Id) {
            this.pid_Id = pid_Id;
        }

        public void setPid_code(String pid_code) {
            this.pid_code = pid_code;
        }

        public void setPid_tdatetime(String pid_tdatetime) {
            this.pid_tdatetime = pid_tdatetime;
        }

        /**
         * The name drops the is prefix, and the assignment needs no this. because the parameter
         * productCard does not shadow the field isProductCard.
         */
        public void setProductCard(boolean productCard) {
            isProductCard = productCard;
        }

        public void setZpt_code(String zpt_code) {
            this.zpt_code = zpt_code;
        }

        /**
         * Takes a primitive boolean, so a null Boolean argument throws NullPointerException on
         * unboxing at the call site.
         */
        public void setZpt_ismust(boolean zpt_ismust) {
            this.zpt_ismust = zpt_ismust;
        }

        /**
         * Stores the String as given, like ctp_zpt_num, so a numeric reading of this value needs
         * parsing by the caller.
         */
        public void setZpt_num_default(String zpt_num_default) {
            this.zpt_num_default = zpt_num_default;
        }
    }
}
