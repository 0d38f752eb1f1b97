/*
 * Carries four product tags: type, medical insurance, insurance detail and entrust.
 */
package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

/**
 * Each tag is nullable text, null when its key is absent.
 */
data class ProductTag(
    @SerializedName("productTypeTag")
    val productTypeTag: String? = null,
    @SerializedName("medicalInsuranceTag")
    val medicalInsuranceTag: String? = null,
    @SerializedName("medicalInsuranceDetailTag")
    val medicalInsuranceDetailTag: String? = null,
    @SerializedName("entrustTag")
    val entrustTag: String? = null,
)
