package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

/**
 * 模块管理
 */
data class CloudMenuModule(
    @SerializedName("h_Id") val hId: String? = null,
    @SerializedName("h_ParentId") val hParentId: String? = null,//父级id
    @SerializedName("s_Encode") val sEncode: String? = null,
    @SerializedName("s_FullName") val sFullName: String? = null,//模块名称
    @SerializedName("s_NewUrlAddress") val sNewUrlAddress: String? = null,
    @SerializedName("s_Meta") val sMeta: String? = null,
    @SerializedName("s_Icon") val sIcon: String? = null,
    @SerializedName("s_SortCode") val sSortCode: Int? = null
)
