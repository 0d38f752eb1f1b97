/*
 * Gson-decoded status record: an id, an integer status code with its display name, and a list of
 * task error entries, every field nullable.
 */
package com.drarotec.hmapp.cloud.bean.scene

import com.google.gson.annotations.SerializedName

data class CloudFaceStatusBean(
    @SerializedName("h_Id")
    val hId: String? = null,
    @SerializedName("aiCtmcallinfoStatus")
    val aiCtmcallinfoStatus: Int? = null,
    @SerializedName("aiCtmcallinfoStatusName")
    val aiCtmcallinfoStatusName: String? = null,
    @SerializedName("asrTaskErrorList")
    val asrTaskErrorList: List<AsrTaskErrorList?>? = null
)
