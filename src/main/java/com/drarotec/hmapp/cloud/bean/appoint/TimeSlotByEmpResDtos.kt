package com.drarotec.hmapp.cloud.bean.appoint

import com.google.gson.annotations.SerializedName

/**
 * @Desc: 获取时间段人数
 */
data class TimeSlotByEmpResDtos(
    @SerializedName("timeSlot")
    var timeSlot: String? = null,
    @SerializedName("timeSlotCount")
    var timeSlotCount: Int? = null, // count
    @SerializedName("enableMark")
    var enableMark: Boolean? = null,
    @SerializedName("isRest")
    var isRest: Boolean? = null,
    @SerializedName("remark")
    val remark: String? = null
)
