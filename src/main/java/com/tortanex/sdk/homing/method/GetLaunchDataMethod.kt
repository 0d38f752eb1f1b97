/*
 * Bridge handler that answers getLaunchData with a LaunchDataBean holding the configured employee
 * and the current HMSDK customer, both read fresh on each call; the employee is null when
 * HMSDK.config is unset.
 */
package com.tortanex.sdk.homing.method

import android.content.Context
import com.tortanex.sdk.base.bean.HMOuterContext
import com.tortanex.sdk.homing.HMSDK
import com.tortanex.sdk.homing.bean.LaunchDataBean
import com.tortanex.sdk.jsbridge.callback.IMethod
import com.tortanex.sdk.jsbridge.callback.JsCallback

class GetLaunchDataMethod : IMethod {
    override val methodName: String
        get() = "getLaunchData"

    override fun invokeMethod(appCtx: Context?, params: String?, callback: JsCallback?) {
        val config = HMSDK.config
        val data = LaunchDataBean(HMOuterContext(config?.employee, HMSDK.customer))
        callback?.callback(0L, data, "success")
    }

}
