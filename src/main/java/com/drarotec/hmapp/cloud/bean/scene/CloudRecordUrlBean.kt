package com.drarotec.hmapp.cloud.bean.scene

import com.google.gson.annotations.SerializedName

/**
 * 视频地址数据bean
 */
data class CloudRecordUrlBean(
    @SerializedName("originalUrl") val originalUrl: String? = null
)
