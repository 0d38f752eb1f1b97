package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

//症状记录
data class SymptomRecordItem(
    @SerializedName("h_Id")
    val hId: String? = null,
    @SerializedName("recordOpterType")
    val recordOpterType: Int? = null,
    @SerializedName("recordTime")
    val recordTime: String? = null,
    @SerializedName("recordRemark")
    val recordRemark: String? = null,
    @SerializedName("recordOpterId")
    val recordOpterId: String? = null,
    @SerializedName("recordOpterName")
    val recordOpterName: String? = null
)
