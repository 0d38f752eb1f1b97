package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

//客户价值分析
data class ValueAnalysis(
    @SerializedName("personalValue")
    val personalValue: PersonalValue? = null,
    @SerializedName("hospitalMaxValue")
    val hospitalMaxValue: HospitalMaxValue? = null
)
