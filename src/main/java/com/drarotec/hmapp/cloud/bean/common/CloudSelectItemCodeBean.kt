/*
 * Holds the option lists of one JSON response, each key mapped by Gson to a list of
 * CloudSelectItemBean.
 */
package com.drarotec.hmapp.cloud.bean.common

import com.google.gson.annotations.SerializedName

/**
 * Every list defaults to null, so a key missing from the JSON leaves its property null rather than
 * empty.
 */
data class CloudSelectItemCodeBean(
    @SerializedName("CtmIdCodeType")
    val ctmIdCodeType: List<CloudSelectItemBean>? = null,

    @SerializedName("IntergetIntPtype")
    val intergetIntPtype: List<CloudSelectItemBean>? = null,

    // 检查影像类型
    @SerializedName("ImagingType")
    val imagingType: List<CloudSelectItemBean>? = null,
)
