package com.drarotec.hmapp.cloud.bean.scene

import com.google.gson.annotations.SerializedName

/**
 * 现场信息实体类
 */
data class CloudSceneBean(
    @SerializedName("data") val data: List<SceneDataItem?>? = null,
    @SerializedName("statistics") val statistics: List<StatisticsItem?>? = null,
    @SerializedName("totalSucCount") val totalSucCount: Int? = null,
    @SerializedName("totalCount") val totalCount: Int? = null,
    @SerializedName("page") val page: Int? = null,
    @SerializedName("pageSize") val pageSize: Int? = null
)
