/*
 * Describes one node of a tree decoded by Gson; children holds nodes of this same type, so the
 * JSON can nest to any depth.
 */
package com.drarotec.hmapp.cloud.bean.common

import com.google.gson.annotations.SerializedName

/**
 * isEnable stays false, not null, when its key is absent.
 */
data class CloudOrgTreeBean(
    @SerializedName("value")
    val value: String? = null,
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("parentId")
    val parentId: String? = null,
    @SerializedName("alias")
    val alias: String? = null,
    @SerializedName("isEnable")
    val isEnable: Boolean = false,
    @SerializedName("other")
    val other: Other? = null,
    @SerializedName("h_SortCode")
    val hSortCode: Int? = null,
    @SerializedName("children")
    val children: List<CloudOrgTreeBean>? = null
)
