/*
 * Gson-mapped response carrying one nullable flag, null when the key is absent.
 */
package com.drarotec.hmapp.cloud.bean.scene

import com.google.gson.annotations.SerializedName

data class CloudCheckFaceRecordBean(
    @SerializedName("hasDuplicateRecord") val hasDuplicateRecord: Boolean? = null
)
