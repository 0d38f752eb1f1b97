/*
 * Holds a customer's consumption summary totals as read by Gson from JSON. Every amount arrives as
 * a nullable String, so a caller must parse it before any arithmetic, and a key missing from the
 * JSON leaves its field null.
 */
package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

data class ConsumeSummaryData(
    /** 账户消费支付金额(不含充值) */
    @SerializedName("cpy_account_sum")
    val cpyAccountSum: String? = null,
    /** 消费金额(不含储值卡支付) */
    @SerializedName("cpy_pay_sum")
    val cpyPaySum: String? = null,
    /** 充值金额(不含次卡/疗程卡等不充值到账户的项目) */
    @SerializedName("cpy_rmamt_sum")
    val cpyRmamtSum: String? = null,
    /** 账户消费支付金额 */
    @SerializedName("cpy_cardamt_sum")
    val cpyCardamtSum: String? = null,
    /** 应收合计金额(应收=付款) */
    @SerializedName("cpy_stoamt")
    val cpyStoamt: String? = null,
    /** 实收合计金额(实收不包括使用账户和储值卡付款的金额) */
    @SerializedName("cpy_chgamt")
    val cpyChgamt: String? = null,
    /** 业绩 */
    @SerializedName("cpy_exrate_sum")
    val cpyExrateSum: String? = null,
    /** (客户)累计结算金额 */
    @SerializedName("cpy_repay_sum")
    val cpyRepaySum: String? = null,
    /** 累计消费金额 */
    @SerializedName("total_consume")
    val totalConsume: String? = null,
    /** 当前储值余额 */
    @SerializedName("ctm_deposit")
    val ctmDeposit: String? = null,
    /** 累计充值金额 */
    @SerializedName("cpy_deposit_account")
    val cpyDepositAccount: String? = null,
    /** 累计期限金额 */
    @SerializedName("cpy_qds_sum")
    val cpyQdsSum: String? = null,
//    累计期限余额
    @SerializedName("ctm_deposit_sum")
    val ctmDepositSum: String? = null,
)
