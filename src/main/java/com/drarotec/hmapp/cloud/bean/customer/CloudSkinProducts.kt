/*
 * Describes one product entry that Gson reads from JSON, with each property bound to its
 * @SerializedName key and left null when that key is absent.
 */
package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

data class CloudSkinProducts(

    @SerializedName("symptomId")
    val symptomId: String? = null,

    @SerializedName("symptomLevel")
    val symptomLevel: Int? = null,

    @SerializedName("ctp_zptcode_id")
    val ctpZptcodeId: String? = null,

    @SerializedName("zpt_code")
    val zptCode: String? = null,

    @SerializedName("zpt_name")
    val zptName: String? = null,

    @SerializedName("ctp_num")
    val ctpNum: Number? = null,

    @SerializedName("ctp_unit_id")
    val ctpUnitId: String? = null,

    @SerializedName("ctp_price")
    val ctpPrice: Number? = null,

    @SerializedName("ctp_single_price")
    val ctpSinglePrice: Number? = null,

    @SerializedName("h_BindType")
    val hBindType: String? = null

)
