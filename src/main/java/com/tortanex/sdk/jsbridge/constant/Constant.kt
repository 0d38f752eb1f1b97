/*
 * Key names for the type, method name and callback id fields of bridge messages.
 */
package com.tortanex.sdk.jsbridge.constant

object Constant {

    /**
     * 不同类型请求编号
     * 调用JS的方法
     * JS的回调
     */
    const val TYPE = "type"


    /**
     * 方法名
     */
    const val METHOD_NAME = "methodName"

    /**
     * 回调ID
     */
    const val CALLBACK_ID = "callbackId"

}
