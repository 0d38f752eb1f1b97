/*
 * Groups four lists that Gson decodes from the keys ctmcallinfo, ctmfuc_h, record and rvinfo. Each
 * list and each of its elements may be null.
 */
package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

data class CloudArriveInfoBean(
    @SerializedName("ctmcallinfo")
    val ctmcallinfo: List<CloudCtmcallinfoData?>? = null,
    @SerializedName("ctmfuc_h")
    val ctmfucH: List<CloudCtmfucHData?>? = null,
    @SerializedName("record")
    val record: List<CloudMedicalRecordData?>? = null,
    @SerializedName("rvinfo")
    val rvinfo: List<CloudRvinfoData?>? = null
)
