/*
 * Holds one channel record that Gson binds from keys such as ept_code and ept_name.
 */
package com.drarotec.hmapp.cloud.bean.common

import com.google.gson.annotations.SerializedName

/**
 * All fields default to null, so an absent key stays null rather than false or zero.
 */
data class CloudDevChannelBean(
    @SerializedName("h_Id")
    val hId: String? = null,
    @SerializedName("ept_code")
    val eptCode: String? = null,
    @SerializedName("ept_name")
    val eptName: String? = null,
    @SerializedName("h_EnabledMark")
    val hEnabledMark: Boolean? = null,
    @SerializedName("ept_isThirdparty")
    val eptIsThirdparty: Boolean? = null,
    @SerializedName("sortCode")
    val sortCode: Int? = null,
)
