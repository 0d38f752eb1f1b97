package com.drarotec.hmapp.cloud.bean.common

import com.google.gson.annotations.SerializedName

/**
 * One entry of the base data lists (departments, billing sources): its id in value, its name in
 * label. A null isEnable counts as disabled where callers filter on it.
 */
data class CloudBaseItemBan(
    @SerializedName("value")
    val value: String? = null,
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("isEnable")
    val isEnable: Boolean? = null,
)
