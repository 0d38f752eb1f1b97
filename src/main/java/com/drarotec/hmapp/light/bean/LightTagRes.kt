package com.drarotec.hmapp.light.bean

/**
 * 标签列表
 */
data class LightTagRes(
    var code: Int,
    var msg: String?,
    var data: MutableList<LightCustomerTagRes>?
)
