/*
 * A parameter holder whose one flag, refreshToken, is false unless set.
 */
package com.tortanex.sdk.homing.bean

data class GetAuthParamBean(
    // 是否需要刷新token
    var refreshToken: Boolean? = false
)
