/*
 * Holds one customer phone entry from JSON, with phone, desensitizePhone, type, def and
 * countryCode values.
 */
package com.drarotec.hmapp.light.bean.face

import com.google.gson.annotations.SerializedName

/**
 * All fields are read-only vals that default to null.
 */
data class LightCustomerPhone(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("phone")
    val phone: String? = null,
    @SerializedName("type")
    val type: Int? = null,
    @SerializedName("desensitizePhone")
    val desensitizePhone: String? = null,
    @SerializedName("def")
    val def: Boolean? = null,
    @SerializedName("countryCode")
    val countryCode: String? = null
)
