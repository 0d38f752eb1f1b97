package com.drarotec.hmapp.cloud.bean.common

import com.google.gson.annotations.SerializedName

/**
 * 返回操作结果
 */
data class CloudRetryResultBean(
    @SerializedName("success")
    val success: Boolean? = null,
)
