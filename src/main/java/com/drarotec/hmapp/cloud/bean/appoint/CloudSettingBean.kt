/*
 * Holds one settings record from a cloud response, filled by Gson from the JSON keys given in the
 * SerializedName annotations.
 */
package com.drarotec.hmapp.cloud.bean.appoint

import com.google.gson.annotations.SerializedName

/**
 * Every field, ip and creadatetime included, is kept as nullable text with a null default. No
 * parsing or checking happens here, so a key that is absent stays null.
 */
data class CloudSettingBean(
    @SerializedName("h_Id")
    val hId: String? = null,
    @SerializedName("h_OrganizeId")
    val hOrganizeId: String? = null,
    @SerializedName("parentId")
    val parentId: String? = null,
    @SerializedName("deviceId")
    val deviceId: String? = null,
    @SerializedName("deviceName")
    val deviceName: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("instrumentCode")
    val instrumentCode: String? = null,
    @SerializedName("instrumentName")
    val instrumentName: String? = null,
    @SerializedName("aEtitle")
    val aEtitle: String? = null,
    @SerializedName("ip")
    val ip: String? = null,
    @SerializedName("creadatetime")
    val creadatetime: String? = null

)
