package com.drarotec.hmapp.cloud.bean.scene

import com.google.gson.annotations.SerializedName

/**
 * 设备信息
 */
data class CloudSceneDeviceDetailBean(
    @SerializedName("account") val account: String? = null,
    @SerializedName("deviceNo") val deviceNo: String? = null,
    @SerializedName("heartbeatInterval") val heartbeatInterval: Int? = null,
    @SerializedName("lastHeartbeatTime") val lastHeartbeatTime: Long? = null,
    @SerializedName("latitude") val latitude: Double? = null,
    @SerializedName("longitude") val longitude: Double? = null,
    @SerializedName("remainPower") val remainPower: Int? = null,
    @SerializedName("remainStorageSize") val remainStorageSize: Int? = null,
    @SerializedName("status") var status: String? = null,
    @SerializedName("updatedTime") val updatedTime: Long? = null,
    @SerializedName("userName") val userName: Boolean? = null,

    @SerializedName("isSetBind") val isSetBind: Boolean? = null,
    @SerializedName("isDeviceNoBind") val isDeviceNoBind: Boolean? = null,
    @SerializedName("recordCount") val recordCount: Int? = null
)
