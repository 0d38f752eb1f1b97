/*
 * Holds one node of a project-type tree that Gson reads from JSON; children nests further nodes to
 * any depth.
 */
package com.drarotec.hmapp.cloud.bean.common

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so keys absent from the JSON stay null.
 */
data class CloudProjectTypeBean(
    @SerializedName("h_Id")
    val hId: String? = null,
    @SerializedName("h_ParentId")
    val hParentId: String? = null,
    @SerializedName("pdt_name")
    val pdtName: String? = null,
    @SerializedName("pdt_zpttype")
    val pdtZpttype: String? = null,
    @SerializedName("h_OrganizeId")
    val hOrganizeId: String? = null,
    @SerializedName("h_SortCode")
    val hSortCode: Int? = null,
    @SerializedName("children")
    val children: List<CloudProjectTypeBean>? = null,
)
