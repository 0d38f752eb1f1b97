/*
 * Holds one customer product-change record that Gson fills from the JSON keys named in each
 * SerializedName, setting the source product's id, name, code, quantity and amount fields beside
 * the change product's quantity, account, pay and coupon fields and the single-unit amounts. Being
 * Parcelable, a parsed instance can move whole between Android components in an Intent or Bundle.
 */
package com.drarotec.hmapp.cloud.bean.customer

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the parcel code from the constructor properties, so every field is written and
 * read back. All fields are nullable and default to null, so any key absent from the JSON stays
 * null and readers must allow for null in each field, the Int count and Boolean flag included.
 */
@Parcelize
data class CloudChangeProjectBean(
    @SerializedName("h_Id")
    val hId: String? = null,// h_id
    @SerializedName("h_OrganizeId")
    val hOrganizeId: String? = null,// organizeId
    @SerializedName("ctm_id")
    val ctmId: String? = null,// ctmid
    @SerializedName("ctm_name")
    val ctmName: String? = null,
    @SerializedName("ctm_code")
    val ctmCode: String? = null,
    @SerializedName("sourceProductId")
    val sourceProductId: String? = null,
    @SerializedName("sourceProductName")
    val sourceProductName: String? = null,
    @SerializedName("sourceProductCode")
    val sourceProductCode: String? = null,
    @SerializedName("sourceSubnum")
    val sourceSubnum: Double? = null,
    @SerializedName("sourceSubAmt")
    val sourceSubAmt: Double? = null,
    @SerializedName("sourceStoAmt")
    val sourceStoAmt: Double? = null,
    @SerializedName("sourceCoupAmt")
    val sourceCoupAmt: Double? = null,
    @SerializedName("changeProductId")
    val changeProductId: String? = null,
    @SerializedName("changeProductName")
    val changeProductName: String? = null,
    @SerializedName("changePduSubnum")
    val changePduSubnum: Int? = null,
    @SerializedName("changePduAccount")
    val changePduAccount: Double? = null,
    @SerializedName("changePduPay")
    val changePduPay: Double? = null,
    @SerializedName("changeCoupamt")
    val changeCoupamt: Double? = null,
    @SerializedName("wxStoreZpt")
    val wxStoreZpt: Boolean? = null,
    @SerializedName("singleAmt")
    val singleAmt: Double? = null,
    @SerializedName("singleCoupAmt")
    val singleCoupAmt: Double? = null,
    @SerializedName("singleStoAmt")
    val singleStoAmt: Double? = null,
    @SerializedName("zpt_pduperc_amt")
    val zptPdupercAmt: Double? = null//满赠活动赠送产品后的计算价格
) : Parcelable
