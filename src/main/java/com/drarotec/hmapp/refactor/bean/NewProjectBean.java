/*
 * Holds one project line as public, mutable fields with no methods, so any code holding a
 * reference can change prices, counts and flags directly. Prices and amounts are mostly Strings,
 * and pth_total_price is the only double.
 */
package com.drarotec.hmapp.refactor.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field makes earlier serialized forms fail to read back with InvalidClassException.
 */
public class NewProjectBean implements Serializable {
    public String pth_id;
    public boolean pth_isPackagePrice;
    public String pth_code;
    public String pth_name;
    public String pth_disc_price;
    /**
     * This is the only floating-point price, so arithmetic that mixes it with the String prices
     * needs those parsed first, and Double.parseDouble throws on null or non-numeric text.
     */
    public double pth_total_price;
    public String pth_startdate;
    public String pth_fndate;
    public String pth_computetype;
    public String pth_computetype_name;
    public boolean zpt_ismust;
    /**
     * count and zpt_addunit are primitives that read 0 until they are set.
     */
    public int count;
    public String H_id;
    public String stock_id;
    public String stock_name;
    public String organizeId;
    public boolean isDeposit;
    public boolean isExpand;
    public boolean isProductCard;
    public String ctp_ptCode;
    public String ctp_ptName;
    public String zpt_code;
    public String zpt_name;
    public String zpt_dept;
    public String zpt_dept_name;
    public String zpt_dpt_id;
    public String zpt_dpt_name;
    public String zpt_num;
    public String zpt_currentprice;
    public String zpt_oldprice;
    public String zpt_discprice;
    public String zpt_sperc_amt;//现价优惠系数(手动输入的优惠系数100%无优惠)
    public String zpt_dept_id;
    public String zpt_unit;
    public String zpt_unit_id;
    public String zpt_unit_name;
    public String ctp_fnsdate;
    public String ctp_ctype_id;
    public String ctp_ctype_name;
    public String ctp_maktype;
    public String ctp_maktype_name;
    public String ctp_maktype_code;
    public String ctp_spare;
    public String ctp_zptcode_id;
    public String ctp_batch;
    public String ctp_mazamt;
    public String pdd_memberPrice;
    public String ctp_dector_id;
    public String zpt_type;
    public String zpt_disaccount;
    public String pdd_dist;
    public String zpt_pdd_disct;
    public String zpt_pduperc_amt;
    public String zpt_pduperc_uamt;
    public String zpt_code_id;
    public String zpt_price;
    public String zpt_ptype1_id;
    public String zpt_ptype2_id;
    public String zpt_ptype3_id;
    public String zpt_ptype4_id;
    public String zpt_uprice;
    public String zpt_order;
    public String zpt_discuprice;
    public String zpt_remark;
    public String zpt_key;
    /**
     * checked is a plain mutable flag that starts as false.
     */
    public boolean checked;
    public String isPromotion;
    public String stk_num;
    public String stk_availableNum;
    public String ptOnlyKey;
    public String ctp_dept_id;
    public String ctp_dept_name;
    public String consultCode;
    public String consultName;
    public String groupName;
    public String mediccategoryType;
    public int zpt_addunit;
    public String groupId;
    public boolean sal_disableModifyPrice;// 是否禁用修改价格的标志

    public String zpt_timeSal_price;// 限量价格
    /**
     * 限量次数
     */
    public String zpt_timeSal_num;
    /**
     * 是否允许使用原价
     */
    public boolean zpt_IsOriginalPrice;

}
