/*
 * Bridge method getEmployeeRestRecordTime: ignores its params and always replies with code 0,
 * message success and a fixed RestTime of 10,000,000.
 */
package com.tortanex.sdk.homing.method

import android.content.Context

import com.tortanex.sdk.homing.bean.RestTime
import com.tortanex.sdk.jsbridge.callback.IMethod
import com.tortanex.sdk.jsbridge.callback.JsCallback

class GetEmployeeRestRecordTime : IMethod {

    override val methodName: String get() = "getEmployeeRestRecordTime"

    override fun invokeMethod(
        context: Context?,
        params: String?,
        callback: JsCallback?
    ) {
        callback?.callback(
            0L,
            RestTime(10L*1000*1000),
            "success"
        )
    }
}
