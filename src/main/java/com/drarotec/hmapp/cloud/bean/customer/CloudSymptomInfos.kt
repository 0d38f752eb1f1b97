/*
 * Name paired with a numeric value; Number accepts both integer and decimal JSON values.
 */
package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

data class CloudSymptomInfos(
    @SerializedName("name")
    val name: String? = null,

    @SerializedName("value")
    val value: Number? = null
)
