package com.drarotec.hmapp.cloud.bean.appoint

import com.google.gson.annotations.SerializedName

/**
 * 云预约选择项目列表 分类实体
 */
data class AppointProjectItem(
    @SerializedName("itemType")
    val itemType: String? = null,
    @SerializedName("itemDetail")
    var itemDetail: List<ItemDetail>? = null ,
)
