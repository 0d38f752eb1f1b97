/*
 * Carries identity card data that Gson maps from JSON keys.
 */
package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

/**
 * Only idName, idCertNo and idCardType are var and can be changed after parsing; every property
 * defaults to null.
 */
data class CloudIdCardInfoBean(
        @SerializedName("dssStatus") val dssStatus: Int? = null,
        @SerializedName("idName") var idName: String? = null,
        @SerializedName("idCertNo") var idCertNo: String? = null,
        @SerializedName("idCardType") var idCardType: Int? = null,
        @SerializedName("regularStr") val regularStr: Int? = null)
