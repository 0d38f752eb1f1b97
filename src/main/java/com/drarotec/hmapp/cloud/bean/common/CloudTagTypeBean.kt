package com.drarotec.hmapp.cloud.bean.common

import com.google.gson.annotations.SerializedName

//标签分类
data class CloudTagTypeBean(
    @SerializedName("value")
    val value: String? = null,
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("parentId")
    val parentId: String? = null,
    @SerializedName("alias")
    val alias: String? = null,
    @SerializedName("isEnable")
    val isEnable: Boolean? = null,
    @SerializedName("other")
    val other: OtherData? = null,
    @SerializedName("h_SortCode")
    val hSortCode: Int? = null,
    @SerializedName("children")
    var children: List<CloudTagTypeBean>? = null
)
