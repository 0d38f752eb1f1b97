/*
 * Groups the inputs of one request as public fields with no logic: a list of CtmcallpduReqDtos
 * entries, lists of ID strings, review names and a remark, a MultiLevelReviewParam and a nested
 * NewCollectFeesOrder. Callers read and write the fields directly. Nothing here validates, copies
 * or defaults them, so each reference field, lists included, starts null. reviewEmployee and
 * reviewRemark also exist on each entry, and the two levels are set independently of each other.
 */
package com.drarotec.hmapp.refactor2.bean.param;

import java.util.List;

public class HmcDepartBillSaveParams {
    /**
     * Nothing checks this list, so null, an empty list and duplicate entries are all accepted as
     * given.
     */
    public List<CtmcallpduReqDtos> selParaDtos;
    public List<String> ctmcallpduDeleteIds;
    public String pidnoH_Id;
    public List<String> deleteIds;
    public String module;
    public List<String> reviewEmployee;
    public String reviewRemark;
    /**
     * There is no import for MultiLevelReviewParam, so it resolves from this same package.
     */
    public MultiLevelReviewParam multiLevelReviewAuditSubmit;

    public NewCollectFeesOrder newCollectFeesOrder;

    /**
     * Field types are mixed: Strings, boxed Integer and Boolean that may be null, primitive
     * booleans that default to false, and Object fields that accept any value.
     */
    public static class CtmcallpduReqDtos {

        public Integer calcNum;
        public String ctp_timesal;
        public String ctp_tooths;
        public String ctp_empId1;
        public String ctp_pt_name;
        public String zpt_code_id;
        public String ctp_fnsdate;
        public String ctp_usenum;
        public String ctp_unit;
        public String ctp_stock_id;
        public String ctp_restatus;
        public String ctp_ptId;
        public String ctp_maktype;
        public String ctp_remark;
        public String ctp_disaccount;
        public String ctp_empId3;
        public String ctp_subnum;
        public String ctp_account;
        public String ctp_ctype_id;
        public String ctp_pth_syncId;
        public String ctp_pth_ctype;


        /**
         * Typed as Object, so a reader must check the runtime type before casting; a wrong cast
         * throws ClassCastException.
         */
        public Object zpt_addunit;
        public Object ctp_maktype_code;
        public String group_name;
        public Object zpt_ybsx;
        public String zpt_name;
        public String ctp_packageId;
        public String group_id;
        public Integer defaultNumber;
        public String ctp_pth_zptNum;
        public String zpt_unit;
        public Object zpt_unit_id;
        public String cpy_stkcodeId;
        public String ctp_pth_discprice;
        public String zpt_code;
        public String submitRelationId;
        public Integer zpt_oldprice;
        public String ctp_ptcode;
        public String zpt_num;
        public String ctp_packageType;
        public String ctp_packageSyncId;
        public String cpy_unitId;
        public String ctp_pth_packNum;
        /**
         * Primitive, so an unset value reads as false and cannot be told apart from an explicit
         * false; the boxed new_add_Id below can be null instead.
         */
        public boolean isReview;
        public Boolean new_add_Id;
        public List<String> reviewEmployee;
        public String reviewRemark;
        public Object zpt_remark;
        public String h_Id;
        public String pth_id;
        public String ctp_zpt_disaccount;
        public String ctp_zpt_price;
        public String zpt_order;
        public String ctp_zpt_num;
        public String ctp_zptcodeId;

        public boolean isProductCard;

        public String ctp_deptId;
        public String product_type;
        public String product_type_color;

        public boolean isPriceModify;
        public String zpt_type;
        public String zpt_num_default;


        public Object ctp_unit_id;
        public String cpy_stkcodenName;
        /**
         * Boxed Integer: an unset value reads as null, and unboxing it into an int throws
         * NullPointerException.
         */
        public Integer ctp_pth_tolamt;
        public Integer ctp_pth_tolamt_default;

        public String ctp_pth_computetype;
        public String pth_computetype;
        public String pth_computetype_name;

        public String zpt_status_name;
        public Integer zpt_discprice;
        public Integer zpt_stocknum;
        public String zpt_dpt_code_id;
        public String zpt_dpt_code_name;
        public Object ctp_maktype_name;
        public Object pdt_interval_days;
        public Integer zpt_currentprice;
        public String zpt_unit_name;
        public Integer zpt_stockunum;
        public Integer sort;
        public Object pdt_serno;
        public String zpt_mediccategoryCode;

        public String zpt_ptype1_name;
        public String zpt_ptype2_name;
        public String zpt_sperc_amt_time;
        public Integer zpt_sperc_amt;
        public Integer zpt_single_price_number;
        public String zpt_single_price;
        public Integer zpt_price_show;

        /**
         * These boxed Booleans have three states: true, false or null. Using one directly as a
         * condition unboxes it and throws NullPointerException when it is null.
         */
        public Boolean zpt_DetBill;
        public Boolean zpt_ismust;
        public Boolean zpt_isToothBitRequired;

    }

    /**
     * Its four String fields are public and also have getters and setters, so field access and
     * accessor access reach the same storage. Each field starts null.
     */
    public static class NewCollectFeesOrder {
        public String getCurrentDate() {
            return currentDate;
        }

        public String getOrganizeId() {
            return organizeId;
        }

        public String getCtmId() {
            return ctmId;
        }

        public String pidType;

        public String getPidType() {
            return pidType;
        }

        public void setCurrentDate(String currentDate) {
            this.currentDate = currentDate;
        }

        public void setOrganizeId(String organizeId) {
            this.organizeId = organizeId;
        }

        public void setCtmId(String ctmId) {
            this.ctmId = ctmId;
        }

        public void setPidType(String pidType) {
            this.pidType = pidType;
        }

        public String organizeId;
        public String ctmId;
        public String currentDate;
    }
}
