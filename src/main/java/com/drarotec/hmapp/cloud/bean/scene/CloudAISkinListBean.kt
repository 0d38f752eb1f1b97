/*
 * Gson-mapped list item; hId and hOrganizeId are read from the JSON keys h_Id and h_OrganizeId.
 */
package com.drarotec.hmapp.cloud.bean.scene

import com.google.gson.annotations.SerializedName

data class CloudAISkinListBean(
    @SerializedName("h_Id") val hId: String? = null,
    @SerializedName("h_OrganizeId") val hOrganizeId: String? = null,
    @SerializedName("applyCtmId") val applyCtmId: String? = null,
    @SerializedName("aiSkinAge") val aiSkinAge: String? = null
)
