/*
 * Bridge method getCurrentRecordInfo: replies with code 0 and the service's current HMFlashItem,
 * which is null until the recording service is bound.
 */
package com.tortanex.sdk.homing.method

import android.content.Context

import com.tortanex.sdk.homing.manager.AudioRecorderManager
import com.tortanex.sdk.jsbridge.callback.IMethod
import com.tortanex.sdk.jsbridge.callback.JsCallback

class GetCurrentRecordMethod(
   private val audioRecorderManager: AudioRecorderManager
) : IMethod {

    override val methodName: String get() = "getCurrentRecordInfo"

    override fun invokeMethod(
        context: Context?,
        params: String?,
        callback: JsCallback?
    ) {
        callback?.callback(0L,audioRecorderManager.getCurrentRecordItem(),"")
    }
}
