/*
 * Holds one billing line in public fields; all are Strings except the fee, a primitive double that
 * reads 0.0 until set.
 */
package com.drarotec.hmapp.refactor2.bean.response;

public class HmcPrescriptionBillingRes {
    public String zpt_name;//项目名称
    public String ctp_selnum;
    public String cpy_unitamt;//单价
    public String cpy_account;//条数
    public String ctp_prescriptionRemark;//开处方备注信息
    public double cpy_disaccount;//费用数据


}
