package com.drarotec.hmapp.cloud.bean.customer

import android.os.Parcelable
import com.drarotec.hmapp.cloud.bean.common.CloudLabelBean
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One purchased product of the customer's order list (a page of CloudOrderInfoBean): the product,
 * its status label, counts bought and left, and its amounts.
 */
@Parcelize
data class ProductOrderDetail(
    @SerializedName("h_Id")
    val hId: String? = null,
    @SerializedName("productname")
    val productname: String? = null,
    @SerializedName("productcode")
    val productcode: String? = null,
    @SerializedName("pdutolName")
    val pdutolName: String? = null,
    @SerializedName("isProductCard")
    val isProductCard: Boolean? = null,
    @SerializedName("mediccategoryType")
    val mediccategoryType: String? = null,
    @SerializedName("ctp_statusShow")
    val ctpStatusShow: CloudLabelBean? = null,
    @SerializedName("ctp_dept_idName")
    val ctpDeptIdName: String? = null,
    @SerializedName("ctp_pt_id")
    val ctpPtId: String? = null,
    @SerializedName("ctp_zptid")
    val ctpZptid: String? = null,
    @SerializedName("ctp_date")
    val ctpDate: String? = null,
    @SerializedName("ctp_fnsdate")
    val ctpFnsdate: String? = null,
    @SerializedName("ctp_lastBuckleTime")
    val ctpLastBuckleTime: String? = null,
    @SerializedName("ctp_zpt_num")
    val ctpZptNum: Int? = null,
    @SerializedName("ctp_subnum")
    val ctpSubnum: Int? = null,
    @SerializedName("ctp_pay")
    val ctpPay: Double? = null,
    @SerializedName("ctp_oncredit")
    val ctpOncredit: Double? = null,
    @SerializedName("ctp_exrate")
    val ctpExrate: Double? = null,
    @SerializedName("ctp_coupamt")
    val ctpCoupamt: Double? = null,
    @SerializedName("ctp_not_pay")
    val ctpNotPay: Double? = null,
    @SerializedName("adviserName")
    val adviserName: String? = null,
) : Parcelable
