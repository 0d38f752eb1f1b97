package com.tortanex.sdk.jsbridge.bean

import java.io.Serializable

/**
 * Gson-serialized in both directions; complete defaults to 1, so a reply ends the exchange.
 */
data class BridgeBean(
    // 接口类型 0-js接口调原生接口， 1-js调原生接口回调js接口
    var type: Int = 0,
    // 方法名
    var methodName: String? = null,
    // 标识id 1-js调原生接口回调js接口
    var callbackId: String? = null,
    // 原生接口传递给js接口的参数 type 0时有效
    var params: Any? = null,
    // 原生接口传递给js接口的回调数据 type 1时有效
    var response: Response<Any?>? = null,
    // 是否执行完成  type 1时有效 1-完成 0 还有下一个回调
    var complete:Int = 1,


) : Serializable {
}
