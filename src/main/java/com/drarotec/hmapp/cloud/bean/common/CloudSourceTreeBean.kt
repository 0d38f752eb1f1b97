/*
 * Describes one node of a tree read from JSON, carrying a value, a display label and its own list
 * of child nodes of the same type.
 */
package com.drarotec.hmapp.cloud.bean.common

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so a node whose JSON lacks a children key has null
 * children rather than an empty list.
 */
data class CloudSourceTreeBean(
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
    val other: Boolean? = null,
    @SerializedName("h_SortCode")
    val hSortCode: Int? = null,
    @SerializedName("children")
    val children: List<CloudSourceTreeBean>? = null,
)
