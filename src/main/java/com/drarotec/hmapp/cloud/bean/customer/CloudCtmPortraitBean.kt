package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

//客户画像数据
data class CloudCtmPortraitBean(
    @SerializedName(value = "valueAnalysis")
    val valueAnalysis: ValueAnalysis? = null,

    @SerializedName(value = "medianComparison")
    val medianComparison: MedianComparison? = null,
)
