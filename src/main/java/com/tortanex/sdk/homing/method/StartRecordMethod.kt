/*
 * Bridge handler that decodes params into an HMRecordParam and starts recording with it through
 * the shared AudioRecorderManager.
 */
package com.tortanex.sdk.homing.method

import android.content.Context
import com.tortanex.sdk.base.bean.HMRecordParam
import com.tortanex.sdk.homing.manager.AudioRecorderManager
import com.tortanex.sdk.jsbridge.callback.IMethod
import com.tortanex.sdk.jsbridge.callback.JsCallback
import com.google.gson.Gson

class StartRecordMethod(private val audioRecorderManager: AudioRecorderManager) : IMethod {
    override val methodName: String
        get() = "startAudioRecord"

    override fun invokeMethod(appCtx: Context?, params: String?, callback: JsCallback?) {
        val bean = Gson().fromJson(
            params,
            HMRecordParam::class.java
        )
        // If params decode to null, the !! throws here, so recording does not start and no
        // callback is sent.
        audioRecorderManager.startAudioRecord(bean!!)
        callback?.callback(0L, null, "success", true)
    }

}
