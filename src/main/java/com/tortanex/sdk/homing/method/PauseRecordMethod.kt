/*
 * Bridge handler that pauses recording on the shared AudioRecorderManager and ignores params.
 */
package com.tortanex.sdk.homing.method

import android.content.Context
import com.tortanex.sdk.homing.manager.AudioRecorderManager
import com.tortanex.sdk.jsbridge.callback.IMethod
import com.tortanex.sdk.jsbridge.callback.JsCallback

class PauseRecordMethod(private val audioRecorderManager: AudioRecorderManager) :IMethod{
    override val methodName: String
        get() = "pauseAudioRecord"

    override fun invokeMethod(appCtx: Context?, params: String?, callback: JsCallback?) {
        audioRecorderManager.pauseAudioRecord()
        // Success is reported as soon as the manager call returns, with no result data and isFinal
        // true.
        callback?.callback(0L, null, "success", true)
    }

}
