/*
 * Native handler that JavaScript reaches by methodName, receiving JSON args and an optional reply
 * callback.
 */
package com.tortanex.sdk.jsbridge.callback

import android.content.Context

/**
 * javascript call the method
 */
interface IMethod {

    val methodName: String

    fun invokeMethod(activityContext: Context?, args: String?, jsCallback: JsCallback?)

}
