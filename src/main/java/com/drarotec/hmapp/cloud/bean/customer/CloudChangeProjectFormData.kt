/*
 * Holds the editable state of a project-change form in three groups: figures for the original
 * item, figures for the replacement item, and the resulting return, offset and payment amounts,
 * plus a discount and a remark. Every field is a var, so the form can fill them in step by step.
 */
package com.drarotec.hmapp.cloud.bean.customer

/**
 * Only isReplacement has a non-null default, false; every other value starts as null, so readers
 * must treat null as not yet entered. Buy quantity and sessions per group are Int, while all other
 * numbers are Double.
 */
data class CloudChangeProjectFormData(
    // 是否替换方式
    var isReplacement: Boolean = false,
    
    // 原项目信息
    var originalProductName: String? = null,
    // 科目金额
    var originalProductSubAmount: Double? = null,
    // 科目点数
    var originalProductSubNum: Double? = null,
    // 划卡数量
    var originalChangeNum: Double? = null,
    // 划卡点数
    var originalChangeSubNum: Double? = null,
    // 划卡金额(元)
    var originalChangeAmount: Double? = null,
    // 实收已支付
    var originalActualReceived: Double? = null,
    // 卡券金额
    var originalCouponAmount: Double? = null,
    // 剩余数量
    var originalRemainingNum: Double? = null,
    
    // 替换项目信息
    var targetProductName: String? = null,
    // 项目单价
    var targetProductPrice: Double? = null,
    // 购买数量
    var targetProductBuyNum: Int? = null,
    // 每组次数
    var groupSessions: Int? = null,
    // 替换项目总金额(元)
    var targetTotalAmount: Double? = null,
    // 项目金额(元)
    var targetProductAmount: Double? = null,
    // 优惠金额(元)
    var targetProductDiscount: Double? = null,
    // 换方式抵账
    var targetChangePduPay: Double? = null,
    // 实收和已支付
    var targetActualReceived: Double? = null,
    // 卡券金额(点数)
    var targetCouponAmount: Double? = null,
    
    // 返回项目金额(元)
    var returnStoAmt: Double? = null,
    // 返回卡券金额(点数)
    var returnCoupAmt: Double? = null,
    // 换项目抵账(元)
    var changePduAccount: Double? = null,
    // 换项目实付金额(元)
    var changePduPay: Double? = null,
    
    // 优惠项目
    var changeDisamt: Double? = null,
    
    // 备注
    var changeProremark: String? = null
)
