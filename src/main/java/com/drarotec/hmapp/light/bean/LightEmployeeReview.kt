package com.drarotec.hmapp.light.bean

/**
 * http 轻量级接口返回数据
 */
data class LightEmployeeReview(
    val tradeStatus: String,
    val content:String
)
