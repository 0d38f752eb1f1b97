/*
 * A serializable error record whose code defaults to 0 and whose message defaults to empty.
 */
package com.tortanex.sdk.homing.bean

import java.io.Serializable

data class ErrorBean(
    var errorCode: Int? = 0,
    var message: String? = "" // 错误信息
) : Serializable
