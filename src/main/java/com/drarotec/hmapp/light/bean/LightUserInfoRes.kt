package com.drarotec.hmapp.light.bean

/**
 * http 轻量级接口返回数据
 */
data class LightUserInfoRes(
    var code: Int = 0,
    var msg: Any?,
    var requestId: Any?,
    var data: LoginUserInfoVO?
)
