/*
 * Carries a code, data and message answering one bridge call.
 */
package com.tortanex.sdk.jsbridge.bean

import java.io.Serializable

data class Response<T>(
    // 错误码
    var code: Long? = 0,
    // 返回数据
    var data: T? = null,
    // 错误消息
    var message: String? = null,
) : Serializable {
}
