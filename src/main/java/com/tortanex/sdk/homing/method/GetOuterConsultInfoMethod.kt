/*
 * Base bridge handler for outer consult info: subclasses fetch the result in getOuterConsultInfo,
 * and invokeMethod wraps the caller's callback so HMSDK.customer's outerConsultId is synced before
 * each result is forwarded unchanged.
 */
package com.tortanex.sdk.homing.method

import android.content.Context
import com.tortanex.sdk.base.bean.OuterConsultBean
import com.tortanex.sdk.homing.HMSDK
import com.tortanex.sdk.jsbridge.callback.IMethod
import com.tortanex.sdk.jsbridge.callback.JsCallback

abstract class GetOuterConsultInfoMethod: IMethod {
    override val methodName: String
        get() = "getOuterConsultInfoMethod"

    override fun invokeMethod(appCtx: Context?, params: String?, callback: JsCallback?) {
        getOuterConsultInfo(appCtx, params, object : JsCallback {
            override fun callback(
                id: Long?,
                data: Any?,
                message: String?,
                isFinal: Boolean
            ) {
                // Null data clears outerConsultId and an OuterConsultBean sets it; any other data
                // type leaves the customer untouched.
                if (data == null || data is OuterConsultBean) {
                    HMSDK.customer?.apply {
                        outerConsultId = (data as? OuterConsultBean)?.outerConsultId
                    }
                }
                callback?.callback(id, data, message, isFinal)
            }
        })
    }

    /**
     * Does nothing unless overridden, so the wrapped callback never fires.
     */
    open fun getOuterConsultInfo(appCtx: Context?, params: String?, callback: JsCallback?) {

    }
}
