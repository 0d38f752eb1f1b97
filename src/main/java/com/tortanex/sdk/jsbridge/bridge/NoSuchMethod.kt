/*
 * Reports an unknown bridge method to the JS side: invoking it sends callback code -1, an empty
 * second argument and an error message.
 */
package com.tortanex.sdk.jsbridge.bridge

import android.content.Context

import com.tortanex.sdk.jsbridge.callback.IMethod
import com.tortanex.sdk.jsbridge.callback.JsCallback

/**
 * 找不到方法的回调默认的实现
 */
class NoSuchMethod : IMethod {

    override val methodName: String get() {
        return "noSuchMethod"
    }

    override fun invokeMethod(context: Context?, params: String?, callback: JsCallback?) {
        callback?.callback(-1, "", "No Such Method Error!")
    }

}
