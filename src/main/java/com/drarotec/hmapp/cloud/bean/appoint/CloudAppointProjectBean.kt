package com.drarotec.hmapp.cloud.bean.appoint

import com.google.gson.annotations.SerializedName

/**
 * A project (product) that an appointment can be made for.
 */
data class CloudAppointProjectBean(
    @SerializedName("h_Id") val hId: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("code") val code: String? = null,
    @SerializedName("price") val price: String? = null,
)
