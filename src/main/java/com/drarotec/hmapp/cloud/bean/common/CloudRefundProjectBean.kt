package com.drarotec.hmapp.cloud.bean.common

import com.google.gson.annotations.SerializedName

/**
 * 退项接口
 */
data class CloudRefundProjectBean(
    @SerializedName("pidnoH_Id")
    val pidnoHId: String? = null,
)
