/*
 * Models one node of a tree that Gson parses from JSON, where children nests further nodes of this
 * same type to any depth.
 */
package com.drarotec.hmapp.cloud.bean.common

import com.google.gson.annotations.SerializedName

/**
 * Both a null and an empty children list can arrive, so code walking the tree must handle each,
 * and other holds a nested DeptOtherBean.
 */
data class CloudConsultProjectBean(
    @SerializedName("value") val value: String? = null,
    @SerializedName("label") val label: String? = null,
    @SerializedName("parentId") val parentId: String? = null,
    @SerializedName("alias") val alias: String? = null,
    @SerializedName("isEnable") val isEnable: Boolean? = null,
    @SerializedName("other") val other: DeptOtherBean? = null,
    @SerializedName("h_SortCode") val hSortCode: Int? = null,
    @SerializedName("children") val children: List<CloudConsultProjectBean>? = null
)
