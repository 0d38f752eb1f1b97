/*
 * Holds the parsed JSON of a paged list response: an envelope of four text fields around a data
 * object, which carries three paging counters, two text totals and a datas list of rows made of
 * flat text and boolean values. When Gson parses JSON into this type, it matches each key to the
 * field name or to its @SerializedName value and sets fields directly by reflection, without
 * calling the row setters. Callers read the envelope and page level through public fields and each
 * row through its getters. No code here checks, converts or cross-checks values between levels.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 *
 * 购物车信息
 */
public class HmcShoppingCarRes {

    /**
     * The annotation fixes the JSON key as "data", so this field can be renamed in Java without
     * changing what Gson reads. It stays null if the key is missing or JSON null, so check it
     * before touching the page counters or rows.
     */
    @SerializedName("data")
    public DataBean data;
    /**
     * The four envelope fields have no annotation, so Gson reads each from the key spelled exactly
     * like the field, unless the Gson instance uses a field naming policy. Renaming one of them
     * silently stops it being filled, and a missing key leaves it null.
     */
    public String extensionParams;
    public String message;
    public String requestId;
    /**
     * statusCode is a String, so a check against a code must use equals, not ==, because ==
     * compares object identity and can be false for equal text. If the JSON holds a number here,
     * Gson stores its literal digits as text.
     */
    public String statusCode;

    /**
     * Page-level payload whose fields are public with no accessors, so callers read and assign
     * them directly and nothing guards their values.
     */
    public static class DataBean {
        /**
         * page, pageSize and totalCount are boxed Integer, so a missing or null key leaves them
         * null. Unboxing such as int n = data.totalCount then throws NullPointerException, so
         * check for null or fall back to a default.
         */
        public Integer page;
        public Integer pageSize;
        /**
         * Both totals are text: a JSON number such as 12.5 is stored as "12.5" and a JSON string
         * is kept as is. Arithmetic needs parsing first, for example new
         * BigDecimal(total_SUCAmount), which throws NumberFormatException on empty or non-numeric
         * text and NullPointerException on null.
         */
        public String total_CALAmount;
        public String total_SUCAmount;
        public Integer totalCount;
        /**
         * The annotation fixes the key as "datas". Gson builds the list in JSON array order and
         * gives an empty list for [], but leaves null for a missing key or JSON null, so loop over
         * it only after a null check.
         */
        @SerializedName("datas")
        public List<Datas> datas;

        /**
         * One row of the list. Its fields are private, and most have a getter and setter that do
         * nothing beyond returning or assigning the field, so rows carry no derived values and no
         * validation.
         */
        public static class Datas {

            /**
             * Each String field is null when its key is absent. The key is the field name exactly,
             * including case and underscores, so ctp_billingSource_name is read from
             * "ctp_billingSource_name", not from a camel-case variant.
             */
            private String ctp_account;
            private String ctp_batch;
            private String ctp_billingSource;
            private String ctp_billingSource_name;
            private String ctp_ctype_id;
            private String ctp_ctype_name;
            private String ctp_dector_id;
            private String ctp_dector_name;
            private String ctp_dept_id;
            private String ctp_dept_name;
            private String ctp_disaccount;
            private String ctp_empcode1_id;
            private String ctp_empcode1_name;
            private String ctp_empcode5;
            /**
             * ctp_fnsdate and ctp_fucdate are raw text. No date parsing happens here, so their
             * format is whatever the JSON holds and callers must parse them.
             */
            private String ctp_fnsdate;
            private String ctp_fucdate;
            /**
             * ctp_interval_days is text too, and turning it into a number with Integer.parseInt
             * throws NumberFormatException on null, empty or decimal text such as "1.5".
             */
            private String ctp_interval_days;
            private String ctp_maktype;
            private String ctp_maktype_name;
            /**
             * ctp_num through ctp_price_single are text as well, so a value like "19.90" needs
             * parsing before any math. BigDecimal keeps such decimal text exact where double may
             * round, and comparing them as strings misorders numbers, since "10" sorts before "9".
             */
            private String ctp_num;
            private String ctp_pay;
            private String ctp_price;
            private String ctp_price_single;
            private String ctp_proremark;
            private String ctp_ptId;
            private String ctp_ptId_name;
            private String ctp_ptgroupId;
            private String ctp_pth_syncId;
            private String ctp_ptype2;
            private String ctp_ptype2_name;
            private String ctp_re_pay;
            private String ctp_remark;
            private String ctp_serno;

            private String ctp_spare;
            private String ctp_state;
            private String ctp_state_name;

            private String ctp_status;
            private String ctp_status_name;

            private String ctp_stock_id;
            private String ctp_timesal;
            private String ctp_tooths;
            private String ctp_unit;
            private String ctp_unit_id;
            private String ctp_zptcode_id;
            private String ctp_zptcode_name;
            private String ctp_zptcode_syncId;
            private String ctp_zpttype;
            private String ctp_zpttype_name;
            private String group_id;
            private String group_name;
            private String h_Id;
            /**
             * The field keeps its is prefix, so Gson reads the key "isDeposit" while the accessors
             * are isDeposit() and setDeposit(...), and renaming the field to deposit would change
             * the key. As a primitive it reads false when the key is missing, which looks the same
             * as an explicit false.
             */
            private boolean isDeposit;
            /**
             * Same pattern: the key is "isProductCard", the accessors are isProductCard() and
             * setProductCard(...), and the value is false when the key is absent.
             */
            private boolean isProductCard;
            private String mediccategoryType;
            /**
             * sal_disableModifyPrice, zpt_IsOriginalPrice and zpt_ismust are primitive booleans as
             * well, so each also defaults to false when its key is missing.
             */
            private boolean sal_disableModifyPrice;
            private String sto_stnum;
            private boolean zpt_IsOriginalPrice;
            private boolean zpt_ismust;
            /**
             * Unlike the zpt_ flags above it, zpt_num_default is text, so it is null when absent
             * and must be parsed before use as a number.
             */
            private String zpt_num_default;

            /**
             * Getters return the stored field as is, with no copying, trimming or conversion, so a
             * null or empty value from the JSON reaches the caller unchanged.
             */
            public String getCtp_account() {
                return ctp_account;
            }

            public String getCtp_batch() {
                return ctp_batch;
            }

            public String getCtp_billingSource() {
                return ctp_billingSource;
            }

            public String getCtp_billingSource_name() {
                return ctp_billingSource_name;
            }

            public String getCtp_ctype_id() {
                return ctp_ctype_id;
            }

            public String getCtp_ctype_name() {
                return ctp_ctype_name;
            }

            public String getCtp_dector_id() {
                return ctp_dector_id;
            }

            public String getCtp_dector_name() {
                return ctp_dector_name;
            }

            public String getCtp_dept_id() {
                return ctp_dept_id;
            }

            public String getCtp_dept_name() {
                return ctp_dept_name;
            }

            public String getCtp_disaccount() {
                return ctp_disaccount;
            }

            public String getCtp_empcode1_id() {
                return ctp_empcode1_id;
            }

            public String getCtp_empcode1_name() {
                return ctp_empcode1_name;
            }

            public String getCtp_empcode5() {
                return ctp_empcode5;
            }

            public String getCtp_fnsdate() {
                return ctp_fnsdate;
            }

            public String getCtp_fucdate() {
                return ctp_fucdate;
            }

            public String getCtp_interval_days() {
                return ctp_interval_days;
            }

            public String getCtp_maktype() {
                return ctp_maktype;
            }

            public String getCtp_maktype_name() {
                return ctp_maktype_name;
            }

            public String getCtp_num() {
                return ctp_num;
            }

            public String getCtp_pay() {
                return ctp_pay;
            }

            public String getCtp_price() {
                return ctp_price;
            }

            public String getCtp_price_single() {
                return ctp_price_single;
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

            public String getCtp_ptgroupId() {
                return ctp_ptgroupId;
            }

            public String getCtp_pth_syncId() {
                return ctp_pth_syncId;
            }

            public String getCtp_ptype2() {
                return ctp_ptype2;
            }

            public String getCtp_ptype2_name() {
                return ctp_ptype2_name;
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

            public String getCtp_stock_id() {
                return ctp_stock_id;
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

            public String getCtp_zptcode_id() {
                return ctp_zptcode_id;
            }

            public String getCtp_zptcode_name() {
                return ctp_zptcode_name;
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

            public String getMediccategoryType() {
                return mediccategoryType;
            }

            public String getSto_stnum() {
                return sto_stnum;
            }

            /**
             * The other four boolean fields use is-prefixed getters, but this flag is read through
             * a get-prefixed one, so callers must use getZpt_IsOriginalPrice().
             */
            public boolean getZpt_IsOriginalPrice() {
                return zpt_IsOriginalPrice;
            }

            public String getZpt_num_default() {
                return zpt_num_default;
            }

            public boolean isDeposit() {
                return isDeposit;
            }

            public boolean isProductCard() {
                return isProductCard;
            }

            public boolean isSal_disableModifyPrice() {
                return sal_disableModifyPrice;
            }

            public boolean isZpt_ismust() {
                return zpt_ismust;
            }

            /**
             * Setters assign the argument as given, accept null and check nothing. Gson sets
             * fields without calling them, so logic added to a setter would not run for rows
             * parsed from JSON.
             */
            public void setCtp_account(String ctp_account) {
                this.ctp_account = ctp_account;
            }

            public void setCtp_batch(String ctp_batch) {
                this.ctp_batch = ctp_batch;
            }

            public void setCtp_billingSource(String ctp_billingSource) {
                this.ctp_billingSource = ctp_billingSource;
            }

            public void setCtp_billingSource_name(String ctp_billingSource_name) {
                this.ctp_billingSource_name = ctp_billingSource_name;
            }

            public void setCtp_ctype_id(String ctp_ctype_id) {
                this.ctp_ctype_id = ctp_ctype_id;
            }

            public void setCtp_ctype_name(String ctp_ctype_name) {
                this.ctp_ctype_name = ctp_ctype_name;
            }

            public void setCtp_dector_id(String ctp_dector_id) {
                this.ctp_dector_id = ctp_dector_id;
            }

            public void setCtp_dector_name(String ctp_dector_name) {
                this.ctp_dector_name = ctp_dector_name;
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

            public void setCtp_empcode1_id(String ctp_empcode1_id) {
                this.ctp_empcode1_id = ctp_empcode1_id;
            }

            public void setCtp_empcode1_name(String ctp_empcode1_name) {
                this.ctp_empcode1_name = ctp_empcode1_name;
            }

            public void setCtp_empcode5(String ctp_empcode5) {
                this.ctp_empcode5 = ctp_empcode5;
            }

            public void setCtp_fnsdate(String ctp_fnsdate) {
                this.ctp_fnsdate = ctp_fnsdate;
            }

            public void setCtp_fucdate(String ctp_fucdate) {
                this.ctp_fucdate = ctp_fucdate;
            }

            public void setCtp_interval_days(String ctp_interval_days) {
                this.ctp_interval_days = ctp_interval_days;
            }

            public void setCtp_maktype(String ctp_maktype) {
                this.ctp_maktype = ctp_maktype;
            }

            public void setCtp_maktype_name(String ctp_maktype_name) {
                this.ctp_maktype_name = ctp_maktype_name;
            }

            public void setCtp_num(String ctp_num) {
                this.ctp_num = ctp_num;
            }

            public void setCtp_pay(String ctp_pay) {
                this.ctp_pay = ctp_pay;
            }

            public void setCtp_price(String ctp_price) {
                this.ctp_price = ctp_price;
            }

            public void setCtp_price_single(String ctp_price_single) {
                this.ctp_price_single = ctp_price_single;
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

            public void setCtp_ptgroupId(String ctp_ptgroupId) {
                this.ctp_ptgroupId = ctp_ptgroupId;
            }

            public void setCtp_pth_syncId(String ctp_pth_syncId) {
                this.ctp_pth_syncId = ctp_pth_syncId;
            }

            public void setCtp_ptype2(String ctp_ptype2) {
                this.ctp_ptype2 = ctp_ptype2;
            }

            public void setCtp_ptype2_name(String ctp_ptype2_name) {
                this.ctp_ptype2_name = ctp_ptype2_name;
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

            public void setCtp_stock_id(String ctp_stock_id) {
                this.ctp_stock_id = ctp_stock_id;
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

            public void setCtp_zptcode_id(String ctp_zptcode_id) {
                this.ctp_zptcode_id = ctp_zptcode_id;
            }

            public void setCtp_zptcode_name(String ctp_zptcode_name) {
                this.ctp_zptcode_name = ctp_zptcode_name;
            }

            public void setCtp_zpttype(String ctp_zpttype) {
                this.ctp_zpttype = ctp_zpttype;
            }

            public void setCtp_zpttype_name(String ctp_zpttype_name) {
                this.ctp_zpttype_name = ctp_zpttype_name;
            }

            /**
             * Writes the isDeposit field, and the method name drops the is prefix that the field
             * and its JSON key keep.
             */
            public void setDeposit(boolean isDeposit) {
                this.isDeposit = isDeposit;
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

            public void setMediccategoryType(String mediccategoryType) {
                this.mediccategoryType = mediccategoryType;
            }

            /**
             * Writes isProductCard, following the same naming as setDeposit.
             */
            public void setProductCard(boolean isProductCard) {
                this.isProductCard = isProductCard;
            }

            public void setSal_disableModifyPrice(boolean sal_disableModifyPrice) {
                this.sal_disableModifyPrice = sal_disableModifyPrice;
            }

            public void setSto_stnum(String sto_stnum) {
                this.sto_stnum = sto_stnum;
            }

            public void setZpt_IsOriginalPrice(boolean zpt_IsOriginalPrice) {
                this.zpt_IsOriginalPrice = zpt_IsOriginalPrice;
            }

            public void setZpt_ismust(boolean zpt_ismust) {
                this.zpt_ismust = zpt_ismust;
            }

            public void setZpt_num_default(String zpt_num_default) {
                this.zpt_num_default = zpt_num_default;
            }
        }
    }
}
