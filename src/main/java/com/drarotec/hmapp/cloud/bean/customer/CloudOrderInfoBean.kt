/*
 * Carries a server response of order totals and a paged list of ProductOrderDetail rows, parsed by
 * Gson. Each property is bound to the JSON key in its SerializedName, so renaming a property is
 * harmless but the key string must match.
 */
package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName
import com.drarotec.hmapp.refactor2.bean.HmcBasePageRes

/**
 * Every parameter defaults to null, so Kotlin adds a no-argument constructor that Gson can use,
 * and absent keys stay null.
 */
data class CloudOrderInfoBean(
    @SerializedName("ctm_stoamt")
    val ctmStoamt: String? = null,
    @SerializedName("ctm_coupamt")
    val ctmCoupamt: String? = null,
    @SerializedName("ctm_disaccount")
    val ctmDisaccount: String? = null,
    @SerializedName("ctm_deposit")
    val ctmDeposit: String? = null,
    @SerializedName("ctp_account_total")
    val ctpAccountTotal: String? = null,
    @SerializedName("ctp_pay_total")
    val ctpPayTotal: String? = null,
    @SerializedName("ctp_discamt_total")
    val ctpDiscamtTotal: String? = null,
    @SerializedName("ctm_psumamt_total")
    val ctmPsumamtTotal: String? = null,
    @SerializedName("ctp_zpt_num_total")
    val ctpZptNumTotal: String? = null,
    @SerializedName("ctp_usenum_total")
    val ctpUsenumTotal: String? = null,
    @SerializedName("ctp_subnum_total")
    val ctpSubnumTotal: String? = null,
    @SerializedName("ctp_coupamt_total")
    val ctpCoupamtTotal: String? = null,
    @SerializedName("ctp_use_pay_total")
    val ctpUsePayTotal: String? = null,
    @SerializedName("ctp_not_pay_total")
    val ctpNotPayTotal: String? = null,
    @SerializedName("pageDetail")
    val pageDetail: HmcBasePageRes<ProductOrderDetail>? = null
)
