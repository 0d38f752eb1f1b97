/*
 * Holds one line item as public, mutable fields, mostly Strings for prices, quantities and codes.
 * Three getters expose ctp_batch, ctp_ptId and ptOnlyKey, and toString prints a short summary.
 * Items sit in NewProjectGroupBean.list, and nothing here computes finalPrice or originPrice from
 * the other price fields.
 */
package com.drarotec.hmapp.refactor.bean;

import java.io.Serializable;

/**
 * 点击项目、提成、套餐标签栏后的列表数据
 */
public class NewProjectShopItemBean implements Serializable {
    public boolean checked;
    public String ctp_billingSource;
    public String ctp_ptId;
    public String ctp_ptype1;
    public String ctp_price;
    public String ctp_uprice;
    public String ctp_order;
    public String ctp_dept_id;
    public String ctp_dept_name;
    public String ctp_dector_name;
    public String ctp_remark;
    public String ctp_pay;
    public String ctp_key;
    public String ctp_dector_id;
    public String rowId;
    public String H_id;
    public String ctp_ctype_id;
    public String ctp_ctype_name;
    public String submitRelationId;
    public boolean isPriceModify;
    public String ctp_ptCode;
    public String ctp_zpttype;
    public String pth_computetype;
    public String ctp_timesal;
    public String groupName;
    public String pth_computetype_name;
    public String ctp_billingSource_name;
    public String ctp_maktype;
    public String ctp_pdd_disct;
    public String ctp_stock_id;
    public String ctp_zpt_name;
    public String ctp_empcode1_name;
    public String ctp_status_name;
    public String zpt_pduperc_amt;
    /**
     * ctp_addunit is an int and reads 0 until it is set.
     */
    public int ctp_addunit;
    public String stk_availableNum;
    public String stk_num;
    public String ctp_status;
    public String ctp_state;
    public String ctp_state_name;
    public String ctp_mazamt;
    /**
     * The field is typed Object, so it accepts any value, and serializing this bean throws
     * NotSerializableException if the value held here does not implement Serializable.
     */
    public Object ctp_stock_name;
    public String ptOnlyKey;
    public String ctp_spare;
    public String ctp_fucdate;
    public String ctp_tooths;
    public String ctp_ptName;
    public String ctp_fuctime;
    public String ctp_empcode1_id;
    public String ctp_maktype_name;
    public String ctp_num;
    public String ctp_zptcode_id;
    public String zpt_pduperc_uamt;
    public String ctp_account;
    public String ctp_batch;
    public String ctp_ptypeId1_name;
    public String ctp_empcode5;
    public String ctp_disaccount;
    public String ctp_zptid;
    public String ctp_unit_id;
    public String ctp_re_pay;
    public String ctp_unit_name;
    public String ctp_fnsdate;
    public String ctp_ptypeId1;
    public boolean isReview;
    public boolean hasEdit;
    public String zpt_code;
    public String zpt_code_id;
    public String zpt_type;
    public String zpt_pdd_disct;
    public String zpt_ptype1_name;
    public String zpt_ptype2_name;
    public boolean zpt_IsOriginalPrice;
    /**
     * 限量价格
     */
    public String zpt_timeSal_price;
    /**
     * 限量次数
     */
    public String zpt_timeSal_num;
    public String zpt_oldprice;
    public String zpt_discprice;
    public String avgPrice;
    public String zpt_sperc_amt;
    public String zpt_currentprice;
    public boolean sal_disableModifyPrice;// 是否禁用修改价格的标志
    public boolean isProductCard;// 属于产品的卡券
    public boolean isReviewDiscount;
    public String zpt_num_default;

    public boolean isDeposit;// 属于定金

    public String mediccategoryType;


    /**
     * The field is a boxed Boolean, so it may be null, and using it directly in an if unboxes it
     * and throws NullPointerException when it is null.
     */
    public Boolean zpt_ismust;//是否必做项目
    public String organizeId;

    public String group_name;
    public String group_id;
    public String originPrice;
    public String finalPrice;
    /**
     * This is the only field with an initial value, so a new item starts with "1" here even when
     * nothing sets it.
     */
    public String ctp_pth_packNum = "1";

    public String getCtp_batch() {
        return ctp_batch;
    }

    public String getCtp_ptId() {
        return ctp_ptId;
    }

    public String getPtOnlyKey() {
        return ptOnlyKey;
    }

    @Override
    public String toString() {
        // The output carries only H_id and ctp_batch under the label UserTest, so two items with
        // the same H_id and batch print the same.
        return "UserTest{" +
                "id='" + H_id + '\'' +
                ", ctp_batch=" + ctp_batch +
                '}';
    }
}
