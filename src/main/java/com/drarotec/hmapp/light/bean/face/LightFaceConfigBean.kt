package com.drarotec.hmapp.light.bean.face

import com.google.gson.annotations.SerializedName

/**
 * 功能描述: 科室人脸剩余识别时间参数配置实体类
 */
data class LightFaceConfigBean(
    @SerializedName("userId")
    val userId: String? = null,// 用户id
    @SerializedName("seatId")
    val seatId: String? = null,
    @SerializedName("isEnable")
    val isEnable: Boolean? = null,
    @SerializedName("remainDuration")
    val remainDuration: Long? = null //剩余可以识别时间
)
