/*
 * Gson maps a JSON object with the keys named in the annotations onto this bean; objects nest
 * through the children list, so one instance can carry a whole tree.
 */
package com.drarotec.hmapp.cloud.bean.common

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so a key missing from the JSON leaves its field
 * null; children nests the same type to whatever depth the JSON has.
 */
data class CloudRoleBean(
    @SerializedName("h_Id")
    val hId: String? = null,  /*主键*/
    @SerializedName("h_ParentId")
    val hParentId: String? = null,  /*父节点ID*/
    @SerializedName("s_ItemDetailCode")
    val sItemDetailCode: String? = null,  /*明细编码*/
    @SerializedName("s_ItemDetailName")
    val sItemDetailName: String? = null,
    @SerializedName("s_ItemDetailValue")
    val sItemDetailValue: String? = null,
    @SerializedName("s_SimpleSpelling")
    val sSimpleSpelling: String? = null,
    @SerializedName("s_ItemDetailColor")
    val sItemDetailColor: String? = null,
    @SerializedName("s_SortCode")
    val sSortCode: Int? = null,
    @SerializedName("s_Description")
    val sDescription: String? = null,
    @SerializedName("s_System")
    val sSystem: Boolean? = null,
    @SerializedName("children")
    val children: List<CloudRoleBean>? = null
)
