/*
 * Answers the JS bridge call getHomingSdkVersionMethod with a new VersionBean, 0L and "success",
 * ignoring the context and the argument.
 */
package com.tortanex.sdk.homing.method

import android.content.Context

import com.tortanex.sdk.base.bean.VersionBean
import com.tortanex.sdk.jsbridge.callback.IMethod
import com.tortanex.sdk.jsbridge.callback.JsCallback

internal class GetHomingSdkVersionMethod : IMethod {

    override val methodName: String get() = "getHomingSdkVersionMethod"

    override fun invokeMethod(context: Context?, arg: String?, callback: JsCallback?) {
        callback?.callback(0L, VersionBean(), "success")
    }
}
