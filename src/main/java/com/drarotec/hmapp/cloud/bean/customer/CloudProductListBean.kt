package com.drarotec.hmapp.cloud.bean.customer

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One product of the product page (replacement project picker); passed back to the change
 * screen as the "replaceProject" extra.
 */
@Parcelize
data class CloudProductListBean(
    @SerializedName("h_Id")
    val hId: String? = null,
    @SerializedName("zpt_code")
    val zptCode: String? = null,
    @SerializedName("zpt_name")
    val zptName: String? = null,
    @SerializedName("zpt_order")
    val zptOrder: String? = null,
    @SerializedName("zpt_unit_name")
    val zptUnitName: String? = null,
    @SerializedName("zpt_num")
    val zptNum: Int? = null,
    @SerializedName("zpt_price_show")
    val zptPriceShow: Double? = null,
    @SerializedName("zpt_uprice")
    val zptUprice: Double? = null,
    @SerializedName("zpt_pduperc_amt")
    val zptPdupercAmt: Double? = null,
    @SerializedName("zpt_IsOriginalPrice")
    val zptIsOriginalPrice: Boolean? = null,
    @SerializedName("zpt_remark")
    val zptRemark: String? = null,
) : Parcelable
