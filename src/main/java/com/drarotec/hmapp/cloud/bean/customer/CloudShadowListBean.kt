/*
 * Response wrapper holding an integer result, a message and a list of CloudShadowListData items;
 * each one is null when the JSON omits it.
 */
package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

data class CloudShadowListBean(
    @SerializedName("result")
    val result: Int? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("data")
    val data: List<CloudShadowListData>? = null,
)
